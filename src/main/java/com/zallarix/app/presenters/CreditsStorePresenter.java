/*
 * Serves three credits-store screens, store info, exchange history and item exchange, each tied to
 * its own optional view given at construction. Each call sends one HttpUtils GET and posts the
 * outcome to the matching view on the UI thread. Info and records replies are handed over without
 * a code check, while exchange checks for 200 and shows a toast in both outcomes. Network failures
 * toast the error message or a fixed fallback and then call the view's failed method.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.CreditsController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CreditsRecordsModel;
import com.zallarix.app.entity.CreditsStoreInfoModel;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class CreditsStorePresenter implements CreditsController.Presenter {

    /**
     * Any of the three views may be null when a screen needs only one of them; each callback
     * checks just its own view.
     */
    private final CreditsController.ICreditsStoreView infoIView;
    private final CreditsController.ICreditsRecordsView recordsView;
    private final CreditsController.ICreditsStoreDetailView detailView;
    int type = 0;

    public CreditsStorePresenter(CreditsController.ICreditsStoreView infoIView, CreditsController.ICreditsRecordsView recordsView, CreditsController.ICreditsStoreDetailView detailView) {
        this.infoIView = infoIView;
        this.recordsView = recordsView;
        this.detailView = detailView;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }

    //获取积分商城信息
    public void getCreditsStoreInfo() {

        HttpUtils.get("https://api.backend.example/zallarix/appapi/giveintegral/getUserIntegralFreeDataVo", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);

                // The reply code is not checked, so getInfoSucceed receives whatever getData
                // returns.
                ResultData data = FromJsonUtils.fromJson(response, CreditsStoreInfoModel.class);

                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> infoIView.getInfoSucceed((CreditsStoreInfoModel) data.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());

                // The toast and the view callback run in the same UI-thread runnable, so the toast
                // always shows even when infoIView is null.
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取商城信息失败～");
                    if (infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });

            }
        });
    }

    /**
     * 获取兑换记录列表
     */
    public void getRecordsList() {

        HttpUtils.get("https://api.backend.example/zallarix/appapi/giveintegral/getExchangeLog", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);

                // Parsed the same way as the store info, with the payload then cast to a list for
                // the records view.
                ResultData data = FromJsonUtils.fromJson(response, CreditsRecordsModel.class);

                if (recordsView != null) {
                    // No code check, so the view must handle whatever list or null comes back.
                    ThreadUtils.runOnUiThread(() -> recordsView.getRecordsSucceed((List<CreditsRecordsModel>) data.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());

                // Falls back to a fixed message when the error carries none, then calls
                // getRecordsFailed if the view exists.
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取好友失败～");
                    if (recordsView != null) {
                        recordsView.getRecordsFailed();
                    }
                });
            }
        });
    }

    /**
     * 兑换积分物品
     *
     * @param integralId
     */
    public void exchange(String integralId) {
        HashMap<String, Object> params = new HashMap<>();
        // The single parameter names the store item to exchange.
        params.put("integralId", integralId);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/giveintegral/exchangeIntegral", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);

                BaseBean data = GsonUtils.JsonToBean(response, BaseBean.class);
                // The whole decision runs on the UI thread, so the toast and the detailView
                // callback share one runnable; a non-200 reply ends in the same exchangeFailed as
                // a network failure, differing only in that the toast shows the server message.
                ThreadUtils.runOnUiThread(() -> {
                    if (data.getCode() == 200) {
                        Toaster.show("兑换成功～");
                        if (detailView != null) {
                            detailView.exchangeSucceed();
                        }
                    } else {
                        Toaster.show(data.getMessage());
                        if (detailView != null) {
                            detailView.exchangeFailed();
                        }
                    }
                });


            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());

                ThreadUtils.runOnUiThread(() -> {
                    // Falls back to a fixed "exchange failed" text when the error has no message.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "兑换失败～");
                    if (detailView != null) {
                        detailView.exchangeFailed();
                    }
                });
            }
        });

    }
}
