/*
 * Links from one page to the privacy policy, shown by an app chosen for a view intent, and to the
 * third-party SDK and permission pages as in-app activities; the back button closes the page.
 */
package com.calderio.colorful.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.BuildConfig;
import com.calderio.colorful.R;
import com.calderio.colorful.utils.Utils;

public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

        // Same system-bar padding as the other pages: only above VANILLA_ICE_CREAM, with the
        // insets left unconsumed.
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
        // All four views share the single onClick, which tells them apart by id.
        findViewById(R.id.id_iv_back).setOnClickListener(this);
        findViewById(R.id.id_privacy).setOnClickListener(this);
        findViewById(R.id.id_sdk).setOnClickListener(this);
        findViewById(R.id.id_permission).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not else-if; each view has one id, so one branch at most
        // runs per click.
        if (v.getId()==R.id.id_iv_back)
        {
            finish();
        }
        if (v.getId()==R.id.id_privacy){

            // ACTION_VIEW with the policy URI lets the system choose the app that opens it.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The policy address comes from Utils.getPrivacyPolicyUrl, keyed by the channel passed
            // here.
            intent.setData(Uri.parse(Utils.getPrivacyPolicyUrl(BuildConfig.CHANNEL)));
            startActivity(intent);

        }
        if (v.getId()==R.id.id_sdk){
            // Starting these pages does not finish this one, so going back from them returns here.
            Intent intent=new Intent(PrivacyActivity.this,ThreeSDKActivity.class);
            startActivity(intent);
        }


        if (v.getId()==R.id.id_permission){
            Intent intent=new Intent(PrivacyActivity.this,PermissionActivity.class);
            startActivity(intent);
        }
    }
}
