/*
 * Shows image URL strings as thumbnails in iv_thum, loading each through
 * PicassoUtils.showImageWithGlide with the adapter's context.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.utils.PicassoUtils;

public class UCSiMiAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, String imgUrl) {
        ImageView thumView = quickViewHolder.getView(R.id.iv_thum);
        PicassoUtils.showImageWithGlide(getContext(), thumView, imgUrl, 0f);
        // An empty or null URL hides the thumbnail after the load call, so a blank entry leaves no
        // empty image slot. A non-empty URL makes the thumbnail visible again on a recycled row.
        quickViewHolder.setGone(R.id.iv_thum, TextUtils.isEmpty(imgUrl));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_ucsimi_img, viewGroup);
    }
}
