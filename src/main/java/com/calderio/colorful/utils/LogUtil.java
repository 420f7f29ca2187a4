/*
 * Wraps android.util.Log with a level gate: each method returns early when the shared level is
 * above its own threshold. The level is private and fixed at INFO, since nothing in the class
 * changes it.
 */
package com.calderio.colorful.utils;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

public final class LogUtil {
    private static final int DEBUG = 2;
    private static final int ERROR = 5;
    private static final int INFO = 3;
    /**
     * Same value as the private TAG_LP, "lp/".
     */
    public static final String TAG = "lp/";
    private static final String TAG_LP = "lp/";
    public static final String TAG_SEND = "TAG_SEND";
    private static final int VERBOSE = 1;
    private static final int WARN = 4;
    public static final LogUtil INSTANCE = new LogUtil();
    /**
     * With 3 here, v (1) and d (2) are suppressed, while i (3), w (4) and e (5) reach Log.
     */
    private static int level = INFO;
    public static final int $stable = 8;

    private LogUtil() {
    }

    public final void v(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // VERBOSE is the lowest threshold, so v logs only if level is 1.
        if (level > VERBOSE) {
            return;
        }
        Log.v(tag, msg);
    }

    public final void d(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (level > DEBUG) {
            return;
        }
        // Debug and info messages are prefixed with the calling thread's name, for example
        // "thread:main:ready".
        Log.d(tag, "thread:" + Thread.currentThread().getName() + ':' + msg);
    }

    public final void e(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // e is silenced only when level exceeds ERROR.
        if (level > ERROR) {
            return;
        }
        Log.e(tag, msg);
    }

    public final void i(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (level > INFO) {
            return;
        }
        Log.i(tag, "thread:" + Thread.currentThread().getName() + ':' + msg);
    }

    public final void w(String tag, String msg) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (level > WARN) {
            return;
        }
        Log.w(tag, msg);
    }
}
