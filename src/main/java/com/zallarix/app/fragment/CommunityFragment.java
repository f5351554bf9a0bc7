/*
 * The 动态 tab: the feed of hot (type 1) or nearby (type 2) posts from CommunityPresenter, 20 a
 * page with pull-to-refresh and load-more; a failed fetch shows its message on the list. Rows like,
 * greet, delete (own posts), reload on tap, and take comments or replies from the input at the
 * bottom. Given a userId (UserDynamicsActivity) it lists that member's posts instead, without the
 * tabs.
 */
package com.zallarix.app.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.hjq.toast.Toaster;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zallarix.app.R;
import com.zallarix.app.activity.MineDynamicReleaseUI;
import com.zallarix.app.adapter.CommunityAdapter;
import com.zallarix.app.contants.Constant;
import com.zallarix.app.controllers.CommunityController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CommunityInfoModel;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.CommunityPresenter;
import com.zallarix.app.utils.XYSPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging relies on two numbers: load records the requested page in loadingPage, and only a
 * successful reply copies it into pageNo, so a failed load-more asks for the same page again.
 * Presenter callbacks come back into the view methods, which change the adapter's row models in
 * place and redraw just that row. The bottom input is shared by comments and replies: openInput
 * stores the row and the comment it answers, and both the send button and replySucceed read that
 * stored target. deleteIndex likewise holds the row between the delete tap and deleteCallback.
 */
