/*
 * Sets an activity's screen orientation from the device size: tablets follow the sensor and can
 * rotate, while phones are locked to portrait. A device counts as a tablet when its configured
 * screen-size class is large or bigger, or when the physical diagonal, computed from pixel counts
 * and dpi, is at least seven inches.
 */
package com.calderio.colorful.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.util.Log;

public class RotationUtil {
    private static final String TAG = "DeviceUtils";

    /**
     * 根据设备类型应用屏幕方向策略
     */
    public static void applyScreenOrientationPolicy(Activity activity) {
        // Returns without changes for a null, finishing or destroyed activity.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        if (isTabletDevice(activity)) {

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            Log.d(TAG, "平板设备：启用屏幕旋转");
        } else {

            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            Log.d(TAG, "手机设备：锁定竖屏");
        }
    }

    /**
     * 判断是否为平板设备（基于屏幕尺寸）
     */
    public static boolean isTablet(Context context) {
        // Masks the size bits out of screenLayout: large and xlarge pass, while normal and small
        // fail.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 通过屏幕尺寸计算判断是否为平板（备用方案）
     */
    public static boolean isTabletBySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Physical size in inches. For example, 1080 by 2400 px at 400 dpi gives 2.7 by 6.0 inches
        // and a diagonal of about 6.58, so the device is not a tablet.
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(widthInches * widthInches + heightInches * heightInches);
        return diagonalInches >= 7.0; // 对角线7英寸以上
    }

    /**
     * 综合判断是否为平板设备
     */
    public static boolean isTabletDevice(Context context) {
        // The size calculation runs only when the configuration check fails.
        return isTablet(context) || isTabletBySize(context);
    }
}
