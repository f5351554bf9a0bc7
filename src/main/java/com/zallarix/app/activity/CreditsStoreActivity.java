/*
 * The credits store (CreditsStorePresenter): the balance and items of
 * giveintegral/getUserIntegralFreeDataVo, each exchanged by its 兑换 button
 * (giveintegral/exchangeIntegral; success reloads the store), and on the second tab the exchange
 * history of giveintegral/getExchangeLog. Its row list helper serves MyCreditsActivity too.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallarix.app.R;
import com.zallarix.app.controllers.CreditsController;
import com.zallarix.app.entity.CreditsRecordsModel;
import com.zallarix.app.entity.CreditsStoreInfoModel;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.CreditsStorePresenter;
import com.zallarix.app.view.CustomActionBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/**
 * Acts as the store view, the records view and the detail view at once. Each result comes back
 * through the matching callback below, and each callback refreshes its own list in place.
 */
public class CreditsStoreActivity extends BasePresenterActivity<CreditsStorePresenter> implements
        CreditsController.ICreditsStoreView, CreditsController.ICreditsRecordsView, CreditsController.ICreditsStoreDetailView {
    private TextView balanceTv, storeTab, recordsTab;
    private RecyclerView storeRv, recordsRv;
    /**
     * Backing list of the store adapter. It is cleared and refilled, never replaced, because the
     * adapter built in initViews keeps this exact reference.
     */
    private final List<CreditsStoreInfoModel.Item> items = new ArrayList<>();
    /**
     * Backing list of the records adapter, kept in place for the same reason as items.
     */
    private final List<CreditsRecordsModel> records = new ArrayList<>();

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, CreditsStoreActivity.class));
    }

    /** A list of adapter_credits_row rows, each filled by bind. */
    static <T> CommonAdapter<T> rows(Context context, List<T> data, BiConsumer<ViewHolder, T> bind) {
        // Every row uses one layout, so rows of any type differ only in what bind writes. convert
        // ignores the position and just hands each item to bind.
        return new CommonAdapter<T>(context, R.layout.adapter_credits_row, data) {
            @Override
            protected void convert(ViewHolder holder, T item, int position) {
                bind.accept(holder, item);
            }
        };
    }

    /** Fills one row; the info line shows only when given, the action button only with a listener. */
    static void row(ViewHolder holder, String name, String info, String value, String action, View.OnClickListener listener) {
        ((TextView) holder.getView(R.id.name_tv)).setText(name);
        // The info line is hidden with GONE so the row collapses when there is none. Setting
        // VISIBLE explicitly matters because a recycled holder may still carry GONE from an
        // earlier item.
        TextView infoTv = holder.getView(R.id.info_tv);
        infoTv.setText(info);
        infoTv.setVisibility(info == null ? View.GONE : View.VISIBLE);
        ((TextView) holder.getView(R.id.value_tv)).setText(value);
        TextView actionTv = holder.getView(R.id.action_tv);
        actionTv.setText(action);
        // Visibility, text and listener are all reset on every bind, so a recycled row never keeps
        // an earlier item's button. A null listener removes any handler left from before.
        actionTv.setVisibility(listener == null ? View.GONE : View.VISIBLE);
        actionTv.setOnClickListener(listener);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_credits_store;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("积分商城");
        balanceTv = findViewById(R.id.balance_tv);
        storeTab = findViewById(R.id.tab_store);
        recordsTab = findViewById(R.id.tab_records);
        storeRv = findViewById(R.id.store_rv);
        recordsRv = findViewById(R.id.records_rv);
        // A store row has no info line; its value is the cost, e.g. 50 becomes "50积分". The button
        // exchanges by that item's id.
        storeRv.setAdapter(rows(this, items, (h, item) -> row(h, item.getName(), null, item.getIntegral() + "积分",
                "兑换", v -> presenter.exchange(item.getId()))));
        // A record row puts the create time on the info line and shows the cost as spent, e.g. 30
        // becomes "-30积分". It has no button because the listener is null.
        recordsRv.setAdapter(rows(this, records, (h, record) -> row(h, record.getName(), record.getCreateTime(),
                "-" + record.getIntegral() + "积分", null, null)));
        storeTab.setOnClickListener(v -> showRecords(false));
        recordsTab.setOnClickListener(v -> showRecords(true));
        // The store tab starts selected, and records are not fetched until the records tab is
        // first opened.
        storeTab.setSelected(true);
    }

    /**
     * Switches the two tabs and the two lists as a pair. Records are fetched again on every switch
     * to the records tab; switching back to the store loads nothing.
     */
    private void showRecords(boolean show) {
        storeTab.setSelected(!show);
        recordsTab.setSelected(show);
        storeRv.setVisibility(show ? View.GONE : View.VISIBLE);
        recordsRv.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            presenter.getRecordsList();
        }
    }

    @Override
    protected void initDatas() {
        // Only the store info is requested at start.
        presenter.getCreditsStoreInfo();
    }

    @Override
    protected CreditsStorePresenter setPresenter() {
        // The same activity is passed once for each of the three view interfaces it implements.
        return new CreditsStorePresenter(this, this, this);
    }

    @Override
    public void getInfoSucceed(CreditsStoreInfoModel model) {
        // A null model leaves the balance and list as they were. A model with a null list empties
        // the store.
        if (model != null) {
            balanceTv.setText(model.getIntegralBalance());
            items.clear();
            if (model.getList() != null) {
                items.addAll(model.getList());
            }
            storeRv.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void getInfoFailed() {
    }

    @Override
    public void getRecordsSucceed(List<CreditsRecordsModel> list) {
        // A null list leaves the records empty rather than stale.
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        recordsRv.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getRecordsFailed() {
    }

    @Override
    public void exchangeSucceed() {
        // A successful exchange reloads the balance and items so the spend shows. The records list
        // is refreshed only the next time its tab is opened.
        presenter.getCreditsStoreInfo();
    }

    @Override
    public void exchangeFailed() {
    }
}
