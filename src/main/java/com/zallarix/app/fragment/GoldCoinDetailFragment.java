/*
 * One type of gold coin records (goldcenter/queryGoldRecord) in pages, with pull-to-refresh and
 * load-more; GoldCoinActivity shows one per record type.
 */
package com.zallarix.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zallarix.app.R;
import com.zallarix.app.controllers.GoldCoinController;
import com.zallarix.app.entity.GoldCoinDetailModel;
import com.zallarix.app.mvp.BasePresenterFragment;
import com.zallarix.app.presenters.GoldCoinPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists gold coin records page by page. Each request to the presenter passes three flags, load,
 * refresh and loadmore, and getDetailSucceed and getDetailFailed receive those same flags back.
 * They decide whether the list is replaced or appended to, and which indicator stops.
 */
public class GoldCoinDetailFragment extends BasePresenterFragment<GoldCoinPresenter> implements GoldCoinController.IDetailView {
    /**
     * Used both as the size requested and as the test for more data: a reply with at least 15
     * items counts as a full page, so load-more stays enabled.
     */
    private static final int PAGE_SIZE = 15;
    private SmartRefreshLayout refreshLayout;
    private final DetailAdapter adapter = new DetailAdapter();
    /**
     * Holds every page loaded so far. It is handed to the adapter by setItems after each
     * successful reply.
     */
    private final List<GoldCoinDetailModel> list = new ArrayList<>();
    /** The next page load-more asks for. */
    private int page = 1;

    /**
     * Stores the record type under "type", where setPresenter reads it back. A fragment built
     * without these arguments would make requireArguments throw.
     */
    public static GoldCoinDetailFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        GoldCoinDetailFragment fragment = new GoldCoinDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_gold_coin_detail_layout;
    }

    @Override
    protected void initViews(View view) {
        refreshLayout = view.findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        // The empty-state view is shown while the list has no items, including after a reply that
        // was null or empty.
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        // A refresh always asks for page 1 with refresh set, so the reply clears the list and
        // stops the refresh header.
        refreshLayout.setOnRefreshListener(layout -> presenter.getGoldCoinDetail(1, PAGE_SIZE, false, true, false));
        // Asks for the page that the last full reply advanced to. For example, after one full
        // first page, page is 2.
        refreshLayout.setOnLoadMoreListener(layout -> presenter.getGoldCoinDetail(page, PAGE_SIZE, false, false, true));
        // This first load sets neither refresh nor loadmore, so finish stops no indicator. Because
        // loadmore is false, the reply still replaces the list.
        presenter.getGoldCoinDetail(1, PAGE_SIZE, true, false, false);
    }

    /**
     * Worked example: the first load returns 15 items, so the list is cleared, page is reset to 1,
     * then raised to 2, and load-more is enabled. A load-more returning 7 items appends them for
     * 22 in all, leaves page at 2 and disables load-more.
     */
    @Override
    public void getDetailSucceed(List<GoldCoinDetailModel> data, boolean load, boolean refresh, boolean loadmore) {
        if (!loadmore) {
            list.clear();
            page = 1;
        }
        if (data != null) {
            list.addAll(data);
        }
        // A null reply counts as not full. After a refresh, a null reply therefore leaves an empty
        // list with load-more disabled.
        boolean full = data != null && data.size() >= PAGE_SIZE;
        if (full) {
            page++;
        }
        finish(refresh, loadmore);
        refreshLayout.setEnableLoadMore(full);
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the running indicator stops. The list, page and load-more state are kept, so pulling up
     * again asks for the same page.
     */
    @Override
    public void getDetailFailed(boolean load, boolean refresh, boolean loadmore) {
        finish(refresh, loadmore);
    }

    /**
     * Stops only the indicator whose request produced this reply. The initial load passes false
     * for both flags, so nothing is stopped.
     */
    private void finish(boolean refresh, boolean loadmore) {
        if (refresh) {
            refreshLayout.finishRefresh();
        }
        if (loadmore) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    protected GoldCoinPresenter setPresenter() {
        // The first constructor argument is null, and this fragment is passed as the detail view
        // that gets both callbacks.
        GoldCoinPresenter presenter = new GoldCoinPresenter(null, this);
        presenter.setType(requireArguments().getInt("type"));
        return presenter;
    }

    /**
     * Binds each record's remark, creation time and gold amount into the row layout's three text
     * views.
     */
    static class DetailAdapter extends BaseQuickAdapter<GoldCoinDetailModel, QuickViewHolder> {
        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, GoldCoinDetailModel model) {
            holder.setText(R.id.tv_title, model.getRemark());
            holder.setText(R.id.tv_time, model.getCreateTime());
            holder.setText(R.id.tv_value, model.getGoldNum());
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            return new QuickViewHolder(R.layout.adapter_gold_coin_detail_layout, viewGroup);
        }
    }
}
