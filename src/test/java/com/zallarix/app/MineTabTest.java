/*
 * Exercises the 我的 tab of MainActivity: open registers stub replies for the profile and VIP types,
 * launches the app, switches to the tab and waits until the profile name is shown. Helpers read
 * text, visibility and the option grid titles from the fragment's view, and started pops the next
 * activity intent Robolectric recorded, so each tap can be checked for the screen it opened or for
 * opening none. Tests cover the header filled for each sex and VIP level, the local caching of
 * user and balance, the gating of entries behind a session or a loaded profile, and the 万/亿 credit
 * formatting.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zallarix.app.activity.*;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.entity.BalanceInfo;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.entity.UserCenterInfo;
import com.zallarix.app.fragment.MineFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
public class MineTabTest extends AppTestBase {
    /**
     * %s is filled with the sex and %d with the VIP level, so each test shapes the same profile
     * reply to its case.
     */
    private static final String USER = "{\"code\":200,\"data\":{\"userId\":\"10001\",\"nickname\":\"小雨\","
            + "\"avatar\":\"https://assets.example/a.jpg\",\"sex\":\"%s\",\"goldNum\":\"1280\",\"integralBalance\":\"123456\","
            + "\"diamondBalance\":\"320\",\"myLoveNum\":\"12\",\"whoSeeMeNum\":\"36\",\"isReal\":\"1\",\"isName\":\"0\","
            + "\"isPhone\":\"0\",\"vipLevel\":%d}}";
    private MainActivity main;
    private View page;

    @After
    public void clearVipTypes() {
        // vipTypeModelList is static on XYApplication and would otherwise carry its entries into
        // the next test.
        XYApplication.vipTypeModelList.clear();
    }

    @Before
    public void imToken() throws Exception {
        // the home tab, which MainActivity opens first, connects the IM; a refused token ends the session
        server.reply("systemConfig/getRyToken", "{\"code\":200,\"data\":{\"token\":\"10001\"}}");
    }

    /** Starts the app with sex's session and the profile's reply, opens 我的 and waits for the profile. */
    private void open(String sex, int vipLevel) throws Exception {
        signIn("10001", sex);
        // Replies must be registered before launch, because starting MainActivity triggers these
        // requests.
        server.reply("user/getUserCenter", String.format(USER, sex, vipLevel));
        server.reply("uservip/getUserVipInfoNoToken", "{\"code\":200,\"data\":[{\"exclusiveNameColor\":\"#FF5562\"},{\"exclusiveNameColor\":\"#8A2BE2\"}]}");
        main = launch(MainActivity.class);
        // Waits for both VIP types to load first; the VIP level 2 test expects the name in the
        // second entry's color, #8A2BE2.
        waitFor(() -> XYApplication.vipTypeModelList.size() == 2);
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        // tab3 is the tag under which the 我的 fragment is added.
        page = main.getSupportFragmentManager().findFragmentByTag("tab3").requireView();
        waitFor(() -> "小雨".contentEquals(text(R.id.user_name_tv)));
        // Drains intents queued by screens other tabs started, so later calls to started see only
        // what this test's taps open.
        while (started() != null) {
            // screens other tabs started
        }
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return page.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private List<String> options() {
        // Reads only the children currently laid out in option_rv, in child order.
        List<String> titles = new ArrayList<>();
        ViewGroup grid = page.findViewById(R.id.option_rv);
        for (int i = 0; i < grid.getChildCount(); i++) {
            titles.add(((TextView) grid.getChildAt(i).findViewById(R.id.option_tv)).getText().toString());
        }
        return titles;
    }

    private void tapOption(String title) {
        RecyclerView grid = page.findViewById(R.id.option_rv);
        // A title missing from the grid gives index -1, and getChildAt then finds no view to
        // click.
        grid.getChildAt(options().indexOf(title)).performClick();
        idle();
    }

    private Class<?> tap(int id) {
        page.findViewById(id).performClick();
        idle();
        return started();
    }

    /**
     * Each call consumes one recorded intent; null means no activity was started since the last
     * call.
     */
    private Class<?> started() {
        Intent intent = shadowOf(main).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception so callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aWomansVipHeaderIsFilledTheUserSavedAndTheBalanceCachedAsOneRow() throws Exception {
        server.reply("message/getUserBalance", "{\"code\":200,\"data\":{\"goldNum\":1280,\"freeVoiceNum\":2}}");
        BalanceInfo stale = new BalanceInfo();
        stale.setGoldNum(5);
        // A stale balance row is stored before the app starts, so the single-row check below shows
        // the loaded balance replaced it rather than adding a second row.
        XYApplication.getDaoInstant().getBalanceInfoDao().insertOrReplace(stale);
        open("2", 2);
        assertEquals("ID10001", text(R.id.user_id_tv));
        assertEquals("1280", text(R.id.user_gold_num_tv));
        assertEquals("320", text(R.id.balance_tv));
        assertEquals("12", text(R.id.my_like_num_tv));
        assertEquals("36", text(R.id.lookme_num_tv));
        // 123456 credits are shown in 万 with two decimals: 123456 / 10000 = 12.3456, shown as
        // 12.35.
        assertEquals("12.35万", text(R.id.tv_credits));
        assertEquals("12.35万", text(R.id.tv_credits1));
        assertTrue(shown(R.id.user_isreal_tv));
        assertFalse(shown(R.id.user_isname_tv));
        assertFalse(shown(R.id.user_isphone_tv));
        assertEquals("超级会员", text(R.id.vip_icon));
        assertEquals("查看权益", text(R.id.open_vip));
        assertTrue(shown(R.id.vip_tv) && shown(R.id.iv_txk));
        assertEquals(Color.parseColor("#8A2BE2"), ((TextView) page.findViewById(R.id.user_name_tv)).getCurrentTextColor());
        assertTrue(shown(R.id.v_mine_zuanshi));
        assertFalse(shown(R.id.v_mine_credits1));
        // With sex 2 the grid holds eight entries, the three private or team entries first; the
        // sex 1 test expects only the last five.
        assertEquals(List.of("私密相册", "私密视频", "我的团队", "我的认证", "任务中心", "常见问题", "联系客服", "通用设置"), options());

        RyUserInfo user = XYApplication.getCurrentUserInfo();
        assertEquals(2, user.getVipLevel());
        assertEquals("https://assets.example/a.jpg", user.getAvatar());
        // The balance arrives in a separate request after the profile, hence the wait.
        waitFor(() -> XYApplication.getCurrentUserBalance().getFreeVoiceNum() == 2);
        assertEquals(1, XYApplication.getDaoInstant().getBalanceInfoDao().loadAll().size());
        assertEquals("10001", XYApplication.getCurrentUserBalance().getUserId());
    }

    @Test
    public void aManWithoutVipSeesTheFiveEntriesAndIsRefusedTheVisitors() throws Exception {
        open("1", 0);
        assertEquals("VIP会员", text(R.id.vip_icon));
        assertEquals("立即开通", text(R.id.open_vip));
        assertFalse(shown(R.id.vip_tv) || shown(R.id.iv_txk));
        assertEquals(Color.parseColor("#333333"), ((TextView) page.findViewById(R.id.user_name_tv)).getCurrentTextColor());
        assertEquals("微信已认证", text(R.id.user_isphone_tv));
        assertTrue(shown(R.id.user_isphone_tv) && shown(R.id.v_mine_credits1));
        assertFalse(shown(R.id.v_mine_zuanshi));
        assertEquals(List.of("我的认证", "任务中心", "常见问题", "联系客服", "通用设置"), options());

        // A null result means the tap started no activity; the toast explains the refusal.
        assertNull(tap(R.id.visitor_me_layout));
        assertEquals("您不是会员,不能查看访客!", latestToast());
    }

    @Test
    public void entriesAndShortcutsOpenTheirScreens() throws Exception {
        open("2", 0);
        String[] titles = {"私密相册", "私密视频", "我的团队", "我的认证", "任务中心", "通用设置"};
        Class<?>[] screens = {SiMiPhotoActivity.class, SiMiVideoActivity.class, MyGroupActivity.class,
                MyAuthenticationUI.class, TaskCenterActivity.class, SettingActivity.class};
        for (int i = 0; i < titles.length; i++) {
            tapOption(titles[i]);
            // The title doubles as the failure message, naming which entry opened the wrong
            // screen.
            assertEquals(titles[i], screens[i], started());
        }
        assertEquals(UserCenterUI.class, tap(R.id.user_center_layout));
        assertEquals(ImproveInformationUI.class, tap(R.id.edit_tv));
        assertEquals(VipCenter1Activity.class, tap(R.id.vip_layout));
        assertEquals(VisitorMeUI.class, tap(R.id.visitor_me_layout));
        assertEquals(GoldCoinActivity.class, tap(R.id.linearLayout2));
        assertEquals(GoldCoinActivity.class, tap(R.id.v_gold_coin2));
        assertEquals(MyCreditsActivity.class, tap(R.id.v_mine_credits));
        assertEquals(MyRewardsActivity.class, tap(R.id.my_rewards_stv));
        assertEquals(InviteActivity.class, tap(R.id.iv_invite));
        assertEquals(DischargedPicBrowserActivity.class, tap(R.id.user_head_riv));

        tap(R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("10001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已成功复制到粘贴板", latestToast());

        tap(R.id.mylove_layout);
        // This shortcut opens no screen; it switches MainActivity to the message tab.
        assertTrue(main.findViewById(R.id.tab_message).isSelected());
    }

    @Test
    public void withoutASessionGatedShortcutsAskToLogIn() {
        // No signIn here, so the app runs without a session.
        main = launch(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        idle();
        page = main.getSupportFragmentManager().findFragmentByTag("tab3").requireView();
        // Each of these taps must start nothing and ask for a login instead.
        for (int id : new int[]{R.id.vip_layout, R.id.v_gold_coin, R.id.edit_tv, R.id.copy_tv}) {
            assertNull(tap(id));
            assertEquals("请先登录", latestToast());
        }
        // The invite shortcut is not gated and opens without a session.
        assertEquals(InviteActivity.class, tap(R.id.iv_invite));
        settle();
        // Without a session the tab never asks for the profile.
        assertNull(server.last("user/getUserCenter"));
    }

    @Test
    public void faqAndCustomerServiceOpenTheWebPageFromTheirReplies() throws Exception {
        server.reply("accord/getAccordByNum", "{\"code\":200,\"data\":{\"url\":\"https://h.example/faq\"}}");
        server.reply("systemConfig/getKefuUrl", "{\"code\":200,\"data\":{\"kefuUrl\":\"https://k.example/c?a=1\"}}");
        open("2", 0);
        tapOption("常见问题");
        // The FAQ page is fetched from the agreement route with type 3, and the returned url is
        // passed on to WebViewActivity.
        assertEquals("3", waitForRequest("accord/getAccordByNum").params.get("type"));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://h.example/faq", intent.getStringExtra("KEY_URL"));

        tapOption("联系客服");
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals("联系客服", intent.getStringExtra("KEY_TITLE"));
        // userId and the nickname are appended with & because the base URL already has a query; 小雨
        // appears percent-encoded as UTF-8 bytes.
        assertEquals("https://k.example/c?a=1&userId=10001&userName=%E5%B0%8F%E9%9B%A8", intent.getStringExtra("KEY_URL"));
    }

    @Test
    public void violationNoticesCycleInTheMarquee() throws Exception {
        // This route's list is read from result, not data.
        server.reply("user/getViolationList", "{\"code\":200,\"result\":[\"用户1被封号\",\"用户2被禁言\"]}");
        open("2", 0);
        android.widget.ViewFlipper marquee = page.findViewById(R.id.marquee_view);
        waitFor(() -> marquee.getChildCount() == 2);
        assertEquals("用户2被禁言", ((TextView) marquee.getChildAt(1)).getText().toString());
        assertTrue(marquee.isFlipping());
    }

    @Test
    public void aRefusedProfileShowsNothingAsksNoBalanceAndLeavesProfileTapsIdle() throws Exception {
        signIn("10001", "2");
        server.reply("user/getUserCenter", "{\"code\":500,\"message\":\"err\"}");
        main = launch(MainActivity.class);
        main.findViewById(R.id.tab_mine).performClick();
        waitForRequest("user/getUserCenter");
        // Waiting for the request and then settling ensures the refused reply has been handled
        // before the view is inspected.
        settle();
        page = main.getSupportFragmentManager().findFragmentByTag("tab3").requireView();
        assertEquals("", text(R.id.user_name_tv));
        // A refused profile stops the chain: no balance request follows it.
        assertNull(server.last("message/getUserBalance"));

        for (int id : new int[]{R.id.copy_tv, R.id.user_center_layout, R.id.visitor_me_layout}) {
            // With no profile loaded these taps start nothing.
            assertNull(tap(id)); // these wait for the profile
        }
        tapOption("联系客服");
        settle();
        // The customer-service entry also needs the profile and sends no request without it.
        assertNull(server.last("systemConfig/getKefuUrl"));
    }

    @Test
    public void creditsAreShownInWanAndYi() throws Exception {
        open("1", 0);
        MineFragment fragment = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab3");
        // Empty, non-numeric and negative values show 0; values up to 99999 are shown as is; from
        // 100000 they are divided by 10000 into 万 with at most two decimals and trailing zeros
        // dropped (100000 gives 10万); from 100000000 they are divided by that into 亿 (123456789
        // gives 1.23亿).
        String[][] cases = {{"", "0"}, {"12a", "0"}, {"-5", "0"}, {"99999", "99999"}, {"100000", "10万"},
                {"123456", "12.35万"}, {"99990000", "9999万"}, {"500000000", "5亿"}, {"123456789", "1.23亿"}};
        for (String[] c : cases) {
            // Calls the fragment's display method directly with a minimal profile holding only the
            // id and the credit string.
            fragment.showUserCenterDetails(new Gson().fromJson("{\"userId\":\"10001\",\"integralBalance\":\"" + c[0] + "\"}", UserCenterInfo.class));
            // The input value labels a failure so the failing case can be told apart.
            assertEquals(c[0], c[1], text(R.id.tv_credits1));
            assertEquals(c[1], text(R.id.tv_credits));
        }
    }
}
