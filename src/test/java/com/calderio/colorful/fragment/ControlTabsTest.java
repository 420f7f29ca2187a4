package com.calderio.colorful.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.calderio.colorful.Phone;
import com.calderio.colorful.R;
import com.calderio.colorful.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.lamp.StandInLamp;

/** The four control tabs of MainActivity, each job ending in the frame the stand-in lamp receives. */
@RunWith(RobolectricTestRunner.class)
public class ControlTabsTest {
    private static int lamps; // the app's static state outlives a test: each test takes a lamp of its own
    private final Phone phone = new Phone();
    private MainActivity main;
    private StandInLamp lamp;

    @After
    public void closeApp() {
        phone.close();
        phone.run(Duration.ofSeconds(1));
        StandInLamp.reset();
        ShadowAudioRecord.clearSource();
    }

    /** Starts the app with one lamp of this name and waits until it is connected (it gets the time). */
    private void connect(String lampName) {
        lamp = StandInLamp.gatt(lampName, String.format("11:22:33:44:55:%02X", ++lamps));
        main = phone.startMain(lamp);
        awaitFrames(1);
    }

    private void awaitFrames(int count) {
        for (int i = 0; i < 100 && lamp.frames().size() < count; i++) settle();
    }

    private void open(String lampName, int tab) {
        connect(lampName);
        tap(main.findViewById(tab));
    }

    private void settle() {
        phone.run(Duration.ofMillis(300));
    }

