/*
 * The gold coins: balance and coin packages (goldcenter/getGoldRechargeInfo), a pay type, buying
 * through goldcenter/getPayLink and PayManager (WeChat or Alipay), the payment's outcome, and the
 * coin records by type (GoldCoinDetailFragment).
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.adapter.PayTypeChooser;
import com.zallarix.app.controllers.GoldCoinController;
import com.zallarix.app.entity.GoldCoinInfoModel;
import com.zallarix.app.entity.PayResultEntity;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.fragment.GoldCoinDetailFragment;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.GoldCoinPresenter;
import com.zallarix.app.view.CustomActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives the package info through the presenter. Payment outcomes arrive separately as
 * PayResultEntity events on EventBus.
 */
public class GoldCoinActivity extends BasePresenterActivity<GoldCoinPresenter> implements GoldCoinController.IInfoView {
    private TextView tvBalance;
    /**
     * One adapter holds the loaded packages, and its selected field marks the package the buy
     * button uses.
     */
    private final PackageAdapter packageAdapter = new PackageAdapter();
    /**
     * Index 0 holds the income records and index 1 the expense records, matching the tab
     * positions.
     */
    private final Fragment[] records = new Fragment[2];
    private PayTypeChooser payTypes;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, GoldCoinActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_gold_coin_layout;
    }

    @Override
    protected void initViews() {
        CustomActionBar customBar = findViewById(R.id.custom_bar);
        customBar.setTitleText("我的金币");
        tvBalance = findViewById(R.id.tv_balance);
        RecyclerView rvPackages = findViewById(R.id.rv_packages);
        rvPackages.setAdapter(packageAdapter);
        // The whole list is rebound so the previously selected row loses its highlight.
        packageAdapter.setOnItemClickListener((adapter, view, position) -> {
            packageAdapter.selected = position;
            packageAdapter.notifyDataSetChanged();
        });
        payTypes = new PayTypeChooser(findViewById(R.id.rv_pay_types));
        findViewById(R.id.tv_buy).setOnClickListener(view -> {
            // selected starts at 0, so the first package is bought if none was tapped. A null
            // item, such as before packages load, ends the click without a request.
            GoldCoinInfoModel.GoldItem item = packageAdapter.getItem(packageAdapter.selected);
            if (item == null) {
                return;
            }
            // The dialog stays up until buySucceed or buyFailed dismisses it.
            showProgressDialog(R.string.app_loadding);
            presenter.buyGoldCoin(payTypes.getPayCode(), item.getId());
        });

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        String[] titles = {"收入明细", "支出明细"};
        for (int i = 0; i < 2; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
            // The record type passed is the tab position plus one: tab 0 gives type 1 and tab 1
            // gives type 2.
            records[i] = GoldCoinDetailFragment.newInstance(i + 1);
        }
        // Both fragments are added once and afterwards only shown or hidden, so each keeps its
        // loaded records across tab switches.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_records, records[0])
                .add(R.id.fl_records, records[1]).hide(records[1]).commit();
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // 1 - position picks the other of the two fragments to hide.
                getSupportFragmentManager().beginTransaction().show(records[position]).hide(records[1 - position]).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // Registered here and unregistered in onDestroy, so payment results reach only a live
        // screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        presenter.getGoldCoinInfo();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getInfoSucceed(GoldCoinInfoModel model) {
        // This also runs after a successful payment. The selected index is kept, so the same
        // position stays highlighted after the reload.
        tvBalance.setText(model.getGoldNum());
        packageAdapter.setItems(model.getGoldList());
        packageAdapter.notifyDataSetChanged();
    }

    @Override
    public void getInfoFailed() {
    }

    @Override
    public void buySucceed(WeiChatPayInfo info) {
        dismissProgressDialog();
        // With null info only the dialog closes. When the chooser cannot start a payment, a status
        // -1 result goes straight into onPayResult so the user still sees the not-completed
        // message.
        if (info != null && !payTypes.pay(this, info)) {
            onPayResult(new PayResultEntity(-1));
        }
    }

    @Override
    public void buyFailed() {
        dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEntity result) {
        // Only status 0 counts as paid and reloads the balance. Any other status, including the -1
        // made above, shows the not-completed message.
        if (result.getStatus() == 0) {
            Toaster.show("支付成功～");
            presenter.getGoldCoinInfo();
        } else {
            Toaster.show("支付未完成～");
        }
    }

    @Override
    protected GoldCoinPresenter setPresenter() {
        return new GoldCoinPresenter(this, null);
    }

    /** The coin packages; the selected one is bought. */
    static class PackageAdapter extends BaseQuickAdapter<GoldCoinInfoModel.GoldItem, QuickViewHolder> {
        /**
         * Position of the highlighted package, 0 by default.
         */
        int selected;

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, GoldCoinInfoModel.GoldItem item) {
            // The choice is shown through the row view's selected state.
            holder.itemView.setSelected(position == selected);
            // E.g. a package of 100 coins priced 6 reads "100金币" and "¥6".
            holder.setText(R.id.tv_title, item.getGoldNum() + "金币");
            holder.setText(R.id.tv_value, "¥" + item.getPrice());
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            return new QuickViewHolder(R.layout.adapter_gold_coin_package_layout, viewGroup);
        }
    }
}
