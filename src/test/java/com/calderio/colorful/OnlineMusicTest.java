package com.calderio.colorful;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calderio.colorful.activity.MainActivity;
import com.calderio.colorful.activity.OnlineMusicActivity;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.constants.OnlineMusicInfos;
import com.calderio.colorful.service.AudioRecorderService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import standin.lamp.StandInLamp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class OnlineMusicTest {
    private final Phone phone = new Phone();
    private final StandInLamp lamp = StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:01");
    /**
     * The address is captured before any test changes it, since urlMap is static and outlives each
     * test.
     */
    private final String siteAddress = OnlineMusicInfos.urlMap.get(1);
    private MainActivity main;

    @Before
    public void freshProcess() {
        CurrentModeBean.saveCurrentMode(phone.app, 0);
    }

    @After
    public void forget() throws InterruptedException {
        // The recorder only runs while the page is the current screen.
        if (phone.current instanceof OnlineMusicActivity) {
            // The system ends the recorder once the page is gone; its sampling thread outlives the test otherwise.
            phone.service(AudioRecorderService.class).onDestroy();
            // Gives the sampling thread time to end before the lamp is reset.
            Thread.sleep(300);
        }
        // Puts back the entry that the WebView test replaced.
        OnlineMusicInfos.urlMap.put(1, siteAddress);
        phone.close();
        StandInLamp.reset();
        // Later tests would otherwise read the constant 3000-level samples.
        ShadowAudioRecord.clearSource();
    }

    private void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            phone.run(Duration.ofMillis(200));
            Thread.sleep(20);
        }
    }

    private GridView openOnlineTab() {
        main.findViewById(R.id.id_ll_l_music).performClick();
        phone.run(Duration.ofMillis(500));
        return main.findViewById(R.id.dragGridView);
    }

    private String site(GridView grid, int position) {
        // Reads the label of one grid cell.
        return String.valueOf(((TextView) grid.getChildAt(position).findViewById(R.id.text)).getText());
    }

    private void tap(int id) {
        phone.current.findViewById(id).performClick();
        phone.run(Duration.ofMillis(300));
    }

    private void drag(GridView grid, int action, View to) {
        // Points at the centre of the target cell, in the grid's own coordinates.
        float x = to.getLeft() + to.getWidth() / 2f, y = to.getTop() + to.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, y, 0));
        // The 800 ms after the press lets the grid take it as a hold and start dragging; a move or
        // release needs only 100 ms.
        phone.run(Duration.ofMillis(action == MotionEvent.ACTION_DOWN ? 800 : 100));
    }

    @Test
    public void tappedSiteOpensInTheAppsWebViewWithBackForwardHomeAndClose() throws Exception {
        // The tapped site's address points at a page on this machine for the run.
        File page = new File(phone.app.getFilesDir(), "site.html");
        Files.writeString(page.toPath(), "<html><body>music</body></html>");
        String site = Uri.fromFile(page).toString();
        // Site 1 now opens the local file, so no network is needed.
        OnlineMusicInfos.urlMap.put(1, site);
        main = phone.startMain();
        GridView grid = openOnlineTab();
        assertEquals(6, grid.getChildCount());
        assertEquals("NetEase Music", site(grid, 1));

        grid.performItemClick(grid.getChildAt(1), 1, 1);
        phone.run(Duration.ofMillis(500));

        assertTrue(phone.current instanceof OnlineMusicActivity);
        WebView web = phone.current.findViewById(R.id.id_wb_music_website);
        // Opening a site loads its address in the WebView.
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        // The web engine's history: the opened page, then a link the user followed.
        shadowOf(web).pushEntryToHistory(site);
        shadowOf(web).pushEntryToHistory(site + "#song");
        tap(R.id.id_fab_navigation_back);
        assertEquals(site, web.getUrl());
        tap(R.id.id_fab_navigation_next);
        assertEquals(site + "#song", web.getUrl());
        // Navigates away so that the home button has to load the site's address again.
        web.loadUrl("file:///elsewhere.html");
        tap(R.id.id_fab_navigation_home);
        assertEquals(site, shadowOf(web).getLastLoadedUrl());
        tap(R.id.id_fab_navigation_close);
        // The close button finishes the page.
        assertTrue(phone.current.isFinishing());
    }

    @Test
    public void microphoneLevelSendsAmplitudeFramesAlsoAfterThePageWasPausedAndResumed() throws Exception {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Fills every requested sample with 3000 and reports the full count, so each read
                // looks like a steady loud signal.
                Arrays.fill(buffer, offset, offset + size, (short) 3000);
                return size;
            }
        });
        main = phone.startMain(lamp);
        until(lamp::isConnected);
        GridView grid = openOnlineTab();
        // Opening a site page starts the recorder that feeds the lamp.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        int opened = lamp.framesHex().size();
        until(() -> lamp.framesHex().size() > opened);
        String frame = lamp.framesHex().get(opened);
        assertTrue(frame, frame.matches("7E 07 05 03 .. .. .. 20 EF"));

        Activity page = phone.current;
        // The page is paused by hand; afterwards no new frames may arrive.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(page);
        phone.run(Duration.ofMillis(300));
        int paused = lamp.framesHex().size();
        // Real time passes so the sampling thread would have sent frames had it kept running.
        Thread.sleep(400);
        phone.run(Duration.ofMillis(300));
        assertEquals(paused, lamp.framesHex().size());
        // Resuming must restart the sampling and the frames.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(page);
        until(() -> lamp.framesHex().size() > paused);
        assertTrue(lamp.framesHex().size() > paused);
    }

    @Test
    public void draggedSiteMovesWhileItsSlotIsHiddenAndTheOrderComesBackOnTheNextStart() {
        main = phone.startMain();
        GridView grid = openOnlineTab();
        // On the hold, the dragged cell's slot is hidden.
        drag(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        assertEquals(View.INVISIBLE, grid.getChildAt(0).getVisibility());
        // As the drag passes slot 2, that slot holds the dragged site, QQ Music, still hidden.
        drag(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(2));
        assertEquals("QQ Music", site(grid, 2));
        assertEquals(View.INVISIBLE, grid.getChildAt(2).getVisibility());
        drag(grid, MotionEvent.ACTION_UP, grid.getChildAt(2));
        assertEquals(View.VISIBLE, grid.getChildAt(2).getVisibility());
        // Dropping shifts the other sites up, leaving NetEase Music first.
        assertEquals("NetEase Music", site(grid, 0));

        // A fresh MainActivity must read back the saved order.
        main = phone.launch(MainActivity.class);
        phone.run(Duration.ofMillis(500));
        grid = openOnlineTab();
        assertEquals("NetEase Music", site(grid, 0));
        assertEquals("Kugou Music", site(grid, 1));
        assertEquals("QQ Music", site(grid, 2));
    }
}
