/*
 * Drives the identity verification screen. It reads the user's current verification status,
 * submits real-name details and a real-person photo URL, and uploads images. Each method sends a
 * request through HttpUtils, parses the JSON reply and posts the result to the view on the UI
 * thread via ThreadUtils. The view given in the constructor is the only state, and every callback
 * checks it for null before use.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.AuthenticationController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.BaseEntity;
import com.zallarix.app.entity.UploadImgInfo;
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

/**
 * 身份验证
 */
public class AuthenticationPresenter implements AuthenticationController.Presenter {

    /**
     * Receives every result. It is set only in the constructor and never cleared here.
     */
    private AuthenticationController.View mView;

    public AuthenticationPresenter(AuthenticationController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    /**
     * Reads the verification status. Unlike the other calls, the view receives the parsed
     * BaseEntity whatever the response code, so it must handle non-success data itself. Request
     * failures are only logged.
     */
    public void getUserVerify() {
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/verify/getUserVerify", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, BaseEntity.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserVerifyStatus((BaseEntity) mData.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Submits the ID number and name as parameters through get. The full BaseBean goes to the view
     * without any toast, which leaves the code check to the view.
     */
    public void submitRealName(String identifyNum, String userName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("identifyNum", identifyNum);
        map.put("userName", userName);
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/verify/realAuth", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRealNameCallback(base);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Submits a photo URL for the real-person check and reports the BaseBean the same way
     * submitRealName does.
     */
    public void submitRealPerson(String imgUrl) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("imgUrl", imgUrl);
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/verify/personVerify", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRealPersonCallback(base);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Uploads images to a different upload address than the accost screen uses. On code 200 the
     * view gets the list of UploadImgInfo. On any other code the message is toasted and the view
     * gets null, so it can end a pending state. Transport failures trigger neither.
     */
    public void uploadFiles(List<LocalMedia> list, String path) {
        HttpUtils.upLoadFiles("https://api.backend-service.example/zallarix/appapi/uploadfile/uploadImgTumhBySize", "file", list, path, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, UploadImgInfo.class);
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResult((List<UploadImgInfo>) mData.getData());
                            }
                        });
                    }
                } else {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResult(null);
                            }
                        });
                    }
                }
            }

            @Override
            public void OnFailCallBack(String message) {

            }
        });
    }

    /**
     * Holds no timer or other resource, so there is nothing to cancel.
     */
    @Override
    public void destroy() {

    }
}
