/*
 * Drives MainActivity under Robolectric through the Phone helper with StandInLamp objects, and
 * checks what the lamps see: link state, the frames written to them as hex, and the adverts put on
 * air. Time moves through phone.run, which runUntil calls in half-second steps until a condition
 * holds. A few tests use real threads and sleeps to hold locks the app uses, or to wait outside
 * phone.run. The drawer helpers read the list's laid-out rows, find a lamp by its address text,
 * and tap it through the list.
 */
package com.calderio.colorful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.calderio.colorful.activity.MainActivity;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.beans.DeviceGroupBean;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.service.BluetoothLEService;
import com.calderio.colorful.utils.EncryptUtil;
import com.calderio.colorful.utils.HexUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import standin.lamp.StandInLamp;

/**
 * The device list and the Bluetooth pipeline, from MainActivity with the real BluetoothLEService and
 * stand-in lamps. Each test takes its own lamp addresses: the service keeps its links per address.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPipelineTest {
    /**
     * The exact frames the switch test expects a lamp to receive for off and for on.
     */
    private static final String LIGHT_OFF = "7E 04 04 00 00 00 FF 00 EF";
    private static final String LIGHT_ON = "7E 04 04 01 00 01 FF 00 EF";

    private final Phone phone = new Phone();

    @After
    public void forgetLamps() {
        phone.service(BluetoothLEService.class).onDestroy(); // the system ends the service with the app
        phone.close();
        StandInLamp.reset();
    }

    /** Lets time pass until the condition holds or the given seconds are over. */
    private void runUntil(BooleanSupplier done, int seconds) {
        // Checks the condition before each step, so it returns at once if it already holds. It can
        // end with the condition still false, which is why callers assert afterwards.
        for (int i = 0; i < seconds * 2 && !done.getAsBoolean(); i++) phone.run(Duration.ofMillis(500));
    }

    private static StandInLamp lamp(String address) {
        return StandInLamp.gatt("ELK-BLEDOM", address);
    }

    /** Opens the left drawer from the lamp icon at the top, as a person does. */
    private ExpandableListView drawer(MainActivity main) {
        main.findViewById(R.id.id_iv_light_manage).performClick();
        // Gives the drawer half a second to open and lay out its rows before they are read.
        phone.run(Duration.ofMillis(500));
        return main.findViewById(R.id.id_elv_group_list);
    }

    /** What the drawer's rows show: group names and lamp addresses, top to bottom. */
    private static List<String> shown(ExpandableListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView group = list.getChildAt(i).findViewById(R.id.id_tv_group_name);
            TextView address = list.getChildAt(i).findViewById(R.id.id_tv_device_address);
            // Group rows carry a group name view and lamp rows an address view; whichever one the
            // row has supplies the text.
            texts.add((group != null ? group : address).getText().toString());
        }
        return texts;
    }

    private static View row(ExpandableListView list, String address) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.id_tv_device_address);
            // Looks only at rows currently laid out as children of the list.
            if (text != null && text.getText().toString().equals(address)) return list.getChildAt(i);
        }
        // Fails with everything that was shown, so a missing lamp is easy to spot.
        throw new AssertionError(address + " not in " + shown(list));
    }

    private void tap(ExpandableListView list, String address) {
        View row = row(list, address);
        // Clicks through the list's item path with the row's own position, as a tap on it would,
        // then gives the app a second to act.
        list.performItemClick(row, list.getPositionForView(row), 0);
        phone.run(Duration.ofSeconds(1));
    }

    @Test
    public void lampsInRangeShowUnderNearbyDevices() {
        MainActivity main = phone.startMain(lamp("11:22:33:44:01:01"), lamp("11:22:33:44:01:02"));
        List<String> rows = shown(drawer(main));

        assertEquals("Nearby devices", rows.get(0));
        // The first row is the nearby header; the two lamps follow in either order, hence the
        // sort.
        assertEquals(Arrays.asList("11:22:33:44:01:01", "11:22:33:44:01:02"), rows.subList(1, 3).stream().sorted().toList());
    }

    @Test
    public void autoConnectSendsTheSystemTimeOnceTheLinkIsConfirmed() {
        StandInLamp first = lamp("11:22:33:44:02:01");
        StandInLamp second = lamp("11:22:33:44:02:02");
        phone.startMain(first, second);
        runUntil(() -> !first.frames().isEmpty() && !second.frames().isEmpty(), 15);

        for (StandInLamp lamp : new StandInLamp[] {first, second}) {
            assertTrue(lamp.isConnected());
            // The first frame each lamp receives must start with 7E 07 83; the lamp's frame list
            // is the failure message.
            assertTrue(lamp.framesHex().toString(), lamp.framesHex().get(0).startsWith("7E 07 83 "));
        }
    }

    @Test
    public void tappingAConnectedLampDisconnectsItAndTappingAgainConnectsIt() {
        StandInLamp first = lamp("11:22:33:44:03:01");
        StandInLamp second = lamp("11:22:33:44:03:02");
        ExpandableListView list = drawer(phone.startMain(first, second));
        runUntil(() -> !first.frames().isEmpty() && !second.frames().isEmpty(), 15);

        tap(list, "11:22:33:44:03:01");
        // runUntil can stop with the lamp still linked, so the next line asserts it.
        runUntil(() -> !first.isConnected(), 5);
        assertFalse(first.isConnected());
        assertTrue(second.isConnected());

        tap(list, "11:22:33:44:03:01");
        runUntil(first::isConnected, 15); // it connects on the next scan
        assertTrue(first.isConnected());
    }

    @Test
    public void withAutoConnectOffOnlyATappedLampConnects() {
        CurrentModeBean.saveAutoConnect(phone.app, false);
        StandInLamp first = lamp("11:22:33:44:08:01");
        StandInLamp second = lamp("11:22:33:44:08:02");
        ExpandableListView list = drawer(phone.startMain(first, second));
        // With auto-connect saved off before start, neither lamp links by itself.
        assertFalse(first.isConnected() || second.isConnected());

        tap(list, "11:22:33:44:08:01");
        runUntil(first::isConnected, 15); // on the next scan
        assertTrue(first.isConnected());
        assertFalse(second.isConnected());
    }

    @Test
    public void groupBulbAndDeviceBulbSwitchTheRightLamps() {
        StandInLamp first = lamp("11:22:33:44:04:01");
        StandInLamp second = lamp("11:22:33:44:04:02");
        ExpandableListView list = drawer(phone.startMain(first, second));
        runUntil(() -> !first.frames().isEmpty() && !second.frames().isEmpty(), 15);
        // Counts are taken after the connect frames, so the checks below see only frames caused by
        // the taps.
        int firstBefore = first.frames().size();
        int secondBefore = second.frames().size();

        row(list, "11:22:33:44:04:01").findViewById(R.id.id_fl_device_light_on).performClick();
        phone.run(Duration.ofSeconds(1));
        row(list, "11:22:33:44:04:01").findViewById(R.id.id_fl_device_light_on).performClick();
        phone.run(Duration.ofSeconds(1));
        // Two taps on the first lamp's bulb switch it off and on; the group bulb in row 0 then
        // switches every lamp in the group off.
        list.getChildAt(0).findViewById(R.id.id_iv_pic_group).performClick();
        // Waits for three new frames on the first lamp and at least one on the second.
        runUntil(() -> first.frames().size() >= firstBefore + 3 && second.frames().size() > secondBefore, 5);

        List<String> firstNew = first.framesHex().subList(firstBefore, first.frames().size());
        List<String> secondNew = second.framesHex().subList(secondBefore, second.frames().size());
        assertEquals(Arrays.asList(LIGHT_OFF, LIGHT_ON, LIGHT_OFF), firstNew);
        assertEquals(Arrays.asList(LIGHT_OFF), secondNew);
    }

    @Test
    public void deniedBluetoothPermissionShowsTheNoPermissionBar() {
        phone.userAllows = false;
        MainActivity main = phone.launch(MainActivity.class);
        phone.run(Duration.ofSeconds(1));
        // The bar stays hidden until a permission request is refused.
        assertEquals(View.GONE, main.findViewById(R.id.id_ll_toast).getVisibility());

        // The refresh button asks for the Bluetooth permissions, which the user denies.
        drawer(main).getChildAt(0).findViewById(R.id.id_iv_refresh).performClick();
        phone.run(Duration.ofSeconds(2));

        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_toast).getVisibility());
    }

    /** The app's advert frames, unscrambled: [0] sequence, [1] 0xB0, [2..3] the app's id, [4..12] the command. */
    private static List<String> advertFrames() {
        List<String> frames = new ArrayList<>();
        for (String advert : StandInLamp.advertsHex()) {
            // Empty adverts are skipped here; the test checks separately that none went out.
            if (advert.isEmpty()) continue;
            byte[] bytes = HexUtil.hexStringToBytes(advert.replace(" ", ""));
            // Applies EncryptUtil.encode from index 1 onward with the first byte as key, giving
            // the layout described above.
            EncryptUtil.encode(bytes, 1, 24, bytes[0]);
            frames.add(HexUtil.bytesToHexString(bytes));
        }
        return frames;
    }

    @Test
    public void advertisingLampIsListedAndCommandsGoOnAir() {
        StandInLamp gatt = lamp("11:22:33:44:06:01");
        StandInLamp advertising = StandInLamp.advertising("ELK_BLE", "11:22:33:44:06:0A");
        ExpandableListView list = drawer(phone.startMain(gatt, advertising));
        runUntil(() -> !gatt.frames().isEmpty(), 15);
        // Two more seconds after the first GATT frame let several adverts go out.
        phone.run(Duration.ofSeconds(2));

        assertTrue(shown(list).contains("11:22:33:44:06:0A"));
        assertFalse(StandInLamp.advertsHex().contains("")); // no advert goes out empty
        boolean heartBeat = false;
        boolean command = false;
        for (String frame : advertFrames()) {
            String plain = frame.toUpperCase().replace(" ", "");
            // Each byte is two hex characters: characters 2 to 4 are byte 1, 8 to 26 are bytes 4
            // to 12, and 8 to 14 are bytes 4 to 6.
            assertEquals("B0", plain.substring(2, 4));
            // A heart beat has an all-zero command; a command advert starts with the same 7E 07 83
            // frame the GATT lamp gets when its link is confirmed.
            heartBeat |= plain.substring(8, 26).equals("000000000000000000");
            command |= plain.substring(8, 14).equals("7E0783");
        }
        assertTrue(heartBeat);
        assertTrue(command);
    }

    @Test
    public void refreshWaitsUntilTheDeviceTimerHasWalkedTheNearbyList() throws Exception {
        ExpandableListView list = drawer(phone.startMain(lamp("11:22:33:44:09:01")));
        List<DeviceGroupBean> groups = CommonControl.getInstance().getDeviceGroupBeanList();
        List<DeviceBean> nearby = groups.get(0).getDeviceList();
        int listed = nearby.size();
        int[] walked = new int[1];
        CountDownLatch walking = new CountDownLatch(1);
        // The 500 ms device timer holds the group list while it walks the nearby list by index.
        Thread timer = new Thread(() -> {
            // Holds the same groups list the comment above describes, so a refresh that locks it
            // too has to wait for this thread.
            synchronized (groups) {
                walking.countDown();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                // Read at the end of the hold: a refresh that cleared the list without waiting
                // would make this smaller than listed.
                walked[0] = nearby.size();
            }
        });
        timer.start();
        // The tap happens only once this thread holds the lock.
        walking.await();
        list.getChildAt(0).findViewById(R.id.id_iv_refresh).performClick();
        timer.join();

        // Guards against passing with nothing listed to begin with.
        assertTrue(listed > 0);
        assertEquals(listed, walked[0]);
        // The refresh did clear the list, just not during the hold.
        assertTrue(nearby.isEmpty());
    }

    @Test
    public void aCommandIsPutOnAirOnlyBetweenTheAdvertisersTicks() throws Exception {
        StandInLamp first = lamp("11:22:33:44:0A:01");
        ExpandableListView list = drawer(phone.startMain(first));
        runUntil(() -> !first.frames().isEmpty(), 15);
        int before = first.frames().size();
        CountDownLatch ticking = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        // The 80 ms advertiser holds the service's class lock while it builds a heart beat in the
        // frame buffers that a command's advert is built in too.
        Thread tick = new Thread(() -> {
            // Holds the service's class lock until done is counted down, as the description above
            // says the advertiser does during a tick.
            synchronized (BluetoothLEService.class) {
                ticking.countDown();
                try {
                    done.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        });
        tick.start();
        ticking.await();
        list.getChildAt(0).findViewById(R.id.id_iv_pic_group).performClick();
        phone.run(Duration.ofSeconds(1));
        // While the lock is held, the group switch must not reach the lamp.
        assertEquals(before, first.frames().size());

        done.countDown();
        // Releasing the lock lets the waiting command through.
        runUntil(() -> first.frames().size() > before, 5);
        assertTrue(first.framesHex().get(before).startsWith("7E 04 04 ")); // the switch frame
    }

    @Test
    public void scanStartedBeforeAnyScreenSetTheCallbackGoesOnAndItsLampConnects() throws Exception {
        StandInLamp first = lamp("11:22:33:44:0B:01");
        // The system runs the service's scan command before a screen has bound it.
        BluetoothLEService service = phone.service(BluetoothLEService.class);
        service.onStartCommand(new Intent("wl.action.bluetooth.le.scan"), 0, 1);
        // The real sleep lets the scan command take effect before the lamp comes into range.
        Thread.sleep(300);
        first.bringIntoRange();
        phone.run(Duration.ofMillis(500));

        // Connects by address with no screen bound to the service.
        service.onStartCommand(new Intent("wl.action.bluetooth.le.connect")
                .putExtra("wl.extra.bluetoothle.address", "11:22:33:44:0B:01"), 0, 2);
        runUntil(first::isConnected, 5);
        assertTrue(first.isConnected());
    }

    @Test
    public void endedServiceClosesItsLinksAndStopsAdvertising() throws Exception {
        StandInLamp first = lamp("11:22:33:44:0C:01");
        phone.startMain(first);
        runUntil(() -> !first.frames().isEmpty(), 15);
        phone.service(BluetoothLEService.class).onDestroy(); // the system ends the service
        Thread.sleep(300);
        int adverts = StandInLamp.advertsHex().size();
        // The count is taken 300 ms after onDestroy and checked 1.5 s later; an unchanged count
        // means no advert went out in between.
        Thread.sleep(1500);

        assertFalse(first.isConnected());
        assertEquals(adverts, StandInLamp.advertsHex().size());
    }

    @Test
    public void withLocationOffTheAppAsksForLocationAndConnectsAfterwards() {
        LocationManager location = phone.app.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(false);
        StandInLamp first = lamp("11:22:33:44:07:01");
        MainActivity main = phone.startMain(first);

        // With location off, the app shows a dialog and does not connect.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(first.isConnected());

        shadowOf(location).setLocationEnabled(true);
        // Location is turned on first. Idling then runs what the click posted, and the settings
        // screen's result is delivered as if the user came back from it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(main).receiveResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), Activity.RESULT_OK, null);
        runUntil(first::isConnected, 10);
        assertTrue(first.isConnected());
    }
}
