/*
 * Drives the community feed screens: each public method builds a parameter map, sends one request
 * through HttpUtils with a TextCallBack, parses the JSON reply, and on code 200 hands the result
 * to either the list view or the accost view, posted to the UI thread through ThreadUtils. A
 * non-200 reply usually shows the server message as a toast, and network failures are logged and,
 * for some calls, reported to a view. The list type stored by setType is read while
 * getCommunityList builds its request, so it must be set first. reply is gated by isNotRzUser,
 * which caches the current user in userInfo on first use, and after a successful reply it sends an
 * IM comment notice to the post's author through sendCommentMsg.
 */
package com.zallarix.app.presenters;

import android.content.Context;
import android.text.TextUtils;

import cn.xjc_soft.lib_utils.LibCollections;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.CollectionUtils;
import com.zallarix.app.activity.MyAuthenticationUI;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.CommunityController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.CommunityInfoModel;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.XinYouCommentInfo;
import com.zallarix.app.im.message.XYCommentContent;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import io.rong.imkit.IMCenter;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Holds two optional views, one for the feed list and one for per-post actions; either may be
 * null, and every callback checks its view before use, so a screen can pass null for the one it
 * does not need.
 */
public class CommunityPresenter implements CommunityController.Presenter {

    private CommunityController.IListView listView;
    private CommunityController.IAccostView accostView;
    /**
     * Filled lazily by isNotRzUser on its first call and reused after that, so a later change of
     * the application's current user is not seen by this presenter.
     */
    RyUserInfo userInfo;
    /**
     * Sent as pageType by getCommunityList; 2 is the one value that also adds lat and lng to the
     * request.
     */
    private int type;

    public CommunityPresenter(CommunityController.IListView listView, CommunityController.IAccostView accostView) {
        this.listView = listView;
        this.accostView = accostView;
    }

    /**
     * 检测是否是未实名认证的女性用户，是则提示并跳转认证页
     */
    public boolean isNotRzUser(Context context) {

        // The user is fetched once and then kept in the field for every later check.
        if (userInfo == null) {
            userInfo = XYApplication.getCurrentUserInfo();
        }

        // Blocks only when sex is "2" and isName is anything but "1": sex "2" with isName "0" or
        // null returns true, while sex "1", or isName "1", returns false with no toast.
        if (TextUtils.equals("2", userInfo.getSex()) && !TextUtils.equals("1", userInfo.getIsName())) {
            Toaster.show("请先完成实名认证");
            // reply passes null here, so from that path only the toast appears and no
            // authentication screen is opened.
            if (context != null) {
                MyAuthenticationUI.start(context);
            }
            return true;
        }
        return false;
    }

