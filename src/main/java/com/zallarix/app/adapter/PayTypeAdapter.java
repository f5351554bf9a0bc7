/*
 * Binds payment methods as rows with an icon drawable, a title and a check mark. The model's
 * selected flag sets the row's selected state and decides whether the check mark is drawn. Only
 * one layout is used.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.PayTypeModel;

public class PayTypeAdapter extends BaseQuickAdapter<PayTypeModel, QuickViewHolder> {
    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int i, PayTypeModel model) {
        holder.itemView.setSelected(model.selected);
        // getIcon must return a drawable resource id, because it is resolved through the context.
        holder.setImageDrawable(R.id.iv_icon, getContext().getDrawable(model.getIcon()));
        holder.setText(R.id.tv_title, model.getText());
        if (model.selected) {
            holder.setImageResource(R.id.iv_selected, R.mipmap.ic_pay_selected);
        } else {
            // Resource id 0 clears the image, so a recycled row drops a check mark left from an
            // earlier binding.
            holder.setImageResource(R.id.iv_selected, 0);
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {

        return new QuickViewHolder(R.layout.adapter_vip_pay_type_layout, viewGroup);
    }
}
