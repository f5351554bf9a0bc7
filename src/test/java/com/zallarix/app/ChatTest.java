/*
 * Drives the private chat screen with member 10002 under Robolectric, signed in as 10001. Each
 * test first calls open(), which connects the IM, sets a reply for every route the screen fetches
 * on start, and routes into the chat the way the IM kit does. Tests then assert on views, on
 * requests the stub server recorded, and on messages the IM client stored. The @After hook removes
 * the 10002 conversation so messages stored by one test never reach another test's getMessages
 * check.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.zallarix.app.activity.CallPhoneActivity;
import com.zallarix.app.activity.ConversationActivity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.im.message.XYCallVideoContent;
import com.zallarix.app.im.message.XYTextContent;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;

import io.rong.imkit.utils.RouteUtils;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class ChatTest extends AppTestBase {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    /**
     * Set only by open(), so every helper below needs open() to have run first.
     */
    private ConversationActivity screen;

    /** Opens the chat with 10002 the way RouteUtils does, as 10001 connected to the IM. */
    private void open() throws Exception {
        signIn("10001", "2");
        // The custom contents are registered before connecting so that stored messages decode to
        // these types; the call test casts a stored message to XYCallVideoContent.
        RongIMClient.registerMessageType(List.of(XYTextContent.class, XYCallVideoContent.class));
        // The callbacks are empty and nothing waits on them; later steps poll with waitFor
        // instead.
        RongIMClient.connect("10001", new RongIMClient.ConnectCallback() {
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {}
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {}
        });
        // These replies must exist before launch because the screen requests notes, details, fees,
        // balance, phrases and gifts as it starts; a route without a reply fails with the stub's
        // no-reply message.
        server.reply("user/getUserNotesInfo", "{\"code\":200,\"data\":{\"userId\":\"10002\",\"nickName\":\"远山\"}}");
        server.reply("user/getUserDetailByOther", "{\"code\":200,\"data\":{\"age\":\"28\",\"height\":\"178\","
                + "\"careerName\":\"工程师\",\"liveAddress\":\"杭州\",\"photoList\":\"a.jpg,b.jpg\"}}");
        server.reply("user/getUserFee", "{\"code\":200,\"data\":{\"voiceFee\":\"10\",\"videoFee\":\"20\"}}");
        server.reply("message/getUserBalance", "{\"code\":200,\"data\":{\"goldNum\":1280}}");
        server.reply("label/getCommonPhrasesList", "{\"code\":200,\"data\":[{\"id\":\"1\",\"commonPhrases\":\"你好呀\"},{\"id\":\"2\",\"commonPhrases\":\"在忙吗\"}]}");
        server.reply("giftinfo/getGiftList", "{\"code\":200,\"data\":[{\"name\":\"玫瑰\",\"price\":\"10\"}]}");
        // Routing only records an intent; resolveActivity proves the manifest maps it to
        // ConversationActivity, and setClass then launches that class explicitly, keeping the
        // routed extras.
        RouteUtils.routeToConversationActivity(RuntimeEnvironment.getApplication(), PRIVATE, "10002", null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        screen = launch(intent.setClass(RuntimeEnvironment.getApplication(), ConversationActivity.class));
        settle();
    }

    @After
    public void removeConversation() {
        // Both callbacks ignore the outcome, so a conversation that was never created does not
        // fail the teardown.
        RongIMClient.getInstance().removeConversation(PRIVATE, "10002", new RongIMClient.ResultCallback<Boolean>() {
            public void onSuccess(Boolean removed) {}
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /**
     * Assumes the list's adapter is a BaseQuickAdapter; the phrase test compares the toString of
     * this item list.
     */
    private List<?> items(int list) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(list)).getAdapter()).getItems();
    }

    /** Types text into the latest dialog and confirms it. */
    private static void answer(String text) {
        // Takes the most recent AlertDialog and assumes its custom view is a lone EditText; only
        // the positive button submits the text.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Counts every recorded request with exactly this route, including those made while open()
     * ran.
     */
    private long count(String route) {
        return server.requests.stream().filter(r -> r.route.equals(route)).count();
    }

    @Test
    public void showsThePeerFeeAndBalanceAndSendsAText() throws Exception {
        open();
        assertEquals("远山", text(R.id.action_bar_title));
        // The info line joins age 28, height 178, career and city from getUserDetailByOther with
        // dots and units, and the fee line reads voiceFee 10 and videoFee 20 from getUserFee.
        assertEquals("28岁 · 178cm · 工程师 · 杭州", text(R.id.tv_info));
        assertEquals("语音 10金币/分钟 · 视频 20金币/分钟", text(R.id.tv_fee));
        // The photoList "a.jpg,b.jpg" is split on its comma into two photos.
        assertEquals(2, items(R.id.rv_photos).size());
        // The goldNum of 1280 from getUserBalance is kept on the application and compared with a
        // delta of zero.
        assertEquals(1280, XYApplication.getCurrentUserBalance().getGoldNum(), 0);
        click(R.id.tv_gift);
        // The gift panel header repeats the stored balance, and each gift renders as name followed
        // by price.
        assertEquals("余额：1280金币", text(R.id.tv_panel_head));
        assertEquals("玫瑰 10金币", items(R.id.rv_panel).get(0).toString());

        ((EditText) screen.findViewById(R.id.et_input)).setText("你好");
        click(R.id.tv_send);
        // The sent text is appended to the message list with a self prefix.
        assertEquals(List.of("我：你好"), items(R.id.rv_messages));
    }

    @Test
    public void commonPhrasesAreUsedAddedAndDeleted() throws Exception {
        open();
        click(R.id.tv_phrases);
        assertEquals("[你好呀, 在忙吗]", items(R.id.rv_panel).toString());
        // Idling lets the RecyclerView lay out its rows; findViewHolderForAdapterPosition returns
        // null for rows that have not been laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView list = screen.findViewById(R.id.rv_panel);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("你好呀", text(R.id.et_input));

        server.reply("label/addCommonPhrases", "{\"code\":200}");
        // The phrase panel's header opens the add dialog.
        click(R.id.tv_panel_head);
        answer("晚安");
        assertEquals("晚安", waitForRequest("label/addCommonPhrases").params.get("commonPhrases"));
        // A successful add reloads the list, so this route's count rises from one to two.
        waitFor(() -> count("label/getCommonPhrasesList") == 2);

        // A code of 500 is a failure whose message is expected as a toast.
        server.reply("label/deleteCommonPhrases", "{\"code\":500,\"message\":\"删除失败\"}");
        // A long press deletes the second phrase, whose id is "2".
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals("2", waitForRequest("label/deleteCommonPhrases").params.get("id"));
        waitFor(() -> "删除失败".equals(latestToast()));
        settle();
        // The count is still two after settling, which shows that a failed delete does not reload
        // the list.
        assertEquals(2, count("label/getCommonPhrasesList"));
    }

    @Test
    public void aRemarkNameIsSaved() throws Exception {
        open();
        server.reply("message/settingUserNotes", "{\"code\":200}");
        click(R.id.action_bar_right);
        answer("小远");
        String body = waitForRequest("message/settingUserNotes").body;
        // Passing the body as the assertion message prints it when the check fails.
        assertTrue(body, body.contains("\"notes\":\"小远\"") && body.contains("\"notesUserId\":\"10002\""));
        waitFor(() -> "备注已保存".equals(latestToast()));
        assertEquals("小远", text(R.id.action_bar_title));
    }

    @Test
    public void aBusyPeerGetsTheEndedNoticeAndAFreeOneIsCalled() throws Exception {
        open();
        // A status code of 500 means the peer is busy. The screen toasts this and stores an
        // ended-call notice in the conversation.
        server.reply("video/getUserVideoStatus", "{\"code\":500}");
        click(R.id.tv_video);
        waitFor(() -> "忙线中 请稍后再试~".equals(latestToast()));
        // The notice is written asynchronously, so the test polls until it appears before reading
        // it.
        waitFor(() -> !RongIMClient.getInstance().getMessages(PRIVATE, "10002").isEmpty());
        Message notice = RongIMClient.getInstance().getMessages(PRIVATE, "10002").get(0);
        assertEquals("已结束", ((XYCallVideoContent) notice.getContent()).getCallInfo().getContent());

        // Microphone and camera are granted before the attempt that is expected to start the call
        // screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        server.reply("video/getUserVideoStatus", "{\"code\":200}");
        click(R.id.tv_video);
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda store the started intent, because a captured local
        // must be effectively final.
        waitFor(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(CallPhoneActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("10002", next[0].getStringExtra("userId"));
        // getIntExtra falls back to -1 when the extra is missing, so a missing conversation type
        // fails this check.
        assertEquals(1, next[0].getIntExtra("conversationType", -1));
    }
}
