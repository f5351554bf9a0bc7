/*
 * Drives the rewards screen, which loads the balance, the withdrawal packages and the bound
 * accounts from one route. On it the user picks one package and one payout type, binds Alipay,
 * WeChat or bank accounts through an edit dialog, and submits a withdrawal. open stubs the rewards
 * reply, launches, and waits for that request and its answer before any test acts. Tests check the
 * request bodies as parsed JSON and the toasts that refusals raise. They also check that a
 * successful bind reloads the rewards while a refused one does not. The last test covers the
 * diamond detail screen of withdrawal records.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zallarix.app.activity.MasonryDetailActivity;
import com.zallarix.app.activity.MyRewardsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class MyRewardsTest extends AppTestBase {
    /**
     * Template for one bank card; its two placeholders are the id and the card number.
     */
    private static final String CARD = "{\"id\":\"%s\",\"userName\":\"林小雨\",\"bankNumber\":\"%s\"}";
    /**
     * Data fields with Alipay and two cards bound and no WeChat. The value ends in a comma because
     * rewards() splices it before the packages; passing an empty string instead leaves every
     * account unbound.
     */
    private static final String BOUND = "\"aliPayName\":\"林小雨\",\"aliPayAccount\":\"lin@example.com\",\"bankCardList\":["
            + String.format(CARD, "1", "6222001") + "," + String.format(CARD, "2", "6222002") + "],";
    private Activity screen;

    /**
     * Package ids 1 to 3 sit at list positions 0 to 2, so choosing position 2 sends id 3.
     */
    private static String rewards(String accounts) {
        return "{\"code\":200,\"data\":{\"diamondBalance\":\"12800\",\"todayRewards\":\"320\"," + accounts
                + "\"withdrawalSettings\":[{\"id\":\"1\",\"amount\":\"10元\",\"exchangeDiamond\":\"1000\"},"
                + "{\"id\":\"2\",\"amount\":\"50元\",\"exchangeDiamond\":\"5000\"},{\"id\":\"3\",\"amount\":\"100元\",\"exchangeDiamond\":\"10000\"}],"
                + "\"withdrawalPrompt\":\"每日可提现一次\"}}";
    }

    private void open(String reply) throws Exception {
        signIn("10001", "2");
        server.reply("withdrawal/getMyRewardsInfo", reply);
        screen = launch(MyRewardsActivity.class);
        // Waiting for the request and then settling lets the reply be applied, so each test starts
        // from the filled screen or from the refusal toast.
        waitForRequest("withdrawal/getMyRewardsInfo");
        settle();
    }

    private View view(int id) {
        return screen.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Idling after each click puts toasts and dialogs on screen before the test asserts on them.
     */
    private void click(int id) {
        view(id).performClick();
        idle();
    }

    private View row(int position) {
        // The short idle lets the list lay out, so the view holder at the position exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) view(R.id.recycler_view)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void assertBody(String json, String route) {
        // Waits for a request on the route and compares its body structurally, so key order does
        // not matter.
        assertEquals(JsonParser.parseString(json), JsonParser.parseString(waitForRequest(route).body));
    }

    /** Fills the open CenterEditDialog and confirms it. */
    private static void fillAccountDialog(String name, String account, String bank) {
        // The bank field is filled even when it is hidden. The Alipay and WeChat bodies then show
        // that it is not sent.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_account)).setText(account);
        ((EditText) dialog.findViewById(R.id.et_bank)).setText(bank);
        dialog.findViewById(R.id.btn_ok).performClick();
        idle();
    }

    /** Waits for the second rewards request (the reload) and its answer. */
    private void waitForReload() {
        // Two rewards requests mean launch plus one reload.
        waitFor(() -> server.requests.stream().filter(r -> r.route.equals("withdrawal/getMyRewardsInfo")).count() == 2);
        settle();
    }

    @Test
    public void showsBalancePackagesAndAccounts() throws Exception {
        open(rewards(BOUND));
        assertEquals("12800", text(R.id.balance_tv));
        assertEquals("320", text(R.id.todayRewards_tv));
        assertEquals(3, ((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("50元", ((TextView) row(1).findViewById(R.id.tv_coin)).getText().toString());
        assertEquals("林小雨-lin@example.com", text(R.id.ali_acount_tv));
        assertEquals("", text(R.id.weichat_acount_tv));
        assertEquals("林小雨-6222001", text(R.id.bankcard_acount_tv));
        assertEquals("每日可提现一次", text(R.id.rewards_desc_tv));
    }

    @Test
    public void aRefusedRewardsReplyShowsTheServersMessageAndAccountTapsWaitForTheRewards() throws Exception {
        open("{\"code\":500,\"message\":\"请稍后再试\"}");
        // A refused reply shows the server's message and leaves the balance at 0.
        assertEquals("请稍后再试", latestToast());
        assertEquals("0", text(R.id.balance_tv));
        // With no rewards loaded, every bind and account tap is ignored, so no dialog appears.
        for (int id : new int[]{R.id.band_ali_tv, R.id.ali_layout, R.id.band_weichat, R.id.weichat_layout, R.id.bankcard_layout}) {
            click(id);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void bindingAlipayAndWechatSendsNameAndAccountAndA200Reloads() throws Exception {
        open(rewards(BOUND));
        // A package is chosen before binding so the test can see that the reload clears it.
        row(1).performClick();
        server.reply("withdrawal/updateAliWxPayAccount", "{\"code\":200}");
        click(R.id.band_ali_tv);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The Alipay dialog is prefilled with the bound account, and its bank field is hidden.
        assertEquals("lin@example.com", ((EditText) dialog.findViewById(R.id.et_account)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.et_bank).getVisibility());
        fillAccountDialog("林雨", "yu@example.com", "");
        assertBody("{\"aliPayName\":\"林雨\",\"aliPayAccount\":\"yu@example.com\"}", "withdrawal/updateAliWxPayAccount");
        waitForReload();
        click(R.id.btn_confirm); // the reloaded packages have none chosen
        assertEquals("请选择提现套餐", latestToast());
        row(1).performClick();
        assertTrue(row(1).isSelected());

        click(R.id.band_weichat);
        fillAccountDialog("林雨", "wx_lin", "");
        // WeChat binds through the same route using wx keys. Waiting for wx_lin makes the compared
        // body this request's, not the earlier Alipay one.
        waitFor(() -> server.last("withdrawal/updateAliWxPayAccount").body.contains("wx_lin"));
        assertBody("{\"wxPayName\":\"林雨\",\"wxPayAccount\":\"wx_lin\"}", "withdrawal/updateAliWxPayAccount");
    }

    @Test
    public void addingABankCardGoesToSaveBankAndARefusalDoesNotReload() throws Exception {
        open(rewards(BOUND));
        server.reply("withdrawal/saveBank", "{\"code\":500,\"message\":\"卡号有误\"}");
        click(R.id.band_bank_card);
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.et_bank).getVisibility());
        fillAccountDialog("林小雨", "6222003", "工商银行");
        assertBody("{\"userName\":\"林小雨\",\"bankNumber\":\"6222003\",\"bankName\":\"工商银行\"}", "withdrawal/saveBank");
        settle();
        // Only the launch request was made, so a refused bank save triggers no reload.
        assertEquals(1, server.requests.stream().filter(r -> r.route.equals("withdrawal/getMyRewardsInfo")).count());
    }

    @Test
    public void aPackageAndACardChosenInTheDialogAreWithdrawnAndAClearedCardLeavesNoType() throws Exception {
        open(rewards(BOUND));
        // Alipay is bound, so tapping it selects that type.
        click(R.id.ali_layout);
        assertTrue(view(R.id.ali_layout).isSelected());

        click(R.id.bankcard_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ll_rows)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_bottom).performClick();
        idle();
        assertTrue(view(R.id.bankcard_layout).isSelected());
        assertFalse(view(R.id.ali_layout).isSelected());
        assertEquals("林小雨-6222002", text(R.id.bankcard_acount_tv));

        row(0).performClick();
        row(2).performClick();
        // Packages are single choice: choosing position 2 deselects position 0.
        assertFalse(row(0).isSelected());
        assertTrue(row(2).isSelected());

        server.reply("withdrawal/saveWithdrawal", "{\"code\":200,\"message\":\"提现申请已提交\"}");
        click(R.id.btn_confirm);
        // Package id 3 from position 2, type 3 for bank card, and the chosen card's id 2.
        assertBody("{\"withdrawalSettingId\":\"3\",\"withdrawalType\":3,\"bankId\":\"2\"}", "withdrawal/saveWithdrawal");
        waitFor(() -> "提现申请已提交".equals(latestToast()));

        click(R.id.bankcard_layout);
        dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(R.id.ll_rows)).getChildAt(1).performClick();
        dialog.findViewById(R.id.tv_bottom).performClick();
        click(R.id.btn_confirm);
        assertEquals("请选择提现类型", latestToast());
    }

    @Test
    public void unboundAccountsAndAMissingPackageOrTypeAreRefused() throws Exception {
        open(rewards(""));
        click(R.id.ali_layout);
        // Unbound accounts answer with a toast and select nothing.
        assertEquals("请先绑定支付宝账号", latestToast());
        click(R.id.weichat_layout);
        assertEquals("请先绑定微信账号", latestToast());
        click(R.id.bankcard_layout);
        assertEquals("请先绑定银行账号", latestToast());
        assertFalse(view(R.id.ali_layout).isSelected() || view(R.id.weichat_layout).isSelected());
        assertNull(ShadowDialog.getLatestDialog());

        // Confirm checks the package before the type, and neither refusal sends a withdrawal.
        click(R.id.btn_confirm);
        assertEquals("请选择提现套餐", latestToast());
        row(1).performClick();
        click(R.id.btn_confirm);
        assertEquals("请选择提现类型", latestToast());
        settle();
        assertNull(server.last("withdrawal/saveWithdrawal"));
    }

    @Test
    public void diamondDetailsListsTheWithdrawalRecords() throws Exception {
        open(rewards(BOUND));
        click(R.id.action_bar_right);
        // The action bar's right entry opens the diamond detail screen.
        assertEquals(MasonryDetailActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        server.reply("withdrawal/getWithdrawalInfoList", "{\"code\":200,\"data\":[{\"amount\":\"50元\",\"exchangeDiamond\":\"5000\","
                + "\"createTime\":\"2026-12-15 20:31\",\"statusName\":\"已到账\"}]}");
        // Launched directly to check its rows: each prefixes the amount and shows the diamonds
        // negated with a suffix.
        screen = launch(MasonryDetailActivity.class);
        waitFor(() -> ((RecyclerView) view(R.id.recycler_view)).getAdapter().getItemCount() == 1);
        View record = row(0);
        assertEquals("提现50元", ((TextView) record.findViewById(R.id.tv_amount)).getText().toString());
        assertEquals("-5000钻石", ((TextView) record.findViewById(R.id.tv_diamond)).getText().toString());
        assertEquals("已到账", ((TextView) record.findViewById(R.id.tv_status)).getText().toString());

        server.reply("withdrawal/getWithdrawalInfoList", "{\"code\":500,\"message\":\"暂无权限\"}");
        // A second launch against a refused reply toasts the server's message.
        launch(MasonryDetailActivity.class);
        waitFor(() -> "暂无权限".equals(latestToast()));
    }
}
