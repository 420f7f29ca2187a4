/*
 * Checks LaunchActivity's privacy dialog under the Simplified Chinese locale. Agreeing stores the
 * first-entry flag, starts MainActivity and finishes the screen. Refusing finishes it with no flag
 * and no start.
 */
package com.calderio.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.CurrentModeBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LaunchActivityTest {

    @Test
    public void privacyDialogAgreeSavesTheFlagAndOpensMain() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The consent text is a Spanned; its first ClickableSpan must cover exactly the bracketed
        // policy title, so the link is checked by span range, not by the whole text.
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_con)).getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("《隐私政策》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        dialog.findViewById(R.id.tv_cof).performClick();
        // Idling the main looper for a second runs the work posted by the click before the flag
        // and the next activity are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(CurrentModeBean.getFirstEnter(activity));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void privacyDialogRefuseFinishesAndSavesNothing() {
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertTrue(activity.isFinishing());
        assertFalse(CurrentModeBean.getFirstEnter(activity));
        // A null next activity means refusing started no screen at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
