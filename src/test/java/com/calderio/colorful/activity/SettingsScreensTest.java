/*
 * Covers the screens behind the settings drawer, plus the feedback, guide and privacy screens and
 * MoreFragment, mostly by checking the intents they start instead of following them. openRow
 * starts main, optionally with lamps it waits on until each has logged a frame. clickRow then
 * opens the drawer, gives the location manager a fix and taps a row, and phone.current yields the
 * new screen. The version tests run a local HttpServer whose status and version fields are
 * volatile because its handler threads read them while the test changes them. tearDown closes the
 * phone, stops any server and resets the lamps.
 */
package com.calderio.colorful.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.calderio.colorful.Phone;
import com.calderio.colorful.R;
import com.calderio.colorful.constants.FAQ;
import com.calderio.colorful.fragment.MoreFragment;
import com.calderio.colorful.utils.Utils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.lamp.StandInLamp;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN") // the privacy, permission, SDK and info rows show in Chinese mode only
public class SettingsScreensTest {
    private final Phone phone = new Phone();
    /**
     * Set only by versionServer and null otherwise, which tearDown checks before stopping it.
     */
    private HttpServer server;
    private volatile int status = 200;
    private volatile String version;

    @After
    public void tearDown() {
        phone.close();
        if (server != null) {
            server.stop(0);
        }
        StandInLamp.reset();
    }

    /** Starts the app, waits for the lamps to connect (their system-time frame) and opens a row's screen. */
    private Activity openRow(int row, StandInLamp... lamps) throws InterruptedException {
        Activity main = phone.startMain(lamps);
        for (StandInLamp lamp : lamps) {
            // An empty frame log means the lamp has received nothing yet, so the row is opened
            // only after every lamp has.
            waitUntil(() -> !lamp.framesHex().isEmpty());
        }
        return open(main, row);
    }

