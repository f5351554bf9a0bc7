/*
 * Placeholder: a team member's own team; a later issue makes the screen. Until then the smallest
 * registered activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.entity.MyGroupListInfoModel;

public class MyMoreGroupActivity extends BaseActivity {
    public static void startAct(Context context, int type, MyGroupListInfoModel member) {
        Intent starter = new Intent(context, MyMoreGroupActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("userId", member.getUserId());
        context.startActivity(starter);
    }
}
