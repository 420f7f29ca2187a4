/*
 * Requests Android runtime permissions through a fluent chain: with() wraps an activity or
 * fragment, permissions() and result() set what to ask for and the callback, and request() starts
 * it. request() reports onGranted at once when nothing is missing; otherwise it asks only for the
 * missing permissions under a fresh request code and parks the callback in a static map under that
 * code. The host must forward its permission results to the static onRequestPermissionsResult,
 * which takes the callback out of the map, re-reads the live grant state and calls onDenied or
 * onGranted. On denial it can also show a prompt leading to the app's settings page. A static
 * initializer reads the app's target SDK, which decides which permission check is used.
 */
package com.calderio.colorful.permission;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.SparseArray;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.Fragment;

import com.calderio.colorful.R;
import com.calderio.colorful.SmartLedApplication;
import com.calderio.colorful.constants.Permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * permissions() writes a static field, so all instances share it and the most recent call wins
 * until request() reads it. result() keeps the callback in this request only.
 */
public class PermissionReq {

    /**
     * Shared by all instances; pre-incremented, so the first generated code is 1.
     */
    private static int sRequestCode;
    private static String[] mPermissions;
    private PermissionResult mResult;
    /**
     * Stays 23 when the package lookup fails.
     */
    private static int targetSDKVersion = 23;
    /**
     * Request code to pending callback; an entry lives until its result is forwarded.
     */
    private static final SparseArray<PermissionResult> sResultArray = new SparseArray<>();
    /**
     * The activity or fragment passed to with().
     */
    private final Object mObject;

