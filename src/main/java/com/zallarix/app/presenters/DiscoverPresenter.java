/*
 * Presenter for the discover screen. Each public method builds a parameter map and sends it
 * through HttpUtils.get or HttpUtils.getResult, then parses the JSON reply into ResultData,
 * ResultData1 or BaseBean. Most results are posted to the shared mView on the UI thread through
 * ThreadUtils or ViewUtils. getRYToken passes a token to connectIM, which registers custom message
 * types, connects to the IM service and then starts the call client. downLoadFile reports progress
 * through EventBus instead of the view.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;
import android.widget.Toast;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusConfig;
import cn.rongcloud.callplus.api.RCCallPlusResultCode;
import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.alibaba.fastjson.JSONArray;
import com.zallarix.app.base.AppHelper;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.contants.Constant;
import com.zallarix.app.controllers.DiscoverController;
import com.zallarix.app.entity.AppVersionInfo;
import com.zallarix.app.entity.BannerInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.FilterBean;
import com.zallarix.app.entity.RYTokenInfo;
import com.zallarix.app.entity.RecommendEntity;
import com.zallarix.app.entity.RecommendationBean;
import com.zallarix.app.entity.TodayFateEntity;
import com.zallarix.app.entity.WebBeanInfo;
import com.zallarix.app.entity.WeiChatPayInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.entity.event.DownLoadProgressEvent;
import com.zallarix.app.im.message.XYCallVideoContent;
import com.zallarix.app.im.message.XYCommentContent;
import com.zallarix.app.im.message.XYGiftContent;
import com.zallarix.app.im.message.XYGoldCoinsTextContent;
import com.zallarix.app.im.message.XYMediaMessageContent;
import com.zallarix.app.im.message.XYTextContent;
import com.zallarix.app.utils.BgmPlayer;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.ResultData1;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.google.gson.Gson;
import com.hjq.toast.Toaster;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements DiscoverController.Presenter. Its only state is mView, and callbacks that touch mView
 * check it for null before posting work to the UI thread.
 */
public class DiscoverPresenter implements DiscoverController.Presenter {


    /**
     * Set only in the constructor. A null view still lets every request run, but view updates are
     * skipped; the toasts and the stored-data clearing in getRYToken do not depend on it.
     */
    private DiscoverController.View mView;


    public DiscoverPresenter(DiscoverController.View view) {
        this.mView = view;
        initDatas();
    }

    /**
     * Lifecycle hook from the Presenter interface. It does no setup, so nothing is requested until
     * the view calls one of the fetch methods.
     */
    @Override
    public void onCreate() {

    }

