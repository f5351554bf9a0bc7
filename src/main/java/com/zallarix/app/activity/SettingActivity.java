/*
 * The settings (GeneralSettingPresenter): the general switches (usersettings/getUserSettings, a
 * changed one saved alone) and the privacy switches (a changed one saves all seven flags, "1"
 * keeps the detail private); entries to the fee and greeting-template screens; the agreements in
 * WebViewActivity; log out and account deletion, which on a 200 reply forget the session and
 * restart at MainActivity.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.hjq.toast.Toaster;
import com.zallarix.app.MainActivity;
import com.zallarix.app.R;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.GeneralSettingController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GeneralSettingInfo;
import com.zallarix.app.entity.SimiInfo;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.GeneralSettingPresenter;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.view.CustomActionBar;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends BasePresenterActivity<GeneralSettingPresenter> implements GeneralSettingController.View {
    /**
     * The three keys pair by index with SETTING_LABELS, with the child order of llGeneral and with
     * the argument order in showGeneralSetting. Reordering one of them without the others makes a
     * switch show or save the wrong key.
     */
    private static final String[] SETTING_KEYS = {"voiceSwitch", "videoSwitch", "messageSwitch"};
    private static final String[] SETTING_LABELS = {"接听语音通话", "接听视频通话", "新消息提醒"};
    /**
     * The same index pairing holds for the seven privacy flags. simi() reads child i of llSimi as
     * SIMI_KEYS[i], and getSimiInfo passes its getters in this order, so all three must stay
     * aligned.
     */
    private static final String[] SIMI_KEYS = {"shengri", "shengao", "tizhong", "xueli", "zhiye", "dizhi", "nianshouru"};
    private static final String[] SIMI_LABELS = {"生日", "身高", "体重", "学历", "职业", "地址", "年收入"};
    private LinearLayout llGeneral, llSimi;
    /**
     * openWeb sets this just before the agreement request, and showWebInfo reads it when the reply
     * arrives. The page therefore opens under the title of the last link tapped.
     */
    private String webTitle;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("通用设置");
        llGeneral = findViewById(R.id.ll_general);
        llSimi = findViewById(R.id.ll_simi);
        // The switches are built in code, so each one's child index in llGeneral equals its key
        // index. The key is copied into a local so that each lambda captures its own key.
        for (int i = 0; i < SETTING_KEYS.length; i++) {
            String key = SETTING_KEYS[i];
            SwitchCompat s = addSwitch(llGeneral, SETTING_LABELS[i]);
            // The listener fires on click, not on checked-change, so setChecked from check() never
            // sends anything back. Only a user tap saves, and only that one key: turning the video
            // switch off sends {videoSwitch: "0"}.
            s.setOnClickListener(v -> presenter.updateSettings(Collections.singletonMap(key, s.isChecked() ? "1" : "0")));
        }
        for (String label : SIMI_LABELS) {
            // Unlike a general switch, any privacy tap resends all seven flags built by simi(), so
            // the server always receives the full current state.
            addSwitch(llSimi, label).setOnClickListener(v -> presenter.updateSimiInfo(simi()));
        }
        findViewById(R.id.tv_cost).setOnClickListener(v -> CostSettingActivity.start(this));
        findViewById(R.id.tv_accost).setOnClickListener(v -> AccostLanguageActivity.start(this));
        findViewById(R.id.tv_agreement).setOnClickListener(v -> openWeb("用户协议", 1));
        findViewById(R.id.tv_privacy).setOnClickListener(v -> openWeb("隐私政策", 2));
        findViewById(R.id.tv_logout).setOnClickListener(v -> presenter.logOutApp());
        // Deletion needs confirmation. The negative button has no listener and only dismisses the
        // dialog; only the positive button calls logOffUser.
        findViewById(R.id.tv_log_off).setOnClickListener(v -> new AlertDialog.Builder(this)
                .setMessage("注销后账号将无法恢复，确定注销吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("注销", (d, w) -> presenter.logOffUser())
                .show());
    }

    @Override
    protected void initDatas() {
        // Both requests go out together, and each reply fills its own list through
        // showGeneralSetting or getSimiInfo, in whichever order the replies come back.
        presenter.getSettings();
        presenter.getSimiInfo();
    }

    @Override
    protected GeneralSettingPresenter setPresenter() {
        return new GeneralSettingPresenter(this);
    }

    /**
     * The switch is inflated without attaching, so it gets the list's layout params, and is then
     * appended after the earlier ones. This keeps the index order that check and simi rely on.
     */
    private SwitchCompat addSwitch(LinearLayout list, String label) {
        SwitchCompat s = (SwitchCompat) getLayoutInflater().inflate(R.layout.item_setting_switch, list, false);
        s.setText(label);
        list.addView(s);
        return s;
    }

    /** A flag "0" is off; for the privacy flags that shows the detail. */
    private void check(LinearLayout list, String... flags) {
        // Flags pair with children by index, and only the exact string "0" turns a switch off. A
        // null flag therefore shows as on: "0", "1", null give off, on, on.
        for (int i = 0; i < flags.length; i++) {
            ((SwitchCompat) list.getChildAt(i)).setChecked(!"0".equals(flags[i]));
        }
    }

    private Map<String, Object> simi() {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < SIMI_KEYS.length; i++) {
            // A checked switch gives "1" and an unchecked one "0". With only 生日 and 学历 checked,
            // the map is shengri=1, xueli=1 and the other five 0.
            map.put(SIMI_KEYS[i], ((SwitchCompat) llSimi.getChildAt(i)).isChecked() ? "1" : "0");
        }
        return map;
    }

    private void openWeb(String title, int type) {
        // Type 1 is requested for 用户协议 and 2 for 隐私政策. Nothing opens until showWebInfo receives
        // the URL.
        webTitle = title;
        presenter.getAccordByNum(type);
    }

    /** Forgets the stored session and the user's rows, then starts the app afresh. */
    private void signOut() {
        // Stored preferences are cleared and both local tables are emptied before the restart, so
        // MainActivity starts with no saved session or user rows.
        XYSPUtils.clear(this);
        XYApplication.getDaoInstant().getRyUserInfoDao().deleteAll();
        XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from
        // MainActivity cannot return to a signed-in screen.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    public void showGeneralSetting(GeneralSettingInfo info) {
        // The arguments follow SETTING_KEYS order, so each value lands on its matching switch.
        check(llGeneral, info.getVoiceSwitch(), info.getVideoSwitch(), info.getMessageSwitch());
    }

    @Override
    public void getSimiInfo(SimiInfo info) {
        check(llSimi, info.getShengri(), info.getShengao(), info.getTizhong(), info.getXueli(), info.getZhiye(),
                info.getDizhi(), info.getNianshouru());
    }

    @Override
    public void showDeleteCallback(BaseBean bean) {
        // Integer.valueOf(200).equals does not unbox, so a null code goes to the else branch
        // instead of throwing. Any code other than 200 shows the server's message and keeps the
        // user signed in.
        if (Integer.valueOf(200).equals(bean.getCode())) {
            signOut();
        } else {
            Toaster.show(bean.getMessage());
        }
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
        WebViewActivity.startActivity(this, webTitle, info.getUrl());
    }

    @Override
    public void showLogoutCallback(BaseBean bean) {
        // Unlike deletion, logout signs out whatever code the reply carries.
        signOut();
    }
}
