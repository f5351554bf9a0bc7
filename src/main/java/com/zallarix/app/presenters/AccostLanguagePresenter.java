/*
 * Backs the accost-phrase settings screen. It sends server requests to list, delete, mark as
 * default and save accost entries, uploads images and audio, pushes user settings, and runs an
 * eight-second recording countdown. Each request method builds a parameter map and hands it to
 * HttpUtils with an anonymous callback. The callback parses the JSON reply into an entity and
 * posts the result to the view on the UI thread through ThreadUtils. The view and the countdown
 * timer are the only shared state, and destroy cancels the timer.
 */
package com.zallarix.app.presenters;

import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.AccostLanguageController;
import com.zallarix.app.entity.AccostLanguageInfo;
import com.zallarix.app.entity.AccostManLanguageInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.UploadFileInfo;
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
import java.util.Map;

/**
 * <p> 搭讪语Presenter
 */
public class AccostLanguagePresenter implements AccostLanguageController.Presenter {

    /**
     * View that receives every result. It is set once in the constructor and never cleared here,
     * so the null checks in the callbacks only guard against a null passed in.
     */
    private AccostLanguageController.View mView;
    /**
     * Timer for the current recording. It stays null until startRecord runs, which is why
     * stopRecord and destroy check it before cancelling.
     */
    CountDownTimer countDownTimer;

