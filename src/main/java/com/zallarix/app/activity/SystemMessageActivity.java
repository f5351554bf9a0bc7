/*
 * The system messages in three tabs: notices (message/getSysMessageList), likes
 * (message/getCommunityLikeList) and my reports (message/getMyReportList), 20 a page with
 * pull-to-refresh and load-more. start's tab picks the one shown first.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zallarix.app.R;
import com.zallarix.app.adapter.ReportMsgAdapter;
import com.zallarix.app.adapter.SystemMsgAdapter;
import com.zallarix.app.controllers.SystemMsgController;
import com.zallarix.app.entity.ReportMessageInfo;
import com.zallarix.app.entity.SystemMessageInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.SystemMsgPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.List;

public class SystemMessageActivity extends BasePresenterActivity<SystemMsgPresenter> implements SystemMsgController.View {
    private static final int PAGE_SIZE = 20;
    /**
     * There is one adapter per tab, indexed like the children of ll_tabs and the branches of load.
     * Tabs 0 and 1 both use SystemMsgAdapter and tab 2 uses ReportMsgAdapter. Each adapter keeps
     * its rows while another tab is shown.
     */
    private final BaseQuickAdapter[] adapters = {new SystemMsgAdapter(), new SystemMsgAdapter(), new ReportMsgAdapter()};
    /** Per tab: the page shown last, and the page asked for. */
    private final int[] pages = new int[3];
    /**
     * loading[i] becomes pages[i] only when a non-null reply arrives. A failed load-more therefore
     * leaves pages unchanged, and the next pull asks for the same page again.
     */
    private final int[] loading = new int[3];
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ViewGroup tabs;
    /**
     * The visible tab. load and the load-more listener both act on it.
     */
    private int tab;

    public static void start(Context context, int tab) {
        context.startActivity(new Intent(context, SystemMessageActivity.class).putExtra("tab", tab));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_system_message_layout;
    }

    @Override
    protected SystemMsgPresenter setPresenter() {
        return new SystemMsgPresenter(this);
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("系统消息");
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        tabs = findViewById(R.id.ll_tabs);
        for (int i = 0; i < adapters.length; i++) {
            // The index is copied so each tab's listener captures its own value.
            int index = i;
            tabs.getChildAt(i).setOnClickListener(v -> select(index));
            // Each adapter gets its own empty view, which is shown while that tab has no rows.
            adapters[i].setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
            adapters[i].setStateViewEnable(true);
        }
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Load-more asks for one past the last page shown on the current tab: if pages[tab] is 2,
        // it asks for 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(pages[tab] + 1));
    }

    @Override
    protected void initDatas() {
        // The tab passed to start is shown, or tab 0 when the extra is absent.
        select(getIntent().getIntExtra("tab", 0));
    }

    private void select(int index) {
        tab = index;
        for (int i = 0; i < adapters.length; i++) {
            tabs.getChildAt(i).setSelected(i == index);
        }
        // Swapping the adapter shows the tab's kept rows at once. load(1) then refreshes them.
        recyclerView.setAdapter(adapters[index]);
        load(1);
    }

    private void load(int page) {
        loading[tab] = page;
        // The branch chosen here must match the index each reply passes to show: 0 for notices, 1
        // for likes, 2 for reports.
        if (tab == 0) {
            presenter.getSystemByType(page);
        } else if (tab == 1) {
            presenter.getLikeByType(page);
        } else {
            presenter.getReportByType(page);
        }
    }

    @SuppressWarnings("unchecked")
    private void show(int index, List<?> list) {
        // Both indicators are stopped because the reply does not tell whether it answered a
        // refresh or a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A null list leaves the rows and the page counter as they were.
        if (list != null) {
            pages[index] = loading[index];
            // Page 1 replaces the rows and later pages append. A refresh after three pages
            // therefore goes back to one page of rows.
            if (pages[index] == 1) {
                adapters[index].submitList(list);
            } else {
                adapters[index].addAll(list);
            }
        }
        // Only a full page means more may exist: 20 rows enables load-more, while 7 rows or null
        // disables it.
        refreshLayout.setEnableLoadMore(list != null && list.size() >= PAGE_SIZE);
    }

    @Override
    public void showMessages(List<SystemMessageInfo> list) {
        show(0, list);
    }

    @Override
    public void showLikeMessages(List<SystemMessageInfo> list) {
        show(1, list);
    }

    @Override
    public void showReportMessages(List<ReportMessageInfo> list) {
        show(2, list);
    }
}
