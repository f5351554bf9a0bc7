/*
 * Tests the VIP centre screen: the current state, tier list and purchase records from two loads,
 * and the purchase request. It also checks the reload after a paid result posted on EventBus, and
 * the toasts for failed requests. open() queues both load replies and waits for both to be bound.
 * A route with no queued reply fails with the message "no reply for" plus the route, which the
 * failure tests rely on.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.zallarix.app.activity.VipCenter1Activity;
import com.zallarix.app.entity.PayResultEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VipCenterTest extends AppTestBase {
    /**
     * Two tiers, v1 and v2; the state is level 2 with an end date, and the tests expect that date
     * to follow the name in the state text.
     */
    private static final String INFO = "{\"code\":200,\"data\":{\"vipLevel\":2,\"vipName\":\"黄金会员\",\"endTime\":\"2025-08-01\",\"vipList\":["
            + "{\"id\":\"v1\",\"vipName\":\"白银会员\",\"price\":\"30\",\"days\":\"30\"},{\"id\":\"v2\",\"vipName\":\"黄金会员\",\"price\":\"78\",\"days\":\"90\"}]}}";
    private static final String RECORDS = "{\"code\":200,\"data\":[{\"vipName\":\"黄金会员\",\"price\":\"78\",\"createTime\":\"2025-05-01 10:00\"},"
            + "{\"vipName\":\"白银会员\",\"price\":\"30\",\"createTime\":\"2025-03-01 09:00\"}]}";
    private VipCenter1Activity screen;

    @Before
    public void signInFirst() {
        signIn("10001", "2");
    }

    private void open() throws Exception {
        server.reply("uservip/getUserVipInfo", INFO);
        server.reply("uservip/queryUserVipLog", RECORDS);
        screen = launch(VipCenter1Activity.class);
        // The two loads finish independently, so the wait covers both the record count and the
        // state text.
        waitFor(() -> recordCount() == 2 && text(R.id.tv_vip_state).startsWith("黄金会员"));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int recordCount() {
        return ((RecyclerView) screen.findViewById(R.id.rv_records)).getAdapter().getItemCount();
    }

    private View row(int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the second tier and the given pay type and taps buy. */
    private void buy(int payType) {
        row(R.id.rv_tiers, 1).performClick();
        row(R.id.rv_pay_types, payType).performClick();
        // Idling between picking and buying makes both selections take effect before the buy tap
        // reads them.
        idle();
        screen.findViewById(R.id.tv_buy).performClick();
    }

    @Test
    public void showsStateTiersAndRecords() throws Exception {
        open();
        // The expected state is the name, two spaces, the validity label and endTime.
        assertEquals("黄金会员  有效期至 2025-08-01", text(R.id.tv_vip_state));
        assertEquals("白银会员", rowText(row(R.id.rv_tiers, 0), R.id.tv_title));
        // The tier value is built as "¥" + price + "/" + days + "天".
        assertEquals("¥78/90天", rowText(row(R.id.rv_tiers, 1), R.id.tv_value));
        View record = row(R.id.rv_records, 0);
        assertEquals("黄金会员 2025-05-01 10:00 ¥78", rowText(record, R.id.tv_title) + " "
                + rowText(record, R.id.tv_time) + " " + rowText(record, R.id.tv_value));
    }

    @Test
    public void alipayPurchaseSendsTierAndTypeAndEndsUnpaid() throws Exception {
        open();
        server.reply("uservip/buyVip", "{\"code\":200,\"data\":{\"payUrl\":\"app_id=2021000000000000&method=alipay.trade.app.pay&sign=s\"}}");
        buy(1);
        // Both bodies are parsed before comparing, so field order does not matter; pay type row 1
        // is expected to send payCode "2" with the second tier's id.
        assertEquals(JsonParser.parseString("{\"payCode\":\"2\",\"vipId\":\"v2\"}"),
                JsonParser.parseString(waitForRequest("uservip/buyVip").body));
        // The Alipay attempt does not finish here, so the screen reports it unpaid and closes its
        // dialog.
        waitFor(() -> "支付未完成～".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void paidOutcomeReloadsStateAndRecords() throws Exception {
        open();
        // Clearing the request log ensures the next waits find only the reloads.
        server.requests.clear();
        EventBus.getDefault().post(new PayResultEntity(0));
        // The toast is checked without waiting, so it must be shown during the post itself; code 0
        // is treated as paid.
        assertEquals("支付成功～", latestToast());
        waitForRequest("uservip/getUserVipInfo");
        waitForRequest("uservip/queryUserVipLog");
    }

    @Test
    public void failedPurchaseToastsAndEndsTheWait() throws Exception {
        open();
        // No buyVip reply is queued, so the purchase fails with the "no reply" message and the
        // dialog must close.
        buy(0);
        waitFor(() -> "no reply for uservip/buyVip".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedLoadsToastTheirMessages() {
        // With no replies queued, both loads fail and each shows its own toast, while the state
        // and tier list stay empty.
        screen = launch(VipCenter1Activity.class);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("no reply for uservip/getUserVipInfo"));
        assertTrue(ShadowToast.showedToast("no reply for uservip/queryUserVipLog"));
        assertEquals("", text(R.id.tv_vip_state));
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.rv_tiers)).getAdapter().getItemCount());
    }
}
