/*
 * Drives the credits screen against a stubbed server. Setup signs in, stubs the summary, friend
 * list and history routes, launches the activity, and waits until both lists and the balance are
 * filled. Each test then acts through the views and checks two things: what the screen shows, and
 * which requests reached the stub with which parameters. Helpers build JSON replies of a chosen
 * size, idle the main looper before fetching a row, and count or parse recorded requests by route.
 * Each test sets a route's reply before the action that triggers that request.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.activity.MyCreditsActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

import server.StubServer;

public class MyCreditsTest extends AppTestBase {
    /**
     * Routes the stub answers and the tests count by. INFO and DETAIL are each requested once on
     * launch, and the request counts in the gift tests start from that.
     */
    private static final String INFO = "giveintegral/getIntegralIndexData";
    private static final String FRIENDS = "giveintegral/getMyUserList";
    private static final String DETAIL = "giveintegral/getIntegralDetailList";
    private static final String GIVE = "giveintegral/giveIntegral";
    private MyCreditsActivity screen;

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        // Two gift packages with ids 11 and 12. The gift tests pick a package by dialog position,
        // so position 1 sends id 12.
        server.reply(INFO, "{\"code\":200,\"data\":{\"integralBalance\":\"2680\",\"totalIncome\":\"5200\",\"totalGive\":\"520\","
                + "\"list\":[{\"id\":\"11\",\"name\":\"100积分\"},{\"id\":\"12\",\"name\":\"520积分\"}]}}");
        server.reply(FRIENDS, friends("晴天", "小鹿"));
        server.reply(DETAIL, details(3));
        screen = launch(MyCreditsActivity.class);
        // The wait covers all three launch replies; without it a test could act on empty lists.
        waitFor(() -> list(R.id.friend_rv).getAdapter().getItemCount() == 2 && list(R.id.detail_rv).getAdapter().getItemCount() == 3
                && text(screen.findViewById(R.id.balance_tv)).equals("2680"));
    }

    /**
     * The i-th name gets user id "1000" followed by i + 2, so two names yield 10002 and 10003. The
     * search and gift assertions depend on these ids.
     */
    private static String friends(String... names) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            // The comma is skipped for the first element so the array stays valid JSON.
            json.append(i == 0 ? "" : ",").append("{\"userId\":\"1000").append(i + 2).append("\",\"nickname\":\"").append(names[i]).append("\"}");
        }
        return "{\"code\":200,\"data\":[" + json + "]}";
    }

    /**
     * Builds count history rows whose integral is "+i" and whose day is i % 9 + 1 after the fixed
     * "05-0". For example, i = 9 gives 05-01, so the date never gets a second digit.
     */
    private static String details(int count) {
        StringBuilder json = new StringBuilder();
        for (int i = 0; i < count; i++) {
            json.append(i == 0 ? "" : ",").append("{\"name\":\"签到\",\"integral\":\"+").append(i).append("\",\"createTime\":\"05-0").append(i % 9 + 1).append("\"}");
        }
        return "{\"code\":200,\"data\":[" + json + "]}";
    }

    private RecyclerView list(int id) {
        return screen.findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private View row(int list, int position) {
        // Idling for 100 ms lets pending adapter updates lay out the list. Without that,
        // findViewHolderForAdapterPosition can return null and itemView would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list(list).findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Counts every recorded request to a route, including the one made on launch.
     */
    private long requests(String route) {
        return server.requests.stream().filter(r -> r.route.equals(route)).count();
    }

    /**
     * History requests carry changeType and pageNo in the JSON body, not as params, so they are
     * read by parsing the last body.
     */
    private JsonObject lastDetailBody() {
        return JsonParser.parseString(server.last(DETAIL).body).getAsJsonObject();
    }

    @Test
    public void showsTheSummaryAndSearchesFriendsByKeyword() throws Exception {
        // The summary line joins totalIncome 5200 and totalGive 520 from the launch reply.
        assertEquals("累计获得 5200  ·  累计赠送 520", text(screen.findViewById(R.id.summary_tv)));
        // Row 1 is the second friend, whose id from friends() is 10003.
        assertEquals("ID：10003", text(row(R.id.friend_rv, 1).findViewById(R.id.info_tv)));
        // The launch load sends an empty keyword.
        assertEquals("", server.last(FRIENDS).params.get("keyword"));
        server.reply(FRIENDS, friends("小鹿"));
        ((EditText) screen.findViewById(R.id.search_et)).setText(" 小鹿 ");
        screen.findViewById(R.id.search_tv).performClick();
        waitFor(() -> list(R.id.friend_rv).getAdapter().getItemCount() == 1);
        assertEquals("小鹿", server.last(FRIENDS).params.get("keyword"));
        assertEquals("1", server.last(FRIENDS).params.get("pageNo"));
        assertEquals("小鹿", text(row(R.id.friend_rv, 0).findViewById(R.id.name_tv)));
    }

    @Test
    public void givingAFriendAnAmountSendsItAndReloadsSummaryAndHistory() throws Exception {
        server.reply(GIVE, "{\"code\":200,\"message\":\"ok\"}");
        // Row 0 is friend 10002, and dialog item 1 is the second package, id 12.
        row(R.id.friend_rv, 0).findViewById(R.id.action_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        StubServer.Request give = waitForRequest(GIVE);
        assertEquals("12", give.params.get("integralId"));
        assertEquals("10002", give.params.get("toUserId"));
        waitFor(() -> "赠送成功～".equals(latestToast()));
        // Success reloads both the summary and the history, so each route reaches two requests
        // counting launch.
        waitFor(() -> requests(INFO) == 2 && requests(DETAIL) == 2);
    }

    @Test
    public void refusedGiftShowsTheServersMessage() throws Exception {
        server.reply(GIVE, "{\"code\":500,\"message\":\"积分不足\"}");
        row(R.id.friend_rv, 1).findViewById(R.id.action_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> "积分不足".equals(latestToast()));
        // settle lets any reload that was triggered run, so a count of one proves that a refusal
        // triggers none.
        settle();
        assertEquals(1, requests(INFO));
    }

    @Test
    public void historyFollowsTheChosenTypeRefreshesAndLoadsMorePages() throws Exception {
        // Launch loads history of type 0.
        assertEquals(0, lastDetailBody().get("changeType").getAsInt());
        screen.findViewById(R.id.tab_detail).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.friends_layout).getVisibility());
        // Tab index 2 sends changeType 2. Ten rows count as a full page here: load-more still
        // requests after them, but not after the four-row page.
        server.reply(DETAIL, details(10));
        ((ViewGroup) screen.findViewById(R.id.type_tabs)).getChildAt(2).performClick();
        waitFor(() -> list(R.id.detail_rv).getAdapter().getItemCount() == 10);
        assertEquals(2, lastDetailBody().get("changeType").getAsInt());

        SmartRefreshLayout refresh = screen.findViewById(R.id.detail_refresh);
        server.reply(DETAIL, details(4));
        refresh.autoLoadMore();
        // Load-more appends page 2 to the ten rows, 10 + 4 = 14, and keeps the chosen type.
        waitFor(() -> list(R.id.detail_rv).getAdapter().getItemCount() == 14);
        assertEquals(2, lastDetailBody().get("pageNo").getAsInt());
        assertEquals(2, lastDetailBody().get("changeType").getAsInt());

        refresh.autoLoadMore(); // a short page was the last one
        // Refresh reloads page 1; the stub still answers with four rows, so the list drops to 4.
        refresh.autoRefresh();
        waitFor(() -> list(R.id.detail_rv).getAdapter().getItemCount() == 4);
        assertEquals(1, lastDetailBody().get("pageNo").getAsInt());
        // The four requests are launch, the tab change, one load-more and the refresh; the second
        // load-more sent nothing.
        assertEquals(4, requests(DETAIL));
    }

    @Test
    public void failedRequestsToastTheServersMessage() throws Exception {
        // Deleting the stored reply file for the history route leaves the stub nothing to answer,
        // and the screen toasts the stub's message.
        new File(folder.getRoot(), "data/" + DETAIL + ".json").delete();
        SmartRefreshLayout refresh = screen.findViewById(R.id.detail_refresh);
        refresh.autoRefresh();
        waitFor(() -> ("no reply for " + DETAIL).equals(latestToast()));
        // A failed refresh keeps the three rows loaded at launch.
        assertEquals(3, list(R.id.detail_rv).getAdapter().getItemCount());
        refresh.autoRefresh(); // the failed refresh has finished
        // The third request shows that the second refresh went out, so the failed one released the
        // refresh state.
        waitFor(() -> requests(DETAIL) == 3);
        settle(); // its refusal is toasted before the gift's

        // No gift reply is stubbed in this test, so the gift request fails with the stub's message
        // as well.
        row(R.id.friend_rv, 0).findViewById(R.id.action_tv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> ("no reply for " + GIVE).equals(latestToast()));
    }
}
