/*
 * Drives the team screen, which hosts two list fragments, each with a totals header. The direct
 * page is fragment 0 and requests type 1; the indirect page is fragment 1 and requests type 2.
 * Setup stubs the totals and member list routes, launches, and waits until both fragments exist
 * and each list shows the six stubbed members. Tests compare request bodies as parsed JSON, and
 * they lay the list out explicitly before fetching rows. The tests cover paging, the date filter,
 * opening a member's own team, and the level button, whose visibility and choices depend on the
 * viewer's level of 40.
 */
package com.zallarix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.activity.MyGroupActivity;
import com.zallarix.app.activity.MyMoreGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyGroupTest extends AppTestBase {
    private MyGroupActivity screen;

    /**
     * Totals for viewer 10001 at level 40. Only today's direct social count varies, so the date
     * test can see the reload when it changes from 12 to 7.
     */
    private static String info(String today) {
        return "{\"code\":200,\"data\":{\"userId\":\"10001\",\"dbnLevel\":40,\"totalSocializeNum\":\"" + today + "\",\"alltotalSocializeNum\":\"860\","
                + "\"totalRechargeNum\":\"30\",\"alltotalRechargeNum\":\"1520\",\"totalIndirectSocialNum\":\"3\","
                + "\"alltotalIndirectSocialNum\":\"210\",\"totalIndirectRechargeNum\":\"8\",\"alltotalIndirectRechargeNum\":\"340\"}}";
    }

    /**
     * The nickname is "n" plus the id. more is spliced in raw after the level, so a non-empty
     * value must start with a comma.
     */
    private static String member(String id, int level, String more) {
        return "{\"userId\":\"" + id + "\",\"nickname\":\"n" + id + "\",\"dbnLevel\":" + level + more + "}";
    }

    private static String list(List<String> members) {
        return "{\"code\":200,\"data\":[" + String.join(",", members) + "]}";
    }

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        server.reply("team/getMyTeamInfo", info("12"));
        // Six members cover the row cases: the viewer itself, levels 0, 10, 20 and 50, one whose
        // level is already set, and one logged off.
        server.reply("team/getTeamList", list(List.of(member("10001", 0, ""), member("10002", 10, ",\"jrsocializeNum\":\"5\""),
                member("10003", 20, ",\"isSettingsLevel\":\"1\""), member("10004", 0, ""), member("10005", 50, ""),
                member("10006", 10, ",\"isLogOff\":\"1\""))));
        screen = launch(MyGroupActivity.class);
        // Both fragments receive the same stubbed list, so each shows six rows.
        waitFor(() -> screen.getSupportFragmentManager().getFragments().size() == 2 && list(0).getAdapter().getItemCount() == 6
                && list(1).getAdapter().getItemCount() == 6);
    }

    private View page(int type) {
        // Index into the fragment manager's list: 0 is the direct page and 1 is the indirect page.
        return screen.getSupportFragmentManager().getFragments().get(type).requireView();
    }

    private RecyclerView list(int page) {
        return page(page).findViewById(R.id.recycler_view);
    }

    private View row(int page, int position) {
        RecyclerView rv = list(page);
        // Measuring and laying out inside a 20000 px tall frame makes the RecyclerView bind every
        // row, so later positions also have view holders.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 20000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertJson(String expected, String body) {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(body));
    }

    /**
     * Sorting fixes the order no matter which fragment asked first. The type 1 body sorts before
     * the type 2 body because they first differ at the type digit.
     */
    private List<String> sentLists() {
        List<String> bodies = new ArrayList<>();
        server.requests.stream().filter(r -> r.route.equals("team/getTeamList")).forEach(r -> bodies.add(r.body));
        Collections.sort(bodies);
        return bodies;
    }

    @Test
    public void showsTotalsAndTheMembersOfEachType() {
        List<String> sent = sentLists();
        // The first load sends page 1, pageSize 15 and an empty keyword.
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10001\",\"pageNo\":1,\"pageSize\":15}", sent.get(0));
        assertJson("{\"keyword\":\"\",\"type\":2,\"userId\":\"10001\",\"pageNo\":1,\"pageSize\":15}", sent.get(1));
        assertEquals("12", text(page(0), R.id.tv_value_1));
        assertEquals("1520", text(page(0), R.id.tv_value_2_2));
        assertEquals("3", text(page(1), R.id.tv_value_1));
        assertEquals("340", text(page(1), R.id.tv_value_2_2));
        assertEquals("n10002", text(row(0, 1), R.id.tv_user_name));
        // Level 10 shows the member label, and today's social reward comes from jrsocializeNum 5.
        assertEquals("会员", text(row(0, 1), R.id.tv_vip_label));
        assertEquals("今日社交奖励：5", text(row(0, 1), R.id.jr_tv_sj_value));
        // The viewer's own row hides the more arrow.
        assertEquals(View.GONE, row(0, 0).findViewById(R.id.iv_more).getVisibility());
        // Indirect rows have no level button in their layout, so the lookup returns null.
        assertNull(row(1, 1).findViewById(R.id.tv_set_level));

        Fragment indirect = screen.getSupportFragmentManager().getFragments().get(1);
        // The unselected tab's fragment is hidden rather than removed, and selecting its tab shows
        // it.
        assertTrue(indirect.isHidden());
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle();
        assertFalse(indirect.isHidden());
    }

    /**
     * Fifteen members equal pageSize, which counts as a full page, so load-more keeps requesting
     * after it.
     */
    private static String fullPage() {
        List<String> fifteen = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            fifteen.add(member("2000" + i, 0, ""));
        }
        return list(fifteen);
    }

    @Test
    public void pagesWithLoadMoreAndRefreshAndShowsEmptyView() throws Exception {
        server.reply("team/getTeamList", fullPage());
        SmartRefreshLayout refresh = page(0).findViewById(R.id.smart_refresh_layout);
        refresh.autoRefresh();
        waitFor(() -> list(0).getAdapter().getItemCount() == 15);
        refresh.autoLoadMore();
        // Load-more appends page 2, giving 15 + 15 = 30.
        waitFor(() -> list(0).getAdapter().getItemCount() == 30);
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10001\",\"pageNo\":2,\"pageSize\":15}", server.last("team/getTeamList").body);

        server.reply("team/getTeamList", list(List.of()));
        refresh.autoRefresh();
        // An empty reply leaves one adapter item, the empty view that holds the no-data text.
        waitFor(() -> list(0).getAdapter().getItemCount() == 1);
        ArrayList<View> found = new ArrayList<>();
        row(0, 0).findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10001\",\"pageNo\":1,\"pageSize\":15}", server.last("team/getTeamList").body);
        // The log is cleared so the zero count covers only what follows. After an empty first
        // page, load-more sends nothing.
        server.requests.clear();
        refresh.autoLoadMore();
        settle();
        assertEquals(0, server.requests.size());
    }

    @Test
    public void aPageWhoseViewIsCreatedAgainLoadsFromTheFirstPage() throws Exception {
        server.reply("team/getTeamList", fullPage());
        ((SmartRefreshLayout) page(0).findViewById(R.id.smart_refresh_layout)).autoRefresh();
        waitFor(() -> list(0).getAdapter().getItemCount() == 15);
        Fragment direct = screen.getSupportFragmentManager().getFragments().get(0);
        // Detaching destroys the fragment's view but keeps the fragment; attaching creates the
        // view again. The view's load must then start over at page 1, and the next load-more must
        // ask for page 2, not 3.
        screen.getSupportFragmentManager().beginTransaction().detach(direct).commitNow();
        server.requests.clear();
        screen.getSupportFragmentManager().beginTransaction().attach(direct).commitNow();
        waitFor(() -> ((RecyclerView) direct.requireView().findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 15);
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10001\",\"pageNo\":1,\"pageSize\":15}", server.last("team/getTeamList").body);
        ((SmartRefreshLayout) direct.requireView().findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // The two requests since clearing are the page 1 reload and this load-more.
        waitFor(() -> server.requests.size() == 2);
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10001\",\"pageNo\":2,\"pageSize\":15}", server.last("team/getTeamList").body);
    }

    @Test
    public void choosingADateReloadsTotalsAndListsForIt() throws Exception {
        server.reply("team/getMyTeamInfo", info("7"));
        server.requests.clear();
        screen.findViewById(R.id.action_bar_right).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero based, so month 4 with day 6 is sent as 2024-05-06.
        dialog.updateDate(2024, 4, 6);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("2024-05-06", waitForRequest("team/getMyTeamInfo").params.get("date"));
        // Both lists reload, and each carries the date in its body.
        waitFor(() -> sentLists().size() == 2);
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10001\",\"date\":\"2024-05-06\",\"pageNo\":1,\"pageSize\":15}", sentLists().get(0));
        assertTrue(sentLists().get(1).contains("\"type\":2") && sentLists().get(1).contains("2024-05-06"));
        assertEquals("7", text(page(0), R.id.tv_value_1));
        // The chosen date replaces the text on the action bar's right side.
        assertEquals("2024-05-06", text(screen.findViewById(R.id.custom_bar), R.id.action_bar_right));
    }

    @Test
    public void tappingAMemberOpensTheirTeamButNotOneself() throws Exception {
        // Tapping one's own row starts no activity.
        row(0, 0).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
        row(0, 1).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyMoreGroupActivity.class.getName(), intent.getComponent().getClassName());

        server.requests.clear();
        // The captured intent is launched to check that it carries the member: the new screen
        // requests userId 10002 and titles itself with n10002.
        MyMoreGroupActivity team = launch(intent);
        assertJson("{\"keyword\":\"\",\"type\":1,\"userId\":\"10002\",\"pageNo\":1,\"pageSize\":15}", waitForRequest("team/getTeamList").body);
        assertEquals("n10002的团队", text(team.findViewById(R.id.custom_bar), R.id.action_bar_title));
        // The header expects 5, member 10002's jrsocializeNum, rather than the 12 in the stubbed
        // totals reply.
        assertEquals("5", text(team.getSupportFragmentManager().getFragments().get(0).requireView(), R.id.tv_value_1));
    }

    @Test
    public void levelButtonOnlyWhereTheViewerMaySetAndOnlyOnce() {
        // viewer level 40: members at 10..40 get the button, unless logged off; 0 and 50 don't
        int[] visibility = new int[6];
        for (int i = 0; i < 6; i++) {
            visibility[i] = row(0, i).findViewById(R.id.tv_set_level).getVisibility();
        }
        // Positions follow the six members: the viewer, level 10, level 20, level 0, level 50, and
        // the logged-off level 10.
        assertArrayEquals(new int[]{View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE}, visibility);
        // The logged-off member shows a state label instead of the button.
        assertEquals(View.VISIBLE, row(0, 5).findViewById(R.id.tv_user_state).getVisibility());
        assertEquals("已设定", text(row(0, 2), R.id.tv_set_level));
        // A member whose level is already set shows the set text, unselected, and tapping it opens
        // no dialog.
        assertFalse(row(0, 2).findViewById(R.id.tv_set_level).isSelected());

        row(0, 2).findViewById(R.id.tv_set_level).performClick();
        assertNull(ShadowDialog.getLatestDialog());

        // the wheel offers the levels from the member's up to the viewer's
        row(0, 1).findViewById(R.id.tv_set_level).performClick();
        // The wheel is the first child of the dialog's row container.
        NumberPicker picker = (NumberPicker) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_rows)).getChildAt(0);
        // A level-10 member under a level-40 viewer gets four entries, so wheel index i stands for
        // level 10 * (i + 1).
        assertArrayEquals(new String[]{"会员", "超级会员", "运营商", "合伙人"}, picker.getDisplayedValues());
    }

    /**
     * Opens member 10002's level dialog, after checking the button is in its unset, selected
     * state, then sets the wheel index and confirms.
     */
    private void pickLevel(int index) {
        View button = row(0, 1).findViewById(R.id.tv_set_level);
        assertEquals("设定级别", ((TextView) button).getText().toString());
        assertTrue(button.isSelected());
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.ll_rows)).getChildAt(0)).setValue(index);
        dialog.findViewById(R.id.tv_bottom).performClick();
    }

    @Test
    public void chosenLevelIsSentAndShownOnSuccess() throws Exception {
        server.reply("team/settingDbnLevel", "{\"code\":200,\"message\":\"ok\"}");
        pickLevel(2);
        StubServer.Request request = waitForRequest("team/settingDbnLevel");
        // Wheel index 2 maps to 10 * (2 + 1) = 30.
        assertEquals("30", request.params.get("dbnLevel"));
        assertEquals("10002", request.params.get("userId"));
        // The row label changes only once the 200 reply arrives.
        waitFor(() -> "运营商".equals(text(row(0, 1), R.id.tv_vip_label)));
        assertEquals("已设定", text(row(0, 1), R.id.tv_set_level));
        // The dialog count stays the same after tapping again, so a level can be set only once.
        int shown = ShadowDialog.getShownDialogs().size();
        row(0, 1).findViewById(R.id.tv_set_level).performClick();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refusedLevelLeavesTheRow() throws Exception {
        server.reply("team/settingDbnLevel", "{\"code\":500,\"message\":\"无权设定\"}");
        pickLevel(1);
        waitFor(() -> "无权设定".equals(latestToast()));
        settle();
        // After a refusal, the row keeps its level-10 label and its unset button.
        assertEquals("会员", text(row(0, 1), R.id.tv_vip_label));
        assertEquals("设定级别", text(row(0, 1), R.id.tv_set_level));
    }
}
