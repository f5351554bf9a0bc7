/*
 * Grid of one's private pictures or videos (SiMiPhotoActivity, SiMiVideoActivity): a tile per
 * item with a delete control (and a ▶ mark on videos), then one add cell.
 */
package com.zallarix.app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallarix.app.R;
import com.zallarix.app.entity.SiMiUploadBean1;
import com.zallarix.app.utils.PicassoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy of the items and shows one extra cell past their end as the add cell. Binding
 * decides each cell's role from its position and switches the add, delete and play views to match.
 * Adds and deletes only go out to the Listener. The adapter drops an item only when remove is
 * called.
 */
public class SiMiAdapter extends RecyclerView.Adapter<SiMiAdapter.Holder> {
    public interface Listener {
        void onAdd();

        void onDelete(SiMiUploadBean1 item, int position);
    }

    private final List<SiMiUploadBean1> list = new ArrayList<>();
    private final boolean video;
    private final Listener listener;

    public SiMiAdapter(boolean video, Listener listener) {
        this.video = video;
        this.listener = listener;
    }

    /**
     * Copies the given items, so later changes to the caller's list do not show until setList is
     * called again.
     */
    public void setList(List<SiMiUploadBean1> items) {
        list.clear();
        list.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored, including -1 from a holder that is no longer bound.
     */
    public void remove(int position) {
        if (position >= 0 && position < list.size()) {
            list.remove(position);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        // One more than the items for the add cell: three items give four cells (positions 0–2 are
        // tiles, 3 is add), and an empty list gives only the add cell.
        return list.size() + 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_simi_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The add cell is the one whose position equals the item count.
        boolean add = position == list.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        holder.play.setVisibility(video && !add ? View.VISIBLE : View.GONE);
        // This is set on every cell, but the add view is visible only on the last one.
        holder.add.setOnClickListener(v -> listener.onAdd());
        if (!add) {
            SiMiUploadBean1 item = list.get(position);
            // Video tiles load their picture from the video URL, picture tiles from the image URL.
            PicassoUtils.showImageWithGlide(holder.itemView.getContext(), holder.thumb, video ? item.getVideoUrl() : item.getImgUrl(), 0f);
            // The position is read at tap time, so it matches the list even if items were removed
            // after this cell was bound.
            holder.delete.setOnClickListener(v -> listener.onDelete(item, holder.getBindingAdapterPosition()));
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final View play;
        final View delete;
        final View add;

        Holder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_thum);
            play = itemView.findViewById(R.id.tv_play);
            delete = itemView.findViewById(R.id.tv_delete);
            add = itemView.findViewById(R.id.iv_add);
        }
    }
}