    static {
        try {
            // Runs on the first use of the class, so the application context must already be
            // available then.
            Context context = SmartLedApplication.getContextObject();
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            targetSDKVersion = packageInfo.applicationInfo.targetSdkVersion;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static PermissionReq with(Activity activity) {
        return new PermissionReq(activity);
    }

    public static PermissionReq with(Fragment fragment) {
        return new PermissionReq(fragment);
    }

    private PermissionReq(Object object) {
        mObject = object;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static void requestPermissions(Object object, String[] permissions, int requestCode) {
        // AppCompatActivity is tested first because it is also an Activity; a type that matches no
        // branch is silently skipped.
        if (object instanceof AppCompatActivity) {
            androidx.core.app.ActivityCompat.requestPermissions((Activity) object, permissions, requestCode);
        } else if (object instanceof Activity) {
            ((Activity) object).requestPermissions(permissions, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * A fragment yields its host activity, which is null while it is detached; any other type
     * yields null.
     */
    private static Activity getActivity(Object object) {
        if (object != null) {
            if (object instanceof Activity) {
                return (Activity) object;
            } else if (object instanceof Fragment) {
                return ((Fragment) object).getActivity();
            }
        }
        return null;
    }

    private static int genRequestCode() {
        return ++sRequestCode;
    }

    public PermissionReq permissions(String... permissions) {
        mPermissions = permissions;
        return this;
    }

    public PermissionReq result(PermissionResult result) {
        mResult = result;
        return this;
    }

    /**
     * Despite the name, it holds one status per input permission, granted ones included, at the
     * same index as the input, so callers can map an index back to permissions[i].
     */
    private static int[] getDeniedPermissionResults(Context context, String[] permissions) {
        int index = 0;
        int[] grantResults = new int[permissions.length];
        for (String permission : permissions) {
            if (targetSDKVersion >= Build.VERSION_CODES.M) {      // 6.0后的权限控制
                grantResults[index++] = ContextCompat.checkSelfPermission(context, permission);
            } else {                                              // 6.0前的权限控制
                grantResults[index++] = PermissionChecker.checkSelfPermission(context, permission);
            }
        }
        return grantResults;
    }

    @SuppressLint("WrongConstant")
    public static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            if (targetSDKVersion >= Build.VERSION_CODES.M) {      // 6.0后的权限控制
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            } else {                                              // 6.0前的权限控制
                if (PermissionChecker.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            }
        }
        return deniedPermissions;
    }

    public void request() {
        Activity activity = getActivity(mObject);
        if (activity == null) {
            // Reached for a detached fragment as well as for an unsupported type.
            throw new IllegalArgumentException(mObject.getClass().getName() + " is not supported");
        }
        // Example: permissions(A, B) with A already granted asks the system only for B.
        List<String> deniedPermissions = getDeniedPermissions(activity, mPermissions);
        if (deniedPermissions.isEmpty()) {
            if (mResult != null) {
                mResult.onGranted();
            }
        } else {
            int requestCode = genRequestCode();
            requestPermissions(mObject, deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
            // Stored after the request call; a null mResult is stored as a null entry, so results
            // for that code are ignored.
            sResultArray.put(requestCode, mResult);
        }
    }

    private static void showMessageOKCancel(Activity context, String message, DialogInterface.OnClickListener okListener) {
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .create()
                .show();
    }

    @SuppressLint("StringFormatInvalid")
    public static void openSettingActivity(Activity context, String[] permissions) {
        // From API 33 on, no settings prompt is shown; the permissions are re-requested with the
        // fixed code 1, and no callback is stored for it here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(context, permissions, 1);
            return;
        }
        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < permissions.length; i++) {
            // Only permissions with a label in permission2String add a line, each written as a
            // space, the label and a newline.
            if (Permissions.permission2String.get(permissions[i]) != null) {
                msg.append(" ").append(context.getString(Permissions.permission2String.get(permissions[i]))).append('\n');
            }
        }
        showMessageOKCancel(context,
                context.getString(R.string.string_permission_request_message, msg.toString()),
                (dialog, which) -> {
                    // OK opens this app's details page in system settings.
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    Log.d("ContentValues", "getPackageName(): " + context.getPackageName());
                    intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    context.startActivity(intent);
                });
    }

    /**
     * Must be called from the host's permission-result handler; codes with no stored callback are
     * ignored.
     */
    public static void onRequestPermissionsResult(Context context, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        PermissionResult result = sResultArray.get(requestCode);
        if (result == null) {
            return;
        }
        // Removed before dispatch, so each callback fires at most once.
        sResultArray.remove(requestCode);
        if (permissions.length > 0) {
            // Re-reads the current status instead of using the passed grantResults.
            int[] deniedPermissionResults = getDeniedPermissionResults(context, permissions);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.i("巧克力", "grantResults: " + Arrays.toString(Arrays.stream(deniedPermissionResults).toArray()));
            }
            for (int i = 0; i < deniedPermissionResults.length; i++) {
                // The first non-granted entry decides the outcome, and its permission is passed
                // to the check that gates the settings prompt. onDenied fires once and the loop
                // stops.
                if (deniedPermissionResults[i] != PackageManager.PERMISSION_GRANTED) {
                    // When no rationale should be shown, the settings prompt opens with the whole
                    // requested array, not just the denied entry. Example: [CAMERA granted,
                    // RECORD_AUDIO denied] stops at index 1.
                    if (!androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(context), permissions[i])) {
                        Log.i("巧克力", "1: ");
                        openSettingActivity(getActivity(context), permissions);
                    }
                    result.onDenied();
                    return;
                }
            }
            result.onGranted();
        } else {
            Log.i("巧克力", "2: ");
            // Empty result arrays land here; the prompt uses whatever permissions() last stored in
            // the static field.
            openSettingActivity(getActivity(context), mPermissions);
            result.onDenied();
        }
    }

    /**
     * Opens the location settings screen after OK; the outcome comes back to the activity's
     * onActivityResult under requestCode.
     */
    public static void openLoactionActivityForResult(Activity context, int requestCode) {
        showMessageOKCancel(context,
                context.getString(R.string.string_permission_location_request_message),
                (dialog, which) -> {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    context.startActivityForResult(intent, requestCode);
                });
    }
}
