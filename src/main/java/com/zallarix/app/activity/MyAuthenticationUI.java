/*
 * Placeholder: the verification centre (real person, real name); a later issue makes the screen.
 * Until then the smallest registered activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;

public class MyAuthenticationUI extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyAuthenticationUI.class));
    }
}
