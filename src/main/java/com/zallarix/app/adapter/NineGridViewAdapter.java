/*
 * Lays out the media thumbnails of a post. setList computes one cell size from the item count and
 * the screen width minus two dp_15 margins, then replaces the items. onBindViewHolder applies that
 * size, except that a single video gets its own size and a single picture is drawn by
 * NineGridImageView. isVideo treats any imgUrl containing ".mp4" as a video. The caller passes
 * taps to onClickListener, which opens the video player or a picture browser at the tapped
 * picture.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.activity.DischargedPicBrowserActivity;
import com.zallarix.app.activity.VideoPlayActivity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.entity.DiaplayPicInfo;
import com.zallarix.app.entity.MediaFileModel;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.view.NineGridImageView;

import java.util.ArrayList;
import java.util.List;

public class NineGridViewAdapter extends BaseQuickAdapter<MediaFileModel, QuickViewHolder> {

   /**
    * width and height are only set in setList, so items must be loaded through it rather than
    * through setItems.
    */
   private int width = 0, height = 0, wrapWidth = 0;

    public NineGridViewAdapter(Context context) {
        wrapWidth = XYApplication.screenWidth - context.getResources().getDimensionPixelSize(R.dimen.dp_15) * 2;
    }

    public void setList(List<MediaFileModel> list) {

        // With wrapWidth 900: three or more items get 300 by 300 cells, two items get 450 by 360,
        // and one item gets 720 by 480.
        if (list.size() > 2) {
            width = height = wrapWidth / 3;
        } else if (list.size() == 2) {
            width = wrapWidth / 2;
            height = 4 * width / 5;
        } else {
            width = 4 * wrapWidth / 5;
            height = 2 * width / 3;
        }
        setItems(list);
        notifyDataSetChanged();
    }

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int i, MediaFileModel model) {
        ImageView imageView = holder.getView(R.id.image_view);
        NineGridImageView nineGridImageView = holder.getView(R.id.nine_grid);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        //设置图片在gridView中的长宽
        if (getItems().size() == 1) {
            if (isVideo(model)) {
                layoutParams.width = 4 * wrapWidth / 7;
                layoutParams.height = 4 * wrapWidth / 5;
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setVisibility(View.VISIBLE);
                nineGridImageView.setVisibility(View.GONE);
                PicassoUtils.showImageWithGlide(getContext(), imageView, model.getTumhImgUrl(), 4);
            } else {
                imageView.setVisibility(View.GONE);
                List<String> list = new ArrayList<>();
                list.add(model.getTumhImgUrl());
                nineGridImageView.setUrlList(list);
                nineGridImageView.setVisibility(View.VISIBLE);
            }
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(layoutParams);
            imageView.setVisibility(View.VISIBLE);
            nineGridImageView.setVisibility(View.GONE);
            PicassoUtils.showImageWithGlide(getContext(), imageView, model.getTumhImgUrl(), 4);
        }

        // The play icon tracks isVideo in every layout case.
        holder.setVisible(R.id.iv_player, isVideo(model));
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup viewGroup, int i) {
        return new QuickViewHolder(R.layout.nine_grid_view_item_layout, viewGroup);
    }

    public boolean isVideo(MediaFileModel model) {
        // A null imgUrl counts as a picture.
        if (model.getImgUrl() != null && model.getImgUrl().contains(".mp4")) {
            return true;
        }
        return false;
    }

    public void onClickListener(Context context, MediaFileModel model, List<MediaFileModel> list) {
        if (isVideo(model)) {
            //播发视频
            VideoPlayActivity.start(context, model.getImgUrl());
        } else {
            ArrayList<DiaplayPicInfo> picResArrayList = new ArrayList<>();
            // Videos are left out of the browser list, so for items [picture A, video, picture B],
            // tapping B opens index 1.
            int index = 0;
            for (int i = 0; i < list.size(); i++) {

                MediaFileModel item = list.get(i);
                if (!isVideo(item)) {
                    String url;
                    // imgAddress is used unless it is empty or "0", in which case imgUrl is used.
                    if (TextUtils.isEmpty(item.getImgAddress()) || TextUtils.equals("0", item.getImgAddress())) {
                        url = item.getImgUrl();
                    } else {
                        url = item.getImgAddress();
                    }
                    picResArrayList.add(new DiaplayPicInfo(url));
                    if (item == model) {
                        // position within the picture-only list, videos are skipped
                        index = picResArrayList.size() - 1;
                    }
                }
            }

            DischargedPicBrowserActivity.start(context, picResArrayList, index);

        }
    }

}
