/*
 * The 消息 tab: banners, the unread counts with the entries to the system messages, and the
 * conversations the IM client holds, each named by its peer's info (user/getUserNotesInfo) and
 * opening the chat screen. Counts and conversations reload whenever the tab shows again.
 */
package com.zallarix.app.fragment;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.zallarix.app.R;
import com.zallarix.app.activity.SystemMessageActivity;
import com.zallarix.app.controllers.MessagePageController;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.MessageUnReadInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.MessagePagePresenter;
import com.zallarix.app.utils.PicassoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * The presenter answers through showMsgCount, showBanners and showUserInfo. The users map is
 * shared with the non-static ConversationAdapter, which reads it on every bind.
 */
public class MessageFragment extends BasePresenterFragment<MessagePagePresenter> implements MessagePageController.View {
    /**
     * The order matters: index i is both the tab passed to SystemMessageActivity.start and the
     * index into counts and into the numbers in showMsgCount (system, like, report).
     */
    private static final int[] ENTRIES = {R.id.ll_system, R.id.ll_like, R.id.ll_report};
    /** Peers' info by user id. */
    private final Map<String, RyUserInfo> users = new HashMap<>();
    private final ConversationAdapter adapter = new ConversationAdapter();
    private Banner banner;
    /**
     * Filled in the same order as ENTRIES, so the badge at index i belongs to entry i.
     */
    private TextView[] counts;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_message_layout;
    }

    @Override
    protected MessagePagePresenter setPresenter() {
        return new MessagePagePresenter(this);
    }

    @Override
    protected void initViews(View view) {
        banner = view.findViewById(R.id.banner);
        counts = new TextView[]{view.findViewById(R.id.tv_system_num), view.findViewById(R.id.tv_like_num), view.findViewById(R.id.tv_report_num)};
        for (int i = 0; i < ENTRIES.length; i++) {
            // Copies the loop index into a local that the click lambda can capture, since the
            // lambda needs an effectively final value.
            int tab = i;
            view.findViewById(ENTRIES[i]).setOnClickListener(v -> SystemMessageActivity.start(getActivity(), tab));
        }
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);
        // Opens a private conversation with the clicked conversation's target id.
        adapter.setOnItemClickListener((a, v, i) -> RouteUtils.routeToConversationActivity(getActivity(),
                Conversation.ConversationType.PRIVATE, adapter.getItem(i).getTargetId(), null));
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(adapter);
        // Banners are requested once when the views are built, whereas counts and conversations
        // reload on every refresh.
        presenter.getBanners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While hidden, the tab does not reload on resume. It reloads through onVisibleChanged
        // when it is shown again.
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        if (visible) {
            refresh();
        }
    }

    /**
     * Requests the unread counts, then takes the conversation list from the IM client. Peer info
     * is requested only for target ids not yet cached, before the list is submitted. Rows whose
     * info is still pending show the raw target id. An id whose reply has not arrived yet is
     * requested again on the next refresh.
     */
    private void refresh() {
        presenter.getMsgCount();
        List<Conversation> list = RongIMClient.getInstance().getConversationList();
        for (Conversation conversation : list) {
            if (!users.containsKey(conversation.getTargetId())) {
                presenter.getUserInfo(conversation.getTargetId());
            }
        }
        adapter.submitList(list);
    }

    @Override
    public void showMsgCount(MessageUnReadInfo info) {
        int[] nums = {info.getSystemNum(), info.getLikeNum(), info.getReportNum()};
        for (int i = 0; i < nums.length; i++) {
            counts[i].setText(String.valueOf(nums[i]));
            // A zero count hides its badge. For example, likeNum 0 hides the like badge, and 3
            // shows "3".
            counts[i].setVisibility(nums[i] > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showBanners(List<BannerInfo> banners) {
        // A null or empty list hides the banner view and returns before any adapter or indicator
        // is set.
        if (banners == null || banners.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        banner.setVisibility(View.VISIBLE);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setAdapter(new BannerImageAdapter<BannerInfo>(banners) {
            @Override
            public void onBindView(BannerImageHolder holder, BannerInfo data, int position, int size) {
                PicassoUtils.showImage(holder.imageView, data.getImgUrl());
            }
        });
    }

    @Override
    public void showUserInfo(RyUserInfo info) {
        // Replies that are null or have no user id are ignored. A later reply for the same id
        // replaces the cached one. Every row is rebound so the name and avatar appear on each
        // conversation with that peer.
        if (info != null && info.getUserId() != null) {
            users.put(info.getUserId(), info);
            adapter.notifyDataSetChanged();
        }
    }

    class ConversationAdapter extends BaseQuickAdapter<Conversation, QuickViewHolder> {
        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, Conversation item) {
            RyUserInfo user = users.get(item.getTargetId());
            // Until the peer's info has arrived, the row shows the target id as its name and
            // passes a null avatar URL.
            holder.setText(R.id.tv_name, user == null ? item.getTargetId() : user.getNickName());
            PicassoUtils.showImage((ImageView) holder.getView(R.id.iv_avatar), user == null ? null : user.getAvatar());
            Message latest = item.getLatestMessage();
            // Formats the latest message's sent time in milliseconds as month-day hour:minute,
            // such as "03-07 14:05". A conversation without a latest message gets an empty time.
            holder.setText(R.id.tv_time, latest == null ? "" : DateFormat.format("MM-dd HH:mm", latest.getSentTime()));
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            return new QuickViewHolder(R.layout.adapter_visitor_layout, viewGroup);
        }
    }
}
