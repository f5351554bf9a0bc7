/*
 * Who visited one's profile (user/getUserVisitorList), 20 a page with pull-to-refresh and
 * load-more; a visitor opens their profile.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.zallarix.app.R;
import com.zallarix.app.controllers.VisitorController;
import com.zallarix.app.entity.VisitorUserInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.VisitorPresenter;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

public class VisitorMeUI extends BasePresenterActivity<VisitorPresenter> implements VisitorController.View {
    private static final int PAGE_SIZE = 20;
    private SmartRefreshLayout refreshLayout;
    private final VisitorAdapter adapter = new VisitorAdapter();
    /**
     * The activity owns the rows. The adapter is given this same list, and clicks index into it.
     */
    private final List<VisitorUserInfo> list = new ArrayList<>();
    /** The page asked for last. */
    private int page;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VisitorMeUI.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_visitor_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("谁看过我");
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        adapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        adapter.setStateViewEnable(true);
        // Click positions match this list because the adapter shows exactly this list.
        adapter.setOnItemClickListener((a, view, position) -> UserCenterUI.start(this, list.get(position).getUserId()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(layout -> load(1));
        // Load-more asks for one past the page last requested: after page 2 it asks for 3.
        refreshLayout.setOnLoadMoreListener(layout -> load(page + 1));
    }

    @Override
    protected void initDatas() {
        load(1);
    }

    private void load(int pageNo) {
        // The page is recorded before the request so that showVisitorList knows whether to clear
        // or append.
        page = pageNo;
        presenter.getUserVisitorList(pageNo);
    }

    @Override
    public void showVisitorList(List<VisitorUserInfo> data) {
        // Page 1 clears the list for a refresh. A refresh after two full pages drops the 40 rows
        // and keeps only the reply.
        if (page == 1) {
            list.clear();
        }
        // Null data adds nothing, so on a later page the existing rows stay.
        if (data != null) {
            list.addAll(data);
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // A full page of 20 keeps load-more enabled. A shorter page or null turns it off.
        refreshLayout.setEnableLoadMore(data != null && data.size() >= PAGE_SIZE);
        // The same list instance is set each time, so notifyDataSetChanged is what redraws the
        // rows.
        adapter.setItems(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected VisitorPresenter setPresenter() {
        return new VisitorPresenter(this);
    }

    static class VisitorAdapter extends BaseQuickAdapter<VisitorUserInfo, QuickViewHolder> {
        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, VisitorUserInfo item) {
            PicassoUtils.showImage((ImageView) holder.getView(R.id.iv_avatar), item.getAvatar());
            holder.setText(R.id.tv_name, item.getNickname());
            // A visit time of "10:00" shows as "10:00 来访".
            holder.setText(R.id.tv_time, item.getVisitTime() + " 来访");
            holder.setText(R.id.tv_age, item.getAge() + "岁");
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            return new QuickViewHolder(R.layout.adapter_visitor_layout, viewGroup);
        }
    }
}