public class CommunityFragment extends BasePresenterFragment<CommunityPresenter>
        implements CommunityController.IListView, CommunityController.IAccostView {
    /**
     * Rows per feed request; a reply shorter than this turns load-more off.
     */
    private static final int PAGE_SIZE = 20;
    private final CommunityAdapter adapter = new CommunityAdapter();
    private SmartRefreshLayout refreshLayout;
    private TextView stateView;
    private View inputLayout, tabHot, tabNearby;
    private EditText input;
    private String userId;
    /**
     * Last page shown successfully, starting at 1; load-more asks for the page after it.
     */
    private int pageNo = 1;
    /**
     * Page of the request in flight; it is copied to pageNo only on success, and getUserCommunitys
     * uses it to tell a first page from a load-more.
     */
    private int loadingPage;
    /** The post and the comment (null: the post itself) the input answers. */
    private int replyIndex;
    private CommunityInfoModel.CommentInfoModel replyTo;
    /**
     * Row of the post being deleted, kept from the tap until deleteCallback; a second delete tap
     * before the reply overwrites it.
     */
    private int deleteIndex;

    /**
     * Passing null gives the tab feed with the hot and nearby tabs; a non-null id lists that
     * member's posts.
     */
    public static CommunityFragment newInstance(String userId) {
        Bundle args = new Bundle();
        args.putString("userId", userId);
        CommunityFragment fragment = new CommunityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected CommunityPresenter setPresenter() {
        // userId must be set before initViews, which branches on it and calls the presenter; with
        // no arguments the fragment shows the tab feed.
        userId = getArguments() == null ? null : getArguments().getString("userId");
        return new CommunityPresenter(this, this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_community_layout;
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        inputLayout = view.findViewById(R.id.ll_input);
        input = view.findViewById(R.id.et_comment);
        // Inflated without a parent so the adapter can own it as the empty-state view; its text
        // switches between a failure message and the no-data text.
        stateView = (TextView) getLayoutInflater().inflate(R.layout.community_empty_layout, null);
        adapter.setStateView(stateView);
        adapter.setStateViewEnable(true);
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Uses the last successful page, not the last requested one.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNo + 1));

        // Tapping a row refetches that post, and updateSucceed then replaces the row at the same
        // index.
        adapter.setOnItemClickListener((a, v, i) -> presenter.update(adapter.getItem(i), null, i));
        adapter.addOnItemChildClickListener(R.id.tv_like, (a, v, i) -> presenter.likeToUser(adapter.getItem(i), i));
        adapter.addOnItemChildClickListener(R.id.tv_accost, (a, v, i) -> presenter.accostToUser(adapter.getItem(i).getUserId(), adapter.getItem(i), i));
        adapter.addOnItemChildClickListener(R.id.tv_comment, (a, v, i) -> openInput(i, null));
        adapter.addOnItemChildClickListener(R.id.tv_delete, (a, v, i) -> {
            deleteIndex = i;
            presenter.deleteDynamicsById(adapter.getItem(i).getId());
        });
        // Reply taps inside a row arrive here with the row index and the comment being answered.
        adapter.replyListener = this::openInput;
        // Sends to the stored target; the fourth argument is 0 when replyTo is null (a comment on
        // the post) and 1 when answering a comment.
        view.findViewById(R.id.tv_send).setOnClickListener(v -> presenter.reply(input.getText().toString().trim(),
                adapter.getItem(replyIndex), replyIndex, replyTo == null ? 0 : 1, replyTo));

        // Member mode hides the tab bar and loads at once; tabHot and tabNearby stay null there,
        // so selectTab may only run in the tab feed.
        if (userId != null) {
            view.findViewById(R.id.ll_top).setVisibility(View.GONE);
            load(1);
        } else {
            tabHot = view.findViewById(R.id.tab_hot);
            tabNearby = view.findViewById(R.id.tab_nearby);
            tabHot.setOnClickListener(v -> selectTab(1));
            tabNearby.setOnClickListener(v -> selectTab(2));
            view.findViewById(R.id.tv_release).setOnClickListener(v -> MineDynamicReleaseUI.startAct(getActivity()));
            // Selecting the hot tab also starts the first load.
            selectTab(1);
        }
    }

    /**
     * Sets the presenter's type before loading so the new request fetches that type, and starts
     * again from page 1.
     */
    private void selectTab(int type) {
        presenter.setType(type);
        tabHot.setSelected(type == 1);
        tabNearby.setSelected(type == 2);
        load(1);
    }

    private void load(int page) {
        loadingPage = page;
        if (userId != null) {
            presenter.getUserCommunityList(page, userId);
        } else {
            // Position comes from the stored preferences; the last two flags are true for page 1
            // and for later pages respectively.
            presenter.getCommunityList(page, PAGE_SIZE, XYSPUtils.getString(Constant.KEY_USER_LATITUDE),
                    XYSPUtils.getString(Constant.KEY_USER_LONGITUDE), false, page == 1, page > 1);
        }
    }

    private void openInput(int index, CommunityInfoModel.CommentInfoModel comment) {
        replyIndex = index;
        replyTo = comment;
        // The hint shows whether the next send comments on the post or answers the named
        // commenter.
        input.setHint(comment == null ? "评论" : "回复 " + comment.getNickName());
        inputLayout.setVisibility(View.VISIBLE);
        input.requestFocus();
    }

    @Override
    public void getListSucceed(List<CommunityInfoModel> list, boolean load, boolean refresh, boolean isLoadMore) {
        // Both are finished whichever one was running, so no spinner is left on.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list is handled as empty: a first page clears the rows, and a load-more adds
        // nothing.
        if (list == null) {
            list = new ArrayList<>();
        }
        // The page is committed only here, so a failed request does not move paging forward.
        pageNo = loadingPage;
        // Resets the empty-state text, which an earlier failure may have replaced with its
        // message.
        stateView.setText("暂无数据");
        if (isLoadMore) {
            adapter.addAll(list);
        } else {
            adapter.submitList(list);
        }
        // A short page ends paging: 20 rows keep load-more on, 13 turn it off; an exactly full
        // last page costs one more request, which returns fewer.
        refreshLayout.setEnableLoadMore(list.size() >= PAGE_SIZE);
    }

    @Override
    public void getListFailed(String msg, boolean load, boolean refresh, boolean isLoadMore) {
        // called on the network thread
        ThreadUtils.runOnUiThread(() -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            stateView.setText(msg);
            // The state view shows only when the list is empty, so with rows on screen the message
            // is also toasted.
            if (!adapter.getItems().isEmpty()) {
                Toaster.show(msg);
            }
        });
    }

    @Override
    public void getUserCommunitys(List<CommunityInfoModel> list) {
        // Member lists reuse the feed path; a loadingPage above 1 means a load-more, so the rows
        // are appended.
        getListSucceed(list, false, false, loadingPage > 1);
    }

    @Override
    public void accostSucceed(CommunityInfoModel model, int index) {
        // Marks the row as greeted in place, and only that row is rebound.
        model.setIsAccost("1");
        adapter.notifyItemChanged(index);
    }

    @Override
    public void likeSucceed(CommunityInfoModel model, int index) {
        // Flips the like flag from its current value; anything other than "1" counts as not liked.
        boolean liked = "1".equals(model.getIsLike());
        model.setIsLike(liked ? "0" : "1");
        model.setLikeNum(model.getLikeNum() + (liked ? -1 : 1));
        adapter.notifyItemChanged(index);
    }

    @Override
    public void replySucceed(CommunityInfoModel model, int index, CommunityInfoModel.CommentInfoModel comment) {
        // The new comment is built locally from the input text instead of being refetched, so the
        // input must still hold the sent text when this runs.
        CommunityInfoModel.CommentInfoModel added = new CommunityInfoModel.CommentInfoModel();
        added.setNickName("我");
        // Null for a comment on the post; otherwise the name of the commenter being answered.
        added.setReplyNickName(comment == null ? null : comment.getNickName());
        added.setContent(input.getText().toString().trim());
        // A post with no comments yet gets a fresh list before the add.
        if (model.getCommentList() == null) {
            model.setCommentList(new ArrayList<>());
        }
        model.getCommentList().add(added);
        adapter.notifyItemChanged(index);
        // Cleared only after the line above has read the same text into the new comment.
        input.setText("");
        inputLayout.setVisibility(View.GONE);
    }

    @Override
    public void failed() {
        // the presenter has shown why; the input stays for another try
    }

    @Override
    public void deleteCallback(BaseBean bean) {
        adapter.removeAt(deleteIndex);
    }

    @Override
    public void updateSucceed(CommunityInfoModel model, int index) {
        // Swaps in the freshly fetched model at the index taken at tap time.
        adapter.set(index, model);
    }
}
