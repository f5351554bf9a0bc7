/*
 * Tests the community feed tab of MainActivity and the member posts screen against requests the
 * stub server recorded. openTab sets the feed reply, signs in as 10001, switches to the community
 * tab and keeps the tab fragment's root view in list; every row and input helper searches that
 * view. Posts are JSON fragments wrapped by page(). OTHERS belongs to 10002, with two pictures and
 * one comment, and OWN belongs to the signed-in user. Tests cover paging, the hot and nearby
 * feeds, the error state, likes, greetings, comments with their IM notice, the real-name rule,
 * deletion, reloading a post, the picture browser and a member's own list.
 */
package com.zallarix.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallarix.app.activity.MineDynamicReleaseUI;
import com.zallarix.app.activity.UserDynamicsActivity;
import com.zallarix.app.adapter.CommunityAdapter;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.contants.Constant;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.im.message.XYCommentContent;
import com.zallarix.app.utils.XYSPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import server.StubServer;

public class CommunityTest extends AppTestBase {
    /**
     * The minimal success reply for routes whose data the tests never read.
     */
    private static final String OK = "{\"code\":200}";
    /**
     * The two image entries give rv_pics two items, likeNum 2 is the base for the like counts, and
     * comment 901 is the target of the reply test.
     */
    private static final String OTHERS = "{\"id\":\"501\",\"userId\":\"10002\",\"nickName\":\"远山\",\"content\":\"爬山\",\"likeNum\":2,"
            + "\"uploadImgInfos\":[{\"imgUrl\":\"a.jpg\"},{\"imgUrl\":\"b.jpg\"}],\"commentList\":[{\"id\":\"901\",\"nickName\":\"小雨\",\"content\":\"好美\"}]}";
    /**
     * Its userId equals the signed-in 10001, which is why its row shows delete and hides the greet
     * button.
     */
    private static final String OWN = "{\"id\":\"502\",\"userId\":\"10001\",\"content\":\"咖啡\"}";
    /**
     * The root that row and input lookups search; openTab sets it to the tab fragment's view, and
     * the member test sets it to that screen's fl_content.
     */
    private View list;

    private static String page(List<String> posts) {
        // Posts are joined with commas inside data, so no posts give an empty array.
        return "{\"code\":200,\"data\":[" + String.join(",", posts) + "]}";
    }

