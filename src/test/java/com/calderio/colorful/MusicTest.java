package com.calderio.colorful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.calderio.colorful.activity.MainActivity;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.data.MusicControl;
import com.calderio.colorful.service.PlayService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVisualizer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.lamp.StandInLamp;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MusicTest.PhoneVisualizer.class)
public class MusicTest {
    /** Robolectric's visualizer with the capture sizes and rate a phone reports; remembers the last one set up. */
    @Implements(Visualizer.class)
    public static class PhoneVisualizer extends ShadowVisualizer {
        /**
         * Overwritten on every listener registration, so it points at the most recent visualizer
         * the app listens to; capture() needs the app to have registered one first.
         */
        static PhoneVisualizer last;

        /**
         * Static ranges a phone reports: capture sizes from 128 to 1024 bytes and a top capture
         * rate of 20000 milliHertz.
         */
        @Implementation protected static int[] getCaptureSizeRange() { return new int[] {128, 1024}; }
        @Implementation protected static int getMaxCaptureRate() { return 20000; }

        @Implementation @Override
        protected int setDataCaptureListener(Visualizer.OnDataCaptureListener listener, int rate, boolean waveform, boolean fft) {
            // Recorded before delegating so capture() reaches the instance whose listener the
            // shadow will call.
            last = this;
            return super.setDataCaptureListener(listener, rate, waveform, fft);
        }
    }

    private final Phone phone = new Phone();
    private final StandInLamp lamp = StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:01");
    private MainActivity main;
    private PlayService player;
    private FakeMediaProvider mediaStore;

