/*
 * Shows picture URLs as a row of small round pictures (a post's images in the recommend list).
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.utils.PicassoUtils;

public class UserIconAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, String url) {
        ImageView iconView = quickViewHolder.getView(R.id.user_icon_iv);
        PicassoUtils.showImage(iconView, url);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_user_icon_layout, viewGroup);
    }
}
