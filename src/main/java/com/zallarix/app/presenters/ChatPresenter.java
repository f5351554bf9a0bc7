/*
 * Presenter for the chat screen: each public method sends one backend request, parses the reply
 * with FromJsonUtils or GsonUtils and posts the result to the ChatController.View on the UI
 * thread. The requests cover the peer's profile and fee, the saved common phrases with add and
 * delete, the user's balance (also cached locally) and gifts, and setting a note name.
 * getUserVideoStatus is the entry to starting a call. It checks whether the peer is free, then
 * either sends a call-ended message through RongIM or asks for microphone and camera permission
 * and opens CallPhoneActivity. onCreate and destroy hold no state to set up or release.
 */
package com.zallarix.app.presenters;

import android.content.Context;

import cn.xjc_soft.lib_utils.ThreadUtils;
import cn.xjc_soft.lib_utils.ViewUtils;

import com.zallarix.app.activity.CallPhoneActivity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.ChatController;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CommonPhrasesInfo;
import com.zallarix.app.entity.GiftInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.UserCenterInfo;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.XYUserInfo;
import com.zallarix.app.entity.XinYouCallInfo;
import com.zallarix.app.im.message.XYCallVideoContent;
import com.zallarix.app.utils.BgmPlayer;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.PermissionInterceptor;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.toast.Toaster;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.HashMap;
import java.util.List;

public class ChatPresenter implements ChatController.Presenter {

