/*
 * Drives the gold-coin screens. It loads recharge options, loads a paged record of coin changes,
 * and requests a payment link for a chosen coin package. Results go to two optional views:
 * infoIView for options and purchases, detailView for the record list, each reached through
 * ThreadUtils.runOnUiThread. On failure a toast shows the server's message, or a fixed fallback
 * text when that is empty, and then the matching view's failure method is called. The record
 * filter comes from the type field, so setType must run before getGoldCoinDetail for a new filter
 * to apply.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.GoldCoinController;
import com.zallarix.app.controllers.VipCenterController;
import com.zallarix.app.entity.GoldCoinDetailModel;
import com.zallarix.app.entity.GoldCoinInfoModel;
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

public class GoldCoinPresenter implements VipCenterController.Presenter {

    /**
     * Either view may be null. Each callback checks only the one it uses, so a screen with just
     * the record list can pass null for infoIView.
     */
    private final GoldCoinController.IInfoView infoIView;
    private final GoldCoinController.IDetailView detailView;

    public GoldCoinPresenter(GoldCoinController.IInfoView infoIView, GoldCoinController.IDetailView detailView) {
        this.infoIView = infoIView;
        this.detailView = detailView;
    }

    /**
     * This is the filter sent with every getGoldCoinDetail request. It starts at 0 and changes
     * only through setType, so it stays the same across page loads until set again.
     */
    int type = 0;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Sends an empty map. On success the payload is cast to GoldCoinInfoModel and passed on
     * without checking the code.
     */
    public void getGoldCoinInfo() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.service.example/zallarix/appapi/goldcenter/getGoldRechargeInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, GoldCoinInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> infoIView.getInfoSucceed((GoldCoinInfoModel) data.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // TextUtils.isEmpty is true for both null and empty, so either case falls
                        // back to the fixed text.
                        Toaster.show(!TextUtils.isEmpty(error.getMsg()) ? error.getMsg() : "获取金币信息失败～");
                        infoIView.getInfoFailed();
                    });
                }
            }
        });
    }

    /**
     * The three flags are not sent to the server. They are captured and returned unchanged to
     * getDetailSucceed or getDetailFailed, so the view can tell which request a reply answers. For
     * example, with type 1, a call with (2, 20, false, false, true) sends pageNo=2, pageSize=20,
     * type=1, and later calls getDetailSucceed(list, false, false, true).
     */
    public void getGoldCoinDetail(int pageNo, int pageSize, boolean load, boolean refresh, boolean loadmore) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("type", type);
        HttpUtils.getResult("https://api.service.example/zallarix/appapi/goldcenter/queryGoldRecord", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, GoldCoinDetailModel.class);
                if (detailView != null) {
                    // The payload is passed as a raw List, and its element type depends on how
                    // FromJsonUtils parsed GoldCoinDetailModel.
                    ThreadUtils.runOnUiThread(() -> detailView.getDetailSucceed((List) data.getData(), load, refresh, loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
                if (detailView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(error.getMsg()) ? error.getMsg() : "获取金币详细失败～");
                        detailView.getDetailFailed(load, refresh, loadmore);
                    });
                }
            }
        });
    }

    /**
     * payType is sent as payCode and codeId as goldId. The reply, parsed as WeiChatPayInfo, goes
     * to buySucceed, and a failure calls buyFailed after the toast.
     */
    public void buyGoldCoin(String payType, String codeId) {
        Map<String, Object> map = new HashMap<>();
        map.put("payCode", payType);
        map.put("goldId", codeId);
        HttpUtils.getResult("https://api.service.example/zallarix/appapi/goldcenter/getPayLink", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);

                ResultData data = FromJsonUtils.fromJson(result, WeiChatPayInfo.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> infoIView.buySucceed((WeiChatPayInfo) data.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        Toaster.show(!TextUtils.isEmpty(error.getMsg()) ? error.getMsg() : "获取开通记录失败～");
                        infoIView.buyFailed();
                    });
                }
            }
        });
    }

    /**
     * No lifecycle work is done, because both views are fixed at construction and nothing is
     * registered that needs releasing.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
}
