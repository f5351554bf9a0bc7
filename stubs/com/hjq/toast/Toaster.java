/*
 * Stand-in for the Toaster library (not served by any registry): shows a real short Toast from
 * any thread, once init has been given the application.
 */
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

import cn.xjc_soft.lib_utils.ThreadUtils;

public class Toaster {
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
    }

    public static void show(CharSequence text) {
        if (sApplication == null || text == null) {
            return;
        }
        ThreadUtils.runOnUiThread(() -> Toast.makeText(sApplication, text, Toast.LENGTH_SHORT).show());
    }
}
