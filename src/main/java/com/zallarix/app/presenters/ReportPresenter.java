/*
 * Handles a report form in two steps. It first uploads the picked media files, then submits the
 * report fields. uploadFiles returns the server's upload result to the view, which is expected to
 * put it into the map it later passes to addReport. Both replies reach the view on the UI thread
 * through ThreadUtils. Transport failures are only logged.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.ReportController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.UploadFileInfo;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class ReportPresenter implements ReportController.Presenter {
    private ReportController.View mView;

    public ReportPresenter(ReportController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    //上传文件
    public void uploadFiles(List<LocalMedia> mediaList, String userId) {
        // The upload uses HttpUtils.OnResultCallBack instead of TextCallBack. The files are sent
        // under the form field "file", together with userId.
        HttpUtils.upLoadFiles("https://api.app-server.example/zallarix/appapi/uploadfile/upload", "file", mediaList, userId, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                // On any code other than 200, the server message is shown as a toast and the view
                // gets null. A null result therefore means the upload failed, while success passes
                // the parsed result.
                if (200 != uploadBean.getCode()) {
                    Toaster.show(uploadBean.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                mView.showUploadResults(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                mView.showUploadResults(uploadBean.getResult());
                            }
                        });
                    }
                }
            }

            @Override
            public void OnFailCallBack(String result) {
                LogUtil.e("响应结果", "==========出错了-->" + result);
            }
        });

    }

    /**
     * The caller's map is sent unchanged. The view receives the full BaseBean whatever its code,
     * and decides success or failure itself.
     */
    public void addReport(HashMap<String, Object> map) {
        HttpUtils.getResult("https://api.app-server.example/zallarix/appapi/message/addReport", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                BaseBean callbackBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showReportCallback(callbackBean);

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
