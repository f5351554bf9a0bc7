/*
 * One page of the home tab (position 0 热门, 1 附近): its users from DiscoverPresenter.getRecommend
 * in a RecommendAdapter; pulling down reloads page 1, reaching the end loads the next page. 搭讪
 * greets a user (the card then offers 私信, which opens the chat); a card opens the profile. A
 * FilterBean posted on the EventBus reloads the page with that filter.
 */
package com.zallarix.app.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zallarix.app.R;
import com.zallarix.app.activity.UserCenterUI;
import com.zallarix.app.adapter.RecommendAdapter;
import com.zallarix.app.controllers.DiscoverController;
import com.zallarix.app.entity.AppVersionInfo;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.FilterBean;
import com.zallarix.app.entity.OtherUserInfo;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RecommendationBean;
import com.zallarix.app.entity.TodayFateEntity;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.DiscoverPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.model.Conversation;

/**
 * Only showRecommend, showAccostToUserSuccess and context do work here. The other view callbacks
 * are empty because this page only loads users and greets them.
 */
public class RecomendFragment extends BasePresenterFragment<DiscoverPresenter> implements DiscoverController.View {
    /**
     * Only the threshold for enabling load-more: a reply with at least 20 users enables it. It is
     * never passed to the presenter.
     */
    private static final int PAGE_SIZE = 20;
    private final RecommendAdapter adapter = new RecommendAdapter();
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until the first FilterBean arrives, and passed to every request exactly as received.
     */
    private FilterBean filter;
    /**
     * Read from the arguments in setPresenter and sent with every request to pick the list.
     */
    private int position;
    /**
     * The last page actually shown. loadingPage is the page of the latest request, and it is
     * copied into pageNo only when a non-null reply arrives.
     */
    private int pageNo = 1;
    private int loadingPage;
    /**
     * The adapter index of the last 搭讪 tap. The success callback marks the row at this index.
     */
    private int accostPosition;

    public static RecomendFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        RecomendFragment fragment = new RecomendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected DiscoverPresenter setPresenter() {
        position = requireArguments().getInt("position");
        return new DiscoverPresenter(this);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_recommend_layout;
    }

    @Override
    protected boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void initViews(View view) {
        ((RecyclerView) view.findViewById(R.id.recycler_view)).setAdapter(adapter);
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Worked example: after pages 1 and 2 have been shown, pageNo is 2, so pulling up asks for
        // page 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(pageNo + 1));
        adapter.setOnItemClickListener((a, v, i) -> UserCenterUI.start(getActivity(), adapter.getItem(i).getUserId()));
        adapter.addOnItemChildClickListener(R.id.accost_button, (a, v, i) -> {
            accostPosition = i;
            presenter.accostToUser(adapter.getItem(i).getUserId());
        });
        adapter.addOnItemChildClickListener(R.id.chat_button, (a, v, i) -> RouteUtils.routeToConversationActivity(getActivity(),
                Conversation.ConversationType.PRIVATE, adapter.getItem(i).getUserId(), null));
        load(1);
    }

    /**
     * Runs on the main thread. It stores the filter before loading so the page 1 request carries
     * it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilter(FilterBean bean) {
        filter = bean;
        load(1);
    }

    private void load(int page) {
        loadingPage = page;
        presenter.getRecommend(page, position, filter, false);
    }

    /**
     * Both indicators stop whatever the outcome. A null reply leaves the list and pageNo
     * unchanged. Page 1 replaces the list and later pages append to it. For example, a reply of 13
     * users disables load-more.
     */
    @Override
    public void showRecommend(List<OtherUserInfo> users) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (users == null) {
            return;
        }
        pageNo = loadingPage;
        if (pageNo == 1) {
            adapter.submitList(users);
        } else {
            adapter.addAll(users);
        }
        refreshLayout.setEnableLoadMore(users.size() >= PAGE_SIZE);
    }

    @Override
    public void showAccostToUserSuccess() {
        // Marks the greeted user with "1" and rebinds only that row.
        adapter.getItem(accostPosition).setIsAccost("1");
        adapter.notifyItemChanged(accostPosition);
    }

    @Override
    public FragmentActivity context() {
        // Fragment.getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showUserDetails(XYUserInfo info) {
    }

    @Override
    public void showRecomPop(List<RecommendationBean> list) {
    }

    @Override
    public void showRecomPop1() {
    }

    @Override
    public void showWebInfo(WebBeanInfo info) {
    }

    @Override
    public void showPayParm(RYTokenInfo info) {
    }

    @Override
    public void showAXPayParm(WeiChatPayInfo info) {
    }

    @Override
    public void showBanners(List<BannerInfo> banners) {
    }

    @Override
    public void showTodayFate(TodayFateEntity entity) {
    }

    @Override
    public void showAppVersion(AppVersionInfo info) {
    }

    @Override
    public void showOneClickAccostCallback() {
    }
}
