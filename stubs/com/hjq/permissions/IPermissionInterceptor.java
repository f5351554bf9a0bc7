/*
 * Stand-in for the XXPermissions library (not served by any registry): sees each outcome before
 * the caller's callback; by default it hands the outcome straight on.
 */
package com.hjq.permissions;

import java.util.List;

public interface IPermissionInterceptor {
    default void grantedPermissionRequest(List<String> granted, boolean all, OnPermissionCallback callback) {
        callback.onGranted(granted, all);
    }

    default void deniedPermissionRequest(List<String> denied, boolean never, OnPermissionCallback callback) {
        callback.onDenied(denied, never);
    }
}
