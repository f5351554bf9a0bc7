/*
 * Sends HTTP requests to the invite endpoints and passes the results to view callbacks. The info
 * view is fixed in the constructor, and the records and bind views are attached later through the
 * addView overloads, so every callback checks its view for null first. Each response is logged and
 * parsed inside the TextCallBack, then handed to the view through ThreadUtils.runOnUiThread. Read
 * requests show the server message or a fallback on failure. The modify, apply and bindFriend
 * actions treat only a body code of 200 as success and otherwise show the server's message.
 */
package com.zallarix.app.presenters;

import android.text.TextUtils;

import cn.xjc_soft.lib_utils.ThreadUtils;

import com.zallarix.app.controllers.InviteController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.InviteBindRecordsInfoModel;
import com.zallarix.app.entity.InviteFriendInfoModel;
import com.zallarix.app.entity.InviteInfoModel;
import com.zallarix.app.entity.SimpleBaseBean;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.LogUtil;
import com.zallarix.app.utils.ResultData;
import com.zallarix.app.utils.net.GsonUtils;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;
import com.hjq.toast.Toaster;

import java.util.HashMap;
import java.util.List;

/**
 * Keeps no request state between calls, so overlapping calls of the same method each deliver their
 * own callback in whatever order the responses arrive.
 */
public class InvitePresenter implements InviteController.Presenter {

    /**
     * Stays null until addView(IBindRecordsView) is called; until then record results are dropped,
     * but failure toasts still appear.
     */
    private InviteController.IBindRecordsView recordsView;
    /**
     * Receives only the results of apply; it is null until addView(IBindSelfView) is called.
     */
    private InviteController.IBindSelfView bindView;

    /**
     * The constructor does not check this for null, which is why every callback tests it before
     * use.
     */
    private final InviteController.IInfoView infoIView;

    public InvitePresenter(InviteController.IInfoView infoIView) {
        this.infoIView = infoIView;
    }

    /**
     * Java picks this overload by the argument's static type; a second call replaces the earlier
     * view, and passing null detaches it.
     */
    public void addView(InviteController.IBindRecordsView recordItemView) {
        this.recordsView = recordItemView;
    }

    /**
     * Same replacement rule as the records overload: only the most recently added bind view gets
     * apply results.
     */
    public void addView(InviteController.IBindSelfView bindSelfView) {
        this.bindView = bindSelfView;
    }

    /**
     * Leaves the view references in place, so responses that arrive later still reach the views.
     */
    @Override
    public void destroy() {

    }

    @Override
    public void onCreate() {

    }

