/*
 * The call screen: placing a call (type 0) or in an answered one (type 1), voice (conversationType
 * 0) or video (1). It shows the peer, the gifts and the 20-second ring countdown until the other
 * party answers; once connected, a man (the one who pays) sees how long his balance lasts at the
 * peer's fee, with the low-balance tip in the last minute. A placed call reports its room and the
 * user key. A video call first loads the video token and config (VideoTelecastPresenter) and goes
 * on only with both. Either countdown's end, a refused user key or 挂断 closes the call.
 */
package com.zallarix.app.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusSession;
import cn.xjc_soft.lib_utils.ThreadUtils;

import com.hjq.toast.Toaster;
import com.zallarix.app.R;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.controllers.CallPhoneController;
import com.zallarix.app.controllers.videoTelecastController;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.BaseBean;
import com.zallarix.app.entity.GiftInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.SwTokenInfo;
import com.zallarix.app.entity.UserFreeInfo;
import com.zallarix.app.entity.VideoTipsInfo;
import com.zallarix.app.mvp.BasePresenterActivity;
import com.zallarix.app.presenters.CallPhonePresenter;
import com.zallarix.app.presenters.VideoTelecastPresenter;
import com.zallarix.app.utils.BgmPlayer;
import com.zallarix.app.utils.FromJsonUtils;
import com.zallarix.app.utils.PicassoUtils;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.HttpUtils;
import com.zallarix.app.utils.net.TextCallBack;

import java.util.HashMap;
import java.util.List;

/**
 * This activity is the view for both CallPhonePresenter and VideoTelecastPresenter, and it listens
 * to RCCallPlusClient to learn of the connection. Answers arrive separately into the fields below;
 * balanceCountDown and videoReady act only once every piece they need is present.
 */
