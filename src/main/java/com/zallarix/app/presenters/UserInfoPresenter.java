/*
 * Presenter for the profile screen (UserCenterUI): the user's fees, details and follow state, the
 * visit count, the viewer's own balance (cached in the database, read back through
 * XYApplication.getCurrentUserBalance) and the check before a call. Replies reach the view on the
 * UI thread.
 */
package com.zallarix.app.presenters;

import android.app.Activity;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.UserInfoController;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;

/**
 * Each request is sent through HttpUtils, and its TextCallBack runs on the network thread. Every
 * reply that changes the view is therefore posted to the UI thread through
 * ThreadUtils.runOnUiThread.
 */
public class UserInfoPresenter implements UserInfoController.Presenter {
    private UserInfoController.View mView;

    public UserInfoPresenter(UserInfoController.View mView) {
        this.mView = mView;
    }

    /**
     * There is nothing to start or release here. Requests already sent still report to mView after
     * destroy.
     */
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }

    /**
     * 获取用户语音/视频收费
     */
    public void getUserFee(String userId) {
        // The id is sent as a query parameter. For example, userId "42" is sent as ?userId=42.
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpUtils.get(Common.APP_GET_USER_FEE, params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + result);
                ResultData<UserFreeInfo> mData = FromJsonUtils.fromJson(result, UserFreeInfo.class);
                // The reply is read as ResultData with an object as data. Any code other than 200
                // is dropped without telling the user, unlike getUserInfo.
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(() -> mView.showUserFreeInfo(mData.getData()));
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + e.toString());
            }
        });
    }

    /**
     * 增加访客记录
     */
    public void addVisit(String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // The reply only matters to the server. Success and failure are both just logged.
        HttpUtils.get(Common.APP_GET_USER_VISITOR, params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + result);
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取用户余额: on 200 the one cached balance row is replaced.
     */
    public void getUserBalance() {
        // An empty map sends the request with no query. The server works out whose balance it is
        // from the Authorization header that HttpUtils adds.
        HttpUtils.get(Common.APP_GET_USER_BALANCE, new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + result);
                ResultData<BalanceInfo> mData = FromJsonUtils.fromJson(result, BalanceInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(() -> {
                        // The table is emptied before the new row is written, so at most one
                        // balance row stays cached. A 200 reply with null data leaves the table
                        // empty.
                        XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                        BalanceInfo data = mData.getData();
                        if (data != null) {
                            // The row is tagged with the stored session id, which is the key
                            // XYApplication.getCurrentUserBalance reads it back by.
                            data.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                            XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(data);
                        }
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + e.toString());
            }
        });
    }

    /**
     * 获取他人的详细资料
     */
    public void getUserInfo(String userId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpUtils.get(Common.APP_GET_USER_INFO, params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + result);
                ResultData<XYUserInfo> mData = FromJsonUtils.fromJson(result, XYUserInfo.class);
                if (200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(() -> mView.showUserDetails(mData.getData()));
                } else {
                    // When the code isn't 200, the server's message is shown to the user instead
                    // of changing the view.
                    Toaster.show(mData.getMessage());
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + e.toString());
            }
        });
    }

    /**
     * 关注 / 取消关注: type 1 follows, 0 unfollows (followed is the current state).
     */
    public void followUser(String userId, boolean followed) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        // type asks for the opposite of the current state. For example, followed true sends type 0
        // to unfollow, and followed false sends 1 to follow.
        params.put("type", followed ? 0 : 1);
        // This goes through getResult, so userId and type travel as a JSON body in a POST, not as
        // a query.
        HttpUtils.getResult(Common.mFinal_IpAdd + "user/followUser", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + result);
                // Only code and message are read from this reply. No data is expected.
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    ThreadUtils.runOnUiThread(() -> mView.showFollwoCallback());
                } else {
                    Toaster.show(baseBean.getMessage());
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + e.toString());
            }
        });
    }

    /**
     * Same check as the chat screen's: a busy peer gets the call-ended message, a free one is
     * called (callType 0 voice, 1 video) once microphone and camera are allowed.
     */
    public void getUserVideoStatus(String userId, String targetUserId, int callType, Activity activity) {
        // A throwaway ChatPresenter with no view does the work, so nothing on this screen's view
        // is called.
        new ChatPresenter(null).getUserVideoStatus(userId, targetUserId, callType, activity);
    }
}
