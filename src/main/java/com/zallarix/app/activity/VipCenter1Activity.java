/*
 * The VIP centre: the user's VIP state and the tiers (uservip/getUserVipInfo), a pay type, buying a
 * tier through uservip/buyVip and PayManager (WeChat or Alipay), the payment's outcome, and the
 * purchase records (uservip/queryUserVipLog).
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.adapter.PayTypeChooser;
import com.zallarix.app.controllers.VipCenterController;
import com.zallarix.app.entity.PayResultEntity;
import com.zallarix.app.entity.VipDetailModel;
import com.zallarix.app.entity.VipInfoModel;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.VipCenterPresenter;
import com.zallarix.app.view.CustomActionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class VipCenter1Activity extends BasePresenterActivity<VipCenterPresenter>
        implements VipCenterController.IInfoView, VipCenterController.IDetailView {
    private TextView tvState;
    /**
     * Both adapters exist from construction, so initViews can set their listeners and empty view
     * before any data arrives.
     */
    private final TierAdapter tierAdapter = new TierAdapter();
    private final RecordAdapter recordAdapter = new RecordAdapter();
    private PayTypeChooser payTypes;

    public static void startAct(Context context) {
        context.startActivity(new Intent(context, VipCenter1Activity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_vip_center_layout;
    }

    @Override
    protected void initViews() {
        ((CustomActionBar) findViewById(R.id.custom_bar)).setTitleText("会员中心");
        tvState = findViewById(R.id.tv_vip_state);
        RecyclerView rvTiers = findViewById(R.id.rv_tiers);
        rvTiers.setAdapter(tierAdapter);
        // The selection lives in the adapter. A full refresh rebinds every row, so the old
        // highlight clears and the new one appears.
        tierAdapter.setOnItemClickListener((adapter, view, position) -> {
            tierAdapter.selected = position;
            tierAdapter.notifyDataSetChanged();
        });
        payTypes = new PayTypeChooser(findViewById(R.id.rv_pay_types));
        findViewById(R.id.tv_buy).setOnClickListener(view -> {
            // Before the tiers load, the adapter is empty and getItem returns null, so a buy tap
            // does nothing.
            VipInfoModel.VipTypeModel tier = tierAdapter.getItem(tierAdapter.selected);
            if (tier == null) {
                return;
            }
            // The dialog is closed in buySucceed, or in getDetailFailed when the purchase fails.
            showProgressDialog(R.string.app_loadding);
            presenter.buyVip(payTypes.getPayCode(), tier.getId());
        });
        RecyclerView rvRecords = findViewById(R.id.rv_records);
        recordAdapter.setStateView(getLayoutInflater().inflate(R.layout.community_empty_layout, null));
        recordAdapter.setStateViewEnable(true);
        rvRecords.setAdapter(recordAdapter);
        // Registering here and unregistering in onDestroy means payment results are delivered to
        // onPayResult only while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initDatas() {
        // These two requests run on open and again after a successful payment.
        presenter.getVipInfo();
        presenter.getVipRecords();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void getInfoSucceed(VipInfoModel model) {
        // Level 0 means no membership. Otherwise the text reads "<name>  有效期至 <endTime>".
        tvState.setText(model.getVipLevel() == 0 ? "您还未开通会员" : model.getVipName() + "  有效期至 " + model.getEndTime());
        tierAdapter.submitList(model.getVipList());
    }

    @Override
    public void getInfoFailed() {
    }

    @Override
    public void buySucceed(WeiChatPayInfo info) {
        dismissProgressDialog();
        // A null info only closes the dialog. If payTypes.pay returns false, the purchase is
        // handled as an unpaid result with status -1, which shows the not-completed toast.
        if (info != null && !payTypes.pay(this, info)) {
            onPayResult(new PayResultEntity(-1));
        }
    }

    @Override
    public void getDetailSucceed(List<VipDetailModel> list) {
        recordAdapter.submitList(list);
    }

    /** Also where a failed purchase ends. */
    @Override
    public void getDetailFailed() {
        // The dialog opened by the buy tap is closed here as well as in buySucceed.
        dismissProgressDialog();
    }

    /**
     * ThreadMode.MAIN runs the toast and the reload on the UI thread, whatever thread posts the
     * result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResult(PayResultEntity result) {
        // Only status 0 counts as paid. Any other value, including the -1 from buySucceed, shows
        // 支付未完成.
        if (result.getStatus() == 0) {
            Toaster.show("支付成功～");
            // initDatas reloads both the VIP state and the records, so the new tier and the
            // purchase appear.
            initDatas();
        } else {
            Toaster.show("支付未完成～");
        }
    }

    @Override
    protected VipCenterPresenter setPresenter() {
        return new VipCenterPresenter(this, this);
    }

    /** The tiers; the selected one is bought. */
    static class TierAdapter extends BaseQuickAdapter<VipInfoModel.VipTypeModel, QuickViewHolder> {
        /**
         * This starts at 0, so the first tier is preselected.
         */
        int selected;

        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, VipInfoModel.VipTypeModel item) {
            // The selected state lets the row's layout highlight the chosen tier.
            holder.itemView.setSelected(position == selected);
            holder.setText(R.id.tv_title, item.getVipName());
            // A tier priced 30 for 30 days shows "¥30/30天".
            holder.setText(R.id.tv_value, "¥" + item.getPrice() + "/" + item.getDays() + "天");
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            // The tier rows reuse the gold-coin package layout, whose tv_title and tv_value ids
            // this adapter fills.
            return new QuickViewHolder(R.layout.adapter_gold_coin_package_layout, viewGroup);
        }
    }

    static class RecordAdapter extends BaseQuickAdapter<VipDetailModel, QuickViewHolder> {
        @Override
        protected void onBindViewHolder(@NonNull QuickViewHolder holder, int position, VipDetailModel item) {
            holder.setText(R.id.tv_title, item.getVipName());
            holder.setText(R.id.tv_time, item.getCreateTime());
            holder.setText(R.id.tv_value, "¥" + item.getPrice());
        }

        @NonNull
        @Override
        protected QuickViewHolder onCreateViewHolder(@NonNull Context context, @NonNull ViewGroup viewGroup, int viewType) {
            // The record rows reuse the gold-coin detail layout, whose tv_title, tv_time and
            // tv_value ids this adapter fills.
            return new QuickViewHolder(R.layout.adapter_gold_coin_detail_layout, viewGroup);
        }
    }
}
