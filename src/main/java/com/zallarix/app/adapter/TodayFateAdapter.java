/*
 * Shows one avatar per OtherUserInfo in adapter_today_fate_layout and ties the is_select mark to
 * the item's isSelect flag. A changed flag therefore appears only after that row is rebound.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.OtherUserInfo;
import com.zallarix.app.utils.PicassoUtils;

public class TodayFateAdapter extends BaseQuickAdapter<OtherUserInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, OtherUserInfo item) {
        ImageView iconView = quickViewHolder.getView(R.id.user_riv);
        PicassoUtils.showImage(iconView, item.getAvatar());
        // The mark's visibility is recomputed on every bind, so a recycled row never keeps another
        // user's mark.
        quickViewHolder.setGone(R.id.is_select, !item.isSelect());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_today_fate_layout, viewGroup);
    }
}