    /** A view of the tab on show (the tabs share ids). */
    private View view(int id) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden() && fragment.getView() != null) return fragment.getView().findViewById(id);
        }
        return null;
    }

    private void tap(View view) {
        view.performClick();
        settle();
    }

    private void tap(int id) {
        tap(view(id));
    }

    /** A finger put down at (x1, y1) of the view, moved to (x2, y2) and lifted. */
    private void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, x2, y2, 0));
        settle();
    }

    private String last() {
        List<String> frames = lamp.framesHex();
        return frames.isEmpty() ? "" : frames.get(frames.size() - 1);
    }

    /** Drags the wheel from its centre out past its rim at this angle (radians, clockwise from the right). */
    private void wheel(double angle) {
        View palette = view(R.id.id_palette);
        float c = palette.getWidth() / 2f;
        drag(palette, c + 1, c, (float) (c + 2 * c * Math.cos(angle)), (float) (c + 2 * c * Math.sin(angle)));
    }

    private View swatch(int row, int index) {
        return ((ViewGroup) view(row)).getChildAt(index);
    }

    private View dialogView(int id) {
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("RGBAdjustDialogFragment");
        return dialog.requireDialog().findViewById(id);
    }

    // Colour tab

    @Test
    public void wheelDragSendsTheColour() {
        open("ELK-BLEDOM", R.id.id_ll_color_change);
        wheel(0);
        assertEquals("7E 07 05 03 FF 00 00 10 EF", last());
    }

    @Test
    public void cctRingSendsWarmAndColdLevels() {
        open("ELK-BLEDOM-CCT", R.id.id_ll_color_change);
        tap(R.id.id_change_mode);
        tap(R.id.id_change_mode);
        wheel(Math.PI); // half way round the ring: half warm, half cold
        assertEquals("7E 06 05 02 32 32 FF 08 EF", last());
    }

    @Test
    public void wRingSendsTheWhiteLevel() {
        open("ELK-RGBW", R.id.id_ll_color_change);
        for (int i = 0; i < 3; i++) tap(R.id.id_change_mode);
        wheel(Math.PI);
        assertEquals("7E 05 05 01 32 FF FF 08 EF", last());
    }

    @Test
    public void ringsSendTheirColourToALampWithoutThatChannel() {
        open("ELK-BLEDOM", R.id.id_ll_color_change);
        tap(R.id.id_change_mode);
        tap(R.id.id_change_mode);
        wheel(Math.PI); // half way from warm to cold white
        assertEquals("7E 07 05 03 EE C9 A7 10 EF", last());
    }

    @Test
    public void modeButtonCyclesTheFourPalettes() {
        open("ELK-BLEDOM-CCT", R.id.id_ll_color_change);
        View button = view(R.id.id_change_mode);
        for (int icon : new int[]{R.drawable.temprature_s, R.drawable.black_s, R.drawable.ic_colorwheel, R.drawable.ic_small_wheel}) {
            tap(button);
            assertEquals(icon, shadowOf(button.getBackground()).getCreatedFromResId());
        }
        wheel(Math.PI); // back on the colour disc: the CCT lamp gets a colour again
        assertEquals("7E 07 05 03 00 FF FF 10 EF", last());
    }

    @Test
    public void colourRowsSelectAndSend() {
        open("ELK-BLEDOM", R.id.id_ll_color_change);
        tap(swatch(R.id.id_color_default_select, 3));
        assertEquals("7E 07 05 03 FF 00 00 10 EF", last());
        tap(swatch(R.id.id_color_customized_select, 1));
        assertEquals("7E 07 05 03 EE 00 F5 10 EF", last());
    }

    @Test
    public void rgbDialogOkSendsItsColourCancelSendsNothing() {
        open("ELK-BLEDOM", R.id.id_ll_color_change);
        tap(R.id.id_ll_rgb_adjust); // starts at the first custom colour, 98 193 111
        tap(dialogView(R.id.id_fl_r_minus));
        tap(dialogView(R.id.id_fl_g_plus));
        tap(dialogView(R.id.id_cb_ok));
        assertEquals("7E 07 05 03 61 C2 6F 10 EF", last());
        assertEquals("97", ((TextView) view(R.id.id_tv_r)).getText().toString());

        int sent = lamp.frames().size();
        tap(R.id.id_ll_rgb_adjust);
        tap(dialogView(R.id.id_fl_b_plus));
        tap(dialogView(R.id.id_cb_cancel));
        assertEquals(sent, lamp.frames().size());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("RGBAdjustDialogFragment"));
    }

    @Test
    public void brightnessBarAndStepsSend() {
        open("ELK-BLEDOM", R.id.id_ll_color_change);
        tap(R.id.id_iv_reduce);
        assertEquals("7E 04 01 63 01 FF FF 00 EF", last());
        View bar = view(R.id.id_sb_brightness_change);
        drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, -50, bar.getHeight() / 2f);
        assertEquals("7E 04 01 00 01 FF FF 00 EF", last());
        tap(R.id.id_iv_add);
        assertEquals("7E 04 01 01 01 FF FF 00 EF", last());
    }

    @Test
    public void channelSwitchSendsOnAndOff() {
        open("ELK-BLEDOM", R.id.id_ll_color_change);
        tap(R.id.id_sb_rgbw_onoff);
        assertEquals("7E 04 04 F0 00 01 FF 00 EF", last());
        tap(R.id.id_sb_rgbw_onoff);
        assertEquals("7E 04 04 00 00 00 FF 00 EF", last());
    }

    @Test
    public void customColoursAndAnglesSurviveARestart() {
        open("ELK-BLEDOM-CCT", R.id.id_ll_color_change);
        wheel(0); // the selected custom colour (the first) becomes red
        tap(R.id.id_change_mode);
        tap(R.id.id_change_mode);
        wheel(Math.PI); // the CCT swatch keeps this angle

        phone.close();
        phone.run(Duration.ofSeconds(1));
        int sent = lamp.frames().size();
        main = phone.launch(MainActivity.class);
        awaitFrames(sent + 1);
        tap(swatch(R.id.id_color_customized_select, 4));
        assertEquals("7E 06 05 02 32 32 FF 08 EF", last());
        tap(swatch(R.id.id_color_customized_select, 0));
        assertEquals("7E 07 05 03 FF 00 00 10 EF", last());
    }

    // Mode tab

    @Test
    public void pickerScrollSendsTheMode() {
        open("ELK-BLEDOM", R.id.id_ll_mode);
        View picker = view(R.id.id_pickerScrollView);
        float x = picker.getWidth() / 2f, y = picker.getHeight() / 2f, row = picker.getHeight() / 5f;
        drag(picker, x, y, x, y - 2 * row); // two entries on
        assertEquals("7E 05 03 89 03 FF FF 00 EF", last());
    }

    @Test
    public void speedAndBrightnessSend() {
        open("ELK-BLEDOM", R.id.id_ll_mode);
        tap(R.id.id_tv_add);
        assertEquals("7E 04 02 33 FF FF FF 00 EF", last());
        tap(R.id.id_iv_reduce);
        assertEquals("7E 04 01 63 FF FF FF 00 EF", last());
        View bar = view(R.id.id_sb_mode_change_speed);
        drag(bar, bar.getWidth() / 2f, bar.getHeight() / 2f, bar.getWidth() + 50, bar.getHeight() / 2f);
        assertEquals("7E 04 02 64 FF FF FF 00 EF", last());
    }

    // Timing tab

    /** Opens the timing tab while the lamp holds these two timers; it reads them one after the other. */
    private void openTimingWith(String timer1, String timer2) {
        connect("ELK-BLEDOM");
        lamp.setReadValue(bytes(timer1));
        tap(main.findViewById(R.id.id_ll_color_change)); // the app may start on the timing tab, last shown
        int sent = lamp.frames().size();
        tap(main.findViewById(R.id.id_ll_timing));
        awaitFrames(sent + 1); // the first query of the tab: 7E 08 82 FF FF FF 00 00 EF
        phone.run(Duration.ofMillis(1500));
        lamp.setReadValue(bytes(timer2));
        phone.run(Duration.ofMillis(3500)); // then the lamp gets the time and the tab stops asking
    }

    private static byte[] bytes(String hex) {
        String[] parts = hex.split(" ");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        return bytes;
    }

    private boolean shownOn(int timer, int id) {
        return view(timer).findViewById(id).isSelected();
    }

    private void setTime(int row, int hour, int minute) {
        tap(row);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void timingTabShowsTheLampsTimers() {
        // timer 1: 07:30 on, Monday and Wednesday; timer 2: 22:45 off, Tuesday and Sunday
        openTimingWith("7E 08 82 07 1E 00 00 85 EF", "7E 08 82 16 2D 00 01 42 EF");
        assertEquals("07:30", ((TextView) view(R.id.id_tv_timing_alarm_on_time)).getText().toString());
        assertTrue(shownOn(R.id.id_sb_alarm_on, R.id.relative_layout_bg));
        assertTrue(shownOn(R.id.id_ws_alarm_on, R.id.id_fl_week_mo));
        assertTrue(shownOn(R.id.id_ws_alarm_on, R.id.id_fl_week_we));
        assertFalse(shownOn(R.id.id_ws_alarm_on, R.id.id_fl_week_tu));
        assertEquals("22:45", ((TextView) view(R.id.id_tv_timing_alarm_off_time)).getText().toString());
        assertFalse(shownOn(R.id.id_sb_alarm_off, R.id.relative_layout_bg));
        assertTrue(shownOn(R.id.id_ws_alarm_off, R.id.id_fl_week_su));
        assertFalse(shownOn(R.id.id_ws_alarm_off, R.id.id_fl_week_sa));
    }

    @Test
    public void timingTabSendsTimeWeekdaysAndSwitch() {
        openTimingWith("7E 08 82 07 1E 00 00 85 EF", "7E 08 82 16 2D 00 01 42 EF");
        setTime(R.id.id_ll_time_alarm_on, 8, 15);
        assertEquals("7E 08 82 08 0F 00 00 85 EF", last());
        tap(view(R.id.id_ws_alarm_on).findViewById(R.id.id_fl_week_fr));
        assertEquals("7E 08 82 08 0F 00 00 95 EF", last());
        tap(R.id.id_sb_alarm_on);
        assertEquals("7E 08 82 08 0F 00 00 15 EF", last());
        tap(R.id.id_sb_alarm_off);
        assertEquals("7E 08 82 16 2D 00 01 C2 EF", last());
    }

    @Test
    public void closingTheAppWhileTheTimingTabStillAsksTheLampEndsItsSteps() {
        connect("ELK-BLEDOM"); // the lamp answers with no timers, so the tab keeps asking
        tap(main.findViewById(R.id.id_ll_color_change));
        int sent = lamp.frames().size();
        tap(main.findViewById(R.id.id_ll_timing));
        awaitFrames(sent + 1); // the first query; the tab reads the answer a second later
        phone.close();
        phone.run(Duration.ofSeconds(3)); // no step of the closed tab runs
    }

    // Streaming tab

    @Test
    public void streamingMicSensitivityAndEqSend() {
        open("ELK-BLEDOM", R.id.id_ll_streaming);
        tap(R.id.id_rb_external_mic);
        assertEquals("7E 04 07 01 FF FF FF 00 EF", last());
        tap(R.id.id_tv_add);
        assertEquals("7E 04 06 33 FF FF FF 00 EF", last());
        tap(R.id.id_rb_disco);
        assertEquals("7E 05 03 83 04 FF FF 00 EF", last());
        tap(R.id.id_rb_phone_mic);
        assertEquals("7E 04 07 00 FF FF FF 00 EF", last());
    }

    /** The phone's microphone plays a steady signal of sample[0]; a read gives sample[1] samples, or all when 0. */
    private void microphone(short[] sample) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                int read = sample[1] > 0 ? Math.min(size, sample[1]) : size;
                Arrays.fill(buffer, offset, offset + read, sample[0]);
                return read;
            }
        });
    }

    /** The brightest colour channel of each amplitude frame a lamp received from the given one on. */
    private static List<Integer> amplitudes(StandInLamp lamp, int from) {
        List<String> frames = lamp.framesHex(); // one copy: frames keep arriving meanwhile
        return frames.subList(from, frames.size()).stream()
                .filter(frame -> frame.startsWith("7E 07 05 03"))
                .map(frame -> Arrays.stream(frame.split(" "), 4, 7).mapToInt(hex -> Integer.parseInt(hex, 16)).max().getAsInt())
                .collect(Collectors.toList());
    }

    @Test
    public void phoneMicLevelsShowAndDriveBothLampsUntilTappedAgain() {
        short[] sample = {3000, 0};
        microphone(sample);
        StandInLamp other = StandInLamp.gatt("ELK-BLEDOM", String.format("11:22:33:44:55:%02X", ++lamps));
        lamp = StandInLamp.gatt("ELK-BLEDOM", String.format("11:22:33:44:55:%02X", ++lamps));
        main = phone.startMain(lamp, other);
        for (int i = 0; i < 100 && (lamp.frames().isEmpty() || other.frames().isEmpty()); i++) settle();
        tap(main.findViewById(R.id.id_ll_streaming));
        TextView db = (TextView) view(R.id.id_tv_recording_db);

        int loud = lamp.framesHex().size(), otherLoud = other.framesHex().size();
        tap(R.id.id_iv_start_recording);
        for (int i = 0; i < 100 && amplitudes(lamp, loud).size() < 3; i++) settle();
        assertEquals("69 dB", db.getText().toString()); // mean square 3000² = 9e6
        sample[0] = 100;
        sample[1] = 64; // short reads: the rest of the buffer still holds loud samples
        for (int i = 0; i < 100 && !db.getText().toString().equals("40 dB"); i++) settle();
        int quiet = lamp.framesHex().size();
        for (int i = 0; i < 100 && amplitudes(lamp, quiet).size() < 3; i++) settle();
        // Level 78 lets a channel reach 198, level 31 no more than 79.
        assertTrue(amplitudes(lamp, loud).stream().anyMatch(channel -> channel > 79));
        assertTrue(amplitudes(lamp, quiet).stream().allMatch(channel -> channel <= 79));
        assertFalse(amplitudes(other, otherLoud).isEmpty());
        sample[0] = 0; // silence: the service reports -Infinity dB
        for (int i = 0; i < 100 && !db.getText().toString().equals("0 dB"); i++) settle();
        assertEquals("0 dB", db.getText().toString());
        int silent = lamp.framesHex().size();
        for (int i = 0; i < 100 && amplitudes(lamp, silent).size() < 3; i++) settle();
        assertFalse(amplitudes(lamp, silent).isEmpty());
        assertTrue(amplitudes(lamp, silent).stream().allMatch(channel -> channel == 0));

        tap(R.id.id_iv_start_recording);
        int stopped = lamp.framesHex().size();
        phone.run(Duration.ofSeconds(1));
        assertEquals(stopped, lamp.framesHex().size());
        assertEquals("0 dB", db.getText().toString());

        // Listening again, then leaving the tab stops it as well.
        tap(R.id.id_iv_start_recording);
        for (int i = 0; i < 100 && amplitudes(lamp, stopped).isEmpty(); i++) settle();
        tap(main.findViewById(R.id.id_ll_timing));
        int left = lamp.framesHex().size();
        phone.run(Duration.ofSeconds(1));
        assertEquals(left, lamp.framesHex().size());
    }

    @Test
    public void refusedMicrophoneSendsNothingAndThePageStaysUsable() {
        microphone(new short[]{3000, 0});
        phone.userAllows = false;
        open("ELK-BLEDOM", R.id.id_ll_streaming);
        int before = lamp.framesHex().size();
        tap(R.id.id_iv_start_recording);
        phone.run(Duration.ofSeconds(1));
        assertTrue(amplitudes(lamp, before).isEmpty());
        tap(R.id.id_rb_external_mic);
        assertEquals("7E 04 07 01 FF FF FF 00 EF", last());
    }
}
