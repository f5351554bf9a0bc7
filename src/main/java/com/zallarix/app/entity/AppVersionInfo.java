/*
 * The latest app version (appversion/getVersion): its version code and the APK's URL.
 */
package com.zallarix.app.entity;

public class AppVersionInfo {
    private int versionCode;
    private String appUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public String getAppUrl() {
        return appUrl;
    }
}
