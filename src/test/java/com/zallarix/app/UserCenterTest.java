/*
 * Tests another user's profile screen, opened for user 10002 through the KEY_USER_ID extra. open()
 * signs in a viewer with a sex code, queues the fee, privacy, details, balance and visit replies,
 * launches, and settles. Each test then taps views and checks text, toasts, requests, or the next
 * started activity. Some state is static or a singleton (the VIP type list, the current balance
 * and the call client), so tests that change it restore it in finally. The details reply fixes
 * what is shown: 8 seconds of voice, three posts, two labels, two private photos and one private
 * video.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.rongcloud.callplus.api.RCCallPlusClient;

import com.google.gson.Gson;
import com.zallarix.app.activity.CallPhoneActivity;
import com.zallarix.app.activity.DischargedPicBrowserActivity;
import com.zallarix.app.activity.ImproveInformationUI;
import com.zallarix.app.activity.ReportUserActivity;
import com.zallarix.app.activity.UserCenterUI;
import com.zallarix.app.activity.UserDynamicsActivity;
import com.zallarix.app.activity.VideoPlayActivity;
import com.zallarix.app.activity.VipCenter1Activity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.entity.VipInfoModel;
import com.zallarix.app.utils.net.HttpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

public class UserCenterTest extends AppTestBase {
    /**
     * Five coins and no free calls, which is too few for the voice fee of 10 and the video fee of
     * 20 that open() queues.
     */
    private static final String BALANCE = "{\"code\":200,\"data\":{\"goldNum\":5,\"freeVoiceNum\":0,\"freeVideoNum\":0}}";
    private UserCenterUI screen;
    /**
     * Not final, so a test can swap it before open(); the first test expects the income row masked
     * under this default.
     */
    private String privacy = "{\"code\":200,\"data\":{\"shengri\":\"0\",\"dizhi\":\"0\",\"nianshouru\":\"1\"}}";

    /**
     * vipLevel goes in as a bare number and sysMindNum as a string, next to a fixed mindNum of
     * "5"; sysMindNum "10" makes the screen refuse a call for too little closeness, while "0" lets
     * calls reach the later checks.
     */
    private static String details(int vipLevel, String sysMindNum) {
        return "{\"code\":200,\"data\":{\"userId\":\"10002\",\"nickname\":\"远山\",\"sex\":\"1\",\"age\":\"28\","
                + "\"liveAddress\":\"杭州市\",\"incomeName\":\"20万\",\"onlineStatus\":\"1\",\"vipLevel\":" + vipLevel
                + ",\"audioUrl\":\"https://assets.example/v.mp3\",\"audioLength\":\"8\",\"trendsFiles\":\"a.jpg,b.jpg,c.jpg\","
                + "\"impressionLabels\":\"幽默,靠谱\",\"privateAlbums\":\"p1.jpg,p2.jpg\",\"privateVideos\":\"v1.mp4\","
                + "\"sysMindNum\":\"" + sysMindNum + "\",\"mindNum\":\"5\",\"isFollow\":\"0\"}}";
    }

    /** Signs in viewer (sex), gives the replies and opens the profile of 10002. */
    private void open(String viewer, String sex, String details, String balance) throws Exception {
        // A viewer id of "10002" is the profile owner, which switches the screen to its
        // own-profile layout.
        signIn(viewer, sex);
        server.reply("user/getUserFee", "{\"code\":200,\"data\":{\"voiceFee\":\"10\",\"videoFee\":\"20\"}}");
        server.reply("user/xyAppUserSimi/getUserSimi", privacy);
        server.reply("user/getUserDetailByOther", details);
        server.reply("message/getUserBalance", balance);
        server.reply("user/addVisitorNum", "{\"code\":200}");
        // Launched with the user id extra, not the class alone, because the screen loads the user
        // it is given.
        screen = launch(new Intent(RuntimeEnvironment.getApplication(), UserCenterUI.class).putExtra(UserCenterUI.KEY_USER_ID, "10002"));
        settle();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Taps a view; idling lets ButterKnife's debounce accept the next tap. */
    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps item position of a list once it is laid out. */
    private void clickItem(int list, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Removes the intent it returns, so a second call gives the next launch or null.
     */
    private Intent next() {
        return shadowOf(screen).getNextStartedActivity();
    }

    private void assertOpened(Class<?> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void openingRecordsTheVisitAndShowsTheDetailsWithPrivateFieldsMasked() throws Exception {
        // A VIP type with a red name colour is added to the app-wide static list; with vipLevel 1
        // the name should turn red.
        XYApplication.vipTypeModelList.add(new Gson().fromJson("{\"exclusiveNameColor\":\"#FF0000\"}", VipInfoModel.VipTypeModel.class));
        try {
            open("10001", "1", details(1, "0"), BALANCE);
        } finally {
            // Cleared in finally so later tests never see the entry; the colour has already been
            // applied by the time open() returns.
            XYApplication.vipTypeModelList.clear();
        }
        assertEquals("10002", server.last("user/addVisitorNum").params.get("userId"));
        assertEquals("10002", server.last("user/getUserFee").params.get("userId"));
        assertEquals("远山", text(R.id.user_name_tv));
        assertEquals(Color.RED, ((TextView) view(R.id.user_name_tv)).getCurrentTextColor());
        assertEquals(View.VISIBLE, view(R.id.vip_tv).getVisibility());
        assertEquals("ID:10002", text(R.id.user_id_tv));
        // The audioLength of "8" is shown with an "s" suffix.
        assertEquals("8s", text(R.id.friendly_voice_tv));
        assertEquals(View.VISIBLE, view(R.id.online_view).getVisibility());
        assertEquals("28", text(R.id.user_age_tv2));
        assertEquals("杭州市", text(R.id.user_city_tv));
        // The income comes back as "20万" but must show as masked.
        assertEquals("保密", text(R.id.user_income_tv));
        // The counts follow the comma lists in details(): two labels, three post files and two
        // private photos.
        assertEquals(2, ((ViewGroup) view(R.id.impression_lb)).getChildCount());
        assertEquals(3, ((RecyclerView) view(R.id.nine_grid)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) view(R.id.user_photo_rv)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, view(R.id.cl_pv_tab).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.bottom_layout).getVisibility());
        assertEquals("更多", text(R.id.action_bar_right));
        // The balance reply's gold count is stored app-wide, so it can be read back with no screen
        // access.
        assertEquals(5, XYApplication.getCurrentUserBalance().getGoldNum(), 0);
    }

    @Test
    public void aWomanOnHerOwnProfileGetsEditAndNeitherTheChatBarNorPrivateRows() throws Exception {
        open("10002", "2", details(0, "0"), BALANCE);
        // On her own profile the chat bar and private media rows are hidden, and the right action
        // becomes an edit button that opens profile editing.
        assertEquals(View.GONE, view(R.id.bottom_layout).getVisibility());
        assertEquals(View.GONE, view(R.id.cl_pv_tab).getVisibility());
        assertEquals("编辑", text(R.id.action_bar_right));
        click(R.id.action_bar_right);
        assertOpened(ImproveInformationUI.class, next());
    }

    @Test
    public void aRefusedDetailsReplyShowsTheServersMessageAndFollowOrVoiceTapsWaitForTheDetails() throws Exception {
        open("10001", "1", "{\"code\":500,\"message\":\"用户不存在\"}", BALANCE);
        assertEquals("用户不存在", latestToast());
        // A refused details reply shows only its message, and the name stays empty.
        assertEquals("", text(R.id.user_name_tv));
        click(R.id.follow_tv);
        click(R.id.friendly_voice_tv);
        settle();
        // With no details loaded, neither the follow tap nor the voice tap sends a follow request.
        assertNull(server.last("user/followUser"));
    }

    @Test
    public void aRefusedPrivacyReplyToastsAndTheDetailsStay() throws Exception {
        privacy = "{\"code\":500,\"message\":\"暂无权限\"}";
        open("10001", "1", details(0, "0"), BALANCE);
        assertEquals("暂无权限", latestToast());
        // The privacy and details replies are handled apart, so a refused privacy reply does not
        // hide the details.
        assertEquals("远山", text(R.id.user_name_tv));
    }

    @Test
    public void followAndUnfollowFlipTheButton() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        server.reply("user/followUser", "{\"code\":200}");
        click(R.id.follow_tv);
        waitFor(() -> text(R.id.follow_tv).equals("取消关注"));
        // The follow body carries type 1 to follow and type 0 to unfollow, along with the user id.
        assertEquals("{\"type\":1,\"userId\":\"10002\"}", server.last("user/followUser").body);
        click(R.id.follow_tv);
        waitFor(() -> text(R.id.follow_tv).equals("关注"));
        assertEquals("{\"type\":0,\"userId\":\"10002\"}", server.last("user/followUser").body);

        server.reply("user/followUser", "{\"code\":500,\"message\":\"操作太频繁\"}");
        click(R.id.follow_tv);
        waitFor(() -> "操作太频繁".equals(latestToast()));
        // A refused follow toasts the server's message and leaves the button as it was.
        assertEquals("关注", text(R.id.follow_tv));
    }

    @Test
    public void chatOpensTheConversationWithTheUser() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        click(R.id.chat_tv);
        Intent intent = next();
        // The conversation is opened through an intent action, with the user id as the target.
        assertEquals("io.rong.intent.action.CONVERSATION", intent.getAction());
        assertEquals("10002", intent.getStringExtra("targetId"));
    }

    private void call(int button, String toast) {
        // Both permissions are granted first so the call tap gets past the permission check and on
        // to the rules under test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        click(button);
        waitFor(() -> toast.equals(latestToast()));
    }

    @Test
    public void aCallNeedsEnoughClosenessAndARefusedOneIsNotPlacedOnReturning() throws Exception {
        // Here mindNum 5 is below sysMindNum 10, so the voice call is refused before any peer
        // status request.
        open("10001", "2", details(0, "10"), BALANCE);
        call(R.id.call_yuyin, "亲密度不足，未解锁该功能");
        settle();
        assertNull(server.last("video/getUserVideoStatus"));

        server.reply("user/getUserDetailByOther", details(0, "0"));
        int before = server.requests.size();
        // Pausing and resuming reloads the details, now with sysMindNum "0"; skip(before) counts
        // only requests made after the pause.
        controller(screen).pause().resume();
        waitFor(() -> server.requests.stream().skip(before).anyMatch(r -> r.route.equals("user/getUserDetailByOther")));
        settle();
        // Even with enough closeness after the reload, the refused call is not placed on
        // returning.
        assertNull(server.last("video/getUserVideoStatus"));
    }

    @Test
    public void aManWithoutFreeCallsNeedsTheFeeInCoins() throws Exception {
        // A male viewer with 5 coins and no free calls cannot cover 10 for voice or 20 for video,
        // so both are refused and no status request goes out.
        open("10001", "1", details(0, "0"), BALANCE);
        call(R.id.call_yuyin, "金币不足,无法语音");
        call(R.id.call_video, "金币不足,无法视频");
        settle();
        assertNull(server.last("video/getUserVideoStatus"));
    }

    @Test
    public void noCallWhileAnotherIsInProgress() throws Exception {
        open("10001", "2", details(0, "0"), BALANCE);
        // Starting a call on the shared call client makes the screen see a call in progress;
        // endCall in finally keeps it from leaking into other tests.
        RCCallPlusClient.getInstance().startCall("10003", false);
        try {
            call(R.id.call_video, "当前正在通话，不允许拨打");
        } finally {
            RCCallPlusClient.getInstance().endCall();
        }
    }

    @Test
    public void aFreePeerIsCalledAndABusyOneIsNot() throws Exception {
        // With no coins but one free voice call, the cost check passes, so the peer status decides
        // whether the call goes through.
        open("10001", "1", details(0, "0"), "{\"code\":200,\"data\":{\"goldNum\":0,\"freeVoiceNum\":1}}");
        server.reply("video/getUserVideoStatus", "{\"code\":500}");
        // A code 500 status counts as busy: a toast is shown and nothing is started.
        call(R.id.call_yuyin, "忙线中 请稍后再试~");
        assertNull(next());

        server.reply("video/getUserVideoStatus", "{\"code\":200}");
        click(R.id.call_yuyin);
        // peek waits without removing the intent, so next() can still read it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = next();
        assertOpened(CallPhoneActivity.class, intent);
        assertEquals("10002", intent.getStringExtra("userId"));
        // The call screen is expected to receive conversation type 0.
        assertEquals(0, intent.getIntExtra("conversationType", -1));
        assertEquals("10002", server.last("video/getUserVideoStatus").params.get("userId"));
    }

    @Test
    public void theVoiceIntroPlaysWithItsIndicatorOn() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        // Registers an 8000 ms clip with no preparation delay for the URL that HttpUtils.url
        // builds from the audio link in details(); the shadow player needs media info for a data
        // source before it can play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(HttpUtils.url("https://assets.example/v.mp3")), new ShadowMediaPlayer.MediaInfo(8000, 0));
        click(R.id.friendly_voice_tv);
        waitFor(() -> view(R.id.friendly_voice_tv).isSelected());
    }

    @Test
    public void theCityShowsInAPopup() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        click(R.id.user_city_tv);
        // The city tap opens a popup window, not a dialog, so the app's latest popup holds the
        // text.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("杭州市", ((TextView) popup.findViewById(R.id.tv_text)).getText().toString());
    }

    @Test
    public void privateMediaTheVipUpsellAndThePostsOpenTheirScreens() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        // Position 1 opens the photo browser at that same index.
        clickItem(R.id.user_photo_rv, 1);
        Intent intent = next();
        assertOpened(DischargedPicBrowserActivity.class, intent);
        assertEquals(1, intent.getIntExtra("KEY_POSITION", -1));

        // The video tab must be selected first so its list is the one tapped.
        click(R.id.textView4_video);
        clickItem(R.id.user_photo_rv_video, 0);
        intent = next();
        assertOpened(VideoPlayActivity.class, intent);
        // The player gets the raw file name from privateVideos.
        assertEquals("v1.mp4", intent.getStringExtra("KEY_URL"));

        // The test expects this tap to lead a viewer at vipLevel 0 to the VIP centre.
        click(R.id.ll_ismi_video);
        assertOpened(VipCenter1Activity.class, next());
        click(R.id.user_dynamics_stv);
        intent = next();
        assertOpened(UserDynamicsActivity.class, intent);
        assertEquals("10002", intent.getStringExtra("userId"));
    }

    /** Row i of the 更多 sheet, opened. */
    private TextView more(int i) {
        // Each call opens the sheet again, so the rows reflect the latest blacklist state.
        click(R.id.action_bar_right);
        return (TextView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_rows)).getChildAt(i);
    }

    @Test
    public void moreBlacklistsUnblacklistsAndReports() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        more(1).performClick();
        waitFor(() -> "已加入黑名单".equals(latestToast()));
        // After blacklisting, row 1 offers removal, and tapping it lifts the block.
        TextView row = more(1);
        assertEquals("移出黑名单", row.getText().toString());
        row.performClick();
        waitFor(() -> "已移除黑名单".equals(latestToast()));
        more(2).performClick();
        Intent intent = next();
        assertOpened(ReportUserActivity.class, intent);
        assertEquals("10002", intent.getStringExtra("userId"));
    }

    @Test
    public void copyIdPutsItOnTheClipboard() throws Exception {
        open("10001", "1", details(0, "0"), BALANCE);
        click(R.id.copy_user_id);
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the bare id, without the "ID:" prefix shown on screen.
        assertEquals("10002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制到粘贴板", latestToast());
    }
}
