/*
 * Fate pairing: shows "配对中~" with a ripple while the user waits to be matched. Opening it sets
 * KEY_USER_FATE_PAIRING (so the home page skips the pairing confirm) and "取消配对" clears it and
 * closes; each change is posted as a FatePairEvent for the home page.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.entity.event.FatePairEvent;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.view.DiffuseView;

import org.greenrobot.eventbus.EventBus;

public class FatePairingUI extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, FatePairingUI.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fate_pairing);
        ((DiffuseView) findViewById(R.id.diffuseView)).start();
        setPairing(true);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            setPairing(false);
            finish();
        });
    }

    private static void setPairing(boolean pairing) {
        XYSPUtils.putBoolean("KEY_USER_FATE_PAIRING", pairing);
        EventBus.getDefault().post(new FatePairEvent());
    }
}
