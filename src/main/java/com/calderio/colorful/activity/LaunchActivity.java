/*
 * Full-screen launch screen that either shows a privacy policy dialog or moves on to MainActivity
 * after one second. onCreate calls needShowPrivacyPolicy, which reads a saved flag through
 * CurrentModeBean. When the dialog is shown, agreeing saves that flag and starts the same delayed
 * hand-off, while refusing just closes this screen. The shared main-looper handler holds the
 * pending hand-off so that onDestroy can cancel it.
 */
package com.calderio.colorful.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import com.calderio.colorful.BuildConfig;
import com.calderio.colorful.R;
import com.calderio.colorful.beans.CurrentModeBean;
import com.calderio.colorful.utils.LanguageUtil;
import com.calderio.colorful.utils.RotationUtil;
import com.calderio.colorful.utils.Utils;

public class LaunchActivity extends AppCompatActivity {
    /**
     * Bound to the main looper so the delayed hand-off runs on the UI thread; onDestroy clears
     * everything queued on it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Posts the switch with a 1000 ms delay. Finishing right after starting MainActivity takes
     * this screen off the back stack, so Back from MainActivity does not return here. If the
     * activity is destroyed before the delay ends, onDestroy drops the runnable and MainActivity
     * is never started.
     */
    private void enterMain() {
        handler.postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 1000);
    }

    private void jumpWeb() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);   //configure the intent to view the content
        intent.setData(Uri.parse(Utils.getPrivacyPolicyUrl(BuildConfig.CHANNEL)));   //set the intent data to the path to be viewed

        startActivity(intent);  //open the activity
    }

    /**
     * Once the flag is saved as true, which only the agree button does, the dialog is skipped on
     * every later launch; until then it appears only when LanguageUtil.isChnMode() returns true.
     */
    private boolean needShowPrivacyPolicy() {
        final boolean firstEnter = CurrentModeBean.getFirstEnter(this);
        return firstEnter ? false : LanguageUtil.isChnMode();
    }

    private void showPrivacyPolicy() {
        View dialogView = View.inflate(this, R.layout.privacy_policy_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.common_dialog);
        builder.setView(dialogView);
        // Not cancelable, so Back or a tap outside cannot dismiss it; one of the two buttons must
        // be pressed.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        TextView agree = dialogView.findViewById(R.id.tv_cof);
        TextView refuse = dialogView.findViewById(R.id.tv_exit);
        TextView content = dialogView.findViewById(R.id.tv_con);
        int modeType = LanguageUtil.getMode();
        final String message = getString(R.string.string_dialog_privacy_policy_msg);
        // Fixed character offsets into the localized message select the linked part. EN and JP
        // start at 27 and other modes at 14; EN ends at 43 and the others at the end of the
        // message. In EN mode, characters 27 through 42 become the link. Each mode's message must
        // be at least as long as its end offset, or setSpan throws.
        final int startCharSequenceRange = (modeType == LanguageUtil.EN_MODE || modeType == LanguageUtil.JP_MODE) ? 27 : 14;
        final int endCharSequenceRange = (modeType == LanguageUtil.EN_MODE) ? 43 : message.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(message);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                jumpWeb();
            }
        }, startCharSequenceRange, endCharSequenceRange, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the clickable span, so the link text also shows in blue.
        spannableString.setSpan(new ForegroundColorSpan(androidx.core.content.ContextCompat.getColor(this, R.color.colorBlue)),
                startCharSequenceRange, endCharSequenceRange, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        agree.setOnClickListener(view -> {
            CurrentModeBean.saveFirstEnter(this, true);
            dialog.dismiss();
            enterMain();
        });
        // Refusing saves nothing, so the dialog is shown again on the next launch.
        refuse.setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because setting the content fixes the window
        // features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_launch);
        RotationUtil.applyScreenOrientationPolicy(this);
        if (needShowPrivacyPolicy()) {
            showPrivacyPolicy();
        } else {
            enterMain();
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
