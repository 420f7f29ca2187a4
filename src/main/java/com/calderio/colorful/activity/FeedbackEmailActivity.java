/*
 * Shows a screen with a skin-dependent background and one email button that opens a chooser for a
 * feedback message pre-filled with diagnostic lines. sendEmail reads the device list of the first
 * group from the CommonControl singleton, the app version from the package manager and the phone
 * details from Build, and joins them into the body. onCreate wires the back and email buttons and
 * picks the background from the stored skin. Any failure while building the message, checked ones
 * included, passes on unchanged through rethrow.
 */
package com.calderio.colorful.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.calderio.colorful.R;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.beans.DeviceBean;
import com.calderio.colorful.beans.DeviceGroupBean;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.databinding.ActivityFeedbackEmailBinding;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackEmailActivity extends BaseActivity {

    public static final int $stable = 8;
    private ActivityFeedbackEmailBinding binding;

    /**
     * The body starts with five blank lines, followed by three lines in angle brackets: device
     * names; app name and version; and maker, model and Android release. For example, devices Lamp
     * and Strip give "< Lamp, Strip >" as the first of these lines, while an empty device list
     * gives a single space instead. The group list must hold at least one entry, or get(0) throws.
     */
    private final void sendEmail() {
        try {
            String deviceLine;
            StringBuilder sb;
            Collection deviceList;

            List deviceGroupList = CommonControl.getInstance().getDeviceGroupBeanList();
            deviceList = ((DeviceGroupBean) deviceGroupList.get(0)).getDeviceList();
            Intrinsics.checkNotNull(deviceList);
            if (!deviceList.isEmpty()) {
                Intrinsics.checkNotNull(deviceList);
                // A limit of -1 means no truncation, so every device name is joined with ", " and
                // the "..." marker is never added.
                deviceLine = CollectionsKt.joinToString(deviceList, ", ", "", "", -1, "...", new Function1() {
                    @Override
                    public final Object invoke(Object device) {
                        return toDeviceName((DeviceBean) device);
                    }
                });

                sb = new StringBuilder();
                sb.append("< ");
                sb.append(deviceLine);
                sb.append(" >");
                deviceLine = sb.toString();
            } else {
                deviceLine = " ";
            }
            // getPackageInfo declares a checked exception for an unknown package name; the
            // surrounding catch passes it on through rethrow.
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String appVersionLine = "< " + getString(R.string.app_name)
                    + "  " + packageInfo.versionName + " >";


            // "Android" and the release number are joined with no space between them, as in
            // "Android14".
            String phoneLine = "< " + Build.MANUFACTURER + "  " + Build.MODEL + "  Android" + Build.VERSION.RELEASE + " >";
            String body = "\n\n\n\n\n" + deviceLine + "\n" + appVersionLine + "\n" + phoneLine;
            Intent intent = new Intent(Intent.ACTION_SEND);

            String subject = getString(R.string.string_feedback);
            Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");

            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            // ACTION_SEND carries no attachment here; the wildcard type lets any share target that
            // accepts it appear in the chooser.
            intent.setType("*/*");

            startActivity(Intent.createChooser(intent, getString(R.string.string_feedback_please_select_email_to_send_feedback)));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Maps a device to its display name for joinToString; a null name fails the not-null check and
     * throws.
     */
    private static final CharSequence toDeviceName(DeviceBean deviceBean) {
        String deviceName = deviceBean.getDeviceName();
        Intrinsics.checkNotNullExpressionValue(deviceName, "getDeviceName(...)");
        return deviceName;
    }

    private final void sendTo() {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@vendor.example"));
        String subject = getString(R.string.string_feedback_title);
        Intrinsics.checkNotNullExpressionValue(subject, "getString(...)");

        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        startActivity(Intent.createChooser(intent, getString(R.string.string_feedback_please_select_email_to_send_feedback)));
    }

    /**
     * The binding must be set as content before findViewById can find id_rl_main and id_ll_con.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityFeedbackEmailBinding.inflate(getLayoutInflater());
        ActivityFeedbackEmailBinding activityFeedbackEmailBinding =binding;
        if (binding== null){
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackEmailBinding = null;
        }

        setContentView(activityFeedbackEmailBinding.getRoot());

        OnApplyWindowInsetsListener listener = new OnApplyWindowInsetsListener() {
            @Override
            public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                Intrinsics.checkNotNullParameter(v, "v");
                Intrinsics.checkNotNullParameter(insets, "insets");

                Insets system = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                Intrinsics.checkNotNullExpressionValue(system, "getInsets(...)");

                v.setPadding(0, system.top, 0, system.bottom);
                return insets;
            }
        };

        // Same rule as the other screens: the inset padding is applied only on releases newer than
        // VANILLA_ICE_CREAM.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), listener);
        }

        LinearLayout linearLayout = findViewById(R.id.id_ll_con);
        // Skins 0 to 3 each map to one background; any other value leaves the layout's own
        // background.
        switch (CurrentModeBean.getSkin(this)) {
            case 0:
                linearLayout.setBackgroundResource(R.drawable.ic_bg);
                break;
            case 1:
                linearLayout.setBackgroundResource(R.drawable.ic_bright);
                break;
            case 2:
                linearLayout.setBackgroundResource(R.drawable.ic_girl);
                break;
            case 3:
                linearLayout.setBackgroundResource(R.drawable.ic_boys);
                break;
        }

        ActivityFeedbackEmailBinding activityFeedbackEmailBinding2 = this.binding;
        ActivityFeedbackEmailBinding activityFeedbackEmailBinding3 = null;
        if (activityFeedbackEmailBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityFeedbackEmailBinding2 = null;
        }

        activityFeedbackEmailBinding2.layoutBackAction.idIvBack.setOnClickListener(
                view -> getOnBackPressedDispatcher().onBackPressed()
        );

        ActivityFeedbackEmailBinding activityFeedbackEmailBinding4 = this.binding;
        if (activityFeedbackEmailBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            activityFeedbackEmailBinding3 = activityFeedbackEmailBinding4;
        }

        activityFeedbackEmailBinding3.emailButton.setOnClickListener(view -> sendEmail());
    }

    // Rethrows any throwable unchanged without declaring checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as it is and no
        // RuntimeException is ever returned; callers write throw rethrow(...) only so the
        // compiler's flow analysis sees the path end.
        throw (T) thrown;
    }
}
