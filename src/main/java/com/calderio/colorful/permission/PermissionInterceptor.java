/*
 * Shows a permission hint dialog while a permission request is pending and dismisses it once the
 * request is granted or denied. The constructor builds a first dialog. launchPermissionRequest
 * fills in an empty title or description from string resources that match the requested
 * permissions, rebuilds the dialog and schedules it to appear after 300 ms. The grant and deny
 * callbacks clear mRequestFlag and dismiss the dialog before delegating to the interface defaults.
 * Title, description, dialog and flag are shared by every request made through one instance.
 */
package com.calderio.colorful.permission;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.calderio.colorful.R;
import com.calderio.colorful.constants.Permissions;
import com.calderio.colorful.utils.DialogUtils;
import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.List;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionInterceptor implements IPermissionInterceptor {

    private String title;
    private String desc;
    private CustomDialog dialog;
    /**
     * Set true only in the constructor and cleared by the grant and deny callbacks; the delayed
     * show reads it.
     */
    private boolean mRequestFlag;
    /**
     * Bound to the main looper, so the delayed show runs on the UI thread.
     */
    private final Handler handler;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PermissionInterceptor() {
        this("", "");
    }

    public PermissionInterceptor(String title, String desc) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(desc, "desc");
        this.title = title;
        this.desc = desc;
        // Builds a dialog up front so dialog is already set if a grant or deny callback dismisses
        // it before a launch has replaced it.
        dialog = DialogUtils.INSTANCE.showPermissionHintDialog(title, desc);
        this.mRequestFlag = true;
        handler = new Handler(Looper.getMainLooper());
    }


    @Override
    public void launchPermissionRequest(Activity activity, List<String> allPermissions,
                                        OnPermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(allPermissions, "allPermissions");
        // Texts are chosen only when one of them is empty; once set they stay in the fields, so
        // later launches on this instance reuse them.
        if (title.length() == 0 || desc.length() == 0) {
            // Checks run in a fixed order and the first match wins: a list holding
            // READ_MEDIA_IMAGES and ACCESS_FINE_LOCATION but not all of BLUETOOTH_MODE gets the
            // storage texts. If nothing matches, title and desc stay as they were.
            if (allPermissions.containsAll(ArraysKt.asList(Permissions.BLUETOOTH_MODE))) {
                title = activity.getString(R.string.location_permission_title);
                desc = activity.getString(R.string.location_permission_desc);
            } else {
                if (allPermissions.contains(Manifest.permission.READ_MEDIA_IMAGES) ||
                        allPermissions.contains(Manifest.permission.READ_MEDIA_VIDEO) ||
                        allPermissions.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                    title = activity.getString(R.string.storage_permission_title);
                    desc = activity.getString(R.string.storage_permission_desc);
                } else if (allPermissions.containsAll(ArraysKt.asList(Permissions.RECORDING_MODE))) {
                    title = activity.getString(R.string.audio_permission_title);
                    desc = activity.getString(R.string.audio_permission_desc);
                } else if (allPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    title = activity.getString(R.string.location_title_des);
                    desc = activity.getString(R.string.location_message_des);
                }
            }
        }
        // Rebuilt on every launch so the dialog carries the texts chosen above.
        dialog = DialogUtils.INSTANCE.showPermissionHintDialog(title, desc);
        // Show the hint only if the request is still pending after the delay
        handler.postDelayed(() -> {
            if (!mRequestFlag) return;
            dialog.show();
        }, 300L);
        // The hint is scheduled before delegating, so the grant or deny callback can clear the
        // flag before the 300 ms elapse.
        IPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
    }

    @Override
    public void grantedPermissionRequest(Activity activity, List<String> allPermissions,
                                         List<String> grantedPermissions, boolean all,
                                         OnPermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(allPermissions, "allPermissions");
        Intrinsics.checkNotNullParameter(grantedPermissions, "grantedPermissions");
        mRequestFlag = false;
        dialog.dismiss();
        IPermissionInterceptor.super.grantedPermissionRequest(activity, allPermissions, grantedPermissions, all, callback);
    }

    @Override
    public void deniedPermissionRequest(Activity activity, List<String> allPermissions,
                                        List<String> deniedPermissions, boolean never,
                                        OnPermissionCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(allPermissions, "allPermissions");
        Intrinsics.checkNotNullParameter(deniedPermissions, "deniedPermissions");
        mRequestFlag = false;
        dialog.dismiss();
        IPermissionInterceptor.super.deniedPermissionRequest(activity,allPermissions,deniedPermissions,never, callback);
    }

    @Override
    public void finishPermissionRequest(Activity activity, List<String> allPermissions, boolean skipRequest, OnPermissionCallback callback) {
        // Only delegates; it neither touches the flag nor dismisses the dialog.
        IPermissionInterceptor.super.finishPermissionRequest(activity,allPermissions,skipRequest, callback);
    }
}