public class CallPhoneActivity extends BasePresenterActivity<CallPhonePresenter>
        implements CallPhoneController.View, videoTelecastController.View, RCCallPlusClient.Listener {
    private String userId;
    /**
     * True when conversationType is 1; it chooses the video fee and the video start path.
     */
    private boolean video;
    /**
     * Set in onCallConnected. The balance countdown does not start until it is true.
     */
    private boolean connected;
    private TextView statusTv;
    private TextView tipTv;
    private VideoTipsInfo tips;
    private BalanceInfo balance;
    private UserFreeInfo fee;
    /**
     * Video only: go runs when both token and config are non-null.
     */
    private SwTokenInfo token;
    private SwTokenInfo config;

    /**
     * Both ints are read back later with a default of 0, so a missing extra means a placed voice
     * call.
     */
    public static void start(Context context, String userId, int type, int conversationType) {
        Intent starter = new Intent(context, CallPhoneActivity.class);
        starter.putExtra("userId", userId);
        starter.putExtra("type", type);
        starter.putExtra("conversationType", conversationType);
        context.startActivity(starter);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_call_phone;
    }

    @Override
    protected CallPhonePresenter setPresenter() {
        return new CallPhonePresenter(this);
    }

    @Override
    protected void initViews() {
        userId = getIntent().getStringExtra("userId");
        video = getIntent().getIntExtra("conversationType", 0) == 1;
        statusTv = findViewById(R.id.tv_status);
        tipTv = findViewById(R.id.tv_tip);
        statusTv.setText(video ? "视频通话" : "语音通话");
        // Hanging up closes the call without a message.
        findViewById(R.id.tv_hangup).setOnClickListener(v -> close(null));
        // Added here and removed in onDestroy.
        RCCallPlusClient.getInstance().addListener(this);
    }

    @Override
    protected void initDatas() {
        // Each request's answer lands in its own callback: showUserInfo, showUserBalance,
        // showVideoTips or showGiftResult.
        presenter.getUserInfo(userId);
        presenter.getUserBalance();
        presenter.getVideoMsg();
        presenter.getGift();
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpUtils.get(Common.APP_GET_USER_FEE, params, new TextCallBack() {
            @Override
            protected void onSuccess(String result) {
                UserFreeInfo info = (UserFreeInfo) FromJsonUtils.fromJson(result, UserFreeInfo.class).getData();
                // The JSON is parsed in the HTTP callback, and then the UI thread sets fee and
                // checks whether the countdown can start.
                ThreadUtils.runOnUiThread(() -> {
                    fee = info;
                    balanceCountDown();
                });
            }

            @Override
            protected void onFailure(ResponseException e) {
            }
        });
        // A video call waits until the token and config are both set, and videoReady then calls
        // go; a voice call goes at once.
        if (video) {
            VideoTelecastPresenter videoPresenter = new VideoTelecastPresenter(this);
            videoPresenter.getSwToken();
            videoPresenter.getSystemConfigMap();
        } else {
            go();
        }
    }

    /** An answered call is connected; a placed one starts ringing. */
    private void go() {
        // An answered call counts as connected at once, with a null session, and skips ringing and
        // the room report.
        if (getIntent().getIntExtra("type", 0) == 1) {
            onCallConnected(null);
            return;
        }
        // The call id of the new session is reported together with this user's IM id from
        // preferences and the peer's id.
        RCCallPlusSession session = RCCallPlusClient.getInstance().startCall(userId, video);
        presenter.submitRoom(XYSPUtils.getString(Common.KEY_APP_USER_RY_ID), userId, session.getCallId());
        presenter.setRedisUserKey();
        // Starts the ring countdown, which ticks through showCountDown and ends in
        // showCountDownFinish.
        presenter.countDown();
    }

    @Override
    public void onCallConnected(RCCallPlusSession session) {
        // Must be set before balanceCountDown, or that method returns without starting anything.
        connected = true;
        presenter.destroy(); // stops the ring countdown
        BgmPlayer.getInstance(this).stop();
        statusTv.setText("通话中");
        balanceCountDown();
    }

    private void balanceCountDown() {
        // Called from each of the three places that set connected, balance or fee, so whichever
        // arrives last starts the countdown. A woman's call, or a fee of zero or less, starts
        // none.
        if (connected && balance != null && fee != null && XYApplication.getCurrentIsMan()) {
            double perMinute = Double.parseDouble(video ? fee.getVideoFee() : fee.getVoiceFee());
            if (perMinute > 0) {
                // Milliseconds the balance buys: 300 gold at 10 per minute is 300 / 10 × 60,000 =
                // 1,800,000 ms, or 30 minutes. The cast to long drops any fraction.
                presenter.balanceCountDown((long) (balance.getGoldNum() / perMinute * 60_000));
            }
        }
    }

    private void close(String message) {
        Toaster.show(message);
        RCCallPlusClient.getInstance().endCall();
        BgmPlayer.getInstance(this).stop();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Leaving the screen any other way, such as pressing back, also removes the listener, ends
        // the call and stops the ring.
        super.onDestroy();
        RCCallPlusClient.getInstance().removeListener(this);
        RCCallPlusClient.getInstance().endCall();
        BgmPlayer.getInstance(this).stop();
    }

    @Override
    public void showSwToken(SwTokenInfo info) {
        token = info;
        videoReady(info);
    }

    @Override
    public void showConfigMap(SwTokenInfo info) {
        config = info;
        videoReady(info);
    }

    private void videoReady(SwTokenInfo info) {
        // Either reply being null closes the call. go runs when the second of the two non-null
        // replies arrives.
        if (info == null) {
            close(null);
        } else if (token != null && config != null) {
            go();
        }
    }

    @Override
    public void showCountDown(long secondsLeft) {
        statusTv.setText("等待对方接听 " + secondsLeft + "s");
    }

    @Override
    public void showCountDownFinish() {
        close("对方无人接听");
    }

    @Override
    public void showBalanceCountDown(long secondsLeft) {
        // For example, 125 seconds left shows "2:05".
        statusTv.setText(String.format("通话中 · 余额可通话 %d:%02d", secondsLeft / 60, secondsLeft % 60));
        // Under 60 seconds left, the tip is shown, but only once the video tips have loaded.
        if (secondsLeft < 60 && tips != null) {
            tipTv.setText(tips.getContent());
            tipTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showBalanceCountDownFinish() {
        close("余额不足，通话已结束");
    }

    @Override
    public void showUserBalance(BalanceInfo info) {
        balance = info;
        balanceCountDown();
    }

    @Override
    public void showRedisUserKey(BaseBean bean) {
        // A null reply is ignored. Any code other than 200 closes the call and shows the reply's
        // message.
        if (bean != null && !Integer.valueOf(200).equals(bean.getCode())) {
            close(bean.getMessage());
        }
    }

    @Override
    public void showVideoTips(VideoTipsInfo info) {
        tips = info;
    }

    /**
     * Joins the gifts with 、 using each GiftInfo's toString.
     */
    @Override
    public void showGiftResult(List<GiftInfo> gifts) {
        ((TextView) findViewById(R.id.tv_gifts)).setText("礼物：" + TextUtils.join("、", gifts));
    }

    @Override
    public void showUserInfo(RyUserInfo info) {
        if (info != null) {
            ((TextView) findViewById(R.id.tv_name)).setText(info.getNickName());
            PicassoUtils.showImage(findViewById(R.id.iv_avatar), info.getAvatar());
        }
    }
}
