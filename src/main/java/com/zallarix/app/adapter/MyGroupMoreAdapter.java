/*
 * Binds group member rows: avatar, nickname, ID, registration time and a level label from
 * getLabel. type picks the row layout and which figures are shown. In type 1 the row lists total
 * and today's rewards, and shows a "set level" button when the viewing level is at least the
 * member's level. getLabel maps the level codes 10 to 60 to display names, and getLevelList builds
 * picker entries from those codes.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.entity.MyGroupListInfoModel;
import com.zallarix.app.entity.PickerBean;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyGroupMoreAdapter extends BaseQuickAdapter<MyGroupListInfoModel, QuickViewHolder> {

    /**
     * 2 selects adapter_my_group_more_layout and only the direct-invite count; any other value
     * uses the zt layout, and 1 adds the reward figures and the level button.
     */
    private int type = 1;
    /**
     * The viewing user's level code; it is compared with each member's DbnLevel.
     */
    private int level = 1;
    /**
     * The row whose user ID equals this one hides its more button.
     */
    private String userId = "";

    /**
     * Known level codes in ascending order; getLevelList keeps those inside a range.
     */
    List<Integer> levels = Arrays.asList(10, 20, 30, 40, 50, 60);
    RyUserInfo userInfo;

    public MyGroupMoreAdapter(int type, int level, String userId) {
        this.type = type;
        this.level = level;
        this.userId = userId;
        if (type == 1 && level > 0) {
            userInfo = XYApplication.getCurrentUserInfo();
        }

        Log.e("user_level", "MyGroupMoreAdapter: " + level);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int i, MyGroupListInfoModel model) {

        PicassoUtils.showImage((ImageView) holder.getView(R.id.iv_avatar), model.getAvatar());
        holder.setText(R.id.tv_user_name, model.getNickname());
        holder.setText(R.id.tv_user_id, "ID：" + model.getUserId());
        holder.setText(R.id.tv_create_time, "注册时间：" + model.getRegisterTime());

        holder.setText(R.id.tv_vip_label, getLabel(model.getDbnLevel()));

        // TextUtils.equals accepts nulls, so a missing ID simply fails to match and keeps the more
        // button visible.
        if (TextUtils.equals(userId, model.getUserId())) {
            holder.setGone(R.id.iv_more, true);
        } else {
            holder.setVisible(R.id.iv_more, true);
        }
        // An isLogOff value of "1" marks a deregistered account; its row gets the mask and state
        // label and never shows the level button.
        boolean logOut = TextUtils.equals("1", model.getIsLogOff());
        if (logOut) {
            holder.setVisible(R.id.v_mask, true);
            holder.setVisible(R.id.tv_user_state, true);
        } else {
            holder.setGone(R.id.v_mask, true);
            holder.setGone(R.id.tv_user_state, true);
        }

        if (type == 1) {
            holder.setText(R.id.tv_sj_value, "总社交奖励：" + model.getSocializeNum());
            holder.setText(R.id.tv_tg_value, "总推广奖励：" + model.getPlugNum());
            holder.setText(R.id.tv_cz_value, "总充值奖励：" + model.getRechargeNum());
            holder.setText(R.id.tv_zt_value, "总直推人数：" + model.getDirectNum());

            holder.setText(R.id.jr_tv_sj_value, "今日社交奖励：" + model.getJrsocializeNum());
            holder.setText(R.id.jr_tv_tg_value, "今日推广奖励：" + model.getJrplugNum());
            holder.setText(R.id.jr_tv_cz_value, "今日充值奖励：" + model.getJrrechargeNum());
            holder.setText(R.id.jr_tv_zt_value, "今日直推人数：" + model.getJrdirectNum());

            // Today's recharge amount is shown only when sex equals 1.
            if (model.getSex() == 1) {
                holder.setVisible(R.id.tv_recharge_today, true);
                holder.setText(R.id.tv_recharge_today, "今日充值金额：￥" + model.getRechargeToday());
            } else {
                holder.setVisible(R.id.tv_recharge_today, false);
            }

            //level 用户标签 10会员 20超级会员 30运营 40合伙人 50合伙人1 60合伙人2
            if (!logOut && level > 0 && model.getDbnLevel() > 0) {
                // Shown only when the viewer's level is at least the member's: viewer 40 with
                // member 30 shows it, viewer 40 with member 50 hides it.
                if (level >= model.getDbnLevel()) {
                    boolean isSettingsLevel = TextUtils.equals("1", model.getIsSettingsLevel());

                    // The button is selected when no level has been set yet, and its text reads
                    // "设定级别"; once set it is unselected and reads "已设定".
                    holder.getView(R.id.tv_set_level).setSelected(!isSettingsLevel);
                    String text = isSettingsLevel ? "已设定" : "设定级别";
                    holder.setText(R.id.tv_set_level, text);
                    holder.setVisible(R.id.tv_set_level, true);
                } else {
                    holder.setGone(R.id.tv_set_level, true);
                }
            } else {
                holder.setGone(R.id.tv_set_level, true);
            }
        } else {
            holder.setText(R.id.tv_zt_value, "直推人数：" + model.getDirectNum());
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return type == 2 ? new QuickViewHolder(R.layout.adapter_my_group_more_layout, viewGroup) :
                new QuickViewHolder(R.layout.adapter_my_group_zt_layout, viewGroup);
    }

    /**
     * Returns the codes c with myLevel <= c <= level; for example level 40 and myLevel 20 give 20,
     * 30 and 40. It is empty when myLevel is 0 or less, or when level is below myLevel.
     */
    public List<PickerBean> getLevelList(int level, int myLevel) {
        List<PickerBean> list = new ArrayList<>();
        if (myLevel > 0 && level >= myLevel) {
            for (int i = 0; i < levels.size(); i++) {
                Integer code = levels.get(i);
                if (code <= level && code >= myLevel) {
                    PickerBean pickerBean = new PickerBean(String.valueOf(code), getLabel(code));
                    list.add(pickerBean);
                }
            }
        }
        return list;
    }

    /**
     * Any code outside 10 to 60, including 0, falls through to the default "普通用户" label.
     */
    public static String getLabel(int level) {
        //level 用户标签 10会员 20超级会员 30运营 40合伙人 50合伙人1 60合伙人2
        switch (level) {
            case 10:
                return "会员";
            case 20:
                return "超级会员";
            case 30:
                return "运营商";
            case 40:
                return "合伙人";
            case 50:
                return "合伙人1";
            case 60:
                return "合伙人2";
        }

        return "普通用户";
    }

}
