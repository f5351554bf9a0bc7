/*
 * The app's stored settings and session (Common's KEY_ names) in one preferences file; a missing
 * string reads as "" and a missing flag as false.
 */
package com.zallarix.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zallarix.app.base.XYApplication;

public class XYSPUtils {
    private static final String NAME = "xy_settings";

    private static SharedPreferences prefs() {
        return XYApplication.getAppApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return prefs().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        return prefs().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /** Forgets everything stored here, the session included. */
    public static void clear(Context context) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
