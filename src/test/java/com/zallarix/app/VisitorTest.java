/*
 * Robolectric tests of the visitor list screen against the stub server. Each test starts signed in
 * with a first page of 20 visitors already shown. It then drives paging and refresh through the
 * SmartRefreshLayout and checks both the rows the adapter holds and the requests the screen sent.
 * Every reply is set on the server before the action that makes the screen ask for it, and each
 * test waits on the adapter's item count before asserting.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.activity.UserCenterUI;
import com.zallarix.app.activity.VisitorMeUI;

import org.junit.Before;
import org.junit.Test;

public class VisitorTest extends AppTestBase {
    private VisitorMeUI screen;
    private RecyclerView list;
    private SmartRefreshLayout refresh;

    /**
     * Builds a successful reply with count visitors numbered from from: row i gets userId 20000+i
     * and nickname 访客i, so visitors(20, 5) gives ids 20020 to 20024. A comma goes before every row
     * but the first.
     */
    private static String visitors(int from, int count) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + count; i++) {
            rows.append(i == from ? "" : ",").append("{\"userId\":\"").append(20000 + i).append("\",\"nickname\":\"访客")
                    .append(i).append("\",\"age\":\"25\",\"visitTime\":\"2024-05-06 20:15\"}");
        }
        return "{\"code\":200,\"data\":[" + rows + "]}";
    }

    /**
     * Number of rows the screen's adapter holds, which every wait and assertion here counts; it
     * assumes the adapter is a BaseQuickAdapter.
     */
    private int shown() {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItems().size();
    }

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        // The reply is set before launch because the screen requests page 1 as it opens.
        server.reply("user/getUserVisitorList", visitors(0, 20));
        screen = launch(VisitorMeUI.class);
        list = screen.findViewById(R.id.recycler_view);
        refresh = screen.findViewById(R.id.smart_refresh_layout);
        waitFor(() -> shown() == 20);
    }

    @Test
    public void listsPageByPageAndOpensAVisitorsProfile() throws Exception {
        assertEquals("{pageNo=1, pageSize=20}", server.last("user/getUserVisitorList").params.toString());
        // A page of 5, fewer than the page size of 20, should be appended as page 2 and end the
        // list.
        server.reply("user/getUserVisitorList", visitors(20, 5));
        refresh.autoLoadMore();
        waitFor(() -> shown() == 25);
        assertEquals("2", server.last("user/getUserVisitorList").params.get("pageNo"));

        // a short page was the last: load-more asks for nothing more
        server.requests.clear();
        refresh.autoLoadMore();
        settle();
        assertEquals(0, server.requests.size());

        // Measuring and laying the list out creates its view holders; without it
        // findViewHolderForAdapterPosition finds none.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        // Position 1 is the row built with i = 1, hence 访客1 here and userId 20001 in the started
        // intent.
        TextView name = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertEquals("访客1", name.getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserCenterUI.class.getName(), started.getComponent().getClassName());
        assertEquals("20001", started.getStringExtra(UserCenterUI.KEY_USER_ID));
    }

    @Test
    public void failedRefreshToastsEmptiesAndCanBeRetried() throws Exception {
        server.reply("user/getUserVisitorList", "{\"code\":500,\"message\":\"服务繁忙\"}");
        refresh.autoRefresh();
        waitFor(() -> "服务繁忙".equals(latestToast()));
        idle();
        assertEquals(0, shown());

        // Retrying after the failure must ask for page 1 again and show the 3 new rows.
        server.requests.clear();
        server.reply("user/getUserVisitorList", visitors(0, 3));
        refresh.autoRefresh();
        waitFor(() -> shown() == 3);
        assertEquals("1", server.last("user/getUserVisitorList").params.get("pageNo"));
    }
}
