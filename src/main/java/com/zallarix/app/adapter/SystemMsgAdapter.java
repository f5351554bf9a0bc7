/*
 * Lists system messages, one row per SystemMessageInfo, putting the message text into title_tv and
 * its creation date into content_tv of adapter_system_message_layout.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.SystemMessageInfo;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMessageInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder quickViewHolder, int i, SystemMessageInfo item) {
        quickViewHolder.setText(R.id.title_tv, item.getMessage());
        // The date string is shown as the entity returns it, with no formatting here.
        quickViewHolder.setText(R.id.content_tv, item.getCreateDate());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_system_message_layout, viewGroup);
    }
}
