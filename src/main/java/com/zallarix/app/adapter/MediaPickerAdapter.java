/*
 * Shows the picked media as a grid of tiles followed by one "add" cell, and decides how many more
 * items to ask the host activity for. getItemCount adds the add cell while the list is under its
 * cap, getItemViewType marks any position past the list as that cell, and onBindViewHolder draws
 * either the add cell or a tile with status overlays. Tapping the add cell runs showTypeDialog,
 * which calls activity.choicePic or choiceVideo with the remaining room. Outside mixture mode, the
 * first item's MIME type locks the list to images only, or to a single video.
 */
package com.zallarix.app.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zallarix.app.R;
import com.zallarix.app.base.BaseActivity;
import com.zallarix.app.dialog.BottomChooseTypeDialog;
import com.zallarix.app.entity.MediaItemModel;
import com.zallarix.app.entity.MediaItemStatus;
import com.zallarix.app.utils.PicassoUtils;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.List;

public class MediaPickerAdapter extends RecyclerView.Adapter<MediaPickerAdapter.Holder> {
    /**
     * When true, images and videos share one cap of 9 and the type dialog is offered on every add;
     * when false, the first item fixes the type for the whole list.
     */
    private boolean mixtureMode = false;
    private static final int max = 9;
    private static final int max_image = 9;
    private static final int max_video = 1;
    /**
     * The add cell is always the index just after the last media item.
     */
    static int VIEW_TYPE_NORMAL = 0, VIEW_TYPE_ADD = 1;
    /**
     * getList hands out this same instance, so changes a caller makes show up here after the next
     * notify.
     */
    ArrayList<MediaItemModel> list = new ArrayList<>();

    BaseActivity activity;

    public MediaPickerAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public MediaPickerAdapter(BaseActivity activity, boolean mixtureMode) {
        this.activity = activity;
        this.mixtureMode = mixtureMode;
    }

    /**
     * Appends to the current items instead of replacing them; call clear first to replace.
     */
    public void setList(List<MediaItemModel> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public void clear(){
        list.clear();
        notifyDataSetChanged();
    }

    public List<MediaItemModel> getList() {
        return list;
    }


    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, @SuppressLint("RecyclerView") int position) {
        int itemViewType = getItemViewType(position);
        // Holders are recycled, so the add cell must hide every tile part that an earlier binding
        // may have shown.
        if (itemViewType != VIEW_TYPE_NORMAL) {
            holder.add.setVisibility(View.VISIBLE);
            holder.add.setOnClickListener(view -> showTypeDialog());
            holder.content.setVisibility(View.GONE);
            holder.delete.setVisibility(View.GONE);
            holder.player.setVisibility(View.GONE);
            holder.loading.setVisibility(View.GONE);
            holder.status.setVisibility(View.GONE);
            return;
        }
        MediaItemModel item = list.get(position);
        PicassoUtils.showImageWithGlide(holder.itemView.getContext(), holder.content, item.getPath(), 4);
        holder.add.setVisibility(View.GONE);
        // The spinner shows while compressing or uploading; the status label below shows only for
        // compress or fail, so the text chosen on the next lines only needs those two cases.
        holder.loading.setVisibility((item.status == MediaItemStatus.compress || item.status == MediaItemStatus.uploading) ? View.VISIBLE : View.GONE);
        // The play icon is shown for any MIME type containing "video/".
        holder.player.setVisibility(item.getMimeType().contains("video/") ? View.VISIBLE : View.GONE);
        holder.status.setVisibility((item.status == MediaItemStatus.fail || item.status == MediaItemStatus.compress) ? View.VISIBLE : View.GONE);
        holder.status.setText(item.status == MediaItemStatus.compress ? "资源\n压缩" : "上传\n失败");
        holder.delete.setOnClickListener(view -> {
            list.remove(item);
            notifyDataSetChanged();
        });
    }

    private void showTypeDialog() {
        if (mixtureMode) {
            // Mixture mode counts images and videos together against max.
            if (list.size() >= max) {
                Toaster.show("最多可上传" + max + "个图片/视频");
            } else {
                BottomChooseTypeDialog dialog = new BottomChooseTypeDialog(activity);
                dialog.setOnDialogCallbackListener(type -> {
                    // For example, with 3 items already picked, 9 - 3 = 6 more may be chosen of
                    // either type.
                    int canSelectSize = max - list.size();
                    if (type == 0) {
                        activity.choicePic(canSelectSize);
                    } else if (type == 1) {
                        activity.choiceVideo(canSelectSize);
                    }
                });
                dialog.show();
            }
            return;
        }

        // An empty list lets the user choose a type: up to 9 images or 1 video.
        if (list.isEmpty()) {
            BottomChooseTypeDialog dialog = new BottomChooseTypeDialog(activity);
            dialog.setOnDialogCallbackListener(type -> {
                if (type == 0) {
                    activity.choicePic(max_image);
                } else if (type == 1) {
                    activity.choiceVideo(max_video);
                }
            });
            dialog.show();
        } else {
            // The first item decides the type; for example, 4 images gives choicePic(9 - 4 = 5),
            // and 1 video shows the limit toast.
            if (list.get(0).getMimeType().contains("video")) {
                int maxSelect = max_video;
                if (maxSelect == list.size()) {
                    Toaster.show("最多可上传1个视频");
                } else {
                    activity.choiceVideo(maxSelect - list.size());
                }
            } else {
                int maxSelect = max_image;
                if (maxSelect == list.size()) {
                    Toaster.show("最多可上传9个图片");
                } else {
                    activity.choicePic(maxSelect - list.size());
                }
            }
        }

    }

    @Override
    public int getItemCount() {
        int max;
        if (mixtureMode) {
            max = MediaPickerAdapter.max;
        } else {
            if (list.isEmpty()) {
                max = MediaPickerAdapter.max;
            } else {
                if (list.get(0).getMimeType().contains("video")) {
                    max = max_video;
                } else {
                    max = MediaPickerAdapter.max;
                }
            }
        }
        // For example, 3 items under a cap of 9 give 4 cells (3 tiles plus the add cell); 9 items
        // give 9 cells with no add cell; 1 video under a cap of 1 gives 1 cell.
        return list.size() < max ? list.size() + 1 : max;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past list.size() is the trailing add cell.
        if (position > list.size() - 1) {
            return VIEW_TYPE_ADD;
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Caches the views of one media_picker_item cell so binding does no lookups.
     */
    static class Holder extends RecyclerView.ViewHolder {

        ImageView content;
        View player;
        View delete;
        View loading;
        TextView status;
        View add;

        public Holder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.iv_content);
            status = itemView.findViewById(R.id.tv_state);
            loading = itemView.findViewById(R.id.pgr_uploading);
            player = itemView.findViewById(R.id.iv_player);
            delete = itemView.findViewById(R.id.iv_delete);
            add = itemView.findViewById(R.id.iv_add);
        }
    }
}
