/*
 * A stand-in for the lamp devices, not a lamp. It plays lamps on Robolectric's Bluetooth shadows so
 * the app has something to find, connect to and write to: a lamp shows up in scans under its name,
 * accepts a GATT connection, offers service fff0 with characteristic fff3, answers reads with what a
 * test sets, and records every frame the app writes. It adds nothing to what it is told; it does not
 * act on the frames it records.
 *
 * Adverts the app sends are heard through the shadow StandInLamp.Air, which Robolectric must be
 * told about: shadows=standin.lamp.StandInLamp$Air in robolectric.properties, or
 * @Config(shadows = StandInLamp.Air.class).
 *
 * Callbacks reach the app on the main looper, as on a phone: run it (shadowOf(getMainLooper()).idle())
 * after the app connects, discovers, reads or writes.
 */
package standin.lamp;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeAdvertiser;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

public final class StandInLamp {
    private static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    private static final UUID CHARACTERISTIC = UUID.fromString("0000fff3-0000-1000-8000-00805f9b34fb");
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static final int RSSI = -60;

    private static final List<StandInLamp> lamps = new CopyOnWriteArrayList<>();
    private static final List<String> adverts = Collections.synchronizedList(new ArrayList<>());

    private final String name;
    private final String address;
    private final boolean advertising;
    private final List<byte[]> frames = Collections.synchronizedList(new ArrayList<>());
    private final List<BluetoothGatt> links = new CopyOnWriteArrayList<>();
    private volatile byte[] readValue = new byte[0];
    private BluetoothDevice device;

    private StandInLamp(String name, String address, boolean advertising) {
        this.name = name;
        this.address = address;
        this.advertising = advertising;
        lamps.add(this);
    }

    /** A lamp driven over GATT, e.g. ("ELK-BLEDOM", "11:22:33:44:55:66"). */
    public static StandInLamp gatt(String name, String address) {
        return new StandInLamp(name, address, false);
    }

    /** An "ELK_" lamp, driven by the app's adverts; it takes no GATT connection. */
    public static StandInLamp advertising(String name, String address) {
        return new StandInLamp(name, address, true);
    }

