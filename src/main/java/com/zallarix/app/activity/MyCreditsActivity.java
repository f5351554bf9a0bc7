/*
 * Placeholder: one's credits and their records; a later issue makes the screen. Until then the
 * smallest registered activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;

public class MyCreditsActivity extends BaseActivity {
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MyCreditsActivity.class));
    }
}
