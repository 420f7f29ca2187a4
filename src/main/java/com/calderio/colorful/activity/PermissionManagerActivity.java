/*
 * Shows the same granted-permission rows as the read-only permission screen, but each row can also
 * be tapped. A tap opens the system app-details settings page for this app, where permissions can
 * be changed. Row visibility is computed by getAppPermissions in onCreate, after the rows are
 * found and given this activity as their click listener.
 */
package com.calderio.colorful.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.R;

public class PermissionManagerActivity extends BaseActivity implements View.OnClickListener{
    LinearLayout locationView;
    LinearLayout micView;
    LinearLayout infoView;
    /**
     * Checks only permissions the package declares. A granted location (fine or coarse),
     * RECORD_AUDIO or READ_EXTERNAL_STORAGE permission makes its row visible, and nothing here
     * hides a row.
     */
    public void getAppPermissions(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.equals(Manifest.permission
                            .ACCESS_COARSE_LOCATION)) {
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED){
                            locationView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (permission.equals(Manifest.permission.RECORD_AUDIO)){
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED){
                            micView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)){
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                            infoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent. The back icon matches only the first and just closes the
        // screen, while a row matches only the second.
        if (v.getId() == R.id.id_iv_back) {//返回
            finish();
        }
        if(v.getId() == R.id.location_view || v.getId() == R.id.mic_view|| v.getId() == R.id.info_view){
            // A settings action with a package URI built from this app's own name opens its detail
            // page; request code 1009 tags the result.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivityForResult(intent, 1009);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_manager);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.id_rl_main), new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    final Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                    v.setPadding(0, systemBars.top, 0, systemBars.bottom);
                    return insets;
                }
            });
        }
        findViewById(R.id.id_iv_back).setOnClickListener(this);
        locationView = findViewById(R.id.location_view);
        locationView.setOnClickListener(this);
        micView = findViewById(R.id.mic_view);
        micView.setOnClickListener(this);
        infoView = findViewById(R.id.info_view);
        infoView.setOnClickListener(this);
        // Called only here, so row visibility is computed once, when the activity is created, and
        // only after the three row fields are set.
        getAppPermissions(getPackageName());
    }

}
