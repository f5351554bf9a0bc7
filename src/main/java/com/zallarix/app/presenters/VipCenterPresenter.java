/*
 * Loads VIP membership info and the purchase history, and starts a VIP purchase, routing results
 * to two separate views supplied at construction. getVipInfo and buyVip report success to the info
 * view, and getVipRecords reports to the records view. Each callback parses JSON with
 * FromJsonUtils and posts to the UI thread. Unlike the other presenters, the success branches here
 * never check the response code. A network failure shows a toast with the server message, or a
 * fixed fallback text, before telling a view.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.VipCenterController;
import com.zallarix.app.entity.VipDetailModel;
import com.zallarix.app.entity.VipInfoModel;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VipCenterPresenter implements VipCenterController.Presenter {
    //私有属性

    private final VipCenterController.IDetailView recordsView;
    /**
     * Either view may be null, because every callback checks the one it uses. A screen that shows
     * only records can pass null for the info view.
     */
    private final VipCenterController.IInfoView infoIView;

    //构造方法
    public VipCenterPresenter(VipCenterController.IInfoView infoIView, VipCenterController.IDetailView recordsView) {
        this.infoIView = infoIView;
        this.recordsView = recordsView;
    }

    public void getVipInfo() {
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/uservip/getUserVipInfo", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========vipInfo--->" + responseBody);
                ResultData data = FromJsonUtils.fromJson(responseBody, VipInfoModel.class);
                // Both the view and the parsed data must be non-null. A reply whose data is null
                // is dropped without notifying the view, so getInfoFailed is reached only from
                // onFailure.
                if (null != infoIView && null != data.getData()) {
                    ThreadUtils.runOnUiThread(() -> {
                        infoIView.getInfoSucceed((VipInfoModel) data.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (null != infoIView) {
                    ThreadUtils.runOnUiThread(() -> {
                        // e.getMsg() is shown when non-empty; an exception with an empty or null
                        // message shows the fixed fallback instead.
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取Vip充值信息失败～");
                        infoIView.getInfoFailed();
                    });
                }
            }
        });
    }

    public void getVipRecords() {
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/uservip/queryUserVipLog", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                ResultData data = FromJsonUtils.fromJson(responseBody, VipDetailModel.class);
                // No code or null check on the data precedes the post, so getDetailSucceed
                // receives whatever getData() returns, null included, as a raw List.
                if (null != recordsView) {
                    ThreadUtils.runOnUiThread(() -> {
                        recordsView.getDetailSucceed((List) data.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (null != recordsView) {
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取开通记录失败～");
                        recordsView.getDetailFailed();
                    });
                }
            }
        });
    }

    /**
     * Sends payCode and vipId through getResult. The reply's data is cast to WeiChatPayInfo and
     * given to buySucceed without a code check, so the info view decides what an empty payload
     * means.
     */
    public void buyVip(String payCode, String vipId) {
        Map<String, Object> params = new HashMap<>();
        params.put("payCode", payCode);
        params.put("vipId", vipId);
        HttpUtils.getResult("https://api.app-server.example/zallarix/appapi/uservip/buyVip", params, new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                ResultData data = FromJsonUtils.fromJson(responseBody, WeiChatPayInfo.class);
                if (null != infoIView) {
                    ThreadUtils.runOnUiThread(() -> {
                        infoIView.buySucceed((WeiChatPayInfo) data.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // A failed purchase is reported through the records view's getDetailFailed, using
                // the records fallback text; the info view is not told on this path.
                if (null != recordsView) {
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取开通记录失败～");
                        recordsView.getDetailFailed();
                    });
                }
            }
        });
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
