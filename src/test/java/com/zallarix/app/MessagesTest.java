/*
 * Tests the message tab, the system message screen and the report form with the stub server and
 * the IM client. openTab signs in, moves MainActivity to tab 2 with a MainTabChange event and
 * drains the intents the home tab started, so next() later returns only this test's starts.
 * openSystem and openReport launch their screens with extras and make root the window's decor
 * view. Helpers search root for text, read text views and tap recycler rows. The @After step
 * removes the private conversation with 20002 that the first test creates.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.zallarix.app.activity.DischargedPicBrowserActivity;
import com.zallarix.app.activity.ReportUserActivity;
import com.zallarix.app.activity.SystemMessageActivity;
import com.zallarix.app.entity.event.MainTabChange;
import com.zallarix.app.im.message.XYTextContent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** The 消息 tab, the system messages and the report form. */
public class MessagesTest extends AppTestBase {
    private static final Conversation.ConversationType PRIVATE = Conversation.ConversationType.PRIVATE;
    /**
     * The view every helper searches; each open method replaces it.
     */
    private View root;

    @After
    public void dropConversation() {
        // Runs after every test, including those that created no conversation.
        RongIMClient.getInstance().removeConversation(PRIVATE, "20002", new RongIMClient.ResultCallback<Boolean>() {
            public void onSuccess(Boolean b) {}
            public void onError(RongIMClient.ErrorCode e) {}
        });
    }

