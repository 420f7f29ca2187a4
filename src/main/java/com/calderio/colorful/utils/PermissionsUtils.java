/*
 * Wraps the XXPermissions library to request a group of runtime permissions and reports the
 * outcome through two no-argument callbacks. Permission bundles the permission names with a title
 * and description for a hint dialog. requestPermissions shows that hint through DialogUtils before
 * the request and dismisses it from either callback. It also records a permanent denial in the
 * "permission" preferences, keyed by the first permission name, after which the hint is no longer
 * shown. requestPermission asks for the same group plus BLUETOOTH_SCAN through a
 * PermissionInterceptor and never creates a hint dialog.
 */
package com.calderio.colorful.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.calderio.colorful.permission.PermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.kongzue.dialogx.dialogs.CustomDialog;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class PermissionsUtils {

    /**
     * Private, so the shared INSTANCE below is the only object.
     */
    private PermissionsUtils() {
    }

    /**
     * Immutable holder of the permissions to request and the text for the hint dialog. All three
     * values must be non-null, or the constructor throws.
     */
    public static final class Permission {

        public Permission(@NonNull List<String> permission, String title, String desc) {

            Intrinsics.checkNotNullParameter(permission, "permission");
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(desc, "desc");
            this.permission = permission;
            this.title = title;
            this.desc = desc;
        }

        /**
         * Flag bit 2 of defaultsMask replaces title with an empty string and bit 4 replaces desc.
         * For example, mask 6 makes both empty, and mask 0 keeps the values passed in.
         */
        public Permission(List list, String title, String desc, int defaultsMask, DefaultConstructorMarker marker) {
            this((List<String>) list, (defaultsMask & 2) != 0 ? "" : title, (defaultsMask & 4) != 0 ? "" : desc);
        }

        @NonNull
        private final List<String> permission;

        @NonNull
        private final String title;

        @NonNull
        private final String desc;

        public final String getDesc() {
            return this.desc;
        }

        public final List<String> getPermission() {
            return this.permission;
        }

        public final String getTitle() {
            return this.title;
        }

        public static final int $stable = 0b1000;
    }

    public final void requestPermission(Context context, final Permission permission, final Function0 onGranted, final Function0 onDenied) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        Intrinsics.checkNotNullParameter(onDenied, "onDenied");
        Ref.ObjectRef<CustomDialog> dialog = new Ref.ObjectRef<>();
        // Both permission calls add to one request, so BLUETOOTH_SCAN is asked for even when the
        // bundle does not list it.
        XXPermissions.with(context).permission(permission.getPermission()).permission(Manifest.permission.BLUETOOTH_SCAN)
                .interceptor(new PermissionInterceptor()).request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean neverAsk) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        OnPermissionCallback.super.onDenied(permissions, neverAsk);
                        // onDenied runs only when the library reports a permanent denial. After an
                        // ordinary refusal the caller gets no callback at all.
                        if (neverAsk) {
                            onDenied.invoke();
                        }
                        CustomDialog hintDialog = dialog.element;
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                        }
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        Intrinsics.checkNotNullParameter(permissions, "permissions");
                        // onGranted runs only when every requested permission, BLUETOOTH_SCAN
                        // included, was granted. A partial grant calls neither callback unless the
                        // rest were denied permanently.
                        if (allGranted) {
                            onGranted.invoke();
                        }
                        CustomDialog hintDialog = dialog.element;
                        if (hintDialog != null) {
                            hintDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 请求权限
     *
     * @param context     activity
     * @param permission  权限
     * @param onGranted   获取到权限
     * @param onDenied    权限拒绝
     */
    public final void requestPermissions(final Context context, final Permission permission, final Function0 onGranted, final Function0 onDenied) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permission, "permission");
        Intrinsics.checkNotNullParameter(onGranted, "onGranted");
        Intrinsics.checkNotNullParameter(onDenied, "onDenied");
        // Holder that the callbacks read later to close the hint. The anonymous callback cannot
        // capture a local variable that is assigned afterwards, so a reference holder is used
        // instead.
        Ref.ObjectRef<CustomDialog> dialog = new Ref.ObjectRef<>();
        // Private preferences file named "permission" that remembers permanent denials across
        // launches.
        SharedPreferences sharedPreferences = context.getSharedPreferences("permission", Context.MODE_PRIVATE);
        // Keyed by the first permission name only, so an empty list throws
        // IndexOutOfBoundsException, and two bundles that start with the same permission share one
        // flag.
        boolean deniedForGood = sharedPreferences.getBoolean(permission.getPermission().get(0), false);
        // The hint appears only when the group is not yet fully granted and no permanent denial
        // was recorded before. For example, a first request for an ungranted permission shows it,
        // while a later request after a permanent denial does not.
        if (!XXPermissions.isGranted(context, permission.getPermission()) && !deniedForGood) {
            dialog.element = DialogUtils.INSTANCE.showPermissionHintDialog(permission.getTitle(), permission.getDesc());
        }
        // The request is made even when the hint was skipped.
        XXPermissions.with(context).permission(permission.getPermission()).request(new OnPermissionCallback() {

            @Override
            public void onDenied(List<String> permissions, boolean neverAsk) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                OnPermissionCallback.super.onDenied(permissions, neverAsk);
                // On a permanent denial the caller's onDenied runs and the flag is saved with
                // apply, which writes to disk asynchronously.
                if (neverAsk) {
                    onDenied.invoke();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putBoolean(permission.getPermission().get(0), true);
                    editor.apply();
                }
                // Whichever callback arrives closes the hint, if one was shown.
                CustomDialog hintDialog = dialog.element;
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
            }

            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                Intrinsics.checkNotNullParameter(permissions, "permissions");
                if (allGranted) {
                    onGranted.invoke();
                }
                CustomDialog hintDialog = dialog.element;
                if (hintDialog != null) {
                    hintDialog.dismiss();
                }
            }
        });
    }


    /**
     * Shared instance through which both request methods are called.
     */
    public static final PermissionsUtils INSTANCE = new PermissionsUtils();

    public static final int $stable = 0;
}