    public AccostLanguagePresenter(AccostLanguageController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    /**
     * Fetches the woman-side accost list with no parameters and parses the reply as
     * AccostLanguageInfo. Only a code of 200 reaches the view, as a list; other codes and
     * transport failures are only logged, so the view gets no callback.
     */
    public void getAccostWomanList() {
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/usersettings/getAccostWomanList", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, AccostLanguageInfo.class);
                if (200 == mData.getCode() && mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAccostWomanList((List<AccostLanguageInfo>) mData.getData());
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
     * Fetches the man-side accost data. Unlike the woman list, the parsed data is a single
     * AccostManLanguageInfo rather than a list, and non-200 codes or failures give no view
     * callback.
     */
    public void getAccostManList() {
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/accost/getManAccost", new HashMap<String, Object>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, AccostManLanguageInfo.class);
                if (200 == mData.getCode() && mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAccostManList((AccostManLanguageInfo) mData.getData());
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
     * Asks the server to delete the accost entry with the given id. The view always receives the
     * returned code, even on a non-200 reply, so it decides whether to drop the entry itself.
     */
    public void deleteAccost(final String accostId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accostId", accostId);
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/usersettings/deleteAccostWoman", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                // The server message is toasted from the callback before the UI post, and the view
                // still receives the code afterwards.
                if (200 != callbackBean.getCode()) {
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView != null)
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDeleteCallback(callbackBean.getCode());
                        }
                    });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Marks the given accost entry as the default. Result handling matches deleteAccost, reporting
     * the raw code through showDefaultCallback.
     */
    public void setDefaultAccost(final String accostId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accostId", accostId);
        HttpUtils.get("https://api.backend-service.example/zallarix/appapi/usersettings/saveIsDefault", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 != callbackBean.getCode()) {
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView != null)
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDefaultCallback(callbackBean.getCode());
                        }
                    });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Saves a woman-side accost entry. An id is sent only when info is non-null, so a null info
     * sends no id at all. Image fields come from imgInfo, and text is sent only when non-empty.
     * voiceTimeLength travels only together with a non-empty voiceUrl. tempName is always put,
     * even when null.
     */
    public void updateAccostWoman(final AccostLanguageInfo info, final String tempName, final String tempText, final UploadImgInfo imgInfo, final String voiceUrl,
                                  final int voiceTimeLength) {
        final HashMap<String, Object> map = new HashMap<>();
        if (info != null)
            map.put("id", info.getId());
        if (imgInfo != null) {
            map.put("tempImg", imgInfo.getImgUrl());
            map.put("tempImgThum", imgInfo.getTumhImgUrl());
        }
        map.put("tempName", tempName);
        if (!TextUtils.isEmpty(tempText))
            map.put("tempText", tempText);
        if (!TextUtils.isEmpty(voiceUrl)) {
            map.put("voiceUrl", voiceUrl);
            map.put("voiceTimeLength", voiceTimeLength);
        }
        // Sent with getResult rather than get, unlike the list and delete calls. The reply is
        // handled as in deleteAccost and reported through showupdateCallback.
        HttpUtils.getResult("https://api.backend-service.example/zallarix/appapi/usersettings/saveOrUpdateData", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean callbackBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 != callbackBean.getCode()) {
                    Toaster.show(callbackBean.getMessage());
                }
                if (mView != null)
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showupdateCallback(callbackBean.getCode());
                        }
                    });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Uploads the selected images under the multipart field name file. On code 200 the parsed list
     * of UploadImgInfo goes to the view; other codes and failed uploads give no view callback.
     */
    public void uploadFiles(List<LocalMedia> list, String path) {
        HttpUtils.upLoadFiles("https://api.backend-service.example/zallarix/appapi/uploadfile/uploadImgThum", "file", list, path, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final ResultData mData = FromJsonUtils.fromJson(response, UploadImgInfo.class);
                if (200 == mData.getCode() && mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUploadImgResult((List<UploadImgInfo>) mData.getData());
                        }
                    });
                }
            }

            @Override
            public void OnFailCallBack(String message) {

            }
        });
    }

    /**
     * Uploads one audio file from path under the given name. On a non-200 code the message is
     * toasted and the view gets null, which lets it tell a rejected upload from a result list; on
     * 200 it gets getResult().
     */
    public void uploadAudio(String path, String name) {
        HttpUtils.upLoadFiles("https://api.backend-service.example/zallarix/appapi/uploadfile/upload", "file", path, name, new HttpUtils.OnResultCallBack() {
            @Override
            public void OnResultCallBack(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final UploadFileInfo uploadBean = GsonUtils.JsonToBean(response, UploadFileInfo.class);
                LogUtil.e("响应结果", "==========" + uploadBean.getResult());
                if (200 != uploadBean.getCode()) {
                    Toaster.show(uploadBean.getMessage());
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadAudioResult(null);
                            }
                        });
                    }
                } else {
                    if (mView != null)
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showUploadAudioResult(uploadBean.getResult());
                            }
                        });
                }
            }

            @Override
            public void OnFailCallBack(String message) {
                LogUtil.e("响应结果", "==========错误：：" + message);
            }
        });
    }

    /**
     * Sends the caller's settings map as given. The whole parsed BaseBean goes to the view with no
     * toast, so the view must check the code itself.
     */
    public void updateSettings(Map<String, Object> map) {
        HttpUtils.getResult("https://api.backend-service.example/zallarix/appapi/usersettings/updateUserSettings", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                final BaseBean base = GsonUtils.JsonToBean(response, BaseBean.class);
                if (mView != null)
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUpdateCallback(base);
                        }
                    });
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    // 开始录音
    public void startRecord() {
        // Recording progress is driven only by this countdown, and a new timer is created on every
        // call.
        countDown();
    }

    // 停止录音
    public void stopRecord() {
        // Cancels only the timer currently referenced. After a cancel no finish callback follows,
        // so showCountDownFinish is not reached on a manual stop.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    private void countDown() {
        // Total seconds. It must stay in step with the 8 * 1000L duration below, because the
        // elapsed count is derived from it.
        final int max = 8;
        // Ticks once a second over eight seconds and reports seconds elapsed rather than
        // remaining.
        countDownTimer = new CountDownTimer(8 * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mView != null)
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Elapsed seconds come from integer division of the remaining time.
                            // With 5400 ms left, 5400 / 1000 is 5 and 8 - 5 gives 3.
                            mView.showCountDownTravel((int) (max - millisUntilFinished / 1000));
                        }
                    });
            }

            @Override
            public void onFinish() {
                if (mView != null) {
                    // Called directly rather than posted through ThreadUtils, unlike onTick.
                    mView.showCountDownFinish();
                }
            }
        }.start();
    }

    @Override
    public void destroy() {
        // Cancelling here stops any further tick or finish callback from reaching the view once
        // the screen is gone.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

}
