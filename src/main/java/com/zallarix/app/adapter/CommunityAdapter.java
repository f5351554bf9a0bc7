/*
 * Rows of the community feed: the author's avatar and name, the text, the pictures in a
 * NineGridViewAdapter, like/comment/greet/delete controls (delete on one's own posts, greet on
 * others') and the comments under the post; tapping a comment asks to reply to it.
 */
package com.zallarix.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.zallarix.app.R;
import com.zallarix.app.entity.CommunityInfoModel;
import com.zallarix.app.entity.MediaFileModel;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds one post per row, working everything out again on each bind because rows are recycled.
 * Whether the post is the user's own comes from comparing its user id with the id stored under
 * Common.KEY_APP_USER_RY_ID, and that result picks between the greet and delete controls. Pictures
 * go to a fresh NineGridViewAdapter on the row's inner RecyclerView. Comment lines are dropped and
 * inflated again on each bind, and a tap on one goes to replyListener with the row's current
 * position.
 */
public class CommunityAdapter extends BaseQuickAdapter<CommunityInfoModel, QuickViewHolder> {

    public interface OnReplyListener {
        void onReply(int position, CommunityInfoModel.CommentInfoModel comment);
    }

    /**
     * Must be assigned before any comment line can be tapped, because the click handler on each
     * comment line calls it directly.
     */
    public OnReplyListener replyListener;

    @Override
    protected void onBindViewHolder(QuickViewHolder holder, int position, CommunityInfoModel item) {
        // TextUtils.equals also treats two nulls as equal, so a post with no user id counts as
        // one's own when no id is stored either.
        boolean own = TextUtils.equals(item.getUserId(), XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
        // Only the exact string "1" counts as greeted; null, "0" or anything else leaves the greet
        // control enabled.
        boolean accosted = "1".equals(item.getIsAccost());
        PicassoUtils.showImage(holder.getView(R.id.iv_avatar), item.getAvatar());
        // The like label is built from the like flag and the count, e.g. isLike "1" with likeNum 5
        // gives "已赞 5" and any other flag gives "赞 5".
        holder.setText(R.id.tv_name, item.getNickName())
                .setText(R.id.tv_content, item.getContent())
                .setGone(R.id.tv_content, TextUtils.isEmpty(item.getContent()))
                .setText(R.id.tv_like, ("1".equals(item.getIsLike()) ? "已赞 " : "赞 ") + item.getLikeNum())
                .setText(R.id.tv_accost, accosted ? "已搭讪" : "搭讪")
                .setEnabled(R.id.tv_accost, !accosted)
                .setGone(R.id.tv_accost, own)
                .setGone(R.id.tv_delete, !own);

        RecyclerView pics = holder.getView(R.id.rv_pics);
        List<MediaFileModel> files = new ArrayList<>();
        // A null image list is treated like an empty one, which leaves the picture grid hidden
        // below.
        if (item.uploadImgInfos != null) {
            for (UploadImgInfo info : item.uploadImgInfos) {
                files.add(new MediaFileModel(info.getImgUrl(), info.getTumhImgUrl()));
            }
        }
        holder.setGone(R.id.rv_pics, files.isEmpty());
        if (!files.isEmpty()) {
            Context context = holder.itemView.getContext();
            // A new grid adapter on each bind keeps a recycled row from showing the previous
            // post's pictures.
            NineGridViewAdapter grid = new NineGridViewAdapter(context);
            grid.setOnItemClickListener((a, v, i) -> grid.onClickListener(context, grid.getItem(i), grid.getItems()));
            grid.setList(files);
            // The column count follows the picture count up to three: one picture gives 1 column,
            // two give 2, and five give 3 columns over two rows.
            pics.setLayoutManager(new GridLayoutManager(context, Math.min(files.size(), 3)));
            pics.setAdapter(grid);
        }

        LinearLayout comments = holder.getView(R.id.ll_comments);
        // Clearing first is needed because the holder is reused; without it, comments from earlier
        // posts would pile up in the row.
        comments.removeAllViews();
        if (item.getCommentList() != null) {
            for (CommunityInfoModel.CommentInfoModel comment : item.getCommentList()) {
                TextView line = (TextView) LayoutInflater.from(comments.getContext()).inflate(R.layout.item_community_comment, comments, false);
                // The reply part appears only when replyNickName is non-empty, giving "nickname 回复
                // target：content", otherwise "nickname：content".
                line.setText(comment.getNickName() + (TextUtils.isEmpty(comment.getReplyNickName()) ? "" : " 回复 " + comment.getReplyNickName())
                        + "：" + comment.getContent());
                // The position is read when the line is tapped, not at bind time, so it stays
                // correct after rows above are inserted or removed.
                line.setOnClickListener(v -> replyListener.onReply(holder.getBindingAdapterPosition(), comment));
                comments.addView(line);
            }
        }
    }

    @Override
    protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.adapter_community_layout, parent);
    }
}