    private Activity open(Activity main, int row) throws InterruptedException {
        clickRow(main, row);
        phone.run(Duration.ofMillis(300));
        // Returns whatever screen phone.current holds once the row's tap has had 300 ms.
        return phone.current;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the right drawer with the settings icon and taps a row it offers (its slide-in does not run here). */
    private void clickRow(Activity main, int row) throws InterruptedException {
        main.findViewById(R.id.id_iv_setting).performClick();
        phone.run(Duration.ofMillis(300));
        Location fix = new Location(LocationManager.GPS_PROVIDER); // the phone's fix: Shanghai
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(phone.app.getSystemService(LocationManager.class)).simulateLocation(fix);
        phone.run(Duration.ofMillis(300));
        // A hidden row fails here, instead of its click silently doing nothing.
        assertEquals(View.VISIBLE, main.findViewById(row).getVisibility());
        main.findViewById(row).performClick();
    }

    private Intent clickAndTakeStart(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Reads the activity's own shadow with no looper run, so it sees only starts made directly
        // in the click handler; null means nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertBrowser(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Compares parsed Uris, so the address must match exactly.
        assertEquals(Uri.parse(url), intent.getData());
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 200 steps of 50 ms, about 10 s, then asserts so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            phone.run(Duration.ofMillis(50)); // the app's threads and the server count real time
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void feedbackRowOpensAMailChooserListingNearbyLampsVersionAndPhone() throws Exception {
        Activity feedback = openRow(R.id.id_ll_feedback, StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:01"));
        Intent chooser = clickAndTakeStart(feedback, R.id.emailButton);

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body must name the nearby lamp between angle brackets, the app version and the phone
        // model.
        assertTrue(body, body.contains("< ELK-BLEDOM >"));
        assertTrue(body, body.contains("6.5.02"));
        assertTrue(body, body.contains(Build.MODEL));
    }

    @Test
    public void helpAndPrivacyRowsOpenTheBrowserAtTheirAddresses() throws Exception {
        Activity main = phone.startMain();
        clickRow(main, R.id.id_ll_help);
        // These rows open the browser rather than an app screen, so the intent is read from main's
        // shadow right after clickRow.
        assertBrowser(FAQ.getHelpCenterUrl(), shadowOf(main).getNextStartedActivity());
        clickRow(main, R.id.id_ll_privacy_policy);
        // The same Utils.getPrivacyPolicyUrl call is expected from the about and privacy screens
        // too.
        assertBrowser(Utils.getPrivacyPolicyUrl("smartledHuawei"), shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutShowsTheVersionSpinsTheLogoAndLinksThePrivacyPolicy() throws Exception {
        Activity about = openRow(R.id.id_ll_about);
        assertTrue(text(about, R.id.tv_version).contains("6.5.02-20251127"));

        about.findViewById(R.id.id_iv_about_main).performClick();
        // Clicking the logo sets a RotateAnimation on it.
        assertTrue(about.findViewById(R.id.id_iv_about_main).getAnimation() instanceof RotateAnimation);
        assertBrowser(Utils.getPrivacyPolicyUrl("smartledHuawei"), clickAndTakeStart(about, R.id.tv_privacy_policy));
    }

    private void versionServer(String answer) throws IOException {
        version = answer;
        // Port 0 lets the system choose a free port, with a backlog of 4; the real port is read
        // back when the URL is written.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 4);
        server.createContext("/version.json", exchange -> {
            // The JSON is built on each request from the current version field, as an android
            // object holding version and content.
            byte[] body = ("{\"android\":{\"version\":\"" + version + "\",\"content\":\"Faster pairing\"}}").getBytes(StandardCharsets.UTF_8);
            // The status is sent with the same body even when it is 500, so the failure test gets
            // an error code with a well-formed body.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // commit writes synchronously, so the URL is in place before CheckVersionActivity opens;
        // the preferences name and key must be the ones the app reads.
        phone.app.getSharedPreferences("SmartLedApp", 0).edit().putString(CheckVersionActivity.VERSION_URL_KEY,
                "http://127.0.0.1:" + server.getAddress().getPort() + "/version.json").commit();
    }

    @Test
    public void checkVersionRowShowsTheNewerVersionTheServerOffers() throws Exception {
        versionServer("6.5.03");
        Activity check = openRow(R.id.id_ll_check_version);
        assertEquals(CheckVersionActivity.class, check.getClass());

        // The check runs against real time, so waitUntil polls until the new-version panel shows.
        waitUntil(() -> check.findViewById(R.id.ll_have_new_version).getVisibility() == View.VISIBLE);
        assertEquals("6.5.03", text(check, R.id.tv_version_number));
        assertEquals("Faster pairing", text(check, R.id.tv_update_content));
        assertEquals(View.GONE, check.findViewById(R.id.ll_already_latest_version).getVisibility());

        version = "6.10"; // newer than 6.5.02 part by part, though shorter
        // The check button repeats the request, and the same screen must show the new number.
        check.findViewById(R.id.checkButton).performClick();
        waitUntil(() -> text(check, R.id.tv_version_number).equals("6.10"));
        assertEquals(View.VISIBLE, check.findViewById(R.id.ll_have_new_version).getVisibility());
    }

    @Test
    public void checkVersionShowsNothingWhenTheServerFailsAndLatestForTheSameVersion() throws Exception {
        // The first request gets 500, so the test waits for the latest panel to be gone and the
        // newer panel stays hidden too.
        status = 500;
        versionServer("6.5.02");
        Activity check = phone.launch(CheckVersionActivity.class);
        View latest = check.findViewById(R.id.ll_already_latest_version);
        View newer = check.findViewById(R.id.ll_have_new_version);
        waitUntil(() -> latest.getVisibility() == View.GONE);
        assertEquals(View.GONE, newer.getVisibility());

        // With 200 and a version equal to the app's own, the latest panel shows and the newer one
        // stays hidden.
        status = 200;
        check.findViewById(R.id.checkButton).performClick();
        waitUntil(() -> latest.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, newer.getVisibility());
    }

    @Test
    public void permissionRowsListGrantedPermissionsAndTheSdkRowItsLinks() throws Exception {
        Activity main = phone.startMain();
        for (int row : new int[] {R.id.id_ll_info, R.id.id_ll_permission}) {
            // Both the info row and the permission row must show the location entry and hide the
            // microphone entry.
            Activity list = open(main, row);
            assertEquals(View.VISIBLE, list.findViewById(R.id.location_view).getVisibility());
            assertEquals(View.GONE, list.findViewById(R.id.mic_view).getVisibility());
        }
        // phone.current is the last list opened; its location entry opens this app's details
        // settings.
        Intent settings = clickAndTakeStart(phone.current, R.id.location_view);
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", main.getPackageName(), null), settings.getData());

        Activity sdk = open(main, R.id.id_ll_sdk);
        assertTrue(text(sdk, R.id.tv_url).contains("https://") && text(sdk, R.id.tv_url2).contains("https://"));
    }

    @Test
    public void pinSequenceSendsTheChosenOrderToTheLamp() throws Exception {
        StandInLamp lamp = StandInLamp.gatt("ELK-BLEDOM", "11:22:33:44:55:01");
        Activity pins = openRow(R.id.id_ll_pin_sequence, lamp);
        for (int cell : new int[] {R.id.id_iv_pin_r10, R.id.id_iv_pin_r01, R.id.id_iv_pin_r22}) {
            pins.findViewById(cell).performClick(); // G, then R, then B
        }
        View send = pins.findViewById(R.id.id_iv_pin_sequence_send);
        // The send button is driven by a raw down and up touch pair at (0, 0) with zero times, not
        // by performClick.
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));

        // Waits for the exact frame the chosen order produces, then allows a second for the screen
        // to finish.
        waitUntil(() -> lamp.framesHex().contains("7E 06 81 02 01 03 FF 00 EF"));
        phone.run(Duration.ofSeconds(1));
        assertTrue(pins.isFinishing());
    }

    /**
     * Native graphics let the PNG be really encoded and decoded, so the picture view can end up
     * holding a BitmapDrawable.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void feedbackFormMailsQuestionContactPhotoAndVideo() throws Exception {
        FeedbackActivity form = phone.launch(FeedbackActivity.class);
        ((EditText) form.findViewById(R.id.id_et_question)).setText("No light");
        ((EditText) form.findViewById(R.id.id_et_contact)).setText("555");
        // A real 40 by 30 PNG is written to a temp file so the form has an actual image behind its
        // file Uri.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri photo = Uri.fromFile(png);
        Uri video = Uri.parse("content://media/external/video/media/7");
        ImageView picture = form.findViewById(R.id.id_iv_picture_add);
        Drawable before = picture.getDrawable();

        pick(form, R.id.id_iv_picture_add, "image/*", photo);
        pick(form, R.id.id_iv_video_add, "video/*", video);
        // The wait ends only when the view holds a BitmapDrawable that differs from its initial
        // drawable.
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable && picture.getDrawable() != before);
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_tv_picture_remove).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.id_tv_video_remove).getVisibility());

        Intent chooser = clickAndTakeStart(form, R.id.id_tv_submit);
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        // Attachments keep the pick order: photo first, then video.
        assertEquals(List.of(photo, video), mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the question, a blank line, and ends with the contact line.
        assertTrue(body, body.startsWith("No light\n\n") && body.endsWith("Contact: 555"));
    }

    /** Taps an add button; the user allows access and picks the item in the system picker. */
    private void pick(Activity form, int button, String type, Uri item) {
        form.findViewById(button).performClick();
        phone.run(Duration.ofMillis(500));
        // receiveResult matches a started intent by this one, so it must be a GET_CONTENT with the
        // openable category and the given type, as the form sends.
        Intent picker = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(type);
        shadowOf(form).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(item));
        phone.run(Duration.ofMillis(100));
    }

    @Test
    public void feedbackFormRefusesAnEmptyQuestion() {
        FeedbackActivity form = phone.launch(FeedbackActivity.class);
        // An empty question starts nothing and shows the prompt toast instead.
        assertNull(clickAndTakeStart(form, R.id.id_tv_submit));
        assertEquals(form.getString(R.string.string_feedback_please_enter_feedback), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guidePagerShowsTheGuideImagesAndMovesTheDot() {
        GuideActivity guide = phone.launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.guide_vp);
        // Jumps straight to the last of the nine pages without a smooth scroll.
        pager.setCurrentItem(8, false);
        phone.run(Duration.ofMillis(300));

        ViewGroup dots = guide.findViewById(R.id.guide_ll_point);
        assertEquals(9, dots.getChildCount());
        // The current page's dot uses the white drawable, and another page's dot the black one.
        assertEquals(R.drawable.guide_dot_white, shadowOf(dots.getChildAt(8).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.guide_dot_black, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        boolean lastImageShown = false;
        // The pager keeps only pages near the current one as children, so the last image is
        // searched among those.
        for (int i = 0; i < pager.getChildCount(); i++) {
            Drawable image = ((ImageView) pager.getChildAt(i)).getDrawable();
            lastImageShown |= image != null && shadowOf(((BitmapDrawable) image).getBitmap()).getCreatedFromResId() == R.drawable.zh_help_image9;
        }
        assertTrue(lastImageShown);
    }

    @Test
    public void privacyScreenOpensThePolicyTheSdkListAndThePermissions() {
        PrivacyActivity privacy = phone.launch(PrivacyActivity.class);
        assertBrowser(Utils.getPrivacyPolicyUrl("smartledHuawei"), clickAndTakeStart(privacy, R.id.id_privacy));
        // The SDK and permission entries start those activities inside the app, while the policy
        // entry opens the browser.
        assertEquals(ThreeSDKActivity.class.getName(), clickAndTakeStart(privacy, R.id.id_sdk).getComponent().getClassName());
        assertEquals(PermissionActivity.class.getName(), clickAndTakeStart(privacy, R.id.id_permission).getComponent().getClassName());
    }

    @Test
    public void moreFragmentButtonsWriteMailAndOpenPages() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its buttons exist before they are clicked.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MoreFragment()).commitNow();

        Intent mail = clickAndTakeStart(host, R.id.id_iv_amazon);
        // The first button composes a mailto intent; the second opens a web page, checked only for
        // having some address.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:service@vendor.example"), mail.getData());
        Intent page = clickAndTakeStart(host, R.id.id_iv_facebook);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertNotNull(page.getData());
    }
}
