/*
 * Shows image paths in a grid whose last entry, an empty string, stands for the add button.
 * convert hides the thumbnail or the add icon depending on that marker. Taps on the add icon call
 * the OnAddPicturesListener and show a toast. A long press on a thumbnail stores its position in
 * deletePosition.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zallarix.app.R;
import com.zallarix.app.listener.OnAddPicturesListener;
import com.hjq.toast.Toaster;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NineGridAdapter extends CommonAdapter<String> {
    private Context context;
    OnAddPicturesListener listener;
    private int deletePosition;

    public NineGridAdapter(Context context, List<String> mData) {
        super(context, R.layout.item_img, mData);
        this.context = context;
        // Appends the "" marker to the caller's own list, so that list now holds one more entry
        // than the real images.
        mData.add("");
    }

    public void setMaxSize(int maxSize) {
    }

    public void setOnAddPicturesListener(OnAddPicturesListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, String item, final int position) {
        ImageView iv_thum = holder.getView(R.id.iv_thum);
        ImageView iv_add = holder.getView(R.id.iv_add);
        // An empty string marks the add cell; items must be non-null, because equals is called on
        // them.
        if (item.equals("")) {
            iv_thum.setVisibility(View.GONE);
            iv_add.setVisibility(View.VISIBLE);
        } else {
            iv_thum.setVisibility(View.VISIBLE);
            iv_add.setVisibility(View.GONE);
        }
        // Glide is called for every cell, including the add cell, whose thumbnail view is hidden.
        Glide.with(mContext).load(item).into(iv_thum);

        iv_thum.setOnClickListener(new PicturesClickListener(position));
        iv_add.setOnClickListener(new PicturesClickListener(position));
        iv_thum.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so other handling of the
                // gesture can still run.
                deletePosition = position;
                return false;
            }
        });
    }

    /**
     * One listener class serves both views and tells them apart by view id.
     */
    private class PicturesClickListener implements View.OnClickListener {
        int position;

        public PicturesClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_thum) {
                Toaster.show("点击图片");
            } else if (id == R.id.iv_add) {
                if (null != listener) {
                    listener.onAdd();
                }
                Toaster.show("点击添加");
            }
        }
    }
}
