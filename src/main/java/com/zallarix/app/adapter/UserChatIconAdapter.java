/*
 * Shows a list of avatar URL strings, one per row of adapter_chat_user_pic_layout, loading each
 * into user_riv with PicassoUtils. The string item itself is the URL, with no wrapping entity.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.utils.PicassoUtils;

public class UserChatIconAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int position, String item) {
        ImageView headView = quickViewHolder.getView(R.id.user_riv);
        PicassoUtils.showImage(headView, item);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_chat_user_pic_layout, viewGroup);
    }
}