    /**
     * 列表类型，作为 pageType 提交；为 2 时需附带经纬度 lat、lng
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void destroy() {
    }


    /**
     * load, refresh and isLoadMore are never sent; they are handed back unchanged to
     * getListSucceed or getListFailed so the view can tell which kind of fetch finished. lat and
     * lng are ignored unless type is 2.
     */
    public void getCommunityList(int pageNo, int pageSize, String lat, String lng, boolean load, boolean refresh, boolean isLoadMore) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("pageType", type);
        if (type == 2) {
            params.put("lat", lat);
            params.put("lng", lng);
        }

        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/community/getCommunityList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData data = FromJsonUtils.fromJson(response, CommunityInfoModel.class);
                if (200 == data.getCode()) {
                    if (listView != null) {
                        List<CommunityInfoModel> list;
                        // A non-empty payload is serialised back to JSON and parsed again as
                        // CommunityInfoModel elements, giving a typed, mutable ArrayList; an empty
                        // or null payload is passed through by cast, so the view may receive an
                        // empty list or null.
                        if (CollectionUtils.isNotEmpty((Collection) data.getData())) {
                            String dataJson = JSON.toJSONString(data.getData());
                            list = new ArrayList<>(JSONArray.parseArray(dataJson, CommunityInfoModel.class));
                        } else {
                            list = (List<CommunityInfoModel>) data.getData();
                        }
                        // list is assigned exactly once in either branch, which lets the lambda
                        // capture it.
                        ThreadUtils.runOnUiThread(() -> listView.getListSucceed(list, load, refresh, isLoadMore));
                    }

                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        Toaster.show(data.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // Defaults to an empty string so getListFailed never receives a null message.
                String msg = "";
                if (e.getMsg() != null) {
                    msg = e.getMsg();
                }
                if (listView != null) {
                    listView.getListFailed(msg, load, refresh, isLoadMore);
                }

            }
        });
    }

    /**
     * Fetches one user's posts with a fixed page size of 20; network failures give no callback and
     * no toast, so the view is left as it was.
     */
    public void getUserCommunityList(int pageNo, String userId) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNo", pageNo);
        params.put("pageSize", 20);
        params.put("userId", userId);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/community/getOthersCommunityList", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData data = FromJsonUtils.fromJson(response, CommunityInfoModel.class);
                if (200 == data.getCode()) {
                    if (listView != null) {
                        // The payload is cast straight to a list without the re-parse used in
                        // getCommunityList.
                        ThreadUtils.runOnUiThread(() -> listView.getUserCommunitys((List<CommunityInfoModel>) data.getData()));
                    }

                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        Toaster.show(data.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {
            }
        });
    }

    /**
     * 搭讪--关注
     *
     * @param userId
     * @param data
     * @param index
     */
    public void accostToUser(String userId, CommunityInfoModel data, int index) {

        HashMap<String, Object> params = new HashMap<>();
        // Only the target user id is sent; data and index are echoed back to accostSucceed so the
        // view can update that row.
        params.put("toUserId", userId);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/index/accostUser", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        ThreadUtils.runOnUiThread(() -> accostView.accostSucceed(data, index));
                    }
                } else {
                    // Unlike the other handlers here, the message is shown without first checking
                    // that it is non-empty.
                    Toaster.show(baseBean.getMessage());
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
            }
        });
    }

    /**
     * 喜欢-取消喜欢
     *
     * @param data
     * @param index
     */
    public void likeToUser(CommunityInfoModel data, int index) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("communityId", data.getId());
        // Toggles the like state: a post with isLike "1" sends type 2, any other value, such as
        // "0" or null, sends type 1. The model is not changed here; likeSucceed receives the same
        // data and index.
        params.put("type", TextUtils.equals("1", data.getIsLike()) ? 2 : 1);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/community/clickLike", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        ThreadUtils.runOnUiThread(() -> accostView.likeSucceed(data, index));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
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
     * 回复评论
     *
     * @param content
     * @param model
     * @param index
     * @param type
     * @param data
     */
    public void reply(String content, CommunityInfoModel model, int index, int type, CommunityInfoModel.CommentInfoModel data) {
        // Unverified female users stop here with a toast and no request is sent.
        if (isNotRzUser(null)) {
            return;
        }

        HashMap<String, Object> params = new HashMap<>();
        // type 0 means a top-level comment on the post and sends an empty commentId; any other
        // type replies to the comment data, so data may be null only when type is 0.
        params.put("commentId", type == 0 ? "" : data.getId());
        params.put("communityId", model.getId());
        params.put("content", content);

        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/community/addCommunityComment", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        // The notice goes to the post author, not to the author of the comment
                        // being replied to, and only when accostView is non-null. It carries the
                        // content, the first uploaded image URL or an empty string when there is
                        // none, and the post id; sendCommentMsg drops it when the author is the
                        // current user.
                        sendCommentMsg(model.getUserId(),
                                new XinYouCommentInfo(content, "评论了你", "1",
                                        LibCollections.isEmpty(model.uploadImgInfos) ? "" : model.uploadImgInfos.get(0).getImgUrl(),
                                        model.getId()));
                        // data is passed back so the view knows which comment, if any, was replied
                        // to.
                        ThreadUtils.runOnUiThread(() -> accostView.replySucceed(model, index, data));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
                    }
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // Falls back to a fixed "send failed" text when the error has no message;
                // accostView.failed then lets the view reset its input.
                Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发送失败");
                if (accostView != null) {
                    ThreadUtils.runOnUiThread(() -> accostView.failed());
                }
            }
        });
    }


    /**
     * 提交评论（与回复使用同一接口，不做实名检测，也不发送评论消息）
     *
     * @param content
     * @param model
     * @param index
     * @param commentType
     * @param data
     */
    public void submitComment(String content, CommunityInfoModel model, int index, int commentType, CommunityInfoModel.CommentInfoModel data) {


        // Same request as reply, with commentType in the role of type, but no verification gate
        // and no IM notice; success still reports through replySucceed with the same model, index
        // and data.
        HashMap<String, Object> params = new HashMap<>();
        params.put("commentId", commentType == 0 ? "" : data.getId());
        params.put("communityId", model.getId());
        params.put("content", content);

        HttpUtils.getResult("https://api.backend.example/zallarix/appapi/community/addCommunityComment", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        ThreadUtils.runOnUiThread(() -> accostView.replySucceed(model, index, data));
                    }
                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
                    }
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发送失败");
                if (accostView != null) {
                    ThreadUtils.runOnUiThread(() -> accostView.failed());
                }
            }
        });
    }

    /**
     * 根据id删除动态
     *
     * @param communityId
     */
    public void deleteDynamicsById(String communityId) {
        // Success hands the whole BaseBean to deleteCallback; a non-200 reply only toasts, and a
        // network failure gives no feedback at all.
        HashMap<String, Object> params = new HashMap<>();
        params.put("communityId", communityId);

        HttpUtils.get("https://api.backend.example/zallarix/appapi/community/delCommunityInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                if (200 == baseBean.getCode()) {
                    if (accostView != null) {
                        ThreadUtils.runOnUiThread(() -> accostView.deleteCallback(baseBean));
                    }

                } else {
                    if (!TextUtils.isEmpty(baseBean.getMessage())) {
                        Toaster.show(baseBean.getMessage());
                    }
                }
            }

            @Override
            protected void onFailure(ResponseException e) {

            }
        });
    }


    /**
     * 获取动态详情
     *
     * @param model
     */
    public void update(CommunityInfoModel model, String communityId, int index) {
        HashMap<String, Object> params = new HashMap<>();
        // model takes precedence and communityId is used only when model is null, so a caller
        // holding just an id passes null for model.
        params.put("communityId", model != null ? model.getId() : communityId);


        HttpUtils.get("https://api.backend.example/zallarix/appapi/community/getCommunityInfo", params, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("响应结果", "==========" + response);
                ResultData data = FromJsonUtils.fromJson(response, CommunityInfoModel.class);
                if (200 == data.getCode()) {
                    if (accostView != null) {
                        // The freshly fetched model replaces nothing here; updateSucceed gets it
                        // with the caller's index to refresh that row.
                        ThreadUtils.runOnUiThread(() -> accostView.updateSucceed((CommunityInfoModel) data.getData(), index));
                    }
                } else {
                    if (!TextUtils.isEmpty(data.getMessage())) {
                        Toaster.show(data.getMessage());
                    }
                }

            }

            @Override
            protected void onFailure(ResponseException e) {
                LogUtil.e("响应结果", "==========" + e.toString());
                // The toast is shown only when accostView is non-null, so without that view a
                // failure is silent apart from the log.
                if (accostView != null) {
                    Toaster.show(!TextUtils.isEmpty(e.getMsg()) ? e.getMsg() : "发送失败");
                    ThreadUtils.runOnUiThread(() -> accostView.failed());
                }
            }
        });

    }


    // 发送消息
    public void sendCommentMsg(String targetId, XinYouCommentInfo content) {
        // Compares against the stored IM user id, so commenting on your own post sends no notice.
        if (TextUtils.equals(targetId, XYSPUtils.getString(Common.KEY_APP_USER_RY_ID))) {
            LogUtil.e("sendCommentMsg", "不能给自己发评论");
            return;
        }

        // A private one-to-one conversation with targetId, whose content wraps the comment info
        // built in reply.
        Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, XYCommentContent.obtain(content));
        // Marks the message as able to carry expansion data.
        message.setCanIncludeExpansion(true);

        // Push content and push data are null; the callback only logs, and neither success nor
        // error is reported to any view.
        IMCenter.getInstance().sendMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int progress) {
                LogUtil.e("onError", "onProgress--->" + message);
            }

            @Override
            public void onCanceled(Message message) {
                LogUtil.e("onError", "onCanceled--->" + message);
            }

            @Override
            public void onAttached(Message message) {
                LogUtil.e("onError", "onAttached--->" + message);
            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                LogUtil.e("onError", "errorCode--->" + errorCode.msg);

            }
        });
    }
}
