/*
 * The app's log: every line goes to the platform log under its tag.
 */
package com.zallarix.app.utils;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
