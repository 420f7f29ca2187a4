package com.calderio.colorful;

import android.app.Application;
import android.content.Context;

import com.kongzue.dialogx.DialogX;

/**
 * Keeps the application context for code that has none of its own, and starts DialogX.
 */
public class SmartLedApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        DialogX.init(this);
    }

    public static Context getContextObject() {
        return context;
    }
}
