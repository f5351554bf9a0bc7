/*
 * Handles the backend calls for the general settings screen. Each public method builds a parameter
 * map, sends one request through HttpUtils, logs the raw reply, and may parse it with
 * FromJsonUtils or GsonUtils to pass a result to the single stored view. The fetch calls report
 * data to the view, while updateSettings and updateSimiInfo only log the reply. Most view calls
 * are posted through ThreadUtils.runOnUiThread. Network failures are only logged, so the view is
 * never told of them.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.GeneralSettingController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GeneralSettingInfo;
import com.zallarix.app.entity.SimiInfo;
import com.zallarix.app.entity.VipInfoModel;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class GeneralSettingPresenter implements GeneralSettingController.Presenter {

    /**
     * The view to notify. Only the constructor sets it and nothing clears it, because onCreate and
     * destroy are empty, so the null checks below only catch a null passed in.
     */
    private GeneralSettingController.View mView;

    public GeneralSettingPresenter(GeneralSettingController.View view) {
        this.mView = view;
    }


    /**
     * Sends an empty parameter map. The view is updated only when the parsed code is 200; any
     * other code or a failure leaves it untouched apart from a log line.
     */
    public void getSettings() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.service.example/zallarix/appapi/usersettings/getUserSettings", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                // fromJson is given the data class, so getData() is cast back to
                // GeneralSettingInfo before it reaches the view.
                ResultData mData = FromJsonUtils.fromJson(result, GeneralSettingInfo.class);
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showGeneralSetting((GeneralSettingInfo) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Follows the same pattern as getSettings, with SimiInfo as the payload class and the view's
     * getSimiInfo as the receiver.
     */
    public void getSimiInfo() {
        HttpUtils.get("https://api.service.example/zallarix/appapi/user/xyAppUserSimi/getSimi", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, SimiInfo.class);
                if (200 == mData.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.getSimiInfo((SimiInfo) mData.getData());
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * The reply is parsed by GsonUtils straight into a BaseBean and handed to showDeleteCallback
     * whatever its code is. The view must read the code itself to tell success from refusal.
     */
    public void logOffUser() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.service.example/zallarix/appapi/user/logOffUser", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showDeleteCallback(baseBean);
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

    /**
     * Sends the caller's map unchanged via HttpUtils.getResult. The reply is only logged, so
     * neither the caller nor the view learns whether the update took effect.
     */
    public void updateSettings(Map<String, Object> map) {
        HttpUtils.getResult("https://api.service.example/zallarix/appapi/usersettings/updateUserSettings", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Submits the caller's map with getResult like updateSettings, and the outcome is likewise
     * only logged.
     */
    public void updateSimiInfo(Map<String, Object> map) {
        HttpUtils.getResult("https://api.service.example/zallarix/appapi/user/xyAppUserSimi/submitSimi", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * num is sent as the type parameter, so getAccordByNum(2) sends type=2. A reply with code 200
     * is parsed as WebBeanInfo and shown through showWebInfo.
     */
    public void getAccordByNum(int num) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", num);
        HttpUtils.get("https://api.service.example/zallarix/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData mData = FromJsonUtils.fromJson(result, WebBeanInfo.class);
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
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Uses getResult like the update calls, but parses the reply into a BaseBean.
     * showLogoutCallback is called only when the code is 200, so on any other code the view hears
     * nothing.
     */
    public void logOutApp() {
        Map<String, Object> map = new HashMap<>();
        HttpUtils.getResult("https://api.service.example/zallarix/appapi/user/logout", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showLogoutCallback(baseBean);
                            }
                        });
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * Refreshes the shared XYApplication.vipTypeModelList. When the parsed data is non-null, the
     * list is replaced and showDeleteCallback is called directly with an empty BaseBean as a
     * completion signal. A reply with null data keeps the previous contents and makes no view
     * call.
     */
    public void getVipInfo() {
        HttpUtils.get("https://api.service.example/zallarix/appapi/uservip/getUserVipInfoNoToken", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========vipInfo--->" + result);
                ResultData data = FromJsonUtils.fromJson(result, VipInfoModel.VipTypeModel.class);
                if (data.getData() != null) {
                    // Clearing before addAll makes repeated calls replace the list instead of
                    // appending duplicates.
                    XYApplication.vipTypeModelList.clear();
                    // getData() is untyped here, so this unchecked cast relies on the parser
                    // having produced a collection of VipTypeModel.
                    XYApplication.vipTypeModelList.addAll((Collection<? extends VipInfoModel.VipTypeModel>) data.getData());
                    mView.showDeleteCallback(new BaseBean());
                }
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    /**
     * No lifecycle work is done, because the presenter holds nothing to set up or release.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }


}
