package com.calderio.colorful.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.e_2;
import androidx.core.view.d0_2;
import androidx.core.view.s1_2;
import androidx.core.view.t0_2;

import com.calderio.colorful.R;

/**
 * Shows one row per permission group that the app requested and currently holds.
 */
public class PermissionActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout locationView;
    LinearLayout micView;
    LinearLayout infoView;
    /**
     * Rows are only ever made visible, never hidden. A permission that is absent from the manifest
     * or not granted leaves its row as the layout defines it. Location shows if either fine or
     * coarse location is granted.
     */
    public void getAppPermissions(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            if (permissions != null) {
                for (String str : permissions) {
                    if (str.equals(Manifest.permission.ACCESS_FINE_LOCATION) || str.equals(Manifest.permission
                            .ACCESS_COARSE_LOCATION)) {
                        if (androidx.core.content.a_2.a(this, str) == PackageManager.PERMISSION_GRANTED){
                            locationView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (str.equals(Manifest.permission.RECORD_AUDIO)){
                        if (androidx.core.content.a_2.a(this, str) == PackageManager.PERMISSION_GRANTED){
                            micView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (str.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        if (androidx.core.content.a_2.a(this, str) == PackageManager.PERMISSION_GRANTED){
                            infoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The error is only logged, and no row changes.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.id_iv_back){//返回
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            t0_2.G0(findViewById(R.id.id_rl_main), new d0_2() {
                @Override
                public s1_2 onApplyWindowInsets(View v, s1_2 insets) {
                    final e_2 systemBars = insets.f(s1_2.m_2.d());
                    v.setPadding(0, systemBars.b, 0, systemBars.d);
                    return insets;
                }
            });
        }
        findViewById(R.id.id_iv_back).setOnClickListener(this);
        locationView = findViewById(R.id.location_view);
        micView = findViewById(R.id.mic_view);
        infoView = findViewById(R.id.info_view);
        // This must run after the row views are found, because it calls setVisibility on them.
        getAppPermissions(getPackageName());
    }
}
