/*
 * Tests the credits store screen as 10001. open() serves a store whose balance is 2680 and waits
 * until the balance shows. The tests then exchange an item and check the reload, toast a refused
 * exchange without reloading, switch to the records tab, and toast the stub's no-reply errors when
 * routes have no reply.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallarix.app.activity.CreditsStoreActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

public class CreditsStoreTest extends AppTestBase {
    private static final String STORE = "giveintegral/getUserIntegralFreeDataVo";
    private static final String EXCHANGE = "giveintegral/exchangeIntegral";
    private CreditsStoreActivity screen;

    @Before
    public void signIn() {
        signIn("10001", "2");
    }

    private void open() throws Exception {
        server.reply(STORE, store("2680"));
        screen = launch(CreditsStoreActivity.class);
        // Waiting on the balance ensures the store reply is bound before rows are read.
        waitFor(() -> text(screen.findViewById(R.id.balance_tv)).equals("2680"));
    }

    private static String store(String balance) {
        // Two items: id 1 costs 1000 and id 2 costs 5000. Only the balance varies, which tells a
        // reload apart from the first load.
        return "{\"code\":200,\"data\":{\"integralBalance\":\"" + balance + "\",\"list\":[{\"id\":\"1\",\"name\":\"100金币\",\"integral\":\"1000\"},"
                + "{\"id\":\"2\",\"name\":\"500金币\",\"integral\":\"5000\"}]}}";
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private View row(int list, int position) {
        // Idles 100 ms so the list lays out its rows; findViewHolderForAdapterPosition returns
        // null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private long requests(String route) {
        return server.requests.stream().filter(r -> r.route.equals(route)).count();
    }

    @Test
    public void exchangingAnItemSendsItAndReloadsTheStore() throws Exception {
        open();
        View second = row(R.id.store_rv, 1);
        assertEquals("500金币", text(second.findViewById(R.id.name_tv)));
        // The value label appends the unit to the integral, so "5000" is shown with that suffix.
        assertEquals("5000积分", text(second.findViewById(R.id.value_tv)));
        server.reply(EXCHANGE, "{\"code\":200,\"message\":\"ok\"}");
        // The reload reply is set before the click. Its balance of 1680 is 2680 minus item 1's
        // 1000.
        server.reply(STORE, store("1680"));
        row(R.id.store_rv, 0).findViewById(R.id.action_tv).performClick();
        assertEquals("1", waitForRequest(EXCHANGE).params.get("integralId"));
        waitFor(() -> "兑换成功～".equals(latestToast()));
        waitFor(() -> text(screen.findViewById(R.id.balance_tv)).equals("1680"));
    }

    @Test
    public void refusedExchangeShowsTheServersMessageAndKeepsTheStore() throws Exception {
        open();
        server.reply(EXCHANGE, "{\"code\":500,\"message\":\"积分不足\"}");
        row(R.id.store_rv, 1).findViewById(R.id.action_tv).performClick();
        waitFor(() -> "积分不足".equals(latestToast()));
        settle();
        // Only the store load made by open() is counted, so a refused exchange does not reload the
        // store.
        assertEquals(1, requests(STORE));
    }

    @Test
    public void theRecordsTabListsTheExchangeLog() throws Exception {
        open();
        server.reply("giveintegral/getExchangeLog", "{\"code\":200,\"data\":[{\"name\":\"100金币\",\"integral\":\"1000\",\"createTime\":\"2024-05-02 20:15\"}]}");
        screen.findViewById(R.id.tab_records).performClick();
        RecyclerView records = screen.findViewById(R.id.records_rv);
        waitFor(() -> records.getAdapter().getItemCount() == 1);
        // Switching to records hides the store list.
        assertEquals(View.GONE, screen.findViewById(R.id.store_rv).getVisibility());
        View first = row(R.id.records_rv, 0);
        // A log entry shows its cost with a minus sign.
        assertEquals("-1000积分", text(first.findViewById(R.id.value_tv)));
        assertEquals("2024-05-02 20:15", text(first.findViewById(R.id.info_tv)));
        assertEquals(View.GONE, first.findViewById(R.id.action_tv).getVisibility());
    }

    @Test
    public void failedRequestsToastTheServersMessage() throws Exception {
        // No reply is set, so the store request fails with the stub's no-reply message and the
        // balance keeps "0".
        screen = launch(CreditsStoreActivity.class);
        waitFor(() -> ("no reply for " + STORE).equals(latestToast()));
        assertEquals("0", text(screen.findViewById(R.id.balance_tv)));
        screen.findViewById(R.id.tab_records).performClick();
        waitFor(() -> "no reply for giveintegral/getExchangeLog".equals(latestToast()));
        // open() sets only the store reply, so the exchange request afterwards still has none.
        open();
        row(R.id.store_rv, 0).findViewById(R.id.action_tv).performClick();
        waitFor(() -> ("no reply for " + EXCHANGE).equals(latestToast()));
    }
}
