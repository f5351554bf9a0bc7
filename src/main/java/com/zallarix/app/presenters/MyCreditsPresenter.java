/*
 * Serves credit data to two views: an info view for the summary, the friend list and gift results,
 * and a detail view for the credit history. Each method issues an asynchronous request, parses the
 * reply and posts the result to the matching view on the UI thread. On failure, each method shows
 * the server message, or a default text if that message is empty, and notifies the view. The type
 * field is shared state. setType stores it and getMyCreditsDetail reads it when building
 * parameters, so it must be set before the request it should filter. Paging flags are passed
 * through unchanged, so the view decides whether to replace or append.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.CreditsController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CreditsFriendInfoModel;
import com.zallarix.app.entity.MyCreditsDetailModel;
import com.zallarix.app.entity.MyCreditsInfoModel;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

public class MyCreditsPresenter implements CreditsController.Presenter {

    /**
     * Either view may be null, for example when only one screen uses the presenter. Every callback
     * checks its view before calling it.
     */
    private final CreditsController.IMyDetailView detailView;
    private final CreditsController.IMyInfoView infoIView;

    public MyCreditsPresenter(CreditsController.IMyInfoView infoIView, CreditsController.IMyDetailView detailView) {
        this.infoIView = infoIView;
        this.detailView = detailView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

    public void getMyCreditsInfo() {
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/giveintegral/getIntegralIndexData", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, MyCreditsInfoModel.class);
                if (infoIView != null) {
                    // No response code is checked, so the payload is handed over whatever code
                    // came back.
                    ThreadUtils.runOnUiThread(() -> infoIView.getInfoSucceed((MyCreditsInfoModel) data.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // An empty or null exception message falls back to a fixed default text.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取积分信息失败～");
                    if (infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    public void getFriendListV2(String query, int pageNo, int pageSize, boolean refresh, boolean loadmore) {
        HashMap<String,Object> map = new HashMap<>();
        // The keyword, page number and page size are passed to the server unchanged. The page
        // numbering base is decided by the server, not here.
        map.put("keyword",query);
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/giveintegral/getMyUserList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, CreditsFriendInfoModel.class);
                if (infoIView != null) {
                    // refresh and loadmore come back unchanged, so the view can tell a reload from
                    // an appended page.
                    ThreadUtils.runOnUiThread(() -> infoIView.getFriendListSucceed((List) data.getData(),refresh, loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取好友信息失败～");
                    if (infoIView != null) {
                        // A failed friend-list request is reported through getInfoFailed, the same
                        // callback used for a failed summary.
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    public void getMyCreditsDetail(int pageNo, int pageSize, boolean load, boolean refresh,boolean loadmore) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        // Reads the current type, which is 0 unless setType was called earlier.
        map.put("changeType",type);
        HttpUtils.getResult("https://api.app-service.example/zallarix/appapi/giveintegral/getIntegralDetailList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData data = FromJsonUtils.fromJson(result, MyCreditsDetailModel.class);
                if (detailView != null) {
                    // The three flags are echoed back with the list so the view can restore its
                    // loading state.
                    ThreadUtils.runOnUiThread(() -> detailView.getDetailSucceed((List) data.getData(),load,refresh,loadmore));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取金币详细失败～");
                    if (detailView != null) {
                        detailView.getDetailFailed(load,refresh,loadmore);
                    }
                });
            }
        });
    }
    /**
     * Package-private with a default of 0. It is read only when getMyCreditsDetail builds its
     * request.
     */
    int type = 0;

    public void setType(int type){
        this.type = type;
    }

    public void give(String id, String toUserId) {
        HashMap<String,Object> map = new HashMap<>();
        map.put("integralId",id);
        map.put("toUserId",toUserId);
        // Sends the credit id and the recipient id as "integralId" and "toUserId".
        HttpUtils.get("https://api.app-service.example/zallarix/appapi/giveintegral/giveIntegral", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean bean = GsonUtils.JsonToBean(result,BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // Both toasts and the view callbacks sit inside this check, so a null view
                    // means nothing is shown for a server reply.
                    if (infoIView != null) {
                        // Only code 200 counts as success. Any other code calls giveFailed and
                        // shows the server message.
                        if (bean.getCode() ==  200) {
                            Toaster.show("赠送成功～");
                            infoIView.giveSucceed();
                        } else {
                            infoIView.giveFailed();
                            Toaster.show(bean.getMessage());
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // Unlike a server rejection, this toast is shown even when the view is null.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "赠送失败～");
                    if (infoIView != null) {
                        infoIView.giveFailed();
                    }
                });
            }
        });
    }

}