    /** Signs in 10001 (the home tab connects the IM with the token) and opens 动态 on this feed. */
    private void openTab(String... posts) throws Exception {
        // With no posts no feed reply is set, so the fetch fails with the stub's no-reply message,
        // which failedFetchIsShownOnTheList expects.
        if (posts.length > 0) {
            server.reply("community/getCommunityList", page(List.of(posts)));
        }
        server.reply("systemConfig/getRyToken", "{\"code\":200,\"data\":{\"token\":\"10001:t\"}}");
        signIn("10001", "2");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.tab_community).performClick();
        idle();
        // The community tab's fragment is found by the tag "tab1"; requireView throws if its view
        // is not yet created.
        list = main.getSupportFragmentManager().findFragmentByTag("tab1").requireView();
        if (posts.length > 0) {
            // Waits until row 0 is laid out and bound; this is skipped without posts because no
            // row would ever appear.
            waitFor(() -> row(0) != null && row(0).findViewById(R.id.tv_content) != null);
        }
    }

    private CommunityAdapter adapter() {
        return (CommunityAdapter) ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
    }

    private View row(int position) {
        // findViewByPosition returns null for rows that are not laid out, which is why callers
        // poll before reading.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getLayoutManager().findViewByPosition(position);
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    /** The index-th comment under the post, "" while there is none. */
    private String comment(int index) {
        // getChildAt returns null past the last comment, giving "" so that waitFor can poll until
        // a line appears.
        View line = ((ViewGroup) row(0).findViewById(R.id.ll_comments)).getChildAt(index);
        return line == null ? "" : ((TextView) line).getText().toString();
    }

    private void click(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
    }

    /** Waits for the n-th request to route and returns it. */
    private StubServer.Request request(String route, int n) {
        // Waits until at least n requests have reached the route, then returns the latest one,
        // which is the n-th only if no further request arrived meanwhile.
        waitFor(() -> server.requests.stream().filter(r -> r.route.equals(route)).count() >= n);
        return server.last(route);
    }

    private void send(String text) {
        ((EditText) list.findViewById(R.id.et_comment)).setText(text);
        // Does not idle, so callers wait on the resulting request or view.
        list.findViewById(R.id.tv_send).performClick();
    }

    @Test
    public void tabListsHotAndNearbyWithRefreshAndLoadMoreAndOpensPublishing() throws Exception {
        // Twenty copies fill a page. The same reply answers every fetch, so loading more grows the
        // list to 40 and a refresh replaces it with 20 again.
        openTab(Collections.nCopies(20, OTHERS).toArray(new String[0]));
        // The first fetch asks for the hot feed, pageType 1.
        assertTrue(request("community/getCommunityList", 1).body.contains("\"pageType\":1"));
        assertEquals("爬山", text(0, R.id.tv_content));
        // A comment line reads as nickname, full-width colon, then text.
        assertEquals("小雨：好美", comment(0));
        assertEquals(2, ((RecyclerView) row(0).findViewById(R.id.rv_pics)).getAdapter().getItemCount());
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        refresh.autoLoadMore();
        assertTrue(request("community/getCommunityList", 2).body.contains("\"pageNo\":2"));
        waitFor(() -> adapter().getItemCount() == 40);
        refresh.autoRefresh();
        assertTrue(request("community/getCommunityList", 3).body.contains("\"pageNo\":1"));
        waitFor(() -> adapter().getItemCount() == 20);

        // The latitude saved in preferences is sent as lat once the nearby feed, pageType 2, is
        // requested.
        XYSPUtils.putString(Constant.KEY_USER_LATITUDE, "30.25");
        list.findViewById(R.id.tab_nearby).performClick();
        String body = request("community/getCommunityList", 4).body;
        assertTrue(body.contains("\"pageType\":2") && body.contains("\"lat\":\"30.25\""));
        list.findViewById(R.id.tv_release).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MineDynamicReleaseUI.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void failedFetchIsShownOnTheList() throws Exception {
        openTab();
        // On a failed fetch the adapter's state view shows the error message.
        waitFor(() -> ((TextView) adapter().getStateView()).getText().toString().equals("no reply for community/getCommunityList"));
    }

    @Test
    public void likeUnlikeAndGreetUpdateThePost() throws Exception {
        server.reply("community/clickLike", OK);
        server.reply("index/accostUser", OK);
        openTab(OTHERS);
        // The delete button is hidden on posts by other members.
        assertEquals(View.GONE, row(0).findViewById(R.id.tv_delete).getVisibility());
        // The first tap sends type 1 and raises likeNum from 2 to 3; the second tap sends type 2
        // and returns it to 2.
        click(0, R.id.tv_like);
        assertEquals("1", request("community/clickLike", 1).params.get("type"));
        waitFor(() -> text(0, R.id.tv_like).equals("已赞 3"));
        click(0, R.id.tv_like);
        assertEquals("2", request("community/clickLike", 2).params.get("type"));
        waitFor(() -> text(0, R.id.tv_like).equals("赞 2"));
        // Greeting sends the author's id as toUserId, and the button text changes once the reply
        // succeeds.
        click(0, R.id.tv_accost);
        assertEquals("10002", waitForRequest("index/accostUser").params.get("toUserId"));
        waitFor(() -> text(0, R.id.tv_accost).equals("已搭讪"));
    }

    @Test
    public void commentAndReplyShowUnderThePostAndNotifyTheAuthor() throws Exception {
        server.reply("community/addCommunityComment", OK);
        openTab(OTHERS);
        RongIMClient.registerMessageType(XYCommentContent.class);
        // Connects with the same token string that the getRyToken reply handed the app, so the
        // comment notice can be stored.
        RongIMClient.connect("10001:t", new RongIMClient.ConnectCallback() {
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {}
            public void onSuccess(String userId) {}
            public void onError(RongIMClient.ConnectionErrorCode errorCode) {}
        });
        click(0, R.id.tv_comment);
        send("真好看");
        String body = request("community/addCommunityComment", 1).body;
        // A top-level comment sends an empty commentId along with the post id 501.
        assertTrue(body.contains("\"commentId\":\"\"") && body.contains("\"communityId\":\"501\"") && body.contains("真好看"));
        // The new comment is appended after the existing one, so it is at index 1.
        waitFor(() -> comment(1).equals("我：真好看"));
        assertEquals(View.GONE, list.findViewById(R.id.ll_input).getVisibility());
        Conversation.ConversationType type = Conversation.ConversationType.PRIVATE;
        // The notice is a message to the post's author, 10002, carrying the comment text.
        waitFor(() -> !RongIMClient.getInstance().getMessages(type, "10002").isEmpty());
        Message notice = RongIMClient.getInstance().getMessages(type, "10002").get(0);
        assertTrue(new Gson().toJson(((XYCommentContent) notice.getContent()).getCommentInfo()).contains("真好看"));

        ((ViewGroup) row(0).findViewById(R.id.ll_comments)).getChildAt(0).performClick();
        assertEquals("回复 小雨", ((EditText) list.findViewById(R.id.et_comment)).getHint().toString());
        send("谢谢");
        assertTrue(request("community/addCommunityComment", 2).body.contains("\"commentId\":\"901\""));
        waitFor(() -> comment(2).equals("我 回复 小雨：谢谢"));
        // Removes the conversation so its notice does not linger in later tests.
        RongIMClient.getInstance().removeConversation(type, "10002", new RongIMClient.ResultCallback<Boolean>() {
            public void onSuccess(Boolean removed) {}
            public void onError(RongIMClient.ErrorCode errorCode) {}
        });
    }

    @Test
    public void unverifiedWomanCannotComment() throws Exception {
        openTab(OTHERS);
        RyUserInfo me = XYApplication.getCurrentUserInfo();
        // isName "0" is written through the DAO so the check reads it from the database; the send
        // then only toasts.
        me.setIsName("0");
        XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(me);
        click(0, R.id.tv_comment);
        send("你好");
        assertEquals("请先完成实名认证", latestToast());
        settle();
        // Settling first gives any request time to appear, so a null here shows that no comment
        // was sent.
        assertNull(server.last("community/addCommunityComment"));
    }

    @Test
    public void ownPostCanBeDeletedAndTappingAPostReloadsIt() throws Exception {
        server.reply("community/delCommunityInfo", OK);
        // The detail reply is OTHERS with changed content, so reloading visibly replaces row 0's
        // text.
        server.reply("community/getCommunityInfo", "{\"code\":200,\"data\":" + OTHERS.replace("爬山", "登顶") + "}");
        openTab(OTHERS, OWN);
        assertEquals(View.GONE, row(1).findViewById(R.id.tv_accost).getVisibility());
        // Tapping a post fetches it again by its id, 501, and rebinds the row.
        row(0).performClick();
        assertEquals("501", waitForRequest("community/getCommunityInfo").params.get("communityId"));
        waitFor(() -> text(0, R.id.tv_content).equals("登顶"));
        // Deleting own post 502 removes its row, leaving one item.
        click(1, R.id.tv_delete);
        assertEquals("502", waitForRequest("community/delCommunityInfo").params.get("communityId"));
        waitFor(() -> adapter().getItemCount() == 1);
    }

    @Test
    public void tappingAPictureOpensTheBrowserOnIt() throws Exception {
        // The first picture has only tumhImgUrl and the second only imgUrl; both must open the
        // browser at their own index.
        openTab("{\"id\":\"503\",\"userId\":\"10002\",\"uploadImgInfos\":[{\"tumhImgUrl\":\"t.jpg\"},{\"imgUrl\":\"b.jpg\"}]}");
        RecyclerView pics = row(0).findViewById(R.id.rv_pics);
        for (int i = 0; i < 2; i++) {
            pics.findViewHolderForAdapterPosition(i).itemView.performClick();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(i, intent.getIntExtra("KEY_POSITION", -1));
        }
    }

    @Test
    public void memberPostsScreenListsTheirPosts() throws Exception {
        server.reply("community/getOthersCommunityList", page(List.of(OTHERS)));
        signIn("10001", "2");
        // The member screen has no tab fragment, so its fl_content container serves as the search
        // root.
        list = launch(new Intent(RuntimeEnvironment.getApplication(), UserDynamicsActivity.class).putExtra("userId", "10002"))
                .findViewById(R.id.fl_content);
        StubServer.Request request = waitForRequest("community/getOthersCommunityList");
        assertEquals("10002", request.params.get("userId"));
        // The list starts at page 1 for the userId passed in the intent.
        assertEquals("1", request.params.get("pageNo"));
        waitFor(() -> row(0) != null && row(0).findViewById(R.id.tv_content) != null);
        assertEquals(View.GONE, list.findViewById(R.id.ll_top).getVisibility());
    }
}
