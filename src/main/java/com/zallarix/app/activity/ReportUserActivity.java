/*
 * Placeholder: reporting a user; a later issue makes the screen. Until then the smallest
 * registered activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;

public class ReportUserActivity extends BaseActivity {
    public static void start(Context context, String userId) {
        Intent starter = new Intent(context, ReportUserActivity.class);
        starter.putExtra("userId", userId);
        context.startActivity(starter);
    }
}
