/*
 * Placeholder: the call screen (ringing, then the voice or video call); a later issue makes the
 * screen. Until then the smallest registered activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;

public class CallPhoneActivity extends BaseActivity {
    public static void start(Context context, String userId, int type, int conversationType) {
        Intent starter = new Intent(context, CallPhoneActivity.class);
        starter.putExtra("userId", userId);
        starter.putExtra("type", type);
        starter.putExtra("conversationType", conversationType);
        context.startActivity(starter);
    }
}