    /**
     * Only the constructor sets it; callbacks read it after the request returns, and most of them
     * only when it is non-null.
     */
    private ChatController.View mView;
    public ChatPresenter(ChatController.View mView) {
        this.mView = mView;
    }
    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {

    }
    /**
     * Same notes-profile request as CallPhonePresenter.getUserInfo; the parsed data, possibly
     * null, goes to showUserInfo regardless of the response code.
     */
    public void getRongYunUserInfo(String userId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getUserNotesInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                ResultData<RyUserInfo> mData = FromJsonUtils.fromJson(result, RyUserInfo.class);
                if(mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserInfo(mData.getData());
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
     * Uses the HttpUtils.get overload without a parameter map. The phrase list is passed to the
     * view as parsed, so it may be null when the reply holds no data.
     */
    public void getCommonPhrasesList() {
        HttpUtils.get("https://api.backend.example/zallarix/appapi/label/getCommonPhrasesList", new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                ResultData<List<CommonPhrasesInfo>> mData = FromJsonUtils.fromJson(result, CommonPhrasesInfo.class);
                if(mView != null) {
                    ViewUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showCommonPhrases(mData.getData());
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
     * After a 200 code the user-center data is only logged on the UI thread; nothing is passed to
     * the view.
     */
    public void getUserCenterInfo() {
        HashMap<String,Object> params = new HashMap<>();
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getUserCenter", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userInfo::" + result);
                ResultData<UserCenterInfo> mData = FromJsonUtils.fromJson(result, UserCenterInfo.class);
                if(200 == mData.getCode() && mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            LogUtil.e("响应结果", "==========" + mData.getData());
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
     * Deletes the phrase with the given id. The parsed BaseBean goes to showDeleteCallback
     * whatever its code, so the view must read the code to tell success from failure.
     */
    public void deleteCommonPhrasesList(String id) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("id",id);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/label/deleteCommonPhrases", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if(mView != null) {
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
     * Saves a new phrase under the commonPhrases key; as in deleteCommonPhrasesList, the view
     * receives the parsed BaseBean and decides success from it.
     */
    public void addCommonPhrases(String commonPhrases) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("commonPhrases",commonPhrases);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/label/addCommonPhrases", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                final BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if(mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showAddCallback(baseBean);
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
     * Loads another user's detail profile. A non-200 code shows the server's message as a toast
     * but does not stop the flow. The view is still called, with null when no data came back, so
     * showUserDetails must handle null.
     */
    public void getUserInfo(String userId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getUserDetailByOther", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========他人信息：" + result);
                ResultData<XYUserInfo> mData = FromJsonUtils.fromJson(result, XYUserInfo.class);
                if(200 != mData.getCode()) {
                    // The toast is raised directly in the network callback, before anything is
                    // posted to the UI thread.
                    Toaster.show(mData.getMessage());
                }
                if(mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserDetails(mData.getData());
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
     * Same effect as CallPhonePresenter.getUserBalance. On a 200 code the cached balance table is
     * cleared, the new row is stored under the current user id and the view is updated; other
     * codes and failures are only logged.
     */
    public void getUserBalance() {
        HashMap<String,Object> params = new HashMap<>();
        HttpUtils.get("https://api.backend.example/zallarix/appapi/message/getUserBalance", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
               LogUtil.e("响应结果", "==========用户余额--->" + result);
                ResultData<BalanceInfo> mData = FromJsonUtils.fromJson(result, BalanceInfo.class);
                if(200 == mData.getCode()) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Delete-then-insert leaves at most one balance row; a 200 reply with
                            // no data leaves the table empty and the view gets null.
                            XYApplication.getDaoInstant().getBalanceInfoDao().deleteAll();
                            BalanceInfo balanceInfo = mData.getData();
                            if (balanceInfo != null) {
                                balanceInfo.setUserId(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID));
                                XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(balanceInfo);
                            }
                            mView.showUserBalance(mData.getData());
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
     * As in CallPhonePresenter.getGift, the list goes to the view whenever data is non-null,
     * regardless of the response code.
     */
    public void getGift() {
        HashMap<String,Object> params = new HashMap<>();
        HttpUtils.get("https://api.backend.example/zallarix/appapi/giftinfo/getGiftList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
                ResultData<List<GiftInfo>> mData = FromJsonUtils.fromJson(result, GiftInfo.class);
                if(mData.getData() != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showGiftResult(mData.getData());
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
     * Sets nickName as the note shown for userId; the arguments go out under the notes and
     * notesUserId keys. The request goes through HttpUtils.getResult, and the view gets
     * showSaveResult only when the body parsed into a non-null BaseBean.
     */
    public void updateUserNickName(String nickName, String userId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("notesUserId",userId);
        params.put("notes",nickName);
        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/message/settingUserNotes", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========userResult-->" + result);
               final BaseBean callbackBean = GsonUtils.JsonToBean(result, BaseBean.class);
                if(callbackBean != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showSaveResult(callbackBean);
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
     * The argument is sent under the userId key. A non-200 code is toasted with the server
     * message, and the view still receives the data or null, the same pattern as getUserInfo.
     */
    public void getUserFee(String notesUserId) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId",notesUserId);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/user/getUserFee", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                LogUtil.e("响应结果", "==========" + result);
                ResultData<UserFreeInfo> mData = FromJsonUtils.fromJson(result, UserFreeInfo.class);
                if(200 != mData.getCode()) {
                    Toaster.show(mData.getMessage());
                }
                if(mView != null) {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mView.showUserFreeInfo(mData.getData());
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
     * Checks whether userId can take a video call before dialing. userId is the peer that is
     * queried and also the target of the call-ended message. mUserId is what goes to
     * CallPhoneActivity.start, together with conversationType. Any code other than 200 is treated
     * as busy.
     */
    public void getUserVideoStatus(String userId, String mUserId, int conversationType, Context context) {
        HashMap<String,Object> params = new HashMap<>();
        params.put("userId",userId);
        HttpUtils.get("https://api.backend.example/zallarix/appapi/video/getUserVideoStatus", params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                // Parsed as the generic BaseBean because only the response code is read here.
                BaseBean baseBean = GsonUtils.JsonToBean(result, BaseBean.class);

                if(200 != baseBean.getCode()) {
                    // 对方忙线，发送通话已结束的消息
                    Toaster.show("忙线中 请稍后再试~");
                    // The int conversationType becomes a string by concatenation with an empty
                    // string; for example, 1 is passed as "1".
                    sendVideoMsg(new XinYouCallInfo("已结束","" + conversationType,"", userId));
                }else {
                    /*
                     * 申请录音和相机权限
                     */
                    XXPermissions.with(context)
                            .permission("android.permission.RECORD_AUDIO")
                            .permission("android.permission.CAMERA")
                            // 设置权限请求拦截器（局部设置）
                            .interceptor(new PermissionInterceptor())
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // A partial grant, where only one of the two permissions is
                                    // allowed, stops here. The sound and the call screen start
                                    // only when both microphone and camera are allowed.
                                    if (!all) {
                                        return;
                                    }
                                    // The BgmPlayer sound starts before the activity opens, using
                                    // the same context that requested the permissions.
                                    BgmPlayer.getInstance(context).playRaw();
                                    CallPhoneActivity.start(context, mUserId, 0, conversationType);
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
     * Wraps callInfo in an XYCallVideoContent and sends it as a private-conversation message, with
     * callInfo.getCallId() as the target id.
     */
    private void sendVideoMsg(XinYouCallInfo callInfo) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        XYCallVideoContent callContent = XYCallVideoContent.obtain(callInfo);
        Message message = Message.obtain(callInfo.getCallId(), conversationType, callContent);
        // Marks the message as able to carry RongIM expansion data.
        message.setCanIncludeExpansion(true);
        // The two nulls are the push content and push data arguments, so no custom push text is
        // supplied.
        RongIM.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }
    private void deleteErrorUser(String userId) {
        Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
        IMCenter.getInstance().removeConversation(conversationType, userId, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
