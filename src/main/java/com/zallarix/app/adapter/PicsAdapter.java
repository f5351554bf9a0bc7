/*
 * Binds UploadImgInfo items to a grid of pictures, loading one image per cell into channel_image
 * and choosing between the item's two image fields.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.utils.PicassoUtils;

public class PicsAdapter extends BaseQuickAdapter<UploadImgInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, UploadImgInfo uploadImgInfo) {
        ImageView imageView = quickViewHolder.getView(R.id.channel_image);
        // imgUrl wins whenever it is non-empty, so an item carrying both fields shows the imgUrl
        // picture. The cell falls back to imgAddress only when imgUrl is null or "".
        if (TextUtils.isEmpty(uploadImgInfo.getImgUrl())) {
            PicassoUtils.showImage(imageView, uploadImgInfo.getImgAddress());
        } else {
            PicassoUtils.showImage(imageView, uploadImgInfo.getImgUrl());
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_pic_gridview_layout, viewGroup);
    }
}
