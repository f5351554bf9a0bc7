/*
 * Binds each OptionItem into an adapter_mine_option_layout1 row, setting its title text and
 * loading its image resource through PicassoUtils.showOptionImage; there is one view type.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.OptionItem;
import com.zallarix.app.utils.PicassoUtils;

public class OptionAdapter extends BaseQuickAdapter<OptionItem, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int i, OptionItem optionItem) {
        holder.setText(R.id.option_tv, optionItem.getTitleName());
        PicassoUtils.showOptionImage((ImageView) holder.getView(R.id.option_riv), optionItem.getResSrc());
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_mine_option_layout1, viewGroup);
    }
}
