/*
 * The fee settings (CostSetPresenter): the voice, video and message fees from
 * usersettings/getUserFeeSettings; 保存 sends the three to usersettings/updateUserSettings and
 * toasts the reply's message; 收费说明 opens the fee rules in WebViewActivity.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.controllers.CostSetController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CostBean;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.CostSetPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.HashMap;
import java.util.Map;

/**
 * This activity is the view for CostSetPresenter. The fee reply fills the three fields, and the
 * replies to save and to 收费说明 come back in showUpdateCallback and showWebInfo.
 */
public class CostSettingActivity extends BasePresenterActivity<CostSetPresenter> implements CostSetController.View {
    private EditText etVoice, etVideo, etMessage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CostSettingActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_cost_setting_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("收费设置");
        etVoice = findViewById(R.id.et_voice);
        etVideo = findViewById(R.id.et_video);
        etMessage = findViewById(R.id.et_message);
        // Sends the three fees as trimmed strings under voiceFee, videoFee and messageFee, without
        // checking them here; an empty field is sent as an empty string.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("voiceFee", etVoice.getText().toString().trim());
            map.put("videoFee", etVideo.getText().toString().trim());
            map.put("messageFee", etMessage.getText().toString().trim());
            presenter.updateSettings(map);
        });
        // The reply arrives in showWebInfo, which opens its URL.
        findViewById(R.id.tv_rule).setOnClickListener(v -> presenter.getAccordByNum(4));
    }

    @Override
    protected void initDatas() {
        // The fields stay empty until showCostCallback fills them.
        presenter.getUserFeeSettings();
    }

    @Override
    protected CostSetPresenter setPresenter() {
        return new CostSetPresenter(this);
    }

    @Override
    public void showCostCallback(CostBean bean) {
        // Overwrites anything already typed with the stored fees.
        etVoice.setText(bean.getVoiceFee());
        etVideo.setText(bean.getVideoFee());
        etMessage.setText(bean.getMessageFee());
    }

    @Override
    public void showUpdateCallback(BaseBean bean) {
        // Shows the server's message whether or not the save was accepted.
        Toaster.show(bean.getMessage());
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        WebViewActivity.startActivity(this, "收费说明", info.getUrl());
    }
}
