/*
 * Backs the incoming-call screen by talking to the server: it loads the caller's profile, records
 * the user and room ids of a call, and registers a user key. Each call builds a small parameter
 * map and sends it with HttpUtils.get. Replies that the view needs are passed back on the UI
 * thread through ViewUtils. Failures of any request are only logged, so the view is never told
 * that something went wrong and must not wait for a reply.
 */
package com.zallarix.app.presenters;

import cn.xjc_soft.lib_utils.ViewUtils;

import com.zallarix.app.controllers.ReceiveCallController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;

import java.util.HashMap;

public class ReceiveCallPresenter implements ReceiveCallController.Presenter {
    private ReceiveCallController.View mView;

    public ReceiveCallPresenter(ReceiveCallController.View mView) {
        this.mView = mView;
    }

    @Override
    public void onCreate() {

    }

    //获取用户信息
    public void getUserInfo(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/user/getUserNotesInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                // The payload is parsed as RyUserInfo, and mData.getData() is cast back to it. The
                // response code is not checked before showing the data.
                ResultData mData = FromJsonUtils.fromJson(result, RyUserInfo.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserInfo((RyUserInfo) mData.getData());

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

    //提交userId、toUserId、roomId到api
    public void submitRoom(String userId, String toUserId, String roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("toUserId", toUserId);
        map.put("roomId", roomId);
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/index/submitRoomInfo", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
            }

            @Override
            protected void onFailure(ResponseException error) {
                LogUtil.e("响应结果", "==========" + error.toString());
            }
        });
    }

    //给Redis记录id
    public void setRedisUserKey(String userId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        HttpUtils.get("https://api.app-server.example/zallarix/appapi/index/setRedisUserKey", map, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========RedisUserResult-->" + result);
                // The whole BaseBean is handed to the view, including its code and message, so the
                // view decides for itself whether the call worked.
                BaseBean callbackBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if (mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showRedisUserKey(callbackBean);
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

    @Override
    public void destroy() {

    }
}
