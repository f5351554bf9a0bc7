/*
 * Drives the rewards screen: it loads the user's reward balance, saves a payout account and
 * submits a withdrawal. Each method sends one request through HttpUtils and passes the parsed
 * reply to the view on the UI thread through ThreadUtils. Only getRewards checks the response code
 * itself. The account and withdrawal replies go to the view as a BaseBean whatever their code.
 * Transport failures are only logged, and the view is not notified.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.RewardsController;
import com.zallarix.app.entity.BankCardInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.RewardsEntity;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class RewardsPresenter implements RewardsController.Presenter {
    private RewardsController.View mView;


    public RewardsPresenter(RewardsController.View mView) {
        this.mView = mView;
        // Runs during construction, before any request; it currently does nothing.
        initDatas();
    }

    @Override
    public void onCreate() {

    }

    private void initDatas() {

    }

    //获取我的赏金
    public void getRewards() {
        // The request carries no parameters; the map is empty.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/withdrawal/getMyRewardsInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, RewardsEntity.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The code check runs on the UI thread. A non-200 reply shows only a
                            // toast and never calls showRewards, so the view keeps whatever it
                            // showed before.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                            } else {
                                mView.showRewards((RewardsEntity) mData.getData());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * 更新提现账号
     *
     * @param type 1 或 2 更新支付宝/微信账号，其他保存银行卡
     */
    public void updateAliWxPayAccount(int type, HashMap<String, Object> map) {
        // saveBank is the default. Only type 1 or 2 switches to the account-update endpoint; for
        // example, type 3 or 0 saves a bank card. The map is sent unchanged in either case.
        String url = "https://api.app-server.example/zallarix/appapi/withdrawal/saveBank";
        if (1 == type || 2 == type) {
            url = "https://api.app-server.example/zallarix/appapi/withdrawal/updateAliWxPayAccount";
        }
        HttpUtils.getResult(url, map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            mView.showUpdateCallback(baseBean);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * 提现接口
     */
    public void saveWithdrawal(String withdrawalSettingId, int withdrawalType, BankCardInfo bankCardInfo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("withdrawalSettingId", withdrawalSettingId);
        map.put("withdrawalType", withdrawalType);
        // bankId is sent only when a card is given. With a null bankCardInfo, just the setting id
        // and withdrawalType go to the server.
        if (null != bankCardInfo) {
            map.put("bankId", bankCardInfo.getId());
        }
        HttpUtils.getResult("https://api.app-server.example/zallarix/appapi/withdrawal/saveWithdrawal", map, new TextCallBack() {

            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // The view gets the raw BaseBean and must check its code to tell a
                            // rejected withdrawal from an accepted one.
                            mView.showWithdrawalResult(baseBean);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    @Override
    public void destroy() {

    }
}
