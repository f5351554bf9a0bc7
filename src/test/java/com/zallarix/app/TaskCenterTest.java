/*
 * Tests the task centre screen: the balance, the seven sign-in slots, the newcomer and everyday
 * task tabs, the sign-in button and where a task tap leads. Every test queues an info reply
 * through replyInfo before open(), which waits for the balance so later checks run on a bound
 * screen. A successful sign-in triggers a second info load, so tests that sign in replace the info
 * reply first.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.zallarix.app.activity.ImproveInformationUI;
import com.zallarix.app.activity.MineDynamicReleaseUI;
import com.zallarix.app.activity.MyAuthenticationUI;
import com.zallarix.app.activity.TaskCenterActivity;

import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;

public class TaskCenterTest extends AppTestBase {
    /** Today as the screen counts it: Monday 1 ... Sunday 7. */
    private static final int TODAY = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    /**
     * Holds three newcomer tasks, with only the third finished, then two unfinished everyday
     * tasks; the tests tap rows by this order.
     */
    private static final String TASKS = "\"newcomerRewards\":[{\"taskName\":\"完善个人资料\",\"addIntegral\":\"20\",\"reachCondition\":\"资料\",\"isComplete\":\"0\"},"
            + "{\"taskName\":\"真人认证\",\"addIntegral\":\"30\",\"reachCondition\":\"认证\",\"isComplete\":\"0\"},"
            + "{\"taskName\":\"首发动态\",\"addIntegral\":\"10\",\"reachCondition\":\"动态\",\"isComplete\":\"1\"}],"
            + "\"everydayTask\":[{\"taskName\":\"发布动态\",\"addIntegral\":\"5\",\"reachCondition\":\"发一条\",\"isComplete\":\"0\"},"
            + "{\"taskName\":\"私信聊天\",\"addIntegral\":\"5\",\"reachCondition\":\"聊三位\",\"isComplete\":\"0\"}]";

    @Before
    public void session() {
        signIn("10001", "2");
    }

    /** The task centre's reply with the given days signed. */
    private void replyInfo(int... signedDays) throws Exception {
        StringBuilder week = new StringBuilder();
        // A day is "1" if any argument equals it, so duplicates do no harm, values outside 1 to 7
        // are ignored, and no arguments leave the week unsigned; replyInfo(3, 4) gives day3 and
        // day4 as "1" and all other days as "0".
        for (int i = 1; i <= 7; i++) {
            boolean signed = false;
            for (int d : signedDays) {
                signed |= d == i;
            }
            week.append(i == 1 ? "" : ",").append("\"day").append(i).append("\":\"").append(signed ? 1 : 0).append('"');
        }
        server.reply("taskcenter/getTaskCenterInfo", "{\"code\":200,\"data\":{\"integralBalance\":\"120\",\"weeklySignVo\":{" + week + "}," + TASKS + "}}");
    }

    private TaskCenterActivity open() {
        TaskCenterActivity screen = launch(TaskCenterActivity.class);
        // "120" is the balance in the reply, so seeing it means the info has been bound.
        waitFor(() -> "120".equals(text(screen, R.id.tv_value)));
        return screen;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(TaskCenterActivity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static View row(TaskCenterActivity screen, int list, int position) {
        RecyclerView rv = screen.findViewById(list);
        rv.measure(0, 0);
        // The tall layout lets the list bind holders for the rows the tests read.
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void showsBalanceWeekAndBothTabsAndTodaysSignedSlot() throws Exception {
        // other is the day after today, with 7 wrapping to 1; position other % 7 is the day after
        // that, which stays unsigned, e.g. today 6 gives other 7 and position 0, day 1.
        int other = TODAY % 7 + 1;
        replyInfo(TODAY, other);
        TaskCenterActivity screen = open();
        assertEquals("已签到", text(screen, R.id.tv_sign));
        assertTrue(screen.findViewById(R.id.tv_sign).isSelected());
        // Slot positions are day numbers minus one.
        assertEquals("已签到", text(row(screen, R.id.recycler_view, TODAY - 1), R.id.tv_value));
        View otherSlot = row(screen, R.id.recycler_view, other - 1);
        assertEquals("积分+10", text(otherSlot, R.id.tv_value));
        assertFalse(otherSlot.isSelected());
        assertTrue(row(screen, R.id.recycler_view, other % 7).isSelected()); // a day not signed
        assertEquals("完善个人资料", text(row(screen, R.id.rv_task, 0), R.id.tv_title));
        assertEquals("已完成", text(row(screen, R.id.rv_task, 2), R.id.tv_status));

        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        // Tab 1 swaps the task list to the two everyday tasks, and both are unfinished.
        tabs.getTabAt(1).select();
        idle();
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_task)).getAdapter().getItemCount());
        assertEquals("去完成", text(row(screen, R.id.rv_task, 1), R.id.tv_status));

        // signed today already: the button does nothing
        screen.findViewById(R.id.tv_sign).performClick();
        // settle() gives any request time to go out, so the null check shows no sign-in was sent.
        settle();
        assertNull(server.last("taskcenter/todaySign"));
    }

    @Test
    public void signingInToastsAndReloads() throws Exception {
        replyInfo();
        server.reply("taskcenter/todaySign", "{\"code\":200,\"message\":\"ok\"}");
        TaskCenterActivity screen = open();
        assertEquals("立即签到", text(screen, R.id.tv_sign));
        // The reply is replaced before the tap so the reload after signing shows today as signed.
        replyInfo(TODAY);
        screen.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "已签到".equals(text(screen, R.id.tv_sign)));
        assertEquals("签到成功～", latestToast());
        // The two info loads are the first load and the reload after a successful sign-in.
        assertEquals(2, server.requests.stream().filter(r -> r.route.equals("taskcenter/getTaskCenterInfo")).count());
    }

    @Test
    public void refusedSignInToastsTheServersMessage() throws Exception {
        replyInfo();
        server.reply("taskcenter/todaySign", "{\"code\":500,\"message\":\"今日已签到过了\"}");
        TaskCenterActivity screen = open();
        screen.findViewById(R.id.tv_sign).performClick();
        waitFor(() -> "今日已签到过了".equals(latestToast()));
        settle();
        assertEquals("立即签到", text(screen, R.id.tv_sign));
        // A refused sign-in leaves the button unchanged and causes no reload.
        assertEquals(1, server.requests.stream().filter(r -> r.route.equals("taskcenter/getTaskCenterInfo")).count());
    }

    /**
     * Taps a row's status label, idles so the click is handled, and returns the started intent or
     * null; getNextStartedActivity also removes it, so each tap sees only its own launch.
     */
    private static Intent tap(TaskCenterActivity screen, int position) {
        row(screen, R.id.rv_task, position).findViewById(R.id.tv_status).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void goRoutesByTaskNameAndAFinishedTaskDoesNothing() throws Exception {
        replyInfo();
        TaskCenterActivity screen = open();
        assertEquals(ImproveInformationUI.class.getName(), tap(screen, 0).getComponent().getClassName());
        assertEquals(MyAuthenticationUI.class.getName(), tap(screen, 1).getComponent().getClassName());
        // Row 2 is the finished task, so tapping it starts nothing.
        assertNull(tap(screen, 2));

        ((TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        // The everyday tasks take the expected routes: posting goes to the dynamic release screen,
        // and chatting goes to MainActivity.
        assertEquals(MineDynamicReleaseUI.class.getName(), tap(screen, 0).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), tap(screen, 1).getComponent().getClassName());
    }
}
