/*
 * Read-only screen that shows which permissions this app holds. getAppPermissions asks
 * PackageManager for the permissions the given package declares. For location (fine or coarse),
 * RECORD_AUDIO and READ_EXTERNAL_STORAGE, it makes the matching row visible when that permission
 * is granted. The rows must be looked up in onCreate before that call, and the back icon closes
 * the screen.
 */
package com.calderio.colorful.activity;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;

import com.calderio.colorful.R;

public class PermissionActivity extends BaseActivity implements View.OnClickListener {
    LinearLayout locationView;
    LinearLayout micView;
    LinearLayout infoView;
    /**
     * Only permissions in the package's requested list are checked, so a permission it does not
     * declare never shows a row. Rows are only ever switched to visible here, so a row for a
     * denied permission keeps the visibility the layout gives it. A null list, meaning nothing is
     * declared, changes no row.
     */
    public void getAppPermissions(String packageName) {
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            if (permissions != null) {
                for (String permission : permissions) {
                    // Either location permission alone shows the location row; with both granted,
                    // the row is simply set visible twice.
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
                        if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED){
                            infoView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Reached only when no package with that name is installed; all rows then keep their
            // layout visibility.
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
        // Above VANILLA_ICE_CREAM, the root gets top and bottom padding equal to the system bars,
        // and the insets are passed on unconsumed.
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
        micView = findViewById(R.id.mic_view);
        infoView = findViewById(R.id.info_view);
        // Runs last because it uses the three row fields assigned just above.
        getAppPermissions(getPackageName());
    }
}
