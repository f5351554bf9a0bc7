/*
 * Stand-in for the lib_utils helper library (not served by any registry): the view-side entry to
 * the same main-thread runner as ThreadUtils.
 */
package cn.xjc_soft.lib_utils;

public class ViewUtils {
    public static void runOnUiThread(Runnable runnable) {
        ThreadUtils.runOnUiThread(runnable);
    }
}
