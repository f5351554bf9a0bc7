/*
 * Binds withdrawal options, showing each amount and its diamond exchange value, and copies the
 * item's selected flag onto the row and three of its text views so selected-state styling follows
 * the model. A selection change only shows after the caller updates the flags and notifies the
 * adapter.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.WithdrawalInfo;

public class MyRewardsAdapter extends BaseQuickAdapter<WithdrawalInfo, QuickViewHolder> {

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int i, WithdrawalInfo info) {
        holder.setText(R.id.tv_coin, info.getAmount());
        holder.setText(R.id.tv_price, info.getExchangeDiamond());

        // The row and each child get the flag separately, so the row and every styled child must
        // be set here.
        holder.itemView.setSelected(info.selected);
        holder.getView(R.id.tv_coin).setSelected(info.selected);
        holder.getView(R.id.tv_label).setSelected(info.selected);
        holder.getView(R.id.tv_price).setSelected(info.selected);
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.adapter_my_rewards_layout, viewGroup);
    }
}
