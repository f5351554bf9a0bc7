/*
 * Fills one card per OtherUserInfo in a recommendation list with the name, optional profile
 * labels, online and real-name marks, avatar, a trends preview and VIP styling. Visibility is set
 * in both branches of every check, because RecyclerView reuses holders and a row would otherwise
 * keep the previous user's state. The greeting buttons also depend on a flag read from
 * SharedPreferences on every bind. VIP styling reads the shared XYApplication.vipTypeModelList,
 * which must be filled before any VIP user is bound.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.entity.OtherUserInfo;
import com.zallarix.app.utils.PicassoUtils;

import java.util.Arrays;
import java.util.List;

/**
 * @describe 推荐适配器
 */
public class RecommendAdapter extends BaseQuickAdapter<OtherUserInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, OtherUserInfo item) {
        quickViewHolder.setText(R.id.user_name_tv, item.getNickname());
        /*年龄*/
        if (!TextUtils.isEmpty(item.getAge())) {
            quickViewHolder.setText(R.id.user_age_tv, item.getAge());
            quickViewHolder.setGone(R.id.user_age_tv, false);
            TextView ageView = quickViewHolder.getView(R.id.user_age_tv);
            if (item.getSex().equals("2")) {
                ageView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_age1, 0, 0, 0);
            } else {
                ageView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_age1, 0, 0, 0);
            }
        } else {
            quickViewHolder.setGone(R.id.user_age_tv, true);
        }
        /*身高*/
        if (!TextUtils.isEmpty(item.getHeight())) {
            quickViewHolder.setText(R.id.user_height, item.getHeight());
            quickViewHolder.setGone(R.id.user_height, false);
        } else {
            quickViewHolder.setGone(R.id.user_height, true);
        }
        /*职业*/
        if (!TextUtils.isEmpty(item.getCareerName())) {
            quickViewHolder.setText(R.id.user_career_name, item.getCareerName());
            quickViewHolder.setGone(R.id.user_career_name, false);
        } else {
            quickViewHolder.setGone(R.id.user_career_name, true);
        }
        /*设置在线视图*/
        if ("0".equals(item.getOnlineStatus())) {
            quickViewHolder.setGone(R.id.online_view, true);
        } else {
            quickViewHolder.setGone(R.id.online_view, false);
        }
        /*设置打招呼视图*/
        if (getStatusFromCache()){
            quickViewHolder.setGone(R.id.accost_button, true);
            quickViewHolder.setGone(R.id.chat_button, true);
        } else {
            if ("0".equals(item.getIsAccost())) {
                quickViewHolder.setGone(R.id.chat_button, true);
            } else {
                quickViewHolder.setGone(R.id.chat_button, false);
            }
            if ("1".equals(item.getIsAccost())) {
                quickViewHolder.setGone(R.id.accost_button, true);
            } else {
                quickViewHolder.setGone(R.id.accost_button, false);
            }
        }

        /*是否实名*/
        if ("0".equals(item.getIsReal())) {
            quickViewHolder.setGone(R.id.user_isname_tv, true);
        } else {
            quickViewHolder.setGone(R.id.user_isname_tv, false);
        }
        /*设置用户头像*/
        ImageView headRiv = quickViewHolder.getView(R.id.user_riv);
        PicassoUtils.showImage(headRiv, item.getAvatar());
        /*设置各种动态相关布局隐藏*/
        quickViewHolder.setGone(R.id.usericon_rv, TextUtils.isEmpty(item.getTrendsFiles()));
        quickViewHolder.setGone(R.id.video_layout, TextUtils.isEmpty(item.getTrendsFiles()));
        //根据动态类型显示封面或图片列表
        if (TextUtils.equals("2", item.getTrendsType())) {
            ImageView imageView = quickViewHolder.getView(R.id.image_view);
            PicassoUtils.showImage(imageView, item.getTrendsFiles());
            quickViewHolder.setGone(R.id.video_layout, false);
            quickViewHolder.setGone(R.id.usericon_rv, true);
        } else if (TextUtils.equals("1", item.getTrendsType())) {//交友
            quickViewHolder.setGone(R.id.usericon_rv, false);
            quickViewHolder.setGone(R.id.video_layout, true);
            //判断是否有图片
            if (!TextUtils.isEmpty(item.getTrendsFiles())) {
                quickViewHolder.setGone(R.id.frient_xuan_tv, true);
                //初始化rv
                RecyclerView iconRv = quickViewHolder.getView(R.id.usericon_rv);
                UserIconAdapter iconAdapter = new UserIconAdapter();
                iconRv.setAdapter(iconAdapter);
                // trendsFiles is a comma-joined list split into one icon per entry, so
                // "a.jpg,b.jpg" gives two icons. A fresh UserIconAdapter is made on every bind, so
                // a recycled row never shows the previous user's icons.
                List<String> mData = Arrays.asList(item.getTrendsFiles().split(","));
                //数据设置到adapter上面去
                iconAdapter.setItems(mData);
            } else {
                if (!TextUtils.isEmpty(item.getMakeFriendsDetail())) {
                    quickViewHolder.setText(R.id.frient_xuan_tv, item.getMakeFriendsDetail());
                }
                quickViewHolder.setGone(R.id.frient_xuan_tv, TextUtils.isEmpty(item.getMakeFriendsDetail()));
            }
        }
        //设置vip显示
        if (item.getVipLevel() == 0) {
            quickViewHolder.setGone(R.id.vip_tv, true);
            quickViewHolder.setGone(R.id.iv_txk, true);
            quickViewHolder.setTextColor(R.id.user_name_tv, getContext().getColor(R.color.white));
        } else {
            Glide.with(getContext()).load(XYApplication.vipTypeModelList.get(item.getVipLevel()- 1).getExclusiveIdentifier()).into((ImageView) quickViewHolder.getView(R.id.vip_tv));
            Glide.with(getContext()).load(XYApplication.vipTypeModelList.get(item.getVipLevel() - 1).getExclusiveBorder()).into((ImageView) quickViewHolder.getView(R.id.iv_txk));
            quickViewHolder.setGone(R.id.vip_tv, false);
            quickViewHolder.setGone(R.id.iv_txk, false);
            // getExclusiveNameColor must return a string Color.parseColor accepts, such as
            // "#RRGGBB"; any other string makes parseColor throw IllegalArgumentException.
            quickViewHolder.setTextColor(R.id.user_name_tv, Color.parseColor(XYApplication.vipTypeModelList.get(item.getVipLevel() - 1).getExclusiveNameColor()));
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_recommend_layout1, viewGroup);
    }

    /**
     * Reads the boolean "qsnms_status" from the private "app_prefs" file and defaults to false, so
     * with nothing stored the greeting buttons follow each item's isAccost.
     */
    private boolean getStatusFromCache(){
        SharedPreferences prefs = XYApplication.getAppApplicationContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("qsnms_status", false);
    }
}
