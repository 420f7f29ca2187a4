package com.calderio.colorful.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The local broadcasts that let services ask MainActivity for permissions: a service asks with
 * "wl.action.PERMISSIONS", the activity requests and answers with "wl.action.PERMISSIONSRESULT",
 * and "wl.action.ACTION_CHECK_PERMISSION" asks BluetoothLEService to start that round.
 */
public class PermissionsBroadcastUtils {
    private static final String EXTRA_PERMISSION = "wl.extra.permission";
    private static final String EXTRA_PERMISSION_RESULT = "wl.extra.permission.result";

    public static void sendCheckPermissionBroadcast(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("wl.action.ACTION_CHECK_PERMISSION"));
    }

    public static void sendRequestPermissionBroadcast(Context context, String[] permissions) {
        Intent intent = new Intent("wl.action.PERMISSIONS");
        intent.putExtra(EXTRA_PERMISSION, permissions);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void sendRequestPermissionResultBroadcast(Context context, boolean granted, String[] permissions) {
        Intent intent = new Intent("wl.action.PERMISSIONSRESULT");
        intent.putExtra(EXTRA_PERMISSION, permissions);
        intent.putExtra(EXTRA_PERMISSION_RESULT, granted);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Passes a request on as message 100, the permissions in its data under "wl.extra.permission".
     */
    public static void sendPermissionsMessage(Intent intent, Handler handler) {
        Message message = handler.obtainMessage(100);
        Bundle data = new Bundle();
        data.putStringArray(EXTRA_PERMISSION, intent.getStringArrayExtra(EXTRA_PERMISSION));
        message.setData(data);
        handler.sendMessage(message);
    }

    /**
     * Passes a result on as message 101, arg1 1 when granted and 0 when not.
     */
    public static void sendPermissionsMessageResult(Intent intent, Handler handler) {
        Message message = handler.obtainMessage(101);
        message.arg1 = intent.getBooleanExtra(EXTRA_PERMISSION_RESULT, false) ? 1 : 0;
        handler.sendMessage(message);
    }
}
