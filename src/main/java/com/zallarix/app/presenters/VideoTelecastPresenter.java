/*
 * Fetches two system-config values for the video screen and passes each to the view given at
 * construction. Both methods send a parameterless GET and parse the reply as a ResultData of
 * SwTokenInfo. The success-or-failure branch runs inside the UI-thread runnable, so the toast and
 * the view call happen together on the main thread. The view receives null for any non-200 code
 * and no call at all when the request itself fails.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.videoTelecastController;
import com.zallarix.app.entity.SwTokenInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

public class VideoTelecastPresenter implements videoTelecastController.Presenter {

    private videoTelecastController.View mView;

    public VideoTelecastPresenter(videoTelecastController.View mView) {
        this.mView = mView;
    }

    /**
     * showSwToken gets either the parsed SwTokenInfo on code 200 or null, so the view must treat
     * null as a failed lookup.
     */
    public void getSwToken() {
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/systemConfig/getSwToken", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                ResultData mData = FromJsonUtils.fromJson(responseBody, SwTokenInfo.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                // The view check comes before posting, so with no view the reply is parsed and
                // logged but nothing else happens, not even the error toast.
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showSwToken(null);
                            } else {
                                mView.showSwToken((SwTokenInfo) mData.getData());
                            }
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

    public void getSystemConfigMap() {
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/systemConfig/getSystemConfigMap", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String responseBody) {
                LogUtil.e("响应结果", "==========" + responseBody);
                // The config-map reply is parsed with the same SwTokenInfo type as the token. On
                // code 200 it reaches showConfigMap cast to that type.
                ResultData mData = FromJsonUtils.fromJson(responseBody, SwTokenInfo.class);
                LogUtil.e("响应结果码", "==========" + mData.getCode());
                if (null != mView) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                mView.showConfigMap(null);
                            } else {
                                mView.showConfigMap((SwTokenInfo) mData.getData());
                            }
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

    @Override
    public void onCreate() {

    }

    /**
     * Does not clear mView, so a reply that arrives after teardown is still delivered to the
     * original view.
     */
    @Override
    public void destroy() {

    }
}