    /** Shows up in the scan running now (on the main looper) and in each later one. */
    public void bringIntoRange() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = shadowOf(device);
        shadowDevice.setName(name);
        shadowDevice.setType(BluetoothDevice.DEVICE_TYPE_LE);
        if (!advertising) shadowDevice.setGattConnectionInterceptor(this::accept);

        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner == null) throw new IllegalStateException("the adapter offers no LE scanner");
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advert()), RSSI, SystemClock.elapsedRealtimeNanos());
        ShadowBluetoothLeScanner shadowScanner = shadowOf(scanner);
        shadowScanner.addScanResult(result);
        for (ScanCallback callback : shadowScanner.getScanCallbacks()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shadowScanner.getScanCallbacks().contains(callback)) {
                    callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
                }
            });
        }
    }

    /** What a read of fff3 answers from now on. */
    public void setReadValue(byte[] value) {
        readValue = value.clone();
    }

    /** Every frame the app wrote to this lamp while connected, in order. */
    public List<byte[]> frames() {
        synchronized (frames) {
            return new ArrayList<>(frames);
        }
    }

    public List<String> framesHex() {
        List<String> hex = new ArrayList<>();
        for (byte[] frame : frames()) hex.add(hex(frame));
        return hex;
    }

    public boolean isConnected() {
        for (BluetoothGatt gatt : links) {
            ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
            if (shadowGatt.isConnected() && !shadowGatt.isClosed()) return true;
        }
        return false;
    }

    /**
     * The manufacturer and service data of every advert the app started, in order, as hex. An
     * advert started with no data shows as "".
     */
    public static List<String> advertsHex() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeAdvertiser advertiser = adapter == null ? null : adapter.getBluetoothLeAdvertiser();
        if (advertiser != null && !(Shadow.extract(advertiser) instanceof Air)) {
            throw new IllegalStateException("adverts are not heard: add shadows=standin.lamp.StandInLamp$Air to robolectric.properties");
        }
        synchronized (adverts) {
            return new ArrayList<>(adverts);
        }
    }

    /** Forgets all lamps and adverts. */
    public static void reset() {
        for (StandInLamp lamp : lamps) {
            if (lamp.device != null) shadowOf(lamp.device).setGattConnectionInterceptor(null);
        }
        lamps.clear();
        adverts.clear();
    }

    /**
     * The raw advert as a phone reports it (62 bytes, zero padded): length/type/value structures.
     * A GATT lamp sends flags and its complete local name. An advertising lamp sends its complete
     * local name first, then manufacturer data under company 0xBEE8 (the id the app advertises with)
     * in the layout the app reads: sequence 0, marker 0xA0, host address 0000 (not paired), no
     * configuration command, device address 0000 (none set). With sequence 0 the scrambled bytes
     * are the plain ones.
     */
    private byte[] advert() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] localName = name.getBytes(StandardCharsets.UTF_8);
        if (!advertising) out.write(new byte[]{0x02, 0x01, 0x06}, 0, 3);
        out.write(localName.length + 1);
        out.write(0x09);
        out.write(localName, 0, localName.length);
        if (advertising) {
            byte[] manufacturer = new byte[19];
            manufacturer[0] = 18;
            manufacturer[1] = (byte) 0xFF;
            manufacturer[2] = (byte) 0xE8;
            manufacturer[3] = (byte) 0xBE;
            manufacturer[5] = (byte) 0xA0;
            out.write(manufacturer, 0, manufacturer.length);
        }
        byte[] bytes = out.toByteArray();
        return Arrays.copyOf(bytes, Math.max(62, bytes.length));
    }

    /** Takes each GATT connection the app opens to this lamp. */
    private void accept(BluetoothGatt gatt) {
        ShadowBluetoothGatt shadowGatt = shadowOf(gatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(CHARACTERISTIC,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        // The shadow answers a read only when the characteristic holds a value.
        characteristic.setValue(new byte[0]);
        service.addCharacteristic(characteristic);
        shadowGatt.addDiscoverableService(service);
        shadowGatt.setGattCallback(new Link(shadowGatt, shadowGatt.getGattCallback()));
        links.add(gatt);
        shadowGatt.notifyConnection(address);
    }

    /**
     * Sits between the shadow and the app's callback: records writes, answers reads, and hands each
     * callback to the main looper. Nothing reaches the app after it closed the GATT, as on a phone.
     */
    private final class Link extends BluetoothGattCallback {
        private final ShadowBluetoothGatt shadowGatt;
        private final BluetoothGattCallback app;
        private final Handler main = new Handler(Looper.getMainLooper());

        Link(ShadowBluetoothGatt shadowGatt, BluetoothGattCallback app) {
            this.shadowGatt = shadowGatt;
            this.app = app;
        }

        private void deliver(Runnable callback) {
            main.post(() -> {
                if (!shadowGatt.isClosed()) callback.run();
            });
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            deliver(() -> app.onConnectionStateChange(gatt, status, newState));
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (shadowGatt.isConnected()) deliver(() -> app.onServicesDiscovered(gatt, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            if (shadowGatt.isConnected()) deliver(() -> app.onMtuChanged(gatt, mtu, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value, int status) {
            if (!shadowGatt.isConnected()) return;
            byte[] answer = readValue.clone();
            deliver(() -> {
                characteristic.setValue(answer);
                app.onCharacteristicRead(gatt, characteristic, answer, BluetoothGatt.GATT_SUCCESS);
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (!shadowGatt.isConnected()) return;
            frames.add(characteristic.getValue().clone());
            deliver(() -> app.onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (shadowGatt.isConnected()) deliver(() -> app.onDescriptorWrite(gatt, descriptor, status));
        }
    }

    /** Hears every advert the app starts. */
    @Implements(BluetoothLeAdvertiser.class)
    public static class Air extends ShadowBluetoothLeAdvertiser {
        @Implementation
        @Override
        protected void startAdvertising(AdvertiseSettings settings, AdvertiseData data, AdvertiseCallback callback) {
            adverts.add(data == null ? "" : advertHex(data));
            super.startAdvertising(settings, data, callback);
        }
    }

    private static String advertHex(AdvertiseData data) {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < data.getManufacturerSpecificData().size(); i++) {
            parts.add(hex(data.getManufacturerSpecificData().valueAt(i)));
        }
        for (byte[] serviceData : data.getServiceData().values()) parts.add(hex(serviceData));
        return String.join(" ", parts);
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            if (hex.length() > 0) hex.append(' ');
            hex.append(String.format("%02X", b & 0xFF));
        }
        return hex.toString();
    }
}
