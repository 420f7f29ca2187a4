// Small working replacement for XXPermissions (com.hjq.permissions), which no registry serves.
package com.hjq.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Asks the host for the permissions not yet granted, through the activity's result registry. */
final class PermissionRequest {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private PermissionRequest() {
    }

    static void launch(Activity activity, List<String> all, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> denied = XXPermissions.getDenied(activity, all);
        if (denied.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, new ArrayList<>(all), true, callback);
            interceptor.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        ActivityResultRegistry registry = ((ComponentActivity) activity).getActivityResultRegistry();
        ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> request = registry.register("XXPermissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    answer(activity, all, interceptor, callback);
                });
        launcher[0] = request;
        // Every denied permission goes to one runtime permission dialog here, special ones
        // included; the real XXPermissions sends special permissions such as SYSTEM_ALERT_WINDOW
        // to their system settings pages instead.
        request.launch(denied.toArray(new String[0]));
    }

    private static void answer(Activity activity, List<String> all, IPermissionInterceptor interceptor, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : all) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, all, granted, denied.isEmpty(), callback);
        }
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, all, denied, never, callback);
        }
        interceptor.finishPermissionRequest(activity, all, false, callback);
    }
}
