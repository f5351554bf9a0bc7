/*
 * My credits (MyCreditsPresenter): the summary of giveintegral/getIntegralIndexData; tab 赠送好友
 * lists friends (giveintegral/getMyUserList, searched by keyword), and a friend's 赠送 picks one of
 * the summary's amounts to give (giveintegral/giveIntegral); tab 积分明细 lists the history of the
 * chosen type (giveintegral/getIntegralDetailList; 0 all, 1 income, 2 spending). Both lists
 * refresh by pulling and load the next page at their end.
 */
package com.zallarix.app.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.R;
import com.zallarix.app.controllers.CreditsController;
import com.zallarix.app.entity.CreditsFriendInfoModel;
import com.zallarix.app.entity.CreditsStoreInfoModel;
import com.zallarix.app.entity.MyCreditsDetailModel;
import com.zallarix.app.entity.MyCreditsInfoModel;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.MyCreditsPresenter;
import com.zallarix.app.view.CustomActionBar;

import java.util.ArrayList;
import java.util.List;

/**
 * One presenter serves both view interfaces, and its replies fill two lists, friends and details,
 * which back adapters made by CreditsStoreActivity.rows. Those lists are changed in place and
 * redrawn, never replaced. Each next page number is worked out from a list's size, and showPage
 * keeps that right by turning load more off after a short page. The info reply fills the summary
 * and also the amounts that chooseAmount offers. A successful gift reloads the summary and the
 * first page of history, while keyword carries the last search into every later friend request.
 */
