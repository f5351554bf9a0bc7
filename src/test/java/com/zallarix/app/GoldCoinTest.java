/*
 * Drives the gold-coin purchase screen against the stub server. Each test starts signed in, with a
 * recharge reply of two packages and a 15-row record page registered, then launches the screen and
 * waits for the 350 balance. The buy helper clicks the second package and a pay-type row, checks
 * the selection and returns the getPayLink request for the test to inspect. The record test pages
 * the first tab's list with load-more, refreshes it with a shorter reply, and checks that a short
 * page stops further loading.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.activity.GoldCoinActivity;
import com.zallarix.app.fragment.GoldCoinDetailFragment;

import org.junit.Before;
import org.junit.Test;

import java.util.stream.Collectors;

import server.StubServer;

public class GoldCoinTest extends AppTestBase {
    private GoldCoinActivity screen;

    @Before
    public void open() throws Exception {
        // Replies are registered before launch because the screen requests them as it starts;
        // waiting for tv_balance to read 350 makes every test begin after the recharge info is
        // bound.
        signIn("10001", "2");
        server.reply("goldcenter/getGoldRechargeInfo", "{\"code\":200,\"data\":{\"goldNum\":\"350\",\"goldList\":["
                + "{\"id\":\"g1\",\"goldNum\":\"60\",\"price\":\"6\"},{\"id\":\"g2\",\"goldNum\":\"300\",\"price\":\"30\"}]}}");
        server.reply("goldcenter/queryGoldRecord", records(15));
        screen = launch(GoldCoinActivity.class);
        waitFor(() -> "350".equals(((TextView) screen.findViewById(R.id.tv_balance)).getText().toString()));
    }

    /**
     * Builds a success body of count rows whose goldNum runs "+0", "+1" and so on; the comma goes
     * before every row but the first, so records(3) gives three objects joined by two commas.
     */
    private static String records(int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < count; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"remark\":\"充值\",\"goldNum\":\"+").append(i).append("\",\"createTime\":\"2024-05-06\"}");
        }
        return "{\"code\":200,\"data\":[" + rows + "]}";
    }

    /**
     * The measure and layout pass in a 1000x3000 box makes the RecyclerView bind its rows; without
     * it findViewHolderForAdapterPosition returns null and reading itemView throws.
     */
    private View row(int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Compares parsed JSON trees instead of strings, so key order and spacing in the request body
     * do not matter.
     */
    private static void assertJson(String expected, String body) {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(body));
    }

    /** Picks the second package and the given pay type, buys, and returns what was sent. */
    private StubServer.Request buy(int payType) {
        row(R.id.rv_packages, 1).performClick();
        row(R.id.rv_pay_types, payType).performClick();
        idle();
        // After idle the title proves row 1 is the 300-coin package (id g2), and row 0 must no
        // longer be selected.
        assertEquals("300金币", ((TextView) row(R.id.rv_packages, 1).findViewById(R.id.tv_title)).getText().toString());
        assertFalse(row(R.id.rv_packages, 0).isSelected());
        screen.findViewById(R.id.tv_buy).performClick();
        return waitForRequest("goldcenter/getPayLink");
    }

    @Test
    public void alipayPurchaseSendsPackageAndTypeAndEndsUnpaid() throws Exception {
        // With this pay reply the test expects the flow to end in the unpaid toast, not a finished
        // purchase.
        server.reply("goldcenter/getPayLink", "{\"code\":200,\"data\":{\"payUrl\":\"app_id=2021000000000000&method=alipay.trade.app.pay&sign=s\"}}");
        StubServer.Request request = buy(1);
        // Pay-type row 1 is sent as payCode "2" and row 0 as payCode "1" (see the wechat test);
        // goldId is the second package's id.
        assertJson("{\"payCode\":\"2\",\"goldId\":\"g2\"}", request.body);
        waitFor(() -> "支付未完成～".equals(latestToast()));
    }

    @Test
    public void wechatPurchaseEndsUnpaidWithoutWechat() throws Exception {
        server.reply("goldcenter/getPayLink", "{\"code\":200,\"data\":{\"appid\":\"wx1\",\"partnerId\":\"p\",\"prepayId\":\"pp\","
                + "\"nonceStr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        assertJson("{\"payCode\":\"1\",\"goldId\":\"g2\"}", buy(0).body);
        waitFor(() -> "支付未完成～".equals(latestToast()));
    }

    @Test
    public void failedPurchaseToastsItsMessage() {
        // No getPayLink reply is registered here, so the expected toast is the stub server's
        // no-reply message.
        buy(0);
        waitFor(() -> "no reply for goldcenter/getPayLink".equals(latestToast()));
    }

    @Test
    public void recordsOfEachTypePageWithLoadMoreAndRefresh() throws Exception {
        // Both tabs request records on start; the regex keeps each body's type number, so the
        // sorted list is [1, 2] whatever order they arrived in.
        waitFor(() -> server.requests.stream().filter(r -> r.route.equals("goldcenter/queryGoldRecord")).count() == 2);
        assertEquals("[1, 2]", server.requests.stream().filter(r -> r.route.equals("goldcenter/queryGoldRecord"))
                .map(r -> r.body.replaceAll(".*\"type\":(\\d+).*", "$1")).sorted().collect(Collectors.toList()).toString());
        // Fragment 0 is taken as the tab whose requests carry type 1.
        GoldCoinDetailFragment income = (GoldCoinDetailFragment) screen.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = income.requireView().findViewById(R.id.recycler_view);
        SmartRefreshLayout refresh = income.requireView().findViewById(R.id.smart_refresh_layout);
        waitFor(() -> list.getAdapter().getItemCount() == 15);

        // Clearing the log makes server.last below see only the load-more request.
        server.requests.clear();
        // 15 rows equal pageSize 15, so load-more asks for pageNo 2; the same 15-row reply appends
        // and the list reaches 30.
        refresh.autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 30);
        assertJson("{\"pageNo\":2,\"pageSize\":15,\"type\":1}", server.last("goldcenter/queryGoldRecord").body);

        // A 3-row reply for the refresh: refresh goes back to pageNo 1 and replaces the list
        // instead of appending, so the count drops to 3.
        server.reply("goldcenter/queryGoldRecord", records(3));
        refresh.autoRefresh();
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertJson("{\"pageNo\":1,\"pageSize\":15,\"type\":1}", server.last("goldcenter/queryGoldRecord").body);

        // a short page was the last: load-more asks for nothing more
        server.requests.clear();
        refresh.autoLoadMore();
        // settle gives any request time to go out before the count is checked.
        settle();
        assertEquals(0, server.requests.size());
    }
}
