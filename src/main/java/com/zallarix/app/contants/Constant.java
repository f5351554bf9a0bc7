/*
 * App-wide keys: where the user's last known position is kept in XYSPUtils.
 */
package com.zallarix.app.contants;

public class Constant {
    public static final String KEY_USER_LATITUDE = "KEY_USER_LATITUDE";
    public static final String KEY_USER_LONGITUDE = "KEY_USER_LONGITUDE";
}