public class MyCreditsActivity extends BasePresenterActivity<MyCreditsPresenter> implements
        CreditsController.IMyInfoView, CreditsController.IMyDetailView {
    /**
     * Serves both as the requested page size and as the size below which a page counts as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;
    private TextView balanceTv, summaryTv, friendsTab, detailTab;
    private EditText searchEt;
    private ViewGroup typeTabs;
    private SmartRefreshLayout friendRefresh, detailRefresh;
    private RecyclerView friendRv, detailRv;
    /**
     * The adapters hold these exact list objects, so they are cleared and filled in place and
     * never reassigned.
     */
    private final List<CreditsFriendInfoModel> friends = new ArrayList<>();
    private final List<MyCreditsDetailModel> details = new ArrayList<>();
    /**
     * Empty until the info reply arrives, so tapping 赠送 before then shows a dialog with no
     * amounts.
     */
    private List<CreditsStoreInfoModel.Item> amounts = new ArrayList<>();
    /**
     * The last searched keyword, reused by refresh and load more; text typed without tapping
     * search is not used.
     */
    private String keyword = "";

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, MyCreditsActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_credits;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("我的积分");
        balanceTv = findViewById(R.id.balance_tv);
        summaryTv = findViewById(R.id.summary_tv);
        friendsTab = findViewById(R.id.tab_friends);
        detailTab = findViewById(R.id.tab_detail);
        searchEt = findViewById(R.id.search_et);
        typeTabs = findViewById(R.id.type_tabs);
        friendRefresh = findViewById(R.id.friend_refresh);
        detailRefresh = findViewById(R.id.detail_refresh);
        friendRv = findViewById(R.id.friend_rv);
        detailRv = findViewById(R.id.detail_rv);
        // Each friend row shows the nickname, "ID：" plus the id, no value, and a 赠送 button that
        // opens chooseAmount for that friend.
        friendRv.setAdapter(CreditsStoreActivity.rows(this, friends, (h, friend) -> CreditsStoreActivity.row(h,
                friend.getNickname(), "ID：" + friend.getUserId(), null, "赠送", v -> chooseAmount(friend))));
        // Each history row shows the name, time and integral, with no button.
        detailRv.setAdapter(CreditsStoreActivity.rows(this, details, (h, detail) -> CreditsStoreActivity.row(h,
                detail.getName(), detail.getCreateTime(), detail.getIntegral(), null, null)));
        friendsTab.setOnClickListener(v -> showDetail(false));
        detailTab.setOnClickListener(v -> showDetail(true));
        showDetail(false);
        findViewById(R.id.search_tv).setOnClickListener(v -> {
            keyword = searchEt.getText().toString().trim();
            // A new search always starts again at page 1.
            presenter.getFriendListV2(keyword, 1, PAGE_SIZE, true, false);
        });
        friendRefresh.setOnRefreshListener(l -> presenter.getFriendListV2(keyword, 1, PAGE_SIZE, true, false));
        // The next page follows from the count: 20 friends loaded gives 20 / 10 + 1 = 3.
        friendRefresh.setOnLoadMoreListener(l -> presenter.getFriendListV2(keyword, friends.size() / PAGE_SIZE + 1, PAGE_SIZE, false, true));
        detailRefresh.setOnRefreshListener(l -> presenter.getMyCreditsDetail(1, PAGE_SIZE, false, true, false));
        // The same page arithmetic as for friends, applied to the loaded history.
        detailRefresh.setOnLoadMoreListener(l -> presenter.getMyCreditsDetail(details.size() / PAGE_SIZE + 1, PAGE_SIZE, false, false, true));
        for (int i = 0; i < typeTabs.getChildCount(); i++) {
            // The tab's child index is sent as the type, so the layout's child order must match
            // the type numbers.
            int type = i;
            typeTabs.getChildAt(i).setOnClickListener(v -> chooseType(type));
        }
    }

    @Override
    protected void initDatas() {
        presenter.getMyCreditsInfo();
        presenter.getFriendListV2(keyword, 1, PAGE_SIZE, true, false);
        // Selects the first type tab and loads that type's first page.
        chooseType(0);
    }

    @Override
    protected MyCreditsPresenter setPresenter() {
        return new MyCreditsPresenter(this, this);
    }

    private void showDetail(boolean show) {
        friendsTab.setSelected(!show);
        detailTab.setSelected(show);
        findViewById(R.id.friends_layout).setVisibility(show ? View.GONE : View.VISIBLE);
        findViewById(R.id.detail_layout).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void chooseType(int type) {
        for (int i = 0; i < typeTabs.getChildCount(); i++) {
            typeTabs.getChildAt(i).setSelected(i == type);
        }
        // The type is stored in the presenter before the load, so this request and later pages
        // both use it.
        presenter.setType(type);
        presenter.getMyCreditsDetail(1, PAGE_SIZE, true, false, false);
    }

    private void chooseAmount(CreditsFriendInfoModel friend) {
        // Dialog entries follow amounts' order, so the tapped index picks the same element back
        // out of amounts.
        String[] names = new String[amounts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = amounts.get(i).getName();
        }
        new AlertDialog.Builder(this).setTitle("赠送给" + friend.getNickname())
                .setItems(names, (d, which) -> presenter.give(amounts.get(which).getId(), friend.getUserId()))
                .setNegativeButton("取消", null).show();
    }

    /** Shows a page: the first replaces the list, a next one is appended; a short page ends loading more. */
    private static <T> void showPage(List<T> target, List<T> page, boolean more, RecyclerView rv, SmartRefreshLayout refresh) {
        // For example, a first page replaces the list; a page of 10 keeps load more on, while a
        // page of 7, or null, turns it off. A null first page empties the list.
        if (!more) {
            target.clear();
        }
        if (page != null) {
            target.addAll(page);
        }
        rv.getAdapter().notifyDataSetChanged();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        refresh.setEnableLoadMore(page != null && page.size() >= PAGE_SIZE);
    }

    @Override
    public void getInfoSucceed(MyCreditsInfoModel model) {
        if (model != null) {
            balanceTv.setText(model.getIntegralBalance());
            summaryTv.setText("累计获得 " + model.getTotalIncome() + "  ·  累计赠送 " + model.getTotalGive());
            if (model.getList() != null) {
                // A reply without a list keeps the earlier amounts.
                amounts = model.getList();
            }
        }
    }

    @Override
    public void getInfoFailed() {
        // Only the friend list's spinners are stopped; the summary keeps its old text.
        friendRefresh.finishRefresh();
        friendRefresh.finishLoadMore();
    }

    @Override
    public void getFriendListSucceed(List<CreditsFriendInfoModel> list, boolean refresh, boolean loadmore) {
        // Only loadmore decides between appending and replacing; refresh is not read.
        showPage(friends, list, loadmore, friendRv, friendRefresh);
    }

    @Override
    public void giveSucceed() {
        // After a gift the summary and the first history page are reloaded; the friend list is
        // left as it is.
        presenter.getMyCreditsInfo();
        presenter.getMyCreditsDetail(1, PAGE_SIZE, false, true, false);
    }

    @Override
    public void giveFailed() {
    }

    @Override
    public void getDetailSucceed(List<MyCreditsDetailModel> list, boolean load, boolean refresh, boolean loadmore) {
        // Only loadmore decides between appending and replacing.
        showPage(details, list, loadmore, detailRv, detailRefresh);
    }

    @Override
    public void getDetailFailed(boolean load, boolean refresh, boolean loadmore) {
        // Stops the spinners and leaves the list as it was.
        detailRefresh.finishRefresh();
        detailRefresh.finishLoadMore();
    }
}
