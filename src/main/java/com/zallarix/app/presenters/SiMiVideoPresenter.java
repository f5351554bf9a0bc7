/*
 * Presenter for the private video album, following the same pattern as the photo album presenter.
 * getSimiPhoto lists videos, delSimiPhoto removes one, UploadInfo registers a single video path,
 * and uploadFiles sends picked media to the upload endpoint. Each method fires one HttpUtils
 * request and reports to the SiMiVideoController.View stored in mView from an anonymous callback.
 * No other state is shared, and the empty onCreate and destroy impose no call order. Request
 * failures are only written to the log.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.SiMiVideoController;
import com.zallarix.app.entity.SiMiUploadBean1;
import com.zallarix.app.entity.UploadFileInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;

public class SiMiVideoPresenter implements SiMiVideoController.Presenter {

    private final SiMiVideoController.View mView;

    public SiMiVideoPresenter(SiMiVideoController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    public void getSimiPhoto() {
        // Despite the method name, this fetches the private video list. It sends an empty
        // parameter map.
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getPrivateVideos", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========simisimi--->" + response);
                ResultData mData = FromJsonUtils.fromJson(response, SiMiUploadBean1.class);
                // Data is decoded as SiMiUploadBean1 and handed over as a raw List. When the data
                // is null, the view is not called.
                if (mData.getData() != null) {
                    mView.loadSiMiData((List) mData.getData());
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * The id is the only request parameter. position is kept in the closure and returned through
     * delSiMiResult to identify the removed row.
     */
    public void delSimiPhoto(String id, int position) {
        HashMap<String, Object> mPamars = new HashMap<>();
        mPamars.put("id", id);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/deletePrivateVideo", mPamars, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========simisimi--->" + response);
                ResultData resultData = FromJsonUtils.fromJson(response, Object.class);
                // Any reply reaching onSuccess shows its message; only code 200 triggers
                // delSiMiResult.
                Toaster.show(resultData.getMessage());
                if (200 == resultData.getCode()) {
                    mView.delSiMiResult(position);
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Registers one video per call. videoSort is always sent as the string "0", and videoUrl
     * carries path unchanged.
     */
    public void UploadInfo(String path) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoSort", "0");
        params.put("videoUrl", path);

        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/user/setPrivateVideo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========vipInfo--->" + response);
                ResultData resultData = FromJsonUtils.fromJson(response, Object.class);
                Toaster.show(resultData.getMessage());
                // The original path is echoed back, so the view learns which video was saved even
                // though the response body is only used for its message.
                mView.submitSiMiResult(path);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 批量上传文件
     */
    public void uploadFiles(List<LocalMedia> datas) {
        // The upload uses the same endpoint, "file" field name and "userHead" argument as the
        // photo presenter, for every LocalMedia in datas.
        HttpUtils.upLoadFiles("https://api.backend.example/zallarix/appapi/uploadfile/upload", "file", datas, "userHead", new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final UploadFileInfo uploadBean = GsonUtils.JsonToBean(response, UploadFileInfo.class);

                // A non-200 code shows the server message and delivers null. A code of 200
                // delivers getResult(). Both branches reach the view on the UI thread and only
                // when mView is non-null.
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
            public void OnFailCallBack(String response) {
                LogUtil.e("响应结果", "==========出错了-->" + response);
            }
        });
    }


    @Override
    public void destroy() {

    }
}
