/*
 * Stores app settings through static helpers over the private SharedPreferences file
 * "SmartLedApp". The settings are the current mode, first-run and permission flags, auto-connect,
 * skin, and custom color and degree lists kept as JSON array strings. Each call opens the
 * preferences from the given Context, and writes use apply, which updates memory at once and saves
 * to disk in the background. The mode is also cached in the static currentMode, which getSavedMode
 * refreshes on each read and saveCurrentMode updates on each write.
 */
package com.calderio.colorful.beans;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;

import org.json.JSONArray;

public class CurrentModeBean {
    private static final String CurrentModekey="CurrentModekey";
    /**
     * Shared cache of the mode, also used as the default when no mode is stored, so a fresh
     * install reads 0.
     */
    private static int currentMode;
    /**
     * Kept only in memory and never written to preferences, so it resets when the process
     * restarts.
     */
    public static boolean isFirstDenyPermission;

    /*+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++
                                 ::CurrentMode::
    ++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++*/
    public static void saveCurrentMode(Context context, int mode){
        // Nothing is written when mode equals the saved mode.
        if(getSavedMode(context) != mode){
            // The check above goes through getSavedMode, which reloads currentMode, so the cache
            // matches storage even when this branch is skipped.
            SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor=share.edit();
            editor.putInt(CurrentModekey,mode);
            editor.apply();
            currentMode=mode;
        }
    }
    public static int getSavedMode(Context context){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        int mode=share.getInt(CurrentModekey,currentMode);
        currentMode=mode;
        return currentMode;
    }

    public static boolean getFirstEnter(Context context){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        return share.getBoolean("first_enter", false);
    }
    public static void saveFirstEnter(Context context, boolean isFirst){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=share.edit();
        editor.putBoolean("first_enter", isFirst);
        editor.apply();
    }

    /**
     * Defaults to true until saveFirstBluethooth stores a value, unlike first_enter and
     * first_bulletin, which default to false.
     */
    public static boolean getFirstBluethooth(Context context){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        return share.getBoolean("first_bluethooth_persisson", true);
    }
    public static void saveFirstBluethooth(Context context, boolean isFirst){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=share.edit();
        editor.putBoolean("first_bluethooth_persisson", isFirst);
        editor.apply();
    }

    public static boolean getBulletin(Context context){
        SharedPreferences preferences = context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        return preferences.getBoolean("first_bulletin", false);
    }

    public static void saveBulletin(Context context, boolean firstBulletin){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=share.edit();
        editor.putBoolean("first_bulletin", firstBulletin);
        editor.apply();
    }

    /**
     * Auto-connect counts as on when it was never saved.
     */
    public static boolean getAutoConnect(Context context){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        return share.getBoolean("is_auto_connect", true);
    }
    public static void saveAutoConnect(Context context, boolean autoConnect){
        SharedPreferences share= context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=share.edit();
        editor.putBoolean("is_auto_connect", autoConnect);
        editor.apply();
    }

    public static void saveSkin(Context context, int skin){
        SharedPreferences share=context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=share.edit();
        editor.putInt("skin",skin);
        editor.apply();
    }

    public static int getSkin(Context context){
        SharedPreferences share=context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        return share.getInt("skin", 0);
    }

    public static void saveCustomColors(Context context, int[] colors){
        SharedPreferences preferences=context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        JSONArray jsonArray=new JSONArray();
        for (int color : colors) {
            jsonArray.put(color);
        }
        final SharedPreferences.Editor edit = preferences.edit();
        edit.putString("custom_color_list", jsonArray.toString());
        edit.apply();
    }

    /**
     * Starts from a copy of colors as defaults and overwrites them by position with stored values.
     * With colors {1, 2, 3} and stored [9] the result is {9, 2, 3}; with nothing stored, the copy
     * comes back unchanged.
     */
    public static int[] getCustomColors(Context context, int[] colors){
        SharedPreferences preferences = context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        int[] datas = Arrays.copyOfRange(colors, 0, colors.length);
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("custom_color_list", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                datas[i] = jsonArray.getInt(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

    public static void saveCustomDegree(Context context, double[] degree){
        SharedPreferences preferences=context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        JSONArray jsonArray = new JSONArray();
        try {
            for (double v : degree) {
                jsonArray.put(v);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("custom_degree_list", jsonArray.toString());
        edit.apply();
    }

    public static double[] getCustomDegree(Context context){
        SharedPreferences preferences = context.getSharedPreferences("SmartLedApp", Context.MODE_PRIVATE);
        // There are six defaults, so stored [1.0, 2.0] gives {1.0, 2.0, 0, 0, 0, 6.28}. A seventh
        // stored value throws and is caught, which keeps the first six.
        double[] datas = new double[]{0,0,0,0,0,6.28};
        try {
            JSONArray jsonArray = new JSONArray(preferences.getString("custom_degree_list", "[]"));
            for (int i = 0; i < jsonArray.length(); i++) {
                datas[i] = jsonArray.getDouble(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datas;
    }

}
