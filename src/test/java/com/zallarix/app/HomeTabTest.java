/*
 * Exercises the home tab of MainActivity through the stub server. The before-method registers the
 * token, version, index and daily-recommendation replies that every start needs. open signs in as
 * 10002 for sex "1" or 10001 otherwise, then launches. Helpers find views in the home fragment,
 * locate its child dialog fragments by class (and pager pages by their position argument), count
 * index requests by body text and search view trees for visible text. Tests cover the IM login,
 * app update, the notice and recommendation dialogs, youth mode, paging, filters, pairing and the
 * shortcut buttons.
 */
package com.zallarix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.hjq.permissions.Permission;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.activity.CreditsStoreActivity;
import com.zallarix.app.activity.FatePairingUI;
import com.zallarix.app.activity.GoldCoinActivity;
import com.zallarix.app.activity.TaskCenterActivity;
import com.zallarix.app.activity.VipCenter1Activity;
import com.zallarix.app.activity.WebViewActivity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.dialog.QSNDialog;
import com.zallarix.app.dialog.RecommendDialog;
import com.zallarix.app.dialog.UpdateAppDialog;
import com.zallarix.app.dialog.YUEBZDialog;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.fragment.FirstPageFragment;
import com.zallarix.app.fragment.RecomendFragment;
import com.zallarix.app.im.message.XYTextContent;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.HttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class HomeTabTest extends AppTestBase {
    /**
     * A single index record; the paging test repeats it 20 times to fill a page. Its isAccost "0"
     * is the state in which greeting this user is still offered.
     */
    private static final String USER = "{\"userId\":\"20001\",\"nickname\":\"阿杰\",\"sex\":\"1\",\"age\":\"28\",\"height\":\"178cm\",\"careerName\":\"工程师\",\"isAccost\":\"0\"}";
    /**
     * Shared success reply for the greeting routes; its message is the toast the recommendation
     * test waits for.
     */
    private static final String OK = "{\"code\":200,\"message\":\"已搭讪\"}";
    private FirstPageFragment home;

    @Before
    public void replies() throws Exception {
        // The first test expects messages sent after this token to carry the sender id "u4".
        server.reply("systemConfig/getRyToken", "{\"code\":200,\"data\":{\"token\":\"u4:t\"}}");
        // With versionCode 1 the first test expects no update dialog; the update test replies with
        // 2 instead.
        server.reply("appversion/getVersion", "{\"code\":200,\"data\":{\"versionCode\":1}}");
        server.reply("index/getIndexData", "{\"code\":200,\"data\":{\"records\":[" + USER + "]}}");
        server.reply("index/todaySRecommendation", "{\"code\":200,\"data\":[{\"userId\":\"30001\",\"nickname\":\"小雨\"},{\"userId\":\"30002\"}]}");
    }

    private void open(String sex) {
        signIn("1".equals(sex) ? "10002" : "10001", sex);
        launchHome();
    }

    private void launchHome() {
        // The home fragment is looked up by the tag "tab0", the tag MainActivityTest shows visible
        // on launch.
        home = (FirstPageFragment) launch(MainActivity.class).getSupportFragmentManager().findFragmentByTag("tab0");
    }

    private <T extends View> T view(int id) {
        return home.requireView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        idle();
    }

    /** The view of the home's child fragment of class cls (of the pager: the page at position), or null. */
    private View dialog(Class<?> cls, int... position) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // With no position given, any fragment of cls matches; otherwise its "position"
            // argument must equal position[0]. The first match wins.
            if (cls.isInstance(f) && (position.length == 0 || f.requireArguments().getInt("position") == position[0])) {
                return f.requireView();
            }
        }
        // Null when nothing matches, which the assertNull checks on dialogs rely on.
        return null;
    }

    private View page(int position) {
        return dialog(RecomendFragment.class, position);
    }

    private void clickIn(Class<?> cls, int id) {
        dialog(cls).findViewById(id).performClick();
    }

    /**
     * Counts getIndexData requests whose raw body contains part; an empty part counts them all.
     */
    private long indexRequests(String part) {
        return server.requests.stream().filter(r -> r.route.equals("index/getIndexData") && r.body.contains(part)).count();
    }

    /**
     * Depth-first search that stops at any view that is not VISIBLE, so text under a hidden or
     * gone parent counts as not shown even if the child itself is visible.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        // The loop condition doubles as the ViewGroup check, so leaf views never enter the loop.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The one-slot array lets the lambda keep the intent it took from the started-activity queue;
     * a null cls skips the class check.
     */
    private static Intent started(Class<?> cls) {
        Intent[] next = new Intent[1];
        // Each poll removes one intent from the queue, so callers must check starts in the order
        // they happen.
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        if (cls != null) {
            assertEquals(cls.getName(), next[0].getComponent().getClassName());
        }
        return next[0];
    }

    /**
     * Accepting the notice triggers the daily-recommendation request; waiting for it lets callers
     * look for the recommendation dialog next.
     */
    private void agreeToNotice() {
        clickIn(QSNDialog.class, R.id.btn_ok);
        waitForRequest("index/todaySRecommendation");
    }

    @Test
    public void startConnectsImListsBothPagesWithFilledCardsAndOffersNoUpdateForTheSameVersion() {
        open("2");
        // Each of the two pageTypes is requested exactly once on start.
        waitFor(() -> indexRequests("\"pageType\":1") == 1 && indexRequests("\"pageType\":2") == 1);
        waitFor(() -> shows(page(0), "阿杰"));
        for (String detail : new String[]{"28", "178cm", "工程师"}) {
            assertTrue(shows(page(0), detail));
        }
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        // Sending a message and reading its sender id checks which user the IM client connected
        // as; the conversation is removed right after so it does not carry into other tests.
        Message message = Message.obtain("u4-check", type, new XYTextContent());
        RongIMClient.getInstance().sendMessage(message, new IRongCallback.ISendMediaMessageCallback() {
            public void onProgress(Message m, int p) {}
            public void onCanceled(Message m) {}
            public void onAttached(Message m) {}
            public void onSuccess(Message m) {}
            public void onError(Message m, RongIMClient.ErrorCode e) {}
        });
        assertEquals("u4", message.getSenderUserId());
        RongIMClient.getInstance().removeConversation(type, "u4-check", new RongIMClient.ResultCallback<Boolean>() {
            public void onSuccess(Boolean b) {}
            public void onError(RongIMClient.ErrorCode e) {}
        });
        // settle gives an update dialog time to appear before asserting none did.
        waitForRequest("appversion/getVersion");
        settle();
        assertNull(dialog(UpdateAppDialog.class));
    }

    @Test
    public void aRefusedTokenIsToldAndClearsTheSession() throws Exception {
        // With a 401 token reply the test expects the message toasted and appLogin(false) to
        // report no session afterwards.
        server.reply("systemConfig/getRyToken", "{\"code\":401,\"message\":\"登录已失效\"}");
        open("2");
        waitFor(() -> "登录已失效".equals(latestToast()));
        assertFalse(XYApplication.appLogin(false));
    }

    @Test
    public void aTokenRequestThatGetsNoAnswerKeepsTheSession() {
        // Points the HTTP base at a local port with nothing listening, so the token request gets
        // no answer and the session must survive.
        System.setProperty(HttpUtils.API_BASE, "http://127.0.0.1:1"); // nothing listens there
        open("2");
        settle();
        assertTrue(XYApplication.appLogin(false));
    }

    @Test
    public void aNewerVersionDownloadsWithProgressAndHandsTheApkToTheInstaller() throws Exception {
        server.reply("appversion/getVersion", "{\"code\":200,\"data\":{\"versionCode\":2,\"appUrl\":\"https://api.app.example/app.apk\"}}");
        Files.write(new File(folder.getRoot(), "data/app.apk").toPath(), new byte[20000]);
        // Storage and install permissions are granted up front so the download flow is not held at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE, Permission.REQUEST_INSTALL_PACKAGES);
        open("2");
        waitFor(() -> dialog(UpdateAppDialog.class) != null);
        View view = dialog(UpdateAppDialog.class);
        view.findViewById(R.id.btn_ok).performClick();
        // started(null) skips the class check; the install intent is checked by its type and data
        // instead.
        Intent install = started(null);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/app.apk"));
        waitFor(() -> shows(view, "下载中 100%"));
    }

    @Test
    public void agreeingToTheNoticeShowsDailyRecommendationsToRefreshAndGreet() throws Exception {
        server.reply("index/todaySREOneClickAccost", OK);
        open("2");
        agreeToNotice();
        // Reading with a default of true means the assert fails unless agreeing wrote false under
        // qsnms_status.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE).getBoolean("qsnms_status", true));
        waitFor(() -> shows(dialog(RecommendDialog.class), "小雨"));
        server.requests.clear();
        // Cancel on the recommendation dialog asks for a fresh batch, shown by a new request after
        // the clear; btn_ok greets the listed users.
        clickIn(RecommendDialog.class, R.id.btn_cancel);
        waitForRequest("index/todaySRecommendation");
        clickIn(RecommendDialog.class, R.id.btn_ok);
        // The greeting body lists both recommended ids in order.
        assertTrue(waitForRequest("index/todaySREOneClickAccost").body.contains("\"toUserList\":[\"30001\",\"30002\"]"));
        waitFor(() -> "已搭讪".equals(latestToast()));
        assertNull(dialog(QSNDialog.class));
    }

    @Test
    public void aOneKeyGreetRefusedWith500OffersGoldCoins() throws Exception {
        // A 500 greeting reply is expected to open YUEBZDialog, whose confirm starts
        // GoldCoinActivity.
        server.reply("index/todaySREOneClickAccost", "{\"code\":500,\"message\":\"余额不足\"}");
        open("1");
        agreeToNotice();
        waitFor(() -> shows(dialog(RecommendDialog.class), "小雨"));
        clickIn(RecommendDialog.class, R.id.btn_ok);
        waitFor(() -> dialog(YUEBZDialog.class) != null);
        clickIn(YUEBZDialog.class, R.id.btn_ok);
        started(GoldCoinActivity.class);
    }

    @Test
    public void anUnverifiedWomanGetsNoRecommendations() {
        signIn("10001", "2");
        // Sets isReal to "0" on the signed-in user in the local database before launch, so
        // agreeing to the notice must fetch no recommendations.
        RyUserInfo user = XYApplication.getCurrentUserInfo();
        user.setIsReal("0");
        XYApplication.getDaoInstant().getRyUserInfoDao().update(user);
        launchHome();
        clickIn(QSNDialog.class, R.id.btn_ok);
        settle();
        assertNull(server.last("index/todaySRecommendation"));
        assertNull(dialog(RecommendDialog.class));
    }

    @Test
    public void youthModeHidesGreetingAndTheNoticeStaysAwayOnTheNextStart() {
        open("2");
        // Cancelling the notice skips recommendations; after the next launchHome no notice appears
        // and cards show no 搭讪.
        clickIn(QSNDialog.class, R.id.btn_cancel);
        settle();
        assertNull(server.last("index/todaySRecommendation"));
        launchHome();
        waitFor(() -> shows(page(0), "阿杰"));
        assertFalse(shows(page(0), "搭讪"));
        assertNull(dialog(QSNDialog.class));
    }

    @Test
    public void tabsSwitchPagesWhichLoadMoreRefreshAndGreet() throws Exception {
        // Twenty records make a full page, which lets load-more fetch page 2 and double the list
        // to 40.
        StringBuilder users = new StringBuilder(USER);
        for (int i = 1; i < 20; i++) {
            users.append(',').append(USER);
        }
        server.reply("index/getIndexData", "{\"code\":200,\"data\":{\"records\":[" + users + "]}}");
        server.reply("index/accostUser", OK);
        open("2");
        TabLayout tabs = view(R.id.tab_layout);
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        tabs.getTabAt(0).select();
        assertEquals(0, ((ViewPager) view(R.id.viewpager)).getCurrentItem());
        RecyclerView list = page(0).findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        assertEquals(1, indexRequests("\"pageNo\":2"));
        refresh.autoRefresh();
        // Three pageType 1 requests so far: the start, page 2 and the refresh, which brings the
        // list back to one page of 20.
        waitFor(() -> indexRequests("\"pageType\":1") == 3 && list.getAdapter().getItemCount() == 20);
        list.getChildAt(0).findViewById(R.id.accost_button).performClick();
        // Greeting sends the card's userId as a toUserId parameter; afterwards the first card
        // shows 私信 in place of 搭讪.
        assertEquals("20001", waitForRequest("index/accostUser").params.get("toUserId"));
        waitFor(() -> !shows(list.findViewHolderForAdapterPosition(0).itemView, "搭讪"));
        assertTrue(shows(list.findViewHolderForAdapterPosition(0).itemView, "私信"));
    }

    @Test
    public void aFilterReloadsTheListWithItsAgesAndKeyword() {
        open("2");
        // Two index requests, one per pageType, mark both pages loaded before filtering.
        waitFor(() -> indexRequests("") == 2);
        click(R.id.search_tv);
        Dialog filter = ShadowDialog.getLatestDialog();
        ((EditText) filter.findViewById(R.id.et_start_age)).setText("20");
        ((EditText) filter.findViewById(R.id.et_end_age)).setText("30");
        ((EditText) filter.findViewById(R.id.et_key)).setText("阿");
        filter.findViewById(R.id.btn_ok).performClick();
        // Applying the filter reloads both pages, so each filter value appears in two request
        // bodies.
        waitFor(() -> indexRequests("\"begin_age\":\"20\"") == 2);
        assertEquals(2, indexRequests("\"end_age\":\"30\""));
        assertEquals(2, indexRequests("\"keyword\":\"阿\""));
    }

    @Test
    public void todaysFateMarksTheChosenUsersAndGreetsThem() throws Exception {
        server.reply("index/getTodayUser", "{\"code\":200,\"data\":{\"voiceTempId\":\"v1\",\"textTempId\":\"t1\",\"userList\":[{\"userId\":\"40001\"},{\"userId\":\"40002\"}]}}");
        server.reply("index/oneClickAccost", OK);
        open("2");
        click(R.id.fate_peidui_rl);
        Dialog fate = ShadowDialog.getLatestDialog();
        RecyclerView grid = fate.findViewById(R.id.rv);
        waitFor(() -> grid.getChildCount() == 2);
        // Every listed user starts marked with ✓; tapping the second unmarks it, so only 40001 is
        // sent with the voice and text template ids.
        assertTrue(shows(grid.getChildAt(0), "✓"));
        grid.getChildAt(1).performClick();
        waitFor(() -> !shows(grid.getChildAt(1), "✓"));
        fate.findViewById(R.id.btn_ok).performClick();
        String body = waitForRequest("index/oneClickAccost").body;
        assertTrue(body.contains("\"toUserList\":[\"40001\"]") && body.contains("\"voiceTempId\":\"v1\"") && body.contains("\"textTempId\":\"t1\""));
        waitFor(() -> "搭讪成功".equals(latestToast()));
        assertFalse(fate.isShowing());
    }

    @Test
    public void aManConfirmsPairingOnceThenHisBalanceDecides() throws Exception {
        // The test expects 30 coins against a videoGearNum of 30 to be refused with 金币不足, and 31
        // coins to let pairing start.
        server.reply("user/getUserDetailByOther", "{\"code\":200,\"data\":{\"goldNum\":\"30\",\"freeVoiceNum\":\"0\",\"videoGearNum\":\"30\"}}");
        open("1");
        click(R.id.item_peidui);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog is expected only for the first tap; the second tap goes straight to
        // the balance check.
        confirm.findViewById(R.id.btn_ok).performClick();
        // The detail request is about the signed-in man himself, id 10002.
        assertEquals("10002", waitForRequest("user/getUserDetailByOther").params.get("userId"));
        waitFor(() -> "金币不足".equals(latestToast()));
        server.reply("user/getUserDetailByOther", "{\"code\":200,\"data\":{\"goldNum\":\"31\",\"freeVoiceNum\":\"0\",\"videoGearNum\":\"30\"}}");
        click(R.id.item_peidui);
        assertFalse(confirm.isShowing());
        started(FatePairingUI.class);
    }

    @Test
    public void aWomanOpensPairingDirectlyWhichStaysMarkedUntilCancelled() {
        open("2");
        click(R.id.item_peidui);
        // Launching the intent the home tab fired gives the pairing screen its real extras.
        FatePairingUI pairing = launch(started(FatePairingUI.class));
        assertTrue(shows(pairing.getWindow().getDecorView(), "配对中~"));
        // KEY_USER_FATE_PAIRING stays true while pairing; cancel clears it and finishes the
        // screen.
        assertTrue(XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING"));
        pairing.findViewById(R.id.btn_cancel).performClick();
        assertFalse(XYSPUtils.getBoolean("KEY_USER_FATE_PAIRING"));
        assertTrue(pairing.isFinishing());
    }

    @Test
    public void shortcutsOpenTheirScreensAndTheGuideOpensTheType5Page() throws Exception {
        server.reply("accord/getAccordByNum", "{\"code\":200,\"data\":{\"url\":\"https://h5.example/guide\"}}");
        open("2");
        click(R.id.cl_fzpzn);
        // The guide shortcut asks for agreement type 5 and opens the returned url through the
        // KEY_URL extra.
        assertEquals("5", waitForRequest("accord/getAccordByNum").params.get("type"));
        assertEquals("https://h5.example/guide", started(WebViewActivity.class).getStringExtra("KEY_URL"));
        // Each shortcut is checked right after its click because started consumes queued intents
        // in order.
        click(R.id.cl_rwzx);
        started(TaskCenterActivity.class);
        click(R.id.cl_jfdh);
        started(CreditsStoreActivity.class);
        click(R.id.cl_hyzx);
        started(VipCenter1Activity.class);
    }
}
