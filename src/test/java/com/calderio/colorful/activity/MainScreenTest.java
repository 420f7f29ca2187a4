/*
 * Tests MainActivity through a Robolectric Phone, reaching it with startMain or launch, sometimes
 * with a StandInLamp that startWithLamp waits to see connected. Time is advanced in two ways:
 * phone.run for the app's scheduled work, and real sleeps where the screen reads the wall clock.
 * Before each test the static instance fields of CommonControl and YyyUtil are nulled so nothing
 * carries over in memory, and lamps are reset after it. Several tests relaunch MainActivity to
 * check that a choice was saved rather than only held in memory.
 */
package com.calderio.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.calderio.colorful.Phone;
import com.calderio.colorful.R;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.beans.DeviceGroupBean;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.fragment.ColorChangeFragment;
import com.calderio.colorful.fragment.ModeFragment;
import com.calderio.colorful.fragment.MusicFragment;
import com.calderio.colorful.fragment.OnlineMusicFragment;
import com.calderio.colorful.fragment.StreamingFragment;
import com.calderio.colorful.fragment.TimingFragment;
import com.calderio.colorful.utils.YyyUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.lamp.StandInLamp;

/** The main screen's own jobs: bottom tabs, device groups, skins, the two switches, the banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MainScreenTest {
    private final Phone phone = new Phone();
    /**
     * Reassigned whenever a test relaunches the screen, so helpers always look up views on the
     * latest instance.
     */
    private MainActivity main;

    /** App singletons outlive a test in Robolectric's sandbox: each test starts as a new process. */
    @Before
    public void newProcess() throws Exception {
        for (Class<?> type : new Class<?>[] {CommonControl.class, YyyUtil.class}) {
            // getDeclaredField throws NoSuchFieldException if either class has no field named
            // instance, which fails every test here before it starts.
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @After
    public void forgetLamps() {
        StandInLamp.reset();
    }

    /** Each test takes its own lamp address: the Bluetooth service keeps addresses in static sets. */
    private StandInLamp startWithLamp(String address) {
        StandInLamp lamp = StandInLamp.gatt("ELK-BLEDOM", address);
        main = phone.startMain(lamp);
        // Waits for the connection, then gives one more second of phone time before the test acts.
        runUntil(lamp::isConnected);
        phone.run(Duration.ofSeconds(1));
        return lamp;
    }

    private void runUntil(BooleanSupplier done) {
        // Polls at most 40 times in 500 ms steps, up to 20 s of phone time, and asserts afterwards
        // so a condition never met fails instead of passing silently.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) phone.run(Duration.ofMillis(500));
        assertTrue(done.getAsBoolean());
    }

    /** Lets real time pass: the tab bar (200 ms) and the shake (1 s) read the wall clock. */
    private static void wallClock(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt during the real sleep becomes a test failure.
            throw new AssertionError(e);
        }
    }

    private void tap(int id) {
        tap(main.findViewById(id));
    }

    private void tap(View view) {
        // Each tap first waits 200 ms of real time so taps are never closer than the tab bar
        // allows, then gives the phone 300 ms to react.
        wallClock(200);
        view.performClick();
        phone.run(Duration.ofMillis(300));
    }

    /** A tap that opens another app's screen, taken before the phone drops it. */
    private Intent tapAndTakeStart(View view) {
        view.performClick();
        // Only the looper is idled, with no wall-clock wait, and the intent is read from the
        // application's shadow rather than the activity's.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(phone.app).getNextStartedActivity();
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private void ok() {
        tap(dialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private static EditText nameField() {
        // The dialog's custom view lives in AppCompat's custom frame, whose first child is taken
        // as the name field.
        return (EditText) ((ViewGroup) dialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
    }

    private static int resOf(Drawable drawable) {
        // Drawables are compared by the resource id Robolectric recorded when creating them.
        return shadowOf(drawable).getCreatedFromResId();
    }

    private int iconOf(int id) {
        return resOf(((ImageView) main.findViewById(id)).getDrawable());
    }

    private Class<?> shown() {
        // Returns the class of the first fragment in the manager's list that is not hidden, or
        // null if all are hidden; this relies on at most one tab fragment being visible.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) return fragment.getClass();
        }
        return null;
    }

    @Test
    public void tabsShowTheirFragmentHighlightTheIconAndComeBackOnTheNextStart() {
        main = phone.startMain();
        Object[][] tabs = { // tab, icon, highlighted, plain, fragment
                {R.id.id_ll_color_change, R.id.id_iv_color_change, R.drawable.ic_adjust_n, R.drawable.ic_adjust_u, ColorChangeFragment.class},
                {R.id.id_ll_mode, R.id.id_iv_mode, R.drawable.ic_mod_n, R.drawable.ic_mod_u, ModeFragment.class},
                {R.id.id_ll_music, R.id.id_iv_music, R.drawable.ic_music_n, R.drawable.ic_music_u, MusicFragment.class},
                {R.id.id_ll_streaming, R.id.id_iv_streaming, R.drawable.ic_recording_n, R.drawable.ic_recording_u, StreamingFragment.class},
                {R.id.id_ll_timing, R.id.id_iv_timing, R.drawable.ic_timing_n, R.drawable.ic_timing_u, TimingFragment.class},
                {R.id.id_ll_l_music, R.id.id_iv_l_music, R.drawable.ic_l_music_n, R.drawable.ic_l_music_u, OnlineMusicFragment.class}};
        // ends with the tab before Online Music again, then Mode
        int[] order = {1, 2, 3, 4, 5, 4, 0, 1};
        // Each step taps a tab, checks its fragment and highlighted icon, and checks that the
        // previous tab's icon turned plain. For i = 0 the previous is tabs[0], colour change; for
        // i = 5, order[5] = 4 (Timing) and the previous is order[4] = 5, so Online Music must show
        // its plain icon.
        for (int i = 0; i < order.length; i++) {
            Object[] tab = tabs[order[i]];
            Object[] before = tabs[i == 0 ? 0 : order[i - 1]];
            tap((int) tab[0]);
            assertEquals(tab[4], shown());
            assertEquals(tab[2], iconOf((int) tab[1]));
            assertEquals(before[3], iconOf((int) before[1]));
        }

        // order ends with 1, so Mode was tapped last and the relaunch must reopen Mode with its
        // icon highlighted.
        main = phone.launch(MainActivity.class);
        assertEquals(ModeFragment.class, shown());
        assertEquals(R.drawable.ic_mod_n, iconOf(R.id.id_iv_mode));
    }

    private ExpandableListView groupList() {
        return main.findViewById(R.id.id_elv_group_list);
    }

    /** The drawer row of a group (its index in CommonControl's list), or of its first device. */
    private View row(int groupIndex, boolean device) {
        // The drawer is reopened on every call; adapter group positions run one below the index
        // stored in each row's tag_group_index, so group index 2 is expanded at position 1.
        tap(R.id.id_iv_light_manage);
        ExpandableListView list = groupList();
        list.expandGroup(groupIndex - 1);
        phone.run(Duration.ofMillis(300));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A header row has a rename icon and a device row does not, so comparing that absence
            // with device picks the kind wanted; row(2, true) is the first device row tagged 2.
            if (Integer.valueOf(groupIndex).equals(row.getTag(R.id.tag_group_index))
                    && (row.findViewById(R.id.id_iv_group_rename) == null) == device) return row;
        }
        throw new AssertionError("no row for group " + groupIndex);
    }

    private void longPress(View row) {
        ExpandableListView list = groupList();
        int position = list.getPositionForView(row);
        // The list's long-click listener is called directly with the row's flat position and item
        // id, the arguments the list itself would pass.
        list.getOnItemLongClickListener().onItemLongClick(list, row, position, list.getItemIdAtPosition(position));
        phone.run(Duration.ofMillis(300));
    }

    /** The user's groups as the drawer lists them: "name:address,;". */
    private String drawerGroups() {
        ExpandableListAdapter adapter = groupList().getExpandableListAdapter();
        StringBuilder text = new StringBuilder();
        // Starts at adapter group 1, skipping group 0, the nearby-devices group; no user groups
        // gives "", and one group "Desk" holding one lamp gives "Desk:<address>,;".
        for (int g = 1; g < adapter.getGroupCount(); g++) {
            text.append(((DeviceGroupBean) adapter.getGroup(g)).getGroupName()).append(':');
            for (int d = 0; d < adapter.getChildrenCount(g); d++) {
                text.append(((DeviceBean) adapter.getChild(g, d)).getAddress()).append(',');
            }
            text.append(';');
        }
        return text.toString();
    }

    @Test
    public void groupsAreAddedRenamedFilledAndKeptOverARestart() throws Exception {
        String lamp = "11:22:33:44:55:11";
        startWithLamp(lamp);
        tap(R.id.id_iv_group_add);
        nameField().setText("Desk");
        ok();
        assertEquals("Desk:;", drawerGroups());

        // The new group is index 2, and its header row carries the rename and device-add icons.
        tap(row(2, false).findViewById(R.id.id_iv_group_rename));
        nameField().setText("Bedroom");
        ok();
        assertEquals("Bedroom:;", drawerGroups());

        tap(row(2, false).findViewById(R.id.id_iv_device_add));
        Activity pick = phone.current;
        assertTrue(pick instanceof DevicePickActivity);
        // Ticks the first recent device, the connected lamp, then backs out; the back tap raises a
        // dialog that ok() confirms.
        tap(((ListView) pick.findViewById(R.id.id_lv_recent_devices)).getChildAt(0).findViewById(R.id.id_cb_pick));
        tap(pick.findViewById(R.id.id_iv_back));
        ok();
        assertTrue(pick.isFinishing());
        // receiveResult matches the intent that started the pick screen and passes the result code
        // that screen set, with no data intent.
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), null);
        assertEquals("Bedroom:" + lamp + ",;", drawerGroups());

        // Nulling the singletons again before relaunching proves the group and its lamp were
        // saved, not just held in memory.
        newProcess();
        main = phone.launch(MainActivity.class);
        assertEquals("Bedroom:" + lamp + ",;", drawerGroups());
    }

    @Test
    public void anEmptyGroupNameIsRefusedWithAToast() {
        main = phone.startMain();
        tap(R.id.id_iv_group_add);
        nameField().setText("");
        ok();
        // An empty name adds no group, so only group 0 remains and the listing is empty.
        assertEquals("", drawerGroups());
        assertEquals(main.getString(R.string.string_empty_data), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressDeletesADeviceOrAUserGroupButNothingOfTheNearbyDevices() {
        // Seeds the group "Desk" with one device before the screen starts, so index 2 has both a
        // header row and a device row.
        CommonControl.getInstance().addNewGroup("Desk");
        CommonControl.getInstance().addNewControlBean(new DeviceBean("11:22:33:44:55:20", "ELK-BLEDOM", DeviceBean.DEVICE_STATE_IDLE), 2, false, false);
        startWithLamp("11:22:33:44:55:12");
        // Long-pressing a device under group 1, the nearby devices, must raise no dialog, so the
        // count of shown dialogs must not change.
        int dialogs = ShadowDialog.getShownDialogs().size();
        longPress(row(1, true));
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        // The device is deleted first, then the emptied group, each confirmed with OK.
        longPress(row(2, true));
        ok();
        assertEquals("Desk:;", drawerGroups());
        longPress(row(2, false));
        ok();
        assertEquals("", drawerGroups());
    }

    @Test
    public void theChosenSkinIsSavedAndEveryScreenShowsIt() {
        main = phone.startMain();
        tap(R.id.id_ll_peeling);
        ListView skins = dialog().getListView();
        // The skin dialog offers four items and item 2 is chosen; its background must then appear
        // on main, on each drawer screen and after a relaunch.
        assertEquals(4, skins.getCount());
        skins.performItemClick(skins.getChildAt(2), 2, 2);
        ok();
        assertEquals(R.drawable.ic_girl, resOf(main.findViewById(R.id.id_ll_con).getBackground()));
        for (int rowId : new int[] {R.id.id_ll_about, R.id.id_ll_guide, R.id.id_ll_feedback, R.id.id_ll_pin_sequence}) {
            tap(rowId);
            assertEquals(R.drawable.ic_girl, resOf(phone.current.findViewById(R.id.id_ll_con).getBackground()));
        }
        main = phone.launch(MainActivity.class);
        assertEquals(R.drawable.ic_girl, resOf(main.findViewById(R.id.id_ll_con).getBackground()));
    }

    @Test
    public void autoConnectOffLeavesANewLampAloneUntilItIsOnAgainAndIsSaved() {
        main = phone.startMain();
        // The first tap turns auto-connect off, so a lamp in range for eight seconds stays
        // unconnected; the second tap turns it on and the lamp connects.
        tap(R.id.id_sb_auto_connect);
        StandInLamp lamp = StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:13");
        lamp.bringIntoRange();
        phone.run(Duration.ofSeconds(8));
        assertFalse(lamp.isConnected());
        tap(R.id.id_sb_auto_connect);
        runUntil(lamp::isConnected);

        // A third tap leaves it off, and after the relaunch the switch's inner view_scroll must
        // not be selected, which shows the off state was saved.
        tap(R.id.id_sb_auto_connect);
        main = phone.launch(MainActivity.class);
        assertFalse(main.findViewById(R.id.id_sb_auto_connect).findViewById(R.id.view_scroll).isSelected());
    }

    private void phoneHasAnAccelerometer() {
        // Adds an accelerometer to the sensor manager so getDefaultSensor in shake() finds one.
        shadowOf(phone.app.getSystemService(SensorManager.class)).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    /** What the accelerometer reads: x across the screen, gravity on z. */
    private void shake(float x) {
        SensorManager manager = phone.app.getSystemService(SensorManager.class);
        SensorEvent event = SensorEventBuilder.newBuilder(manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                new float[] {x, 0, SensorManager.GRAVITY_EARTH}).build();
        // Delivers the reading to every registered listener, then runs the phone 300 ms so any
        // resulting frame reaches the lamp.
        shadowOf(manager).sendSensorEventToListeners(event);
        phone.run(Duration.ofMillis(300));
    }

    private long colourFrames(StandInLamp lamp) {
        // Only frames with this leading byte pattern in the lamp's hex log are counted, so other
        // traffic to the lamp does not affect the totals.
        return lamp.framesHex().stream().filter(frame -> frame.startsWith("7E 07 05 03")).count();
    }

    @Test
    public void shakeWhileTheSwitchIsOnSendsTheLampANewColour() {
        phoneHasAnAccelerometer();
        StandInLamp lamp = startWithLamp("11:22:33:44:55:14");
        tap(R.id.id_sb_yyy);
        shake(30);
        assertEquals(1, colourFrames(lamp));
    }

    @Test
    public void shakeIgnoresGentleMovesRepeatsWithinASecondAndTheSwitchOff() {
        phoneHasAnAccelerometer();
        StandInLamp lamp = startWithLamp("11:22:33:44:55:15");
        shake(30);
        assertEquals(0, colourFrames(lamp)); // switch still off
        tap(R.id.id_sb_yyy);
        // A gentle reading of 3 sends nothing, while 30 does.
        shake(3);
        assertEquals(0, colourFrames(lamp));
        // The two strong shakes are only 300 ms of phone time apart with no real wait, so they
        // count once.
        shake(30);
        shake(30);
        assertEquals(1, colourFrames(lamp));
        // tap() and wallClock pass well over a second of real time, so this shake is not held back
        // by the one-second window; it sends nothing only because the switch is now off.
        tap(R.id.id_sb_yyy);
        wallClock(1000);
        shake(30);
        assertEquals(1, colourFrames(lamp));
    }

    @Test
    public void aDeniedBluetoothShowsTheBannerWhoseTurnOnOpensTheAppSettings() {
        // With userAllows false, the Bluetooth request raised by the refresh icon ends denied and
        // the id_ll_toast banner must appear.
        phone.userAllows = false;
        main = phone.launch(MainActivity.class);
        tap(row(1, false).findViewById(R.id.id_iv_refresh)); // asks for Bluetooth
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_ll_toast).getVisibility());
        Intent settings = tapAndTakeStart(main.findViewById(R.id.id_tv_open));
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The banner's open button must point the details settings at this app's own package.
        assertEquals(Uri.fromParts("package", main.getPackageName(), null), settings.getData());
    }

    @Test
    public void locationOffAsksForTheLocationSettings() {
        // Location is turned off before the start, so main shows a dialog whose positive button
        // must open the location source settings.
        shadowOf(phone.app.getSystemService(LocationManager.class)).setLocationEnabled(false);
        main = phone.startMain();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, tapAndTakeStart(dialog().getButton(DialogInterface.BUTTON_POSITIVE)).getAction());
    }
}
