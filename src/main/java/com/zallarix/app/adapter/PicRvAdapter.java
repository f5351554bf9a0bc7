/*
 * Shows a list of image URL strings, one picture per row, inflating adapter_pic_img for each row
 * and loading that row's URL into iv_image through PicassoUtils.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.utils.PicassoUtils;

import java.util.List;

public class PicRvAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    /**
     * The list passed in becomes the adapter's items, so there is one row per string;
     * ReportMsgAdapter builds such a list by splitting a comma-joined string.
     */
    public PicRvAdapter(List<String> picList) {
        super(picList);
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, String imgUrl) {
        ImageView imageView = quickViewHolder.getView(R.id.iv_image);
        PicassoUtils.showImage(imageView, imgUrl);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_pic_img, viewGroup);
    }
}