    /**
     * 获取融云Token
     */
    public void getRYToken() {
        // The request carries no extra parameters.
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get("https://api.app.example/zallarix/appapi/systemConfig/getRyToken", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                // 响应中含有融云 token，不写入日志
                LogUtil.e("响应结果", "==========getRyToken");
                // The reply's data is parsed as RYTokenInfo, which holds the token passed to
                // connectIM.
                ResultData mData = FromJsonUtils.fromJson(json, RYTokenInfo.class);
                // If parsing gives null, nothing follows: there is no toast, no connect, and
                // stored data is kept.
                if (mData != null) {
                    // Both branches run on the UI thread, so the toast, the clearing of stored
                    // data and the start of connectIM all happen there.
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any code other than 200, such as 401, shows the server message and
                            // clears everything XYSPUtils holds for the app context, which drops
                            // the stored session.
                            if (200 != mData.getCode()) {
                                Toaster.show(mData.getMessage());
                                XYSPUtils.clear(XYApplication.getAppApplicationContext());
                            } else {
                                // Only a 200 reply reaches the IM connect, with the token taken
                                // from the cast RYTokenInfo.
                                connectIM(((RYTokenInfo) mData.getData()).getToken());
                            }
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // No answer at all (no network, a timeout) keeps the session.
                if (-1 != e.getCode()) {
                    // Any other failure code clears stored data, the same as a non-200 reply body
                    // does.
                    XYSPUtils.clear(XYApplication.getAppApplicationContext());
                }
            }
        });
    }


    /**
     * Loads another user's details by userId and hands the parsed XYUserInfo to showUserDetails.
     */
    public void getUserInfo(String userId) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("userId", userId);
        HttpUtils.get("https://api.app.example/zallarix/appapi/user/getUserDetailByOther", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========他人信息：" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, XYUserInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                // The view call sits outside the code check, so it runs for any parsed reply,
                // including one that has just shown an error toast.
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserDetails((XYUserInfo) mData.getData());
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
     * Fetches today's recommendation list for the popup. A non-200 reply shows only a toast, and a
     * network failure is only logged.
     */
    public void getRecommendList() {

        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get("https://api.app.example/zallarix/appapi/index/todaySRecommendation", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========他人信息：" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, RecommendationBean.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                } else {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The data is passed as an unchecked raw List. What it holds
                                // depends on how FromJsonUtils parsed the payload for
                                // RecommendationBean.
                                mView.showRecomPop((List) mData.getData());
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
     * Sends one greeting to a list of users through getResult. The reply is parsed with plain Gson
     * into ResultData1 rather than through FromJsonUtils.
     */
    public void getOneKeyAccost(List<String> userIds) {

        HashMap<String, Object> map = new HashMap<String, Object>();
        // The whole list goes in as one value under "toUserList". How it is encoded on the wire is
        // left to HttpUtils.getResult.
        map.put("toUserList", userIds);
        HttpUtils.getResult("https://api.app.example/zallarix/appapi/index/todaySREOneClickAccost", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========他人信息：" + json);
                final ResultData1 mData = new Gson().fromJson(json, ResultData1.class);

                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Code 500 opens the alternate popup through showRecomPop1, code 200
                            // shows the server message, and any other code, for example 403, shows
                            // nothing.
                            if (mData.getCode() == 500) {
                                mView.showRecomPop1();
                            } else if (mData.getCode() == 200) {
                                // This uses the platform Toast with the view's context, so it
                                // relies on mView, which the outer null check has already
                                // confirmed.
                                Toast.makeText(mView.context(), mData.getMessage(), Toast.LENGTH_SHORT).show();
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
    public void destroy() {

    }


    /**
     * 连接融云
     */
    public void connectIM(String token) {
        // The custom content classes are registered before connect, so messages of these types can
        // be decoded once the connection delivers them.
        ArrayList messageList = new ArrayList<>();
        messageList.add(XYTextContent.class);
        messageList.add(XYGiftContent.class);
        messageList.add(XYMediaMessageContent.class);
        messageList.add(XYCallVideoContent.class);
        messageList.add(XYCommentContent.class);
        messageList.add(XYGoldCoinsTextContent.class);

        RongIMClient.registerMessageType(messageList);
        RongIM.connect(token, 0, new RongIMClient.ConnectCallback() {
            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                // The database open status is only logged and does not affect the connection flow.
                LogUtil.e("响应结果", "==========本地数据库状态###" + code);
                RongIMClient.DatabaseOpenStatus.DATABASE_OPEN_SUCCESS.equals(code);
            }

            @Override
            public void onSuccess(String userId) {
                LogUtil.e("响应结果", "==========userId###" + userId);
                // The call client is started only after the IM connection succeeds, and on the UI
                // thread, with the tiny stream turned off in its config.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        RCCallPlusClient manager = RCCallPlusClient.getInstance();
                        RCCallPlusConfig config = RCCallPlusConfig.Builder.create()
                                .enableTinyStream(false).build();
                        // The init result is only logged. A failed init does not stop the speaker
                        // switch below or report anything to the user.
                        RCCallPlusResultCode resultCode = manager.init(config);
                        LogUtil.e("进入融云初始化", "进入融云初始化");
                        LogUtil.e("响应结果", "==========resultCode###" + resultCode.getReason());
                    }
                });
                // This runs on the callback's own thread right after posting the init, without
                // waiting for the init to finish.
                BgmPlayer.getInstance(XYApplication.getAppApplicationContext()).changeToSpeaker();
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode e) {
                LogUtil.e("响应结果", "==========errorCode###" + e.getValue());
                // An expired token only produces a toast. Getting a fresh token means calling
                // getRYToken again, which leads back to connectIM.
                if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONN_TOKEN_EXPIRE)) {
                    //从 APP 服务请求新 token，获取到新 token 后重新 connect()
                    Toaster.show("从 APP 服务请求新 token，获取到新 token 后重新 connect()");
                } else if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECT_TIMEOUT)) {
                    // A timeout shows a toast. Every other connection error code is only logged.
                    Toaster.show("连接超时");
                }
            }
        });
    }

    /**
     * Fetches the text entry selected by contactType, which is sent as "type". Only a 200 reply
     * reaches showWebInfo; any other code and any failure leave the view untouched.
     */
    public void getAccordByNum(int contactType) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", contactType);
        HttpUtils.get("https://api.app.example/zallarix/appapi/accord/getAccordByNum", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, WebBeanInfo.class);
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


    /**
     * 请求支付配置信息
     */
    public void getPayParm() {
        // Requests the payment setup through getResult. The data is parsed as RYTokenInfo, the
        // same type as the IM token reply, and handed to showPayParm.
        HashMap<String, Object> map = new HashMap<String, Object>();

        HttpUtils.getResult("https://api.app.example/zallarix/appapi/pay/getPayUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, RYTokenInfo.class);
                // A non-200 reply shows the message and also calls showPayParm with null, so the
                // view learns the request ended without a value.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showPayParm(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showPayParm((RYTokenInfo) mData.getData());
                            }
                        });
                    }

                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                // A network failure is only logged. Unlike the non-200 branch, showPayParm is not
                // called at all.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 请求微信支付配置信息
     */
    public void getWXPayParam() {
        // Same flow as getPayParm, but the data is parsed as WeiChatPayInfo and delivered to
        // showAXPayParm, with null on a non-200 code.
        HashMap<String, Object> map = new HashMap<String, Object>();

        HttpUtils.getResult("https://api.app.example/zallarix/appapi/pay/getWxPayUrl", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, WeiChatPayInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAXPayParm(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAXPayParm((WeiChatPayInfo) mData.getData());
                            }
                        });
                    }

                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                // A network failure here is only logged, and showAXPayParm is not called.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }


    /**
     * 获取首页推荐
     *
     * @param pageNo   页码
     * @param position 页面下标，请求时 pageType 为 position + 1
     */
    public void getRecommend(int pageNo, int position, FilterBean filterBean, boolean isPay) {
        // Builds a paged query of 20 rows per page. For example, pageNo 3 with position 0 sends
        // pageNo=3, pageSize=20 and pageType=1.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("pageType", position + 1);

        // Only position 1 (pageType 2) adds coordinates. They are read as strings from XYSPUtils,
        // not taken from updateLocation.
        if (1 == position) {
            map.put("latitude", XYSPUtils.getString(Constant.KEY_USER_LATITUDE));
            map.put("longitude", XYSPUtils.getString(Constant.KEY_USER_LONGITUDE));
        }

        // Each filter field is added only if it is non-empty. For example, startAge "18" with
        // endAge "" sends begin_age=18 and no end_age; a null filterBean adds nothing.
        if (filterBean != null) {
            if (!TextUtils.isEmpty(filterBean.getKey())) {
                map.put("keyword", filterBean.getKey());
            }

            if (!TextUtils.isEmpty(filterBean.getStartAge())) {
                map.put("begin_age", filterBean.getStartAge());
            }

            if (!TextUtils.isEmpty(filterBean.getEndAge())) {
                map.put("end_age", filterBean.getEndAge());
            }

            if (!TextUtils.isEmpty(filterBean.getEndAge())) {
                map.put("end_age", filterBean.getEndAge());
            }

        }

        // When isPay is false, requestType is left out entirely rather than sent as 0.
        if (isPay) {
            map.put("requestType", 1);
        }

        HttpUtils.getResult("https://api.app.example/zallarix/appapi/index/getIndexData", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, RecommendEntity.class);
                // A non-200 reply shows the message and calls showRecommend with null, so the view
                // can tell a failed page from an empty one.
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showRecommend(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the records of the page reach the view; any other fields of
                                // RecommendEntity are dropped here.
                                mView.showRecommend(((RecommendEntity) mData.getData()).getRecords());
                            }
                        });
                    }

                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                // A network failure is only logged, and showRecommend is not called.
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * Same endpoint and reply handling as the overload above, but with no coordinates, no filter
     * and no requestType, whatever the position.
     */
    public void getRecommend(int pageNo, int position) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("pageType", position + 1);

        HttpUtils.getResult("https://api.app.example/zallarix/appapi/index/getIndexData", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, RecommendEntity.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showRecommend(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showRecommend(((RecommendEntity) mData.getData()).getRecords());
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
     * Loads the banner list. A non-200 reply shows the message and calls showBanners with null, a
     * 200 reply passes the data as an unchecked raw List, and a network failure is only logged.
     */
    public void getBanners() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get("https://api.app.example/zallarix/appapi/banner/getBannerList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========banner-->" + json);
                final ResultData mData = FromJsonUtils.fromJson(json, BannerInfo.class);
                if (200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBanners(null);
                            }
                        });
                    }
                } else {
                    if (mView != null) {
                        ViewUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showBanners((List) mData.getData());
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
     * 搭讪
     */
    public void accostToUser(String toUserId) {
        // Greets a single user. The reply is read as BaseBean, which is enough to check the code
        // and message.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("toUserId", toUserId);
        HttpUtils.get("https://api.app.example/zallarix/appapi/index/accostUser", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final BaseBean data = GsonUtils.JsonToBean(json, BaseBean.class);
                // A non-200 reply only shows the message, and the view is notified only on 200.
                if (200 != data.getCode()) {
                    Toaster.show(data.getMessage());
                } else {
                    if (mView != null) {
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mView.showAccostToUserSuccess();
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
     * 上传经纬度(修改)
     *
     * @param longitude 经度
     * @param latitude  纬度
     */
    public void updateLocation(double latitude, double longitude) {
        // Submits the coordinates as doubles through getResult. The reply is only logged, and
        // nothing is stored or shown.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        HttpUtils.getResult("https://api.app.example/zallarix/appapi/index/submitLocation", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "位置结果" + "==========" + json);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取今日缘分用户信息
     */
    public void getTodayFate() {
        // Loads today's featured user. A non-200 reply returns silently, with no toast and no view
        // call.
        HashMap<String, Object> map = new HashMap<String, Object>();
        HttpUtils.get("https://api.app.example/zallarix/appapi/index/getTodayUser", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "位置结果" + "==========" + json);
                final ResultData mDate = FromJsonUtils.fromJson(json, TodayFateEntity.class);
                if (200 != mDate.getCode()) {
                    return;
                }
                if (mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showTodayFate((TodayFateEntity) mDate.getData());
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

    /* 获取最新版本，appType 1 为安卓 */
    public void getNewVersions() {
        // The view receives whatever data was parsed, whatever the code. Failures are dropped
        // without logging.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("appType", 1);
        HttpUtils.get("https://api.app.example/zallarix/appapi/appversion/getVersion", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final ResultData mDate = FromJsonUtils.fromJson(json, AppVersionInfo.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAppVersion((AppVersionInfo) mDate.getData());
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }

    /**
     * Sends a batch greeting with a voice template id, a text template id and the recipients as a
     * fastjson JSONArray. Only a 200 reply notifies the view, and failures are ignored.
     */
    public void putClickAccost(String voiceTemId, String textTempId, JSONArray client) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("textTempId", textTempId);
        map.put("toUserList", client);
        map.put("voiceTempId", voiceTemId);
        HttpUtils.getResult("https://api.app.example/zallarix/appapi/index/oneClickAccost", map, new TextCallBack() {
            @Override
            protected void onSuccess(String json) {
                LogUtil.e("响应结果", "==========" + json);
                final BaseBean data = GsonUtils.JsonToBean(json, BaseBean.class);
                if (200 != data.getCode()) {
                    return;
                }
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showOneClickAccostCallback();
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }

    /**
     * Downloads the file at fileUrl to path. Progress goes out as events, and on success the saved
     * file is opened as an installable package.
     */
    public void downLoadFile(String fileUrl, String path) {
        HttpUtils.doDownLoadApkFile(fileUrl, path, new HttpUtils.DownloadListener() {

            @Override
            public void onDownloadSuccess(final String path) {
                LogUtil.e("文件结果", "onDownloadSuccess  " + "path" + path);
                // The path used is the one reported by the listener, which shadows the method
                // parameter of the same name.
                AppHelper.openApkFile(new File(path));
            }

            @Override
            public void onDownloading(int progress) {
                // Each progress value is posted as a DownLoadProgressEvent, so any EventBus
                // subscriber can track the download without holding a reference to this presenter.
                EventBus.getDefault().post(new DownLoadProgressEvent(progress));
                LogUtil.e("文件结果", "onDownloading  " + progress);
            }

            @Override
            public void onDownloadFailed() {
                // A failure is only logged. No event is posted, so progress subscribers are not
                // told that the download stopped.
                LogUtil.e("文件结果", "onDownloadFailed  ");
            }
        });
    }

    //------------------以下为私有方法---以上为公有方法------------//
    private void initDatas() {
    }

}
