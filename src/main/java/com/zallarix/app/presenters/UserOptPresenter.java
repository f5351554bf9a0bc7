/*
 * Sends the profile-editing requests (file uploads, profile update, label and edit-info lookups)
 * and loads a bundled city list, handing every result to the single view given at construction.
 * Each public method starts one asynchronous request through HttpUtils. Its callback parses the
 * reply with FromJsonUtils or GsonUtils, treats code 200 as success, and posts the matching View
 * method through ThreadUtils.runOnUiThread, since Android views may only be touched on the main
 * thread. The lifecycle hooks are empty, so the methods can be called in any order and results
 * arrive in whatever order the responses come back.
 */
package com.zallarix.app.presenters;

import android.content.Context;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.alibaba.fastjson.JSON;
import com.zallarix.app.controllers.UserOptController;
import com.zallarix.app.entity.AddressInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.LabelInfo;
import com.zallarix.app.entity.PickerViewBean;
import com.zallarix.app.entity.UploadFileInfo;
import com.zallarix.app.entity.UploadImgInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.JsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserOptPresenter implements UserOptController.Presenter {

    /**
     * The only state in this presenter. Every network callback checks it for null before posting;
     * getAddress does not.
     */
    private UserOptController.View mView;

    public UserOptPresenter(UserOptController.View mView) {
        this.mView = mView;
    }

    /**
     * Uploads the selected media under the multipart field "file", tagged with the caller's
     * fileType, and parses the reply as a ResultData of UploadImgInfo. On success the view gets
     * getData() cast to a raw List, so its element type is whatever the parser produced.
     */
    public void uploadFiles(List<LocalMedia> images, String fileType) {
        HttpUtils.upLoadFiles("https://api.app-server.example/zallarix/appapi/uploadfile/upload", "file", images, fileType, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, UploadImgInfo.class);
                // Any code other than 200 shows the server message and then passes null, so
                // showUploadResult must treat null as a failed upload.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResult(null);
                            }
                        });
                    }

                } else {
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResult((List) mData.getData());
                            }
                        });
                    }
                }
            }

            // As in every request in this class, a transport failure is only logged and the view
            // gets no callback, so the view cannot tell a lost request from one still in flight.
            @Override
            public void OnFailCallBack(String msg) {
                LogUtil.e("响应结果", "==========出错了-->" + msg);
            }
        });
    }

    /**
     * Same endpoint as the overload above, but fileType is fixed to "userHead". The reply is
     * parsed with GsonUtils into UploadFileInfo and delivered through showUploadResults, with null
     * meaning a non-200 code.
     */
    public void uploadFiles(List<LocalMedia> headImg) {
        HttpUtils.upLoadFiles("https://api.app-server.example/zallarix/appapi/uploadfile/upload", "file", headImg, "userHead", new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                if (200 != uploadBean.getCode().intValue()) {
                    Toaster.show(uploadBean.getMessage());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResults(null);
                            }
                        });
                    }

                } else {
                    if (null != mView) {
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
            public void OnFailCallBack(String msg) {
                LogUtil.e("响应结果", "==========出错了-->" + msg);
            }
        });
    }

    //上传本地文件
    public void uploadHeadImgs(String imgPath) {
        // Uploads one file given by path rather than a LocalMedia list. It uses the same
        // "userHead" type and the same null-or-result contract with showUploadResults as the list
        // overload.
        HttpUtils.upLoadFiles("https://api.app-server.example/zallarix/appapi/uploadfile/upload", "file", imgPath, "userHead", new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                if (200 != uploadBean.getCode().intValue()) {
                    Toaster.show(uploadBean.getMessage());
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadResults(null);
                            }
                        });
                    }

                } else {
                    if (null != mView) {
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
            public void OnFailCallBack(String msg) {
                LogUtil.e("响应结果", "==========出错了-->" + msg);
            }
        });
    }


    /**
     * Uploads one file by path with a caller-chosen type. Unlike the other uploads, a non-200 code
     * only shows a toast and the view is not called, so showUploadAudioResult only ever receives a
     * result list from a 200 reply.
     */
    public void uploadAudio(String imgPath, String fileType) {
        HttpUtils.upLoadFiles("https://api.app-server.example/zallarix/appapi/uploadfile/upload", "file", imgPath, fileType, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String result) {
                LogUtil.e("响应结果", "==========" + result);
                UploadFileInfo uploadBean = GsonUtils.JsonToBean(result, UploadFileInfo.class);
                LogUtil.e("响应结果", "==========" + uploadBean.getResult());
                if (200 != uploadBean.getCode().intValue()) {
                    Toaster.show(uploadBean.getMessage());
                } else {
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadAudioResult(uploadBean.getResult());
                            }
                        });
                    }
                }
            }

            @Override
            public void OnFailCallBack(String msg) {
                LogUtil.e("响应结果", "==========错误：：" + msg);
            }
        });
    }

    /**
     * Sends the caller's params map as given through HttpUtils.getResult. The parsed BaseBean
     * reaches updateCallback whatever its code, so the view must check getCode() itself; a non-200
     * code also shows the server message first.
     */
    public void updateUserInfo(Map<String, Object> params) {
        HttpUtils.getResult("https://api.app-server.example/zallarix/appapi/user/updateUserInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                BaseBean callbackBean = GsonUtils.JsonToBean(responseBody, BaseBean.class);
                if (200 != callbackBean.getCode().intValue()) {
                    Toaster.show(callbackBean.getMessage());
                }
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.updateCallback(callbackBean);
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

    //获取标签数据
    public void getLabelList(int type) {
        // type is the only query parameter and is also captured for showLabels. A view that
        // requests several label types can therefore tell the replies apart: getLabelList(2) ends
        // in showLabels(2, ...).
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/label/getLabelList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                ResultData mData = FromJsonUtils.fromJson(responseBody, LabelInfo.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                // Only a 200 code reaches the view. Any other code is dropped here without a toast
                // or callback.
                if (200 == mData.getCode()) {
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showLabels(type, (LabelInfo) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    public void getEditInfo() {
        // Sends an empty parameter map. Only on code 200 is getData() cast to PickerViewBean and
        // passed to showDetails.
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/user/getEditUserInfo", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                ResultData mData = FromJsonUtils.fromJson(responseBody, PickerViewBean.class);
                if (200 == mData.getCode()) {
                    if (null != mView) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showDetails((PickerViewBean) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    //获取城市信息
    public void getAddress(Context context) {
        // Reads and parses the bundled city.json on a new plain thread, so asset I/O and parsing
        // stay off the calling thread. The parsed list is then posted back to the UI thread for
        // showAddress.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String JsonData = JsonUtils.loadJSONFromAsset(context, "city.json");//获取assets目录下的json文件数据
                // When loadJSONFromAsset returns null or an empty string, showAddress is never
                // called and the view keeps whatever list it already had.
                if (!TextUtils.isEmpty(JsonData)) {
                    // Uses fastjson's JSON.parseArray instead of the Gson helpers used for network
                    // replies; each element of the top-level array becomes one AddressInfo.
                    List<AddressInfo> options = JSON.parseArray(JsonData, AddressInfo.class);
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAddress(options);
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onCreate() {

    }

    /**
     * Neither hook clears mView or cancels requests, so a response that arrives late is still
     * delivered to the view this presenter was built with.
     */
    @Override
    public void destroy() {
    }
}
