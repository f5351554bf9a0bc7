/*
 * Binds TopGuideInfo items into guide cards: bigTitle and smallTitle fill the two text views,
 * topSrc loads into top_riv and backSrc into the background image bg_riv, both through
 * PicassoUtils.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.TopGuideInfo;
import com.zallarix.app.utils.PicassoUtils;

public class TopGuideAdapter extends BaseQuickAdapter<TopGuideInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, TopGuideInfo item) {
        // No visibility is changed here, so empty fields leave their views as the layout defines
        // them.
        quickViewHolder.setText(R.id.big_title_tv, item.getBigTitle());
        quickViewHolder.setText(R.id.small_desc_tv, item.getSmallTitle());
        ImageView topRiv = quickViewHolder.getView(R.id.top_riv);
        PicassoUtils.showImage(topRiv, item.getTopSrc());
        ImageView bgRiv = quickViewHolder.getView(R.id.bg_riv);
        PicassoUtils.showImage(bgRiv, item.getBackSrc());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_top_guide_layout, viewGroup);
    }
}
