/*
 * Placeholder: the VIP centre; a later issue makes the screen. Until then the smallest registered
 * activity with the start method its callers use.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;

import com.zallarix.app.base.BaseActivity;

public class VipCenter1Activity extends BaseActivity {
    public static void startAct(Context context) {
        context.startActivity(new Intent(context, VipCenter1Activity.class));
    }
}
