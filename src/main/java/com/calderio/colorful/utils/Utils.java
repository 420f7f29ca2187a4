package com.calderio.colorful.utils;

import android.graphics.Color;
import android.util.DisplayMetrics;

import com.calderio.colorful.SmartLedApplication;

import java.util.Calendar;
import java.util.Random;

public class Utils {
    private static final String PRIVACY_POLICY_URL = "https://www.vendor.example/privacy-policy/";
    private static final String[] DEVICE_PREFIXES = {"ELK-", "ELK~", "ELK_", "XSL-"};
    private static final Random random = new Random();

    /**
     * The privacy policy page of the given channel.
     */
    public static String getPrivacyPolicyUrl(String channel) {
        return PRIVACY_POLICY_URL + channel;
    }

    /**
     * Screens less than 600 dp high.
     */
    public static boolean isSmallPhone() {
        DisplayMetrics dm = SmartLedApplication.getContextObject().getResources().getDisplayMetrics();
        return dm.heightPixels / dm.density < 600;
    }

    /**
     * Screen height in pixels.
     */
    public static int getPhoneHeight() {
        return SmartLedApplication.getContextObject().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * A fully saturated colour of random hue for the music light.
     */
    public static int getMusicSingleColor() {
        return Color.HSVToColor(new float[]{random.nextInt(360), 1f, 1f});
    }

    /**
     * The maker prefix the device list leaves out of a name, such as "ELK-" of "ELK-BLEDOM", or ""
     * when the name has none.
     */
    public static String getDevicePrefix(String name) {
        for (String prefix : DEVICE_PREFIXES) {
            if (name.startsWith(prefix)) return prefix;
        }
        return "";
    }

    /**
     * Upper-case hex, a space between bytes: "7E 04 01".
     */
    public static String bytes2hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Seconds from now to the next hour:minute that falls on a day of weeks (bit 0 Monday to bit 6
     * Sunday; bit 7, the on flag, is ignored). With no day set, any day will do.
     */
    public static int getTimeStamp(int hour, int minute, int weeks) {
        Calendar now = Calendar.getInstance();
        Calendar next = (Calendar) now.clone();
        next.set(Calendar.HOUR_OF_DAY, hour);
        next.set(Calendar.MINUTE, minute);
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        for (int day = 0; day <= 7; day++) {
            // Calendar counts Sunday 1 to Saturday 7; Monday becomes bit 0
            int bit = (next.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            if (next.after(now) && ((weeks & 0x7F) == 0 || (weeks & (1 << bit)) != 0)) break;
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        return (int) ((next.getTimeInMillis() - now.getTimeInMillis()) / 1000);
    }

    /**
     * Scales each of red, green and blue by brightness percent; the result is opaque.
     */
    public static int newColor(int brightness, int color) {
        int r = ((color >> 16) & 0xFF) * brightness / 100;
        int g = ((color >> 8) & 0xFF) * brightness / 100;
        int b = (color & 0xFF) * brightness / 100;
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
