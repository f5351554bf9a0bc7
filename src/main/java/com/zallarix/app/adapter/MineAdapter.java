/*
 * Binds each string item to the submit_btn view of an adapter_mine_layout row; there is one view
 * type, so the viewType argument is ignored.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;

public class MineAdapter extends BaseQuickAdapter<String, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int i, String s) {
        holder.setText(R.id.submit_btn,s);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_mine_layout, viewGroup);
    }
}
