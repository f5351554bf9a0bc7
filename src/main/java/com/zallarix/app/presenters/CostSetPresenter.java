/*
 * Loads and saves the user's fee settings and fetches agreement content by number, each through
 * one HttpUtils request whose parsed reply is posted to mView on the UI thread. getUserFeeSettings
 * and getAccordByNum forward data only on code 200 and otherwise drop the reply silently, while
 * updateSettings forwards the BaseBean whatever its code, leaving the view to check it. Network
 * failures are only logged.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.CostSetController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CostBean;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.Map;

public class CostSetPresenter implements CostSetController.Presenter {
    /**
     * May be null; every callback checks it before posting to the UI thread.
     */
    private CostSetController.View mView;

    public CostSetPresenter(CostSetController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }

    public void getUserFeeSettings() {

        // Empty map: the request carries no parameters of its own.
        HashMap<String, Object> params = new HashMap<>();

        HttpUtils.get("https://api.backend.example/zallarix/appapi/usersettings/getUserFeeSettings", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData mData = FromJsonUtils.fromJson(response, CostBean.class);
                // Any other code is dropped with no toast or view callback, so the view keeps
                // showing its previous values.
                if (200 == mData.getCode()) {

                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showCostCallback((CostBean) mData.getData());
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

    /**
     * The caller builds the whole parameter map, which is sent unchanged through getResult.
     */
    public void updateSettings(Map<String, Object> params) {

        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/usersettings/updateUserSettings", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                // No code check here, so showUpdateCallback is also called for rejected updates
                // and must read the code in baseBean itself.
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUpdateCallback(baseBean);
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
     * type is passed through unchanged as the request's type parameter to choose which agreement
     * comes back.
     */
    public void getAccordByNum(int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/accord/getAccordByNum", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData mData = FromJsonUtils.fromJson(response, WebBeanInfo.class);
                // As with the fee settings, a non-200 reply produces no view callback.
                if (200 == mData.getCode()) {

                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showWebInfo((WebBeanInfo) mData.getData());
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
}
