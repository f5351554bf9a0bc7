/*
 * Presenter for the task centre screen. It loads the coin or task summary and performs the daily
 * sign-in, reporting to TaskCenterController.IInfoView. Both requests switch to the UI thread
 * before touching the toast or the view. Failures show the exception message, or a fixed fallback
 * text when that message is empty, and then call the matching failed method. The type field is
 * only stored through setType.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.TaskCenterController;
import com.zallarix.app.controllers.VipCenterController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.TaskCenterInfoModel;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class TaskCenterPresenter implements VipCenterController.Presenter {

    private final TaskCenterController.IInfoView infoIView;
    int type = 0;

    public TaskCenterPresenter(TaskCenterController.IInfoView infoIView) {
        this.infoIView = infoIView;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate() {

    }

    public void getTaskCenterInfo() {
        HttpUtils.get("https://api.backend.example/zallarix/appapi/taskcenter/getTaskCenterInfo", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // No body code is checked here. The decoded data is cast to TaskCenterInfoModel
                // and passed to getInfoSucceed as is.
                ResultData mData = FromJsonUtils.fromJson(response, TaskCenterInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> infoIView.getInfoSucceed((TaskCenterInfoModel) mData.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // TextUtils.isEmpty covers both a null and an empty message, and in either
                        // case the fixed fallback text is shown.
                        Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "获取金币信息失败～");
                        infoIView.getInfoFailed();
                    });
                }
            }
        });
    }

    public void sign() {
        HttpUtils.get("https://api.backend.example/zallarix/appapi/taskcenter/todaySign", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                // The sign-in reply is parsed with GsonUtils into BaseBean, which carries only a
                // code and a message.
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);

                // The toast is shown even when infoIView is null; only the view calls are guarded.
                ThreadUtils.runOnUiThread(() -> {
                    // Code 200 shows a fixed success text and calls signSucceed. Any other code
                    // shows the server message and calls signFailed.
                    if (baseBean.getCode() == 200) {
                        Toaster.show("签到成功～");
                        if (infoIView != null) {
                            infoIView.signSucceed();
                        }
                    } else {
                        Toaster.show(baseBean.getMessage());
                        if (infoIView != null) {
                            infoIView.signFailed();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // A transport failure ends in the same signFailed call as a rejected sign-in,
                    // so the view cannot tell the two apart.
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "签到失败～");
                    if (infoIView != null) {
                        infoIView.signFailed();
                    }
                });
            }
        });
    }

    @Override
    public void destroy() {

    }
}