    @Before
    public void songsOnThePhone() {
        // Every file plays for three minutes; the phone's media store holds one song besides the app's two.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        // The app's in-memory state of an earlier test is not that of a fresh process.
        MusicControl.getInstance().getMusicList().clear();
        // Stores mode 0 so every test starts from the same saved mode.
        CurrentModeBean.saveCurrentMode(phone.app, 0);
        // Registered under the "media" authority that MediaStore URIs use, so the app's audio
        // query reaches this fake provider.
        mediaStore = Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        ContentValues song = new ContentValues();
        song.put(MediaStore.Audio.Media.DISPLAY_NAME, "Evening Song.mp3");
        song.put(MediaStore.Audio.Media.ARTIST, "Someone");
        song.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        // With the app's two bundled songs this makes the three rows openMusicTabAndPlay waits
        // for; the bundled ones list first, so this song is row 2.
        phone.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song);
    }

    @After
    public void forget() throws Exception {
        // A phone kind that plays through a muted second player is remembered for the process.
        java.lang.reflect.Field silent = PlayService.class.getDeclaredField("isSilentPlay");
        silent.setAccessible(true);
        silent.set(null, false);
        phone.close();
        StandInLamp.reset();
        mediaStore.shutdown();
    }

    /**
     * Polls up to 100 rounds, each 200 ms of looper time (about 200 ms of real sleep inside run)
     * plus 20 ms, so about 22 s at most; it returns quietly on timeout, and the caller's next
     * assertion reports the failure.
     */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            phone.run(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    /** Opens the Music tab once its three songs are listed, then plays the given row. */
    private ListView openMusicTabAndPlay(int row) throws InterruptedException {
        // Grants Bluetooth and location, brings the lamp into range and lets MainActivity run for
        // 3 s.
        main = phone.startMain(lamp);
        // The lamp must be connected before playback, or amplitude frames would have nowhere to
        // go.
        until(lamp::isConnected);
        tap(R.id.id_ll_music);
        ListView list = main.findViewById(R.id.id_lv_music_list);
        // The scan fills the list asynchronously, so rows are polled rather than read at once.
        until(() -> list.getChildCount() == 3);
        // Returns the bound instance once the tab has bound the service; otherwise it creates a
        // started one.
        player = phone.service(PlayService.class);
        // The row serves as both position and id.
        list.performItemClick(list.getChildAt(row), row, row);
        phone.run(Duration.ofMillis(500));
        return list;
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        phone.run(Duration.ofMillis(500));
    }

    private MediaPlayer playerField(String name) throws ReflectiveOperationException {
        java.lang.reflect.Field field = PlayService.class.getDeclaredField(name);
        field.setAccessible(true);
        // Reads one private MediaPlayer of the current service, such as mPlayer or mSilentPlayer.
        return (MediaPlayer) field.get(player);
    }

    private String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    private String song() {
        return screen(R.id.id_tv_music_name);
    }

    private String screen(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private int icon(int id) {
        // Compares by the resource id the drawable was inflated from, not by pixels.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private View notification() {
        // Inflates the last foreground notification's RemoteViews into a fresh container on every
        // call, so each read reflects the newest notification.
        return shadowOf(player).getLastForegroundNotification().contentView.apply(phone.app, new FrameLayout(phone.app));
    }

    /** Fires the notification button's PendingIntent, as a tap on it does. */
    private void press(int button) {
        notification().findViewById(button).performClick();
        phone.run(Duration.ofMillis(500));
    }

    /** The host's visualizer captures FFT bytes all of one level; returns the frame the lamp got. */
    private String capture(byte level) throws InterruptedException {
        // The count taken beforehand makes get(before) the first frame sent after this capture.
        int before = lamp.framesHex().size();
        PhoneVisualizer.last.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override public int getFft(byte[] fft) {
                // Every FFT byte gets the same value, so level 0 means a silent spectrum.
                Arrays.fill(fft, level);
                return Visualizer.SUCCESS;
            }
        });
        PhoneVisualizer.last.triggerDataCapture();
        // If no frame arrives within the wait, the get below fails with an index error.
        until(() -> lamp.framesHex().size() > before);
        return lamp.framesHex().get(before);
    }

    @Test
    public void musicTabListsTheSongsAndPlaysTheTappedOneWithItsNameOnScreenAndInTheNotification() throws Exception {
        // Row 2 is the media store's song, behind the two bundled ones.
        ListView list = openMusicTabAndPlay(2);
        assertEquals("pulse_beat.mp3", text(list.getChildAt(0), R.id.id_tv_music_row_name));
        assertEquals("sine_a440.mp3", text(list.getChildAt(1), R.id.id_tv_music_row_name));
        assertEquals("Evening Song.mp3", text(list.getChildAt(2), R.id.id_tv_music_row_name));
        assertTrue(player.isPlaying());
        assertEquals("Evening Song.mp3", song());
        // 180000 ms is 3 minutes, shown as "03:00".
        assertEquals("03:00", screen(R.id.id_tv_music_total_time));
        assertEquals("Evening Song.mp3", text(notification(), R.id.id_tv_music_name));
        assertEquals("Someone", text(notification(), R.id.id_tv_music_info));
    }

    @Test
    public void playPauseNextPreviousSeekAndPlayModes() throws Exception {
        openMusicTabAndPlay(2);
        tap(R.id.id_iv_play_pause_music);
        assertFalse(player.isPlaying());
        // While paused, the button shows ic_muisc_stop; once playing again, it shows ic_play.
        assertEquals(R.drawable.ic_muisc_stop, icon(R.id.id_iv_play_pause_music));
        tap(R.id.id_iv_play_pause_music);
        assertEquals(R.drawable.ic_play, icon(R.id.id_iv_play_pause_music));
        tap(R.id.id_iv_play_next_music);
        // The next song after row 2 is row 0.
        assertEquals("pulse_beat.mp3", song()); // past the last song the loop starts again
        tap(R.id.id_iv_play_prev_music);
        assertEquals("Evening Song.mp3", song());

        SeekBar bar = main.findViewById(R.id.id_sb_play_progress);
        // The listener is called around setProgress as a user's drag would be; 50 lands on
        // "01:30", half of the 03:00 song.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(bar);
        bar.setProgress(50);
        drag.onStopTrackingTouch(bar);
        phone.run(Duration.ofMillis(300));
        assertTrue(screen(R.id.id_tv_music_play_time).startsWith("01:30"));

        // The mode button cycles random, then play-one, then back to sequence.
        tap(R.id.id_iv_play_mode);
        assertEquals(R.drawable.ic_random, icon(R.id.id_iv_play_mode));
        tap(R.id.id_iv_play_mode);
        assertEquals(R.drawable.ic_playone, icon(R.id.id_iv_play_mode));
        // In play-one mode, "next" keeps the same song.
        tap(R.id.id_iv_play_next_music);
        assertEquals("Evening Song.mp3", song());
        tap(R.id.id_iv_play_mode);
        assertEquals(R.drawable.ic_playsequence, icon(R.id.id_iv_play_mode));
    }

    @Test
    public void notificationButtonsActOnThePlayerAlsoAfterItWasClosedAndTheHeadphonesCameOut() throws Exception {
        openMusicTabAndPlay(2);
        press(R.id.id_iv_play_next_music);
        assertEquals("pulse_beat.mp3", song());
        assertEquals("pulse_beat.mp3", text(notification(), R.id.id_tv_music_name));
        press(R.id.id_iv_play_pause_music);
        assertFalse(player.isPlaying());
        press(R.id.id_iv_play_pause_music);
        assertTrue(player.isPlaying());

        // Closing pauses playback and takes the service out of the foreground; the screen's play
        // button brings it back.
        press(R.id.id_iv_close_notification);
        assertFalse(player.isPlaying());
        assertTrue(shadowOf(player).isForegroundStopped());
        tap(R.id.id_iv_play_pause_music);
        assertFalse(shadowOf(player).isForegroundStopped());
        // The unplugged-headphones broadcast must pause playback.
        phone.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        phone.run(Duration.ofMillis(500));
        assertFalse(player.isPlaying());
        tap(R.id.id_iv_play_pause_music);
        press(R.id.id_iv_play_pause_music);
        assertFalse(player.isPlaying());

        // Closed once more, played, and the headphones come out before the notification is back.
        press(R.id.id_iv_close_notification);
        // No run() after the click, so the unplugged-headphones broadcast arrives before the tasks
        // the click posted have run.
        main.findViewById(R.id.id_iv_play_pause_music).performClick();
        phone.app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        phone.run(Duration.ofMillis(500));
        assertFalse(player.isPlaying());
        press(R.id.id_iv_play_pause_music);
        assertTrue(player.isPlaying());
    }

    @Test
    public void onAPhoneWhoseVisualizerListensToAMutedPlayerBothPlayersPauseAndResume() throws Exception {
        // This hardware value is what makes the service also run the muted second player, read
        // later as mSilentPlayer.
        ShadowBuild.setHardware("hi6250");
        openMusicTabAndPlay(2);
        // Both players must follow play and pause together.
        MediaPlayer muted = playerField("mSilentPlayer");
        assertTrue(muted.isPlaying());
        tap(R.id.id_iv_play_pause_music);
        assertFalse(muted.isPlaying());
        tap(R.id.id_iv_play_pause_music);
        assertTrue(player.isPlaying());
        assertTrue(muted.isPlaying());
    }

    @Test
    public void aSongThatFailsToPrepareLeavesTheNextOnePlayable() throws Exception {
        openMusicTabAndPlay(2);
        // A preparation delay of -1 keeps the next file from ever preparing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, -1));
        tap(R.id.id_iv_play_next_music);
        assertEquals("pulse_beat.mp3", song());
        // The damaged file never gets ready: the player reports an error instead.
        shadowOf(playerField("mPlayer")).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
        phone.run(Duration.ofMillis(300));
        // The normal delay comes back so the following song prepares.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180_000, 0));
        tap(R.id.id_iv_play_next_music);
        // Playback moves on to the next row even after the failed prepare.
        assertEquals("sine_a440.mp3", song());
        assertTrue(player.isPlaying());
    }

    @Test
    public void songFftTurnsIntoAmplitudeFramesAtTheLamp() throws Exception {
        // Row 0 is pulse_beat.mp3.
        openMusicTabAndPlay(0);
        String loud = capture((byte) 40);
        // The three middle bytes vary with the level; at level 40 they must not all be zero, while
        // silence gives exactly the all-zero frame.
        assertTrue(loud, loud.matches("7E 07 05 03 .. .. .. 20 EF"));
        assertNotEquals("7E 07 05 03 00 00 00 20 EF", loud);
        assertEquals("7E 07 05 03 00 00 00 20 EF", capture((byte) 0));
    }

    @Test
    public void refusedMusicAccessScansNothing() throws Exception {
        // There is no wait for the lamp; only the music permission request matters here.
        main = phone.startMain(lamp);
        // Set after startMain, so the permissions it granted remain, and only the Music tab's
        // request is denied.
        phone.userAllows = false;
        tap(R.id.id_ll_music);
        phone.run(Duration.ofSeconds(2));
        assertEquals(0, ((ListView) main.findViewById(R.id.id_lv_music_list)).getCount());
        // A refused scan must not leave the loading flag stuck.
        assertFalse(phone.service(PlayService.class).isMusicListLoading());
    }
}
