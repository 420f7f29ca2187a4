/*
 * Shows the about screen: the logo, a version line, an optional privacy-policy link, an optional
 * filing-number link and a background chosen by the saved skin. Most of what appears is decided by
 * comparing BuildConfig.CHANNEL with fixed strings. Tapping the logo spins it and the back icon
 * closes the screen. On one channel, a long press on the logo also sends three commands to the
 * selected connected devices, spaced out on the main-thread handler. The shared rotation is
 * cancelled in onDestroy.
 */
package com.calderio.colorful.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.BuildConfig;
import com.calderio.colorful.R;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.data.CommonControl;
import com.calderio.colorful.utils.BluetoothUtil;
import com.calderio.colorful.utils.LanguageUtil;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.utils.Utils;

public class AboutActivity extends BaseActivity implements OnClickListener {

    /**
     * Created once in onCreate and reused for every tap on the logo.
     */
    private Animation rotateAnimation;
    /**
     * Bound to the main looper so the delayed long-press commands run on the UI thread.
     */
    private Handler handler;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);

        RotationUtil.applyScreenOrientationPolicy(this);
        setContentView(R.layout.activity_about);
        // Insets padding is only installed above this SDK level; older versions keep the layout's
        // own padding.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM){
            // Pad the root view by the top and bottom window insets
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets) {
                    Insets insetsCompat = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, insetsCompat.top, 0, insetsCompat.bottom);
                    return insets;
                }
            });
        }

        handler = new Handler(Looper.getMainLooper());
        ImageView aboutPic = findViewById(R.id.id_iv_about_main);
        // Only the "winunite" channel shows the cover drawable; every other channel shows the
        // launcher logo.
        aboutPic.setImageResource(TextUtils.equals(BuildConfig.CHANNEL, "winunite") ? R.drawable.ic_cover : R.mipmap.ic_logo);
        aboutPic.setOnClickListener(this);
        // Long press sends a fixed sequence of commands to the connected devices on the smartledNew channel
        aboutPic.setOnLongClickListener(v -> {
            if (TextUtils.equals(BuildConfig.CHANNEL, "smartledNew")){
                BluetoothUtil.getInstance().sendBrightnessChange(this, CommonControl.getInstance().getSelectConnectedAddressList(), 0, false);

                // The commands are staggered: brightness at once, speed after 300 ms and external
                // mic after 600 ms. Each one reads the selected connected address list again when
                // it runs.
                handler.postDelayed(() -> BluetoothUtil.getInstance().sendModeChangeSpeed(this, CommonControl.getInstance().getSelectConnectedAddressList(), 0, false), 300);

                handler.postDelayed(() -> BluetoothUtil.getInstance().sendExternalMicOnOff(this, CommonControl.getInstance().getSelectConnectedAddressList(), true, false), 600);
            }
            // Returning false leaves the long press unconsumed, so the click listener also fires
            // on release and the logo spins.
            return false;
        });
        findViewById(R.id.id_iv_back).setOnClickListener(this);

        TextView tvVersion = findViewById(R.id.tv_version);
        final LinearLayout contentLayout = findViewById(R.id.id_ll_con);
        // Pivots at the view's centre (0.5 of its own width and height) and makes one full turn in
        // 1000 ms with bounce easing.
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new BounceInterpolator());

        TextView privacyPolicy = findViewById(R.id.tv_privacy_policy);
        if (!needShowPrivacyPolicy()){
            privacyPolicy.setVisibility(View.GONE);
        }
        privacyPolicy.setOnClickListener(v -> {
            jumpWeb();
        });

        TextView tvBeian = findViewById(R.id.tv_beian);
        final String beianNumber = getBeian();
        final int beianLength = beianNumber.length();
        final String stringPrefix = getString(R.string.string_app_beian);
        final int prefixLength = stringPrefix.length();
        final ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3478F6"));
        SpannableString spannableString = new SpannableString(stringPrefix + beianNumber);
        URLSpan urlSpan = new URLSpan("https://beian.miit.gov.cn/");
        // Both spans cover only the number after the prefix. For example, a 5-character prefix and
        // a 20-character number give a span from 5 to 25. An empty number gives a zero-length
        // span, and the view is hidden below anyway.
        spannableString.setSpan(urlSpan, prefixLength, prefixLength + beianLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(colorSpan, prefixLength, prefixLength + beianLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvBeian.setText(spannableString);
        tvBeian.setMovementMethod(LinkMovementMethod.getInstance());

        // These are two independent checks: the link shows only in Chinese mode and only when the
        // channel has a filing number.
        if (!LanguageUtil.isChnMode()) {
            tvBeian.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(beianNumber)) {
            tvBeian.setVisibility(View.GONE);
        }

        // Skin values 0 to 3 pick a background; any other value keeps the layout's default.
        switch (CurrentModeBean.getSkin(this)) {
            case 0:
                contentLayout.setBackgroundResource(R.drawable.ic_bg);
                break;
            case 1:
                contentLayout.setBackgroundResource(R.drawable.ic_bright);
                break;
            case 2:
                contentLayout.setBackgroundResource(R.drawable.ic_girl);
                break;
            case 3:
                contentLayout.setBackgroundResource(R.drawable.ic_boys);
                break;
            default:
                break;
        }
        // Version name and date are joined by a hyphen, for example "2.1" and "abc" become
        // "2.1-abc".
        tvVersion.setText(getString(R.string.string_about_version, String.format("%s-%s", BuildConfig.VERSION_NAME, BuildConfig.VERSION_DATE)));

    }

    @Override
    protected void onDestroy() {
        rotateAnimation.cancel();
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_iv_about_main) {
            view.startAnimation(rotateAnimation);
        }
        else if (view.getId() == R.id.id_iv_back) {
            finish();
        }
    }

    /**
     * Only the channel listed here has a filing number; every other channel gets an empty string,
     * which hides the link.
     */
    private String getBeian(){
        switch (BuildConfig.CHANNEL) {
            case "smartledHuawei":
                return "粤ICP备2021060184号-4A";
        }
        return "";
    }

    private void jumpWeb() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(Utils.getPrivacyPolicyUrl(BuildConfig.CHANNEL)));
        startActivity(intent);
    }

    /**
     * For the listed channel the link depends on Chinese mode; every other channel always shows
     * it.
     */
    private boolean needShowPrivacyPolicy() {
        switch (BuildConfig.CHANNEL) {
            case "smartledHuawei":
                return LanguageUtil.isChnMode();
        }
        return true;
    }
}
