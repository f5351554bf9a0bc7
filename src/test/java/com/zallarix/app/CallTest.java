/*
 * Tests the call screens through the call client and the test server. Placed calls report the room
 * and user key, stop ringing unanswered, and for a man end when the balance runs out; a refused
 * user key or video token closes the call with the server's message. Incoming calls open the
 * receiving screen, and answering it reports the room, sets the key and continues on the call
 * screen, while refusing ends the session. The client is one shared instance, so each test's call
 * is ended afterwards and the next test starts with no session.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.rongcloud.callplus.api.RCCallPlusClient;
import cn.rongcloud.callplus.api.RCCallPlusSession;

import com.zallarix.app.activity.CallPhoneActivity;
import com.zallarix.app.activity.ReceiveCallActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.StubServer;

public class CallTest extends AppTestBase {
    private static final RCCallPlusClient CLIENT = RCCallPlusClient.getInstance();
    private Activity screen;

    /** Signs in 10001 (sex) and gives the replies every call screen asks for. */
    private void replies(String sex) throws Exception {
        signIn("10001", sex);
        server.reply("user/getUserNotesInfo", "{\"code\":200,\"data\":{\"userId\":\"10002\",\"nickName\":\"远山\"}}");
        // A balance of 20 gold at a voice fee of 10 gives the 2:00 an answered voice call shows
        // for a man.
        server.reply("message/getUserBalance", "{\"code\":200,\"data\":{\"goldNum\":20}}");
        server.reply("user/getUserFee", "{\"code\":200,\"data\":{\"voiceFee\":\"10\",\"videoFee\":\"20\"}}");
        // Tip text the call screen shows once less than a minute of balance remains.
        server.reply("systemConfig/getVideoMsg", "{\"code\":200,\"data\":{\"content\":\"余额不足1分钟\"}}");
        server.reply("giftinfo/getGiftList", "{\"code\":200,\"data\":[{\"name\":\"玫瑰\",\"price\":\"10\"}]}");
        server.reply("index/submitRoomInfo", "{\"code\":200}");
        server.reply("index/setRedisUserKey", "{\"code\":200}");
    }

    /**
     * conversationType 1 makes a video call, as the video test checks; settle lets the screen's
     * requests finish before assertions.
     */
    private void call(int type, int conversationType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CallPhoneActivity.class)
                .putExtra("userId", "10002").putExtra("type", type).putExtra("conversationType", conversationType);
        screen = launch(intent);
        settle();
    }

    @After
    public void endCall() {
        // Ends any call left open so the shared client holds no session in the next test.
        CLIENT.endCall();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Moves the main looper's clock forward, running timers that fall due.
     */
    private static void advance(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * A null toast means no toast was shown; the screen must be closing and the client without a
     * session.
     */
    private void assertClosed(String toast) {
        assertEquals(toast, latestToast());
        assertTrue(screen.isFinishing());
        assertNull(CLIENT.getCurrentCallSession());
    }

    @Test
    public void aPlacedCallShowsThePeerReportsRoomAndKeyAndEndsUnanswered() throws Exception {
        replies("1");
        call(0, 0);
        assertEquals("远山", text(R.id.tv_name));
        assertEquals("礼物：玫瑰 10金币", text(R.id.tv_gifts));
        RCCallPlusSession session = CLIENT.getCurrentCallSession();
        assertEquals("10002", session.getRemoteUserId());
        // A placed call reports the room as a JSON body: caller 10001, callee 10002 and the call
        // id as roomId.
        String room = server.last("index/submitRoomInfo").body;
        assertTrue(room, room.contains("\"userId\":\"10001\"") && room.contains("\"toUserId\":\"10002\"")
                && room.contains("\"roomId\":\"" + session.getCallId() + "\""));
        assertEquals("10001", server.last("index/setRedisUserKey").params.get("userId"));
        // Ringing counts down: after 18 s the status shows 0 or 1 s left and the screen is still
        // open; 2 s later it closes with the no-answer toast.
        advance(18);
        assertTrue(text(R.id.tv_status), text(R.id.tv_status).matches("等待对方接听 [01]s"));
        assertFalse(screen.isFinishing());
        advance(2);
        assertClosed("对方无人接听");
    }

    @Test
    public void onceAnsweredAManSeesHisBalanceRunOutWithTheTipAndTheCallEnds() throws Exception {
        replies("1");
        call(0, 0);
        // Simulates the peer answering, which starts the balance countdown.
        CLIENT.remoteAnswer();
        idle();
        assertEquals("通话中 · 余额可通话 2:00", text(R.id.tv_status));
        // With 2 minutes of balance the tip is still hidden at 30 s and shows at 61 s, once under
        // a minute remains.
        advance(30);
        assertEquals(View.GONE, screen.findViewById(R.id.tv_tip).getVisibility());
        advance(31);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_tip).getVisibility());
        assertEquals("余额不足1分钟", text(R.id.tv_tip));
        // At 121 s the balance is used up and the call ends with the balance toast.
        advance(60);
        assertClosed("余额不足，通话已结束");
    }

    @Test
    public void aRefusedUserKeyClosesTheCall() throws Exception {
        replies("2");
        // The key refusal's message is shown as the toast that closes the call.
        server.reply("index/setRedisUserKey", "{\"code\":500,\"message\":\"对方正在通话\"}");
        call(0, 0);
        assertClosed("对方正在通话");
    }

    @Test
    public void aVideoCallGoesOnOnlyWithTheTokenAndConfig() throws Exception {
        replies("2");
        server.reply("systemConfig/getSwToken", "{\"code\":200,\"data\":{\"token\":\"t\"}}");
        server.reply("systemConfig/getSystemConfigMap", "{\"code\":200,\"data\":{\"appId\":\"a\"}}");
        // A video call goes on only with both the token and the config answered; hanging up closes
        // it without a toast.
        call(0, 1);
        assertTrue(CLIENT.getCurrentCallSession().isVideo());
        screen.findViewById(R.id.tv_hangup).performClick();
        assertClosed(null);

        // A refused token closes the second call with its message, and only the first call ever
        // reported a room.
        server.reply("systemConfig/getSwToken", "{\"code\":500,\"message\":\"视频服务不可用\"}");
        call(0, 1);
        assertClosed("视频服务不可用");
        assertEquals(1, server.requests.stream().filter(r -> r.route.equals("index/submitRoomInfo")).count());
    }

    /** Someone calls 10001 through the call client; returns the incoming-call screen it opened. */
    private void receive() throws Exception {
        replies("2");
        // The incoming call is a video one, as the status line checks; Robolectric records the
        // started receiving screen without opening it, so the test launches it from the recorded
        // intent.
        CLIENT.receiveCall("10002", true);
        idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceiveCallActivity.class.getName(), intent.getComponent().getClassName());
        screen = launch(intent);
        settle();
        assertEquals("远山", text(R.id.tv_name));
        assertEquals("邀请你视频通话", text(R.id.tv_status));
    }

    @Test
    public void answeringAnIncomingCallReportsRoomAndKeyAndConnects() throws Exception {
        // A video call asks for the token and config when it connects, so these replies come
        // before the call arrives.
        server.reply("systemConfig/getSwToken", "{\"code\":200,\"data\":{}}");
        server.reply("systemConfig/getSystemConfigMap", "{\"code\":200,\"data\":{}}");
        receive();
        String callId = CLIENT.getCurrentCallSession().getCallId();
        screen.findViewById(R.id.tv_answer).performClick();
        StubServer.Request room = waitForRequest("index/submitRoomInfo");
        // An answered call reports the room as form parameters: caller 10002 as userId, the
        // answering 10001 as toUserId, and the call id as roomId.
        assertEquals("10002", room.params.get("userId"));
        assertEquals("10001", room.params.get("toUserId"));
        assertEquals(callId, room.params.get("roomId"));
        assertEquals("10001", waitForRequest("index/setRedisUserKey").params.get("userId"));
        // A one-element array lets the lambda store the started intent; answering starts the call
        // screen with type 1.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(1, next[0].getIntExtra("type", -1));
        screen = launch(next[0]);
        settle();
        assertEquals("通话中", text(R.id.tv_status));
        // The call screen keeps the same session that was answered.
        assertEquals(callId, CLIENT.getCurrentCallSession().getCallId());
    }

    @Test
    public void refusingEndsTheIncomingCall() throws Exception {
        receive();
        // Hanging up on the incoming screen refuses the call: the screen closes and the client
        // drops the session.
        screen.findViewById(R.id.tv_hangup).performClick();
        assertTrue(screen.isFinishing());
        assertNull(CLIENT.getCurrentCallSession());
    }
}
