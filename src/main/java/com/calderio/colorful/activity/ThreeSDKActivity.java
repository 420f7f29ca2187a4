/*
 * Shows two lines of text, each ending in a tappable blue link to a third-party page, and a back
 * button that closes the activity. Each line is one SpannableString made of a fixed label followed
 * by the address, with spans that cover only the address part.
 */
package com.calderio.colorful.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.R;

public class ThreeSDKActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_sdkactivity);

        // Pads the root by the system bar insets only above VANILLA_ICE_CREAM, returning the
        // insets unconsumed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    androidx.core.graphics.Insets statusbar = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, statusbar.top, 0, statusbar.bottom);
                    return insets;
                }
            });
        }
        findViewById(R.id.id_iv_back).setOnClickListener(this);
        TextView textView = findViewById(R.id.tv_url);
        String label="第三方隐私政策：";
        String policyUrl="https://jiagu.360.cn/#/global/help/322";

        // The link span runs from the end of the label to the end of the string; with an
        // 8-character label it starts at index 8. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the link.
        SpannableString spannableString=new SpannableString(label+policyUrl);
        spannableString.setSpan(new URLSpan(policyUrl),label.length(),label.length()+policyUrl.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A separate colour span over the same range gives the link its blue, parsed from the hex
        // string.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3478F6")),label.length(),label.length()+policyUrl.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        // Without LinkMovementMethod, the URLSpan is drawn but a tap on it does not open the link.
        textView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView tv = findViewById(R.id.tv_url2);
        String label2="第三方官网链接：";
        String siteUrl="https://tianyu.360.cn/";

        // Builds the second line the same way, with its own label and address.
        SpannableString spannableString2=new SpannableString(label2+siteUrl);

        spannableString2.setSpan(new URLSpan(siteUrl),label2.length(),label2.length()+siteUrl.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString2.setSpan(new ForegroundColorSpan(Color.parseColor("#3478F6")),label2.length(),label2.length()+siteUrl.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString2);
        tv.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.id_iv_back)
        {
            finish();
        }
    }

}