    /**
     * Always asks for the first page only (pageNo 1, pageSize 50), so records past the fiftieth
     * are never loaded.
     */
    public void getBindRecordsList() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 50);
        HttpUtils.get("https://api.invite-service.example/zallarix/appapi/invite/getMyBindingAuditList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                // Parsing happens before the null check, so it runs even when no records view is
                // attached.
                final ResultData resultData = FromJsonUtils.fromJson(response, InviteBindRecordsInfoModel.class);
                if (recordsView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // The data is passed on as a raw List; its element type comes from the
                        // InviteBindRecordsInfoModel passed to fromJson.
                        recordsView.getRecordsSucceed((List) resultData.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // Uses the exception message unless it is null or empty, in which case the
                    // fixed fallback text is shown; the toast appears even with no view attached.
                    Toaster.show(!TextUtils.isEmpty(exception.getMsg()) ? exception.getMsg() : "\u83b7\u53d6\u7533\u8bf7\u8bb0\u5f55\u4fe1\u606f\u5931\u8d25\uff5e");
                    if (recordsView != null) {
                        recordsView.getRecordsFailed();
                    }
                });
            }
        });
    }

    /**
     * Sends an empty parameter map, so the request carries no query values of its own.
     */
    public void getInviteInfo() {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.get("https://api.invite-service.example/zallarix/appapi/invite/inviteMember", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                final ResultData resultData = FromJsonUtils.fromJson(response, InviteInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        // The cast relies on FromJsonUtils having parsed the data as
                        // InviteInfoModel, the class passed to it one line above.
                        infoIView.getInfoSucceed((InviteInfoModel) resultData.getData());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(exception.getMsg()) ? exception.getMsg() : "\u83b7\u53d6\u9080\u8bf7\u4fe1\u606f\u5931\u8d25\uff5e");
                    if (infoIView != null) {
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    /**
     * Uses the same single-page paging as getBindRecordsList, but delivers to the info view, not
     * the records view.
     */
    public void getInviteFriends() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", 1);
        map.put("pageSize", 50);
        HttpUtils.get("https://api.invite-service.example/zallarix/appapi/invite/getMyInviteList", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                final ResultData resultData = FromJsonUtils.fromJson(response, InviteFriendInfoModel.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        infoIView.getFriendsSucceed((List) resultData.getData());
                    }
                    );
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // Shows the same fallback text as getInviteInfo.
                    Toaster.show(!TextUtils.isEmpty(exception.getMsg()) ? exception.getMsg() : "\u83b7\u53d6\u9080\u8bf7\u4fe1\u606f\u5931\u8d25\uff5e");
                    if (infoIView != null) {
                        infoIView.getFriendsFailed();
                    }
                });
            }
        });
    }

    /**
     * Parses with GsonUtils into SimpleBaseBean rather than FromJsonUtils, and hands the view only
     * the bean's result value.
     */
    public void getDownloadUrl() {
        HttpUtils.get("https://api.invite-service.example/zallarix/appapi/invite/getDownlowUrl", new HashMap<>(), new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                final SimpleBaseBean resultData = GsonUtils.JsonToBean(response, SimpleBaseBean.class);
                if (infoIView != null) {
                    ThreadUtils.runOnUiThread(() -> {
                        infoIView.getDownUrlSucceed(resultData.getResult());
                    });
                }
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    Toaster.show(!TextUtils.isEmpty(exception.getMsg()) ? exception.getMsg() : "\u83b7\u53d6\u4e0b\u8f7d\u94fe\u63a5\u5931\u8d25\uff5e");
                    if (infoIView != null) {
                        // Failure is reported through getInfoFailed, the same callback
                        // getInviteInfo uses.
                        infoIView.getInfoFailed();
                    }
                });
            }
        });
    }

    /**
     * Goes through HttpUtils.getResult instead of get, and the outcome is decided by the body code
     * in onSuccess, so a delivered response can still end in modifyFailed.
     */
    public void modify(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("invitationCode", code);
        HttpUtils.getResult("https://api.invite-service.example/zallarix/appapi/invite/updateInvitationCode", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                final BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // For example, code 200 shows the fixed success toast and calls modifySucceed,
                    // while any other code, such as 400, shows the server's message and calls
                    // modifyFailed.
                    if (baseBean.getCode() == 200) {
                        Toaster.show("\u4fee\u6539\u6210\u529f\uff5e");
                        if (infoIView != null) {
                            infoIView.modifySucceed();
                        }
                    } else {
                        Toaster.show(baseBean.getMessage());
                        if (infoIView != null) {
                            infoIView.modifyFailed();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // The fallback is replaced whenever getMsg is non-null; if the message is an
                    // empty string, msg becomes empty and the toast below is skipped, but
                    // modifyFailed still runs.
                    String msg = "\u4fee\u6539\u5931\u8d25\uff5e";
                    if (exception.getMsg() != null) {
                        msg = exception.getMsg();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                    if (infoIView != null) {
                        infoIView.modifyFailed();
                    }
                });
            }
        });
    }

    /**
     * Maps inviteId to bindUserId, reason to remark and url to fileUrl, and reports to the bind
     * view rather than the info view.
     */
    public void apply(String inviteId, String reason, String url) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("bindUserId", inviteId);
        map.put("remark", reason);
        map.put("fileUrl", url);
        HttpUtils.getResult("https://api.invite-service.example/zallarix/appapi/invite/saveBindingAudit", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                final BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // Uses the same rule as modify: only code 200 calls bindSucceed, and every
                    // other code shows the server message and calls bindFailed.
                    if (baseBean.getCode() == 200) {
                        Toaster.show("\u7533\u8bf7\u6210\u529f\uff5e");
                        if (bindView != null) {
                            bindView.bindSucceed();
                        }
                    } else {
                        Toaster.show(baseBean.getMessage());
                        if (bindView != null) {
                            bindView.bindFailed();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {
                    // Same null and empty handling as in modify: a non-null empty message skips
                    // the toast, while bindFailed is still called.
                    String msg = "\u7533\u8bf7\u5931\u8d25\uff5e";
                    if (exception.getMsg() != null) {
                        msg = exception.getMsg();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                    if (bindView != null) {
                        bindView.bindFailed();
                    }
                });
            }
        });
    }

    /**
     * Sends the code as parentCode through HttpUtils.get, unlike modify and apply, which use
     * getResult, yet it still checks the body code for 200.
     */
    public void bindFriend(String code) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("parentCode", code);
        HttpUtils.get("https://api.invite-service.example/zallarix/appapi/invite/bindingParent", map, new TextCallBack() {
            @Override
            protected void onSuccess(String response) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + response);
                final BaseBean baseBean = GsonUtils.JsonToBean(response, BaseBean.class);
                ThreadUtils.runOnUiThread(() -> {
                    // A code of 200 calls bindFriendSucceed, and any other code calls
                    // bindFriendFailed after the server message is shown.
                    if (baseBean.getCode() == 200) {
                        Toaster.show("\u7ed1\u5b9a\u6210\u529f\uff5e");
                        if (infoIView != null) {
                            infoIView.bindFriendSucceed();
                        }
                    } else {
                        Toaster.show(baseBean.getMessage());
                        if (infoIView != null) {
                            infoIView.bindFriendFailed();
                        }
                    }
                });
            }

            @Override
            protected void onFailure(ResponseException exception) {
                LogUtil.e("\u54cd\u5e94\u7ed3\u679c", "==========" + exception.toString());
                ThreadUtils.runOnUiThread(() -> {

                    // Follows the same message rule as the other actions: the fallback is used
                    // only when getMsg returns null.
                    String msg = "\u7ed1\u5b9a\u5931\u8d25\uff5e";
                    if (exception.getMsg() != null) {
                        msg = exception.getMsg();
                    }
                    if (!TextUtils.isEmpty(msg)) {
                        Toaster.show(msg);
                    }
                    if (infoIView != null) {
                        infoIView.bindFriendFailed();
                    }
                });
            }
        });
    }
}
