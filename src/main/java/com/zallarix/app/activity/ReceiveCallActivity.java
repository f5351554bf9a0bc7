/*
 * The incoming-call screen, opened when someone calls (XYApplication hears it from the call
 * client): the caller (user/getUserNotesInfo); 接听 reports the room and the user key, and once the
 * key is taken the answered call goes on in CallPhoneActivity; 拒绝 ends the call.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusSession;

import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.controllers.ReceiveCallController;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.ReceiveCallPresenter;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;

/**
 * initViews reads the caller's id and the call type and wires the two buttons, and initDatas loads
 * the caller's details. 接听 sends two presenter requests, and only the reply to the key request
 * decides what happens next: on to CallPhoneActivity, or end. end is shared by 拒绝 and a failed key
 * request; it ends the current call on RCCallPlusClient and closes the screen.
 */
public class ReceiveCallActivity extends BasePresenterActivity<ReceiveCallPresenter> implements ReceiveCallController.View {
    private String userId;
    private int conversationType;

    public static void start(Context context, String userId, int conversationType) {
        // FLAG_ACTIVITY_NEW_TASK lets this start from a context that isn't an activity.
        context.startActivity(new Intent(context, ReceiveCallActivity.class).putExtra("userId", userId)
                .putExtra("conversationType", conversationType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_call_phone;
    }

    @Override
    protected ReceiveCallPresenter setPresenter() {
        return new ReceiveCallPresenter(this);
    }

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("userId");
        // 1 means a video call, and any other value, including the default 0, a voice call.
        conversationType = getIntent().getIntExtra("conversationType", 0);
        ((TextView) findViewById(R.id.tv_status)).setText(conversationType == 1 ? "邀请你视频通话" : "邀请你语音通话");
        TextView refuse = findViewById(R.id.tv_hangup);
        refuse.setText("拒绝");
        // Refusing passes a null message, because there is nothing to report.
        refuse.setOnClickListener(v -> end(null));
        View answer = findViewById(R.id.tv_answer);
        answer.setVisibility(View.VISIBLE);
        answer.setOnClickListener(v -> {
            // This user's own id, stored under KEY_APP_USER_RY_ID.
            String me = XYSPUtils.getString(Common.KEY_APP_USER_RY_ID);
            RCCallPlusSession session = RCCallPlusClient.getInstance().getCurrentCallSession();
            // If there is no current call session, the callId sent is an empty string.
            presenter.submitRoom(userId, me, session == null ? "" : session.getCallId());
            // Both requests go out together; the room reply isn't handled here, and only
            // showRedisUserKey moves the call on.
            presenter.setRedisUserKey(me);
        });
    }

    @Override
    protected void initDatas() {
        presenter.getUserInfo(userId);
    }

    /**
     * Shows the message, ends the current call on the client, then closes the screen.
     */
    private void end(String message) {
        Toaster.show(message);
        RCCallPlusClient.getInstance().endCall();
        finish();
    }

    @Override
    public void showUserInfo(RyUserInfo info) {
        // A null info leaves the name and avatar as the layout has them.
        if (info != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(info.getNickName());
            PicassoUtils.showImage(findViewById(R.id.iv_avatar), info.getAvatar());
        }
    }

    @Override
    public void showRedisUserKey(BaseBean bean) {
        // Integer.valueOf(200).equals also copes with a null code; any other result, or a null
        // bean, ends the call with the server's message if there is one.
        if (bean != null && Integer.valueOf(200).equals(bean.getCode())) {
            CallPhoneActivity.start(this, userId, 1, conversationType);
            finish();
        } else {
            end(bean == null ? null : bean.getMessage());
        }
    }
}
