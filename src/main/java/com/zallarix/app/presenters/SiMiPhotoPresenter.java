/*
 * Presenter for the private photo album. It lists, deletes and saves album entries, and uploads
 * picked media files, reporting each outcome to the SiMiPhotoController.View held in mView. Each
 * public method builds a parameter map, fires one HttpUtils request and handles the reply in an
 * anonymous callback, so replies come back later and in no fixed order. The presenter holds no
 * state besides the view, and onCreate and destroy are empty, so its methods can be called in any
 * order. When a request fails, the failure is only logged and the view is never called.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.SiMiPhotoController;
import com.zallarix.app.entity.SiMiUploadBean;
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

public class SiMiPhotoPresenter implements SiMiPhotoController.Presenter {

    private final SiMiPhotoController.View mView;

    public SiMiPhotoPresenter(SiMiPhotoController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    public void getSimiPhoto() {
        // No paging or filter parameters are sent; the request goes out with an empty map.
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getPrivateAlbums", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========simisimi--->" + response);
                ResultData mData = FromJsonUtils.fromJson(response, SiMiUploadBean1.class);
                // The body is decoded as SiMiUploadBean1 and passed on as a raw List. When data is
                // null, loadSiMiData is skipped, so the view keeps what it already shows.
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
     * position is never sent to the server. The callback captures it and hands it back to
     * delSiMiResult so the view can drop that row.
     */
    public void delSimiPhoto(String id, int position) {
        HashMap<String, Object> mPamars = new HashMap<>();
        mPamars.put("id", id);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/deletePrivateAlbum", mPamars, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========simisimi--->" + response);
                ResultData resultData = FromJsonUtils.fromJson(response, Object.class);
                // The server message is shown for every reply that reaches onSuccess; the row is
                // removed only on code 200.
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
     * The whole sImages list goes out as the single "image" parameter through getResult, not get.
     * submitSiMiResult passes no data back to the view.
     */
    public void UploadInfo(List<SiMiUploadBean> sImages) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("image", sImages);

        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/user/setPrivateAlbum", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========vipInfo--->" + response);
                ResultData resultData = FromJsonUtils.fromJson(response, Object.class);
                Toaster.show(resultData.getMessage());
                mView.submitSiMiResult();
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
        // Every item in datas is sent as a "file" part with the "userHead" argument.
        // OnFailCallBack only logs, so a transport failure produces no showUploadResults call.
        HttpUtils.upLoadFiles("https://api.backend.example/zallarix/appapi/uploadfile/upload", "file", datas, "userHead", new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final UploadFileInfo uploadBean = GsonUtils.JsonToBean(response, UploadFileInfo.class);

                // If the body code is anything other than 200 (for example 500), the server
                // message is shown and showUploadResults receives null, so null means failure to
                // the view. If the code is 200, it receives getResult() instead. Both branches are
                // posted to the UI thread.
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
