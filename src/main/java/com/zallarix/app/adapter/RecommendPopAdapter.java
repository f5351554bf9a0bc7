/*
 * Binds RecommendationBean items to a list of recommended users, loading each avatar into
 * riv_avatar through PicassoUtils and putting the nickname into tv_name of item_recommend_layout.
 * No visibility or click logic is set here, so each row shows exactly those two fields.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.RecommendationBean;
import com.zallarix.app.utils.PicassoUtils;

public class RecommendPopAdapter extends BaseQuickAdapter<RecommendationBean, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, RecommendationBean item) {
        PicassoUtils.showImage(((ImageView) quickViewHolder.getView(R.id.riv_avatar)), item.getAvatar());
        quickViewHolder.setText(R.id.tv_name,item.getNickname());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.item_recommend_layout, viewGroup);
    }
}
