package com.calderio.colorful.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.calderio.colorful.callback.BluetoothCallback;
import com.calderio.colorful.callback.BluetoothConnectionPendingCallback;
import com.calderio.colorful.callback.BluetoothReadTimingCallback;
import com.calderio.colorful.service.BluetoothLEService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Client of BluetoothLEService. Every request goes to the service as a started intent with a
 * "wl.action.bluetooth.le.*" action and "wl.extra.bluetoothle.*" extras, which the service runs
 * in arrival order. Binding only hands the service the callback that passes its events on.
 * <p>
 * needHint: while lamps are still connecting, the pending callback is told, so the screen shows
 * that the command waits for them.
 */
public class BluetoothUtil {
    private static BluetoothUtil instance;

    private BluetoothLEService bluetoothLEService;
    private boolean isServiceBind;
    private BluetoothCallback bluetoothCallback;
    private BluetoothConnectionPendingCallback bluetoothConnectionPendingCallback;
    private BluetoothReadTimingCallback bluetoothReadTimingCallback;

    private BluetoothUtil() {
    }

    public static synchronized BluetoothUtil getInstance() {
        if (instance == null) {
            instance = new BluetoothUtil();
        }
        return instance;
    }

    /**
     * Stays with the service for as long as it is bound, so its scan reports always have a
     * receiver; events go to whichever callbacks are set at the time.
     */
    private final BluetoothCallback serviceCallback = new BluetoothCallback() {
        @Override
        public void onBluetoothEnabled(boolean enabled) {
            BluetoothCallback callback = bluetoothCallback;
            if (callback != null) callback.onBluetoothEnabled(enabled);
        }

        @Override
        public void onScanResult(String name, String address) {
            BluetoothCallback callback = bluetoothCallback;
            if (callback != null) callback.onScanResult(name, address);
        }

        @Override
        public void onConnectionStateChange(String name, String address, int state) {
            BluetoothCallback callback = bluetoothCallback;
            if (callback != null) callback.onConnectionStateChange(name, address, state);
        }

        @Override
        public void onDataRead(String address, byte[] data) {
            BluetoothCallback callback = bluetoothCallback;
            if (callback != null) callback.onDataRead(address, data);
            BluetoothReadTimingCallback timingCallback = bluetoothReadTimingCallback;
            if (timingCallback != null) timingCallback.onDataRead(address, data);
        }

        @Override
        public void getBroadcastDeviceList(List<String> connectedList) {
            BluetoothCallback callback = bluetoothCallback;
            if (callback != null) callback.getBroadcastDeviceList(connectedList);
        }
    };

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            bluetoothLEService = ((BluetoothLEService.BluetoothLEServiceBinder) service).getService();
            bluetoothLEService.setBluetoothLEServiceCallback(serviceCallback);
            // Bluetooth may have been enabled before the callback was in place.
            if (bluetoothLEService.isBluetoothEnabled()) {
                serviceCallback.onBluetoothEnabled(true);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            bluetoothLEService = null;
        }
    };

    public void bindService(Context context) {
        Intent intent = new Intent("wl.action.service.BluetoothLEService");
        intent.setPackage(context.getPackageName());
        isServiceBind = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The service keeps the forwarding callback, since its scan reports expect one.
     */
    public void unbindService(Context context) {
        bluetoothLEService = null;
        if (isServiceBind) {
            context.unbindService(serviceConnection);
            isServiceBind = false;
        }
    }

    public void setBluetoothServiceCallback(BluetoothCallback callback) {
        bluetoothCallback = callback;
    }

    public void setBluetoothConnectionPendingCallback(BluetoothConnectionPendingCallback callback) {
        bluetoothConnectionPendingCallback = callback;
    }

    public void setBluetoothReadTimingCallback(BluetoothReadTimingCallback callback) {
        bluetoothReadTimingCallback = callback;
    }

    private Intent newIntent(Context context, String action) {
        return new Intent(context, BluetoothLEService.class).setAction(action);
    }

    private void send(Context context, Intent intent, boolean needHint) {
        if (needHint) {
            BluetoothConnectionPendingCallback callback = bluetoothConnectionPendingCallback;
            if (callback != null && callback.getPendingDeviceCount() > 0) {
                callback.onConnectionPending(true);
            }
        }
        context.startService(intent);
    }

    private void send(Context context, String action, String address, Intent extras, boolean needHint) {
        Intent intent = newIntent(context, action).putExtras(extras);
        intent.putExtra("wl.extra.bluetoothle.address", address);
        send(context, intent, needHint);
    }

    private void send(Context context, String action, List<String> addresses, Intent extras, boolean needHint) {
        Intent intent = newIntent(context, action).putExtras(extras);
        intent.putStringArrayListExtra("wl.extra.bluetoothle.address.list", new ArrayList<>(addresses));
        send(context, intent, needHint);
    }

    /**
     * @param clear true drops what the last scan found
     */
    public void scanLEDevice(Context context, boolean clear) {
        send(context, newIntent(context, "wl.action.bluetooth.le.scan")
                .putExtra("wl.extra.bluetoothle.scan.clear", clear), false);
    }

    public void stopScanLEDevice(Context context) {
        send(context, newIntent(context, "wl.action.bluetooth.le.scan.stop"), false);
    }

    public void connectDevice(Context context, String address) {
        send(context, "wl.action.bluetooth.le.connect", address, new Intent(), false);
    }

    public void disconnectDevice(Context context, String address) {
        send(context, "wl.action.bluetooth.le.disconnect", address, new Intent(), false);
    }

    /**
     * Closes the lamp's GATT without a disconnect request.
     */
    public void releaseResource(Context context, String address) {
        send(context, "wl.action.bluetooth.le.release.resource", address, new Intent(), false);
    }

    /**
     * Reads the lamp's characteristic; the answer comes back through onDataRead.
     */
    public void readConnectionState(Context context, String address) {
        send(context, "wl.action.bluetooth.le.read.connection.state", address, new Intent(), false);
    }

    public void readTimingInformation(Context context, String address, boolean needHint) {
        send(context, "wl.action.bluetooth.le.read.timing.information", address, new Intent(), needHint);
    }

    /**
     * Brightness 0..100 of the lamps' current light; the service sends channel 255 for it.
     */
    public void sendBrightnessChange(Context context, List<String> addresses, int brightness, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.brightness", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.brightness", brightness), needHint);
    }

    /**
     * Brightness 0..100 of one light channel: 1 colour, 2 white, 3 warm and cold white.
     */
    public void sendBrightnessChange(Context context, List<String> addresses, int brightness, int lightMode, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.brightness", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.brightness", brightness)
                        .putExtra("wl.extra.bluetoothle.light.mode", lightMode), needHint);
    }

    public void sendColor(Context context, List<String> addresses, int color, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.color", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.color", color), needHint);
    }

    public void sendColorTemperature(Context context, List<String> addresses, int warm, int cold, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.color.temperature", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.color.warm", warm)
                        .putExtra("wl.extra.bluetoothle.color.cold", cold), needHint);
    }

    /**
     * Level 0..100 of the white channel.
     */
    public void sendSingleColor(Context context, List<String> addresses, int value, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.single.color", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.single.color", value), needHint);
    }

    public void sendMode(Context context, List<String> addresses, int mode, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.mode", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.mode", mode), needHint);
    }

    public void sendModeChangeSpeed(Context context, List<String> addresses, int speed, boolean needHint) {
        send(context, "wl.action.bluetooth.le.change.mode.speed", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.mode.change.speed", speed), needHint);
    }

    /**
     * The on flags of the three channels go out as bit 16 (colour), bit 8 (warm and cold white) and
     * bit 0 (white); controlType picks the channel whose flag the lamp applies.
     */
    public void sendRGBWCCTStatus(Context context, List<String> addresses, boolean rgbOn, boolean wOn, boolean cctOn,
                                  int controlType, boolean needHint) {
        int status = (rgbOn ? 1 << 16 : 0) | (cctOn ? 1 << 8 : 0) | (wOn ? 1 : 0);
        send(context, "wl.action.bluetooth.le.rgbw.on", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.rgbw.on", status)
                        .putExtra("wl.extra.bluetoothle.light.mode", controlType), needHint);
    }

    /**
     * The colour, dimmed by the service to brightness percent; opaque black goes out as it is.
     */
    public void sendMusicAmplitude(Context context, List<String> addresses, int color, int brightness, boolean needHint) {
        send(context, "wl.action.bluetooth.le.music.amplitude", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.color", color)
                        .putExtra("wl.extra.bluetoothle.brightness", brightness), needHint);
    }

    public void sendLightOn(Context context, String address, boolean on, boolean needHint) {
        send(context, "wl.action.bluetooth.le.light.on", address,
                new Intent().putExtra("wl.extra.bluetoothle.light.on", on), needHint);
    }

    public void sendLightOn(Context context, List<String> addresses, boolean on, boolean needHint) {
        send(context, "wl.action.bluetooth.le.light.on", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.light.on", on), needHint);
    }

    /**
     * The phone's clock: hour, minute and second, and the day of the week, Monday 1 to Sunday 7.
     */
    private Intent systemTime() {
        Calendar now = Calendar.getInstance();
        int hourMinuteSecond = (now.get(Calendar.HOUR_OF_DAY) << 16) | (now.get(Calendar.MINUTE) << 8)
                | now.get(Calendar.SECOND);
        int week = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        return new Intent().putExtra("wl.extra.bluetoothle.timing.hour.minute.second", hourMinuteSecond)
                .putExtra("wl.extra.bluetoothle.timing.weeks", week);
    }

    public void sendSystemTime(Context context, String address, boolean needHint) {
        send(context, "wl.action.bluetooth.le.system.time.status", address, systemTime(), needHint);
    }

    public void sendSystemTime(Context context, List<String> addresses, boolean needHint) {
        send(context, "wl.action.bluetooth.le.system.time.status", addresses, systemTime(), needHint);
    }

    /**
     * One of the lamp's two timers.
     *
     * @param weeks bit 7 on, bits 0..6 the days Monday to Sunday
     * @param mode  the timer: 0 the first, 1 the second
     */
    public void sendTimingStatus(Context context, List<String> addresses, int hour, int minute, int second,
                                 int weeks, int mode, boolean needHint) {
        send(context, "wl.action.bluetooth.le.timing.status", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.timing.hour.minute.second", (hour << 16) | (minute << 8) | second)
                        .putExtra("wl.extra.bluetoothle.timing.weeks", weeks)
                        .putExtra("wl.extra.bluetoothle.timing.mode", mode), needHint);
    }

    /**
     * A countdown to the next hour:minute on one of weeks' days, for lamps that have no timer.
     *
     * @param mode what the lamp does at the end: 1 light on, 0 light off
     */
    public void sendCountDown(Context context, List<String> addresses, int hour, int minute, int second,
                              int weeks, int mode) {
        send(context, "wl.action.bluetooth.le.count.down", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.timing.hour.minute.second", (hour << 16) | (minute << 8) | second)
                        .putExtra("wl.extra.bluetoothle.timing.weeks", weeks)
                        .putExtra("wl.extra.bluetoothle.timing.mode", mode), false);
    }

    /**
     * Which colour each of the three output pins drives, 1 red, 2 green, 3 blue.
     */
    public void sendPinSequence(Context context, List<String> addresses, int first, int second, int third, boolean needHint) {
        send(context, "wl.action.bluetooth.le.rgb.pin.sequence", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.rgb.pin.sequence", (first << 16) | (second << 8) | third), needHint);
    }

    public void sendExternalMicOnOff(Context context, List<String> addresses, boolean on, boolean needHint) {
        send(context, "wl.action.bluetooth.le.streaming.external.mic.on.off", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.streaming.external.mic.on.off", on), needHint);
    }

    public void sendExternalMicSensitivity(Context context, List<String> addresses, int sensitivity, boolean needHint) {
        send(context, "wl.action.bluetooth.le.streaming.external.mic.sensitive", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.streaming.external.mic.sensitive", sensitivity), needHint);
    }

    public void sendExternalMicEqMode(Context context, List<String> addresses, int eqMode, boolean needHint) {
        send(context, "wl.action.bluetooth.le.streaming.external.mic.eq.mode", addresses,
                new Intent().putExtra("wl.extra.bluetoothle.streaming.external.mic.eq.mode", eqMode), needHint);
    }
}