    private boolean shows(String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches text that contains the given string, ignoring case, so a
        // longer label also counts.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private void tapRow(int list, int position) {
        ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void openTab() {
        signIn("10001", "2");
        MainActivity main = launch(MainActivity.class);
        EventBus.getDefault().post(new MainTabChange(2));
        idle();
        root = main.getSupportFragmentManager().findFragmentByTag("tab2").requireView();
        // Empty body: getNextStartedActivity removes each intent as it returns it, so the loop
        // ends once the queue is drained.
        while (next() != null) {
            // screens the home tab started
        }
    }

    @Test
    public void tabShowsCountsBannersAndConversationsNamedByTheirPeers() throws Exception {
        // Registers the custom message type and connects as 10001, so the message to 20002 creates
        // the conversation the tab lists.
        RongIMClient.registerMessageType(XYTextContent.class);
        RongIMClient.connect("10001", new RongIMClient.ConnectCallback() {
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus s) {}
            public void onSuccess(String id) {}
            public void onError(RongIMClient.ConnectionErrorCode e) {}
        });
        RongIMClient.getInstance().sendMessage(Message.obtain("20002", PRIVATE, new XYTextContent()), new IRongCallback.ISendMediaMessageCallback() {
            public void onProgress(Message m, int p) {}
            public void onCanceled(Message m) {}
            public void onAttached(Message m) {}
            public void onSuccess(Message m) {}
            public void onError(Message m, RongIMClient.ErrorCode e) {}
        });
        // likeNum 0 is expected to hide tv_like_num, while the non-zero counts show as text.
        server.reply("message/getUserMessageNum", "{\"code\":200,\"data\":{\"systemNum\":2,\"likeNum\":0,\"reportNum\":1}}");
        server.reply("banner/getBannerList", "{\"code\":200,\"data\":[{\"imgUrl\":\"https://assets.example/1.jpg\"},{\"imgUrl\":\"https://assets.example/2.jpg\"}]}");
        // The conversation row is expected to take its name from the notes request for peer 20002,
        // here 阿杰.
        server.reply("user/getUserNotesInfo", "{\"code\":200,\"data\":{\"userId\":\"20002\",\"nickName\":\"阿杰\"}}");
        openTab();
        assertEquals("20002", waitForRequest("user/getUserNotesInfo").params.get("userId"));
        waitFor(() -> shows("阿杰") && "2".equals(text(R.id.tv_system_num)));
        assertEquals("1", text(R.id.tv_report_num));
        assertEquals(View.GONE, root.findViewById(R.id.tv_like_num).getVisibility());
        Banner<?, ?> banner = root.findViewById(R.id.banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && banner.getRealCount() == 2);

        tapRow(R.id.recycler_view, 0);
        Intent chat = next();
        // Tapping the row starts the IM conversation action with targetId 20002; ll_report then
        // opens SystemMessageActivity on tab 2.
        assertEquals("io.rong.intent.action.CONVERSATION", chat.getAction());
        assertEquals("20002", chat.getStringExtra("targetId"));
        root.findViewById(R.id.ll_report).performClick();
        Intent system = next();
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());
        assertEquals(2, system.getIntExtra("tab", 0));
    }

    @Test
    public void withoutConversationsTheEmptyStateShowsAndARefusedBannerListHidesTheBanner() throws Exception {
        // A 500 banner reply is toasted and leaves the banner gone; with no conversations no notes
        // request is made.
        server.reply("banner/getBannerList", "{\"code\":500,\"message\":\"暂无活动\"}");
        openTab();
        waitFor(() -> "暂无活动".equals(latestToast()));
        settle();
        assertEquals(View.GONE, root.findViewById(R.id.banner).getVisibility());
        assertTrue(shows("暂无数据"));
        assertNull(server.last("user/getUserNotesInfo"));
    }

    /**
     * Repeats one JSON object count times inside a success body; items(x, 2) gives a data array of
     * x,x.
     */
    private static String items(String json, int count) {
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < count; i++) {
            list.append(i == 0 ? "" : ",").append(json);
        }
        return "{\"code\":200,\"data\":[" + list + "]}";
    }

    private SystemMessageActivity openSystem(int tab) {
        SystemMessageActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), SystemMessageActivity.class).putExtra("tab", tab));
        root = screen.getWindow().getDecorView();
        return screen;
    }

    private int rows() {
        return ((RecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void noticesAndLikesListTheirPagesAndAFullPageLoadsTheNext() throws Exception {
        server.reply("message/getSysMessageList", items("{\"message\":\"认证已通过\",\"createDate\":\"2024-05-20\"}", 20));
        server.reply("message/getCommunityLikeList", items("{\"message\":\"阿杰 赞了你的动态\"}", 1));
        openSystem(0);
        // Notices are requested with a PageSize parameter of 20; a full 20-row page lets load-more
        // fetch pageNo 2 and append up to 40.
        assertEquals("20", waitForRequest("message/getSysMessageList").params.get("PageSize"));
        waitFor(() -> rows() == 20);
        assertTrue(shows("认证已通过"));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        waitFor(() -> rows() == 40);
        assertEquals("2", server.last("message/getSysMessageList").params.get("pageNo"));

        ((android.view.ViewGroup) root.findViewById(R.id.ll_tabs)).getChildAt(1).performClick();
        assertEquals("1", waitForRequest("message/getCommunityLikeList").params.get("pageNo"));
        waitFor(() -> shows("阿杰 赞了你的动态"));
        ((SmartRefreshLayout) root.findViewById(R.id.smart_refresh_layout)).autoLoadMore();
        // A one-row like page is short, so load-more sends no page 2 and the last request stays at
        // pageNo 1.
        settle();
        assertEquals("1", server.last("message/getCommunityLikeList").params.get("pageNo"));
    }

    @Test
    public void aReportShowsItsDetailsAndATappedPictureOpensTheBrowserThere() throws Exception {
        // fileUrl holds two comma-separated urls; tapping the second picture must open the browser
        // with KEY_POSITION 1 and both urls in order.
        server.reply("message/getMyReportList", items("{\"year\":\"2024\",\"day\":\"05-16\",\"userId\":\"10001\",\"reportType\":\"广告营销,\","
                + "\"fileUrl\":\"https://assets.example/1.jpg,https://assets.example/2.jpg\"}", 1));
        openSystem(2);
        waitFor(() -> shows("举报原因:广告营销,"));
        RecyclerView pictures = ((RecyclerView) root.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.rv_images);
        pictures.getChildAt(1).performClick();
        Intent browser = next();
        assertEquals(DischargedPicBrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals(1, browser.getIntExtra("KEY_POSITION", 0));
        assertEquals(List.of("https://assets.example/1.jpg", "https://assets.example/2.jpg"), browser.getStringArrayListExtra("KEY_URLS"));
    }

    @Test
    public void aRefusedPageIsTold() throws Exception {
        server.reply("message/getMyReportList", "{\"code\":500,\"message\":\"请稍后再试\"}");
        openSystem(2);
        waitFor(() -> "请稍后再试".equals(latestToast()));
        assertTrue(shows("暂无数据"));
    }

    private ReportUserActivity openReport() {
        ReportUserActivity screen = launch(new Intent(RuntimeEnvironment.getApplication(), ReportUserActivity.class).putExtra("userId", "20002"));
        root = screen.getWindow().getDecorView();
        return screen;
    }

    /** Hands the screen a picked picture (the picker itself opens once a run: it ignores quick repeats). */
    private void pick(ReportUserActivity screen) throws Exception {
        // Builds a picked image from a new file in the test folder and hands it to onMediaPicked,
        // then idles so the grid updates.
        LocalMedia media = new LocalMedia();
        media.setRealPath(folder.newFile("proof.jpg").getPath());
        media.setMimeType("image/jpeg");
        screen.onMediaPicked(List.of(media));
        idle();
    }

    @Test
    public void reasonsToggleAndTheUploadedPicturesAreSubmittedWithTheReport() throws Exception {
        ReportUserActivity screen = openReport();
        // Taps rows 0, 1, 2, then 0 again; the second tap deselects row 0, leaving rows 1 and 2
        // selected.
        for (int row : new int[]{0, 1, 2, 0}) {
            tapRow(R.id.rv_reasons, row);
        }
        RecyclerView reasons = root.findViewById(R.id.rv_reasons);
        assertFalse(reasons.getChildAt(0).findViewById(R.id.select_statu).isSelected());
        assertTrue(reasons.getChildAt(2).findViewById(R.id.select_statu).isSelected());
        // Moving the clock on a second gets past the picker's guard against quick repeats, so the
        // add tap opens it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((RecyclerView) root.findViewById(R.id.rv_pics)).getChildAt(0).findViewById(R.id.iv_add).performClick();
        assertTrue(next().getComponent().getClassName().startsWith("com.luck.picture"));
        pick(screen);
        RecyclerView grid = root.findViewById(R.id.rv_pics);
        // One picked picture brings the grid to two items.
        assertEquals(2, grid.getAdapter().getItemCount());
        ((TextView) root.findViewById(R.id.et_desc)).setText("多次骚扰");
        server.reply("message/addReport", "{\"code\":200,\"message\":\"举报成功\"}");
        root.findViewById(R.id.tv_submit).performClick();

        assertEquals(1, waitForRequest("uploadfile/upload").files.size());
        String body = waitForRequest("message/addReport").body;
        // reportType joins the selected reasons, each followed by a comma; fileUrl must be a
        // single uploaded url.
        assertTrue(body, body.contains("\"userId\":\"20002\"") && body.contains("\"reportType\":\"骚扰谩骂,诈骗钱财,\"")
                && body.contains("\"reportDetail\":\"多次骚扰\"") && body.matches(".*\"fileUrl\":\"http[^,\"]*/uploads/[^,\"]*\".*"));
        waitFor(() -> "举报成功".equals(latestToast()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRefusedUploadSubmitsNothing() throws Exception {
        ReportUserActivity screen = openReport();
        pick(screen);
        // The upload reply is set after picking; a refused upload is toasted, sends no addReport
        // and keeps the form open.
        server.reply("uploadfile/upload", "{\"code\":500,\"message\":\"图片过大\"}");
        root.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "图片过大".equals(latestToast()));
        settle();
        assertNull(server.last("message/addReport"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aReportWithoutPicturesIsSentAndARefusalKeepsTheFormOpen() throws Exception {
        ReportUserActivity screen = openReport();
        server.reply("message/addReport", "{\"code\":400,\"message\":\"请选择举报原因\"}");
        root.findViewById(R.id.tv_submit).performClick();
        // With no pictures nothing is uploaded and fileUrl is sent empty; the 400 reply is toasted
        // and the screen stays open.
        assertTrue(waitForRequest("message/addReport").body.contains("\"fileUrl\":\"\""));
        waitFor(() -> "请选择举报原因".equals(latestToast()));
        assertNull(server.last("uploadfile/upload"));
        assertFalse(screen.isFinishing());
    }
}
