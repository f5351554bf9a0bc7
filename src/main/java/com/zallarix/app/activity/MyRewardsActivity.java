/*
 * Shows the user's diamond balance, today's rewards, a list of withdrawal packages and the bound
 * payout accounts, and submits a withdrawal through RewardsPresenter. initViews wires the action
 * bar and the package list's single-selection handler, then asks the presenter for data, which
 * comes back in showRewards. Clicks choose a payout type (1, 2 or 3) or open a binding dialog,
 * whose result the presenter sends on. A successful update (code 200) fetches the rewards again so
 * the rows redraw. Confirming needs both a selected package and a nonzero withdrawal type.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xjc_soft.lib_utils.LibCollections;

import com.zallarix.app.R;
import com.zallarix.app.adapter.MyRewardsAdapter;
import com.zallarix.app.controllers.RewardsController;
import com.zallarix.app.dialog.BottomSelectBankCardDialog;
import com.zallarix.app.dialog.CenterEditDialog;
import com.zallarix.app.entity.BankCardInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.RewardsEntity;
import com.zallarix.app.entity.WithdrawalInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.RewardsPresenter;
import com.zallarix.app.view.CustomActionBar;
import com.hjq.toast.Toaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyRewardsActivity extends BasePresenterActivity<RewardsPresenter> implements RewardsController.View {

    @BindView(R.id.custom_bar)
    CustomActionBar customBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.balance_tv)
    AppCompatTextView balanceTv;//余额
    @BindView(R.id.todayRewards_tv)
    AppCompatTextView todayRewardsTv;//今日奖励
    @BindView(R.id.ali_acount_tv)
    AppCompatTextView aliAcountTv;//支付宝
    @BindView(R.id.weichat_acount_tv)
    AppCompatTextView weiChatAcountTv;//微信
    @BindView(R.id.bankcard_acount_tv)
    AppCompatTextView bankCardAcountTv;//银行卡

    @BindView(R.id.ali_layout)
    ConstraintLayout aliLayout;
    @BindView(R.id.weichat_layout)
    ConstraintLayout weichatLayout;
    @BindView(R.id.bankcard_layout)
    ConstraintLayout bankCardLayout;

    @BindView(R.id.rewards_desc_tv)
    AppCompatTextView rewardsDescTv;

    /**
     * 0 means no payout type is chosen, which blocks confirm; 1 is set by the alipay row, 2 by the
     * wechat row, 3 by a non-null bank card callback.
     */
    private int mWithdrawalType;//提现类型 支付宝 微信 银行卡

    /**
     * Replaced as a whole by showRewards; index and the adapter rows both point into this list.
     */
    List<WithdrawalInfo> list = new ArrayList<>();
    MyRewardsAdapter mAdapter;
    RewardsEntity mRewardsEntity;//钻石信息
    /**
     * Defaults to the first card in showRewards and changes through the bottom card dialog; it is
     * passed to saveWithdrawal whatever the payout type.
     */
    BankCardInfo mBankCardInfo;
    /**
     * -1 means no package row is selected yet; otherwise it is the adapter position last tapped.
     */
    int index = -1;

    /**
     * The selected package, null until a row of the current list is tapped; confirm refuses to
     * submit while it is null.
     */
    WithdrawalInfo mWithdrawalInfo;

    /**
     * 我的奖励
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyRewardsActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_rewards_layout;
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {
        customBar.setTitleText("我的奖励");
        customBar.setTitleTextColor(getResources().getColor(R.color.white));
        customBar.setRightText("钻石详情");
        customBar.addFunction(CustomActionBar.FUNCTION_RIGHT_TEXT);
        // 8: back, 2: right text
        customBar.setOnActionBarClickListerner(function -> {
            if (function == CustomActionBar.FUNCTION_BACK) {
                finish();
                return true;
            } else if (function == CustomActionBar.FUNCTION_RIGHT_TEXT) {
                MasonryDetailActivity.start(this);//钻石详情
                return true;
            }
            return false;
        });
        mAdapter = new MyRewardsAdapter();
        recyclerView.setAdapter(mAdapter);
        // Keeps exactly one row selected. With row 0 selected, tapping row 2 clears and redraws
        // row 0, then flags and redraws row 2 and stores list.get(2). Tapping the row already
        // selected does nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (this.index == position) {
                return;
            }
            if (this.index != -1) {
                list.get(this.index).selected = false;
                adapter.notifyItemChanged(this.index);
            }
            this.index = position;
            list.get(position).selected = true;
            adapter.notifyItemChanged(this.index);
            mWithdrawalInfo = list.get(index);
        });
        // The result arrives asynchronously in showRewards, which fills mRewardsEntity; the click
        // handlers below read that entity.
        presenter.getRewards();
    }

    @OnClick({R.id.band_ali_tv, R.id.weichat_layout, R.id.ali_layout, R.id.bankcard_layout, R.id.btn_confirm
            , R.id.band_bank_card, R.id.band_weichat})
    public void onClick(View view) {
        String accountNumber;
        if (null == mRewardsEntity && view.getId() != R.id.btn_confirm && view.getId() != R.id.band_bank_card) {
            return;// 奖励信息未返回
        }
        // One handler serves seven ids. The bind buttons open edit dialogs, and the three payout
        // rows set mWithdrawalType and the exclusive selected state.
        switch (view.getId()) {
            case R.id.btn_confirm://提现
                // The package is checked before the payout type, so the package toast wins when
                // both are missing.
                if (null == mWithdrawalInfo) {
                    Toaster.show("请选择提现套餐");
                    return;
                } else if (0 == mWithdrawalType) {
                    Toaster.show("请选择提现类型");
                    return;
                }
                // mBankCardInfo goes along even when the type is 1 or 2.
                presenter.saveWithdrawal(mWithdrawalInfo.getId(), mWithdrawalType, mBankCardInfo);
                break;
            case R.id.band_ali_tv:
                accountNumber = "";
                // Empty name or account values become "", so the dialog opens prefilled only with
                // values that exist.
                showCenterEditDialog(1, TextUtils.isEmpty(mRewardsEntity.getAliPayName()) ? "" : mRewardsEntity.getAliPayName(),
                        TextUtils.isEmpty(mRewardsEntity.getAliPayAccount()) ? accountNumber : mRewardsEntity.getAliPayAccount());
                break;
            case R.id.ali_layout://支付宝
                if (TextUtils.isEmpty(mRewardsEntity.getAliPayName())) {
                    Toaster.show("请先绑定支付宝账号");
                    return;
                }
                mWithdrawalType = 1;
                // Selecting one payout row always deselects the other two, so only one shows as
                // selected.
                aliLayout.setSelected(true);
                weichatLayout.setSelected(false);
                bankCardLayout.setSelected(false);
                break;
            case R.id.band_weichat:
                accountNumber = "";
                showCenterEditDialog(2, TextUtils.isEmpty(mRewardsEntity.getWxPayName()) ? "" : mRewardsEntity.getWxPayName(),
                        TextUtils.isEmpty(mRewardsEntity.getWxPayAccount()) ? accountNumber : mRewardsEntity.getWxPayAccount());
                break;
            case R.id.weichat_layout://微信
                if (TextUtils.isEmpty(mRewardsEntity.getWxPayAccount())) {
                    Toaster.show("请先绑定微信账号");
                    return;
                }
                mWithdrawalType = 2;
                aliLayout.setSelected(false);
                weichatLayout.setSelected(true);
                bankCardLayout.setSelected(false);
                break;
            case R.id.band_bank_card:
                // The bank card dialog always opens blank, because this adds a card instead of
                // editing one.
                showCenterEditDialog(3, "", "");
                break;
            case R.id.bankcard_layout://银行卡
                if (LibCollections.isEmpty(mRewardsEntity.getBankCardList())) {
                    Toaster.show("请先绑定银行账号");
                    return;
                }
                // The current card is passed in as the preselected entry; the choice comes back
                // through getBankCardCallback.
                BottomSelectBankCardDialog dialog = new BottomSelectBankCardDialog(this, mRewardsEntity.getBankCardList(), mBankCardInfo);
                dialog.setOnCallbackListener(this::getBankCardCallback);
                dialog.create();//初始化
                dialog.show();
                break;
        }
    }

    private void getBankCardCallback(BankCardInfo mBankCardInfo) {
        // A null choice clears the card text, deselects the bank row and drops the bank type.
        if (null == mBankCardInfo) {
            if (3 == mWithdrawalType) {
                mWithdrawalType = 0;
            }
            this.mBankCardInfo = null;
            bankCardAcountTv.setText("");
            bankCardAcountTv.setSelected(false);
            bankCardLayout.setSelected(false);
        } else {
            // A real card sets type 3, shows it as "userName-bankNumber" and deselects the alipay
            // and wechat rows.
            mWithdrawalType = 3;
            this.mBankCardInfo = mBankCardInfo;
            bankCardAcountTv.setText(mBankCardInfo.getUserName() + "-" + mBankCardInfo.getBankNumber());
            bankCardAcountTv.setSelected(true);
            bankCardLayout.setSelected(true);
            aliLayout.setSelected(false);
            weichatLayout.setSelected(false);
        }
    }

    @Override
    protected RewardsPresenter setPresenter() {
        return new RewardsPresenter(this);
    }

    /**
     * @param type       1 支付宝, 2 微信, 3 银行卡
     * @param name       姓名
     * @param account_id 账号
     */
    private void showCenterEditDialog(int type, String name, String account_id) {
        CenterEditDialog dialog = new CenterEditDialog(this, name, account_id);
        // The callback builds the field map for the given type: type 3 also sends bankName, and a
        // type outside 1 to 3 sends an empty map.
        dialog.setOnDialogCallbackListener(((name1, id, bankName) -> {
            HashMap<String, Object> map = new HashMap<>();
            if (1 == type) {
                map.put("aliPayName", name1);
                map.put("aliPayAccount", id);
            } else if (2 == type) {
                map.put("wxPayName", name1);
                map.put("wxPayAccount", id);
            } else if (3 == type) {
                map.put("userName", name1);
                map.put("bankNumber", id);
                map.put("bankName", bankName);
            }
            presenter.updateAliWxPayAccount(type, map);
        }));
        dialog.show();
        // The type is set only after show().
        dialog.setType(type);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public FragmentActivity context() {
        return this;
    }

    @Override
    public void showRewards(RewardsEntity entity) {
        mRewardsEntity = entity;
        // The server's package list replaces the local one, with no row selected, before the
        // adapter is refreshed with it.
        list = entity.getWithdrawalSettings();
        index = -1;
        mWithdrawalInfo = null;
        mAdapter.setItems(list);
        mAdapter.notifyDataSetChanged();

        // Appending "" turns the numeric values into text for setText.
        balanceTv.setText(entity.getDiamondBalance() + "");
        todayRewardsTv.setText(entity.getTodayRewards() + "");

        //支付宝
        if (!TextUtils.isEmpty(entity.getAliPayName())) {
            // Account rows are written only when the server sends a value, so otherwise the text
            // stays as it was.
            aliAcountTv.setText(entity.getAliPayName() + "-" + entity.getAliPayAccount());
        }
        //微信
        if (!TextUtils.isEmpty(entity.getWxPayAccount())) {
            weiChatAcountTv.setText(entity.getWxPayName() + "-" + entity.getWxPayAccount());
        }
        if (!LibCollections.isEmpty(entity.getBankCardList())) {
            // The first bound card becomes the default card for a bank withdrawal.
            mBankCardInfo = entity.getBankCardList().get(0);
            bankCardAcountTv.setText(mBankCardInfo.getUserName() + "-" + mBankCardInfo.getBankNumber());
        }
        if (!TextUtils.isEmpty(entity.getWithdrawalPrompt())) {
            rewardsDescTv.setText(entity.getWithdrawalPrompt());
        }
    }

    @Override
    public void showUpdateCallback(BaseBean baseBean) {
        // Only code 200 triggers a refetch; other codes are ignored here.
        if (200 == baseBean.getCode().intValue()) {
            presenter.getRewards();
        }
    }

    @Override
    public void showWithdrawalResult(BaseBean baseBean) {
        // The server's message is shown whatever its code; a null result shows nothing.
        if (null != baseBean) {
            Toaster.show(baseBean.getMessage());
        }
    }

}
