/*
 * Placeholder: who visited one's profile; a later issue makes the screen. Until then the smallest
 * registered activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;

public class VisitorMeUI extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorMeUI.class));
    }
}
