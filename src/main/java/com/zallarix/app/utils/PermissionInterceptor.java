/*
 * Sees the outcome of each permission request: a refusal is told to the user and passed on,
 * grants pass straight through.
 */
package com.zallarix.app.utils;

import com.hjq.permissions.IPermissionInterceptor;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.toast.Toaster;

import java.util.List;

public class PermissionInterceptor implements IPermissionInterceptor {
    @Override
    public void deniedPermissionRequest(List<String> denied, boolean never, OnPermissionCallback callback) {
        Toaster.show("权限获取失败，请在设置中开启");
        callback.onDenied(denied, never);
    }
}
