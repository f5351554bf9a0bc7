/*
 * Stand-in for the lib_utils helper library (not served by any registry): runs a task on the
 * main (UI) thread, at once when already there, otherwise posted to the main looper.
 */
package cn.xjc_soft.lib_utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
