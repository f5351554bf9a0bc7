/*
 * Tests the invite screen against the stub server. Setup signs in and registers invite info with
 * an empty parent code, a two-friend list, a download url and an empty audit list. It then waits
 * until the code, url, friend rows and the 暂无 record placeholder are all bound. Helpers read text
 * from views or from rows of a view group and type into fields. Tests cover the shown info,
 * sharing, changing and binding codes with success and refusal, and the binding application, which
 * uploads a picked picture before sending its url.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.activity.InviteActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.StubServer;

public class InviteTest extends AppTestBase {
    private InviteActivity screen;

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        // An empty parentCode is what shows 未绑定邀请人; the binding test re-registers the info with
        // AB12 so the reload shows the inviter.
        info("");
        server.reply("invite/getMyInviteList", "{\"code\":200,\"data\":[{\"nickname\":\"晴天\",\"createTime\":\"05-02\"},"
                + "{\"nickname\":\"小鹿\",\"createTime\":\"05-06\"}]}");
        server.reply("invite/getDownlowUrl", "{\"code\":200,\"result\":\"https://download.example/app.apk\"}");
        server.reply("invite/getMyBindingAuditList", "{\"code\":200,\"data\":[]}");
        screen = launch(InviteActivity.class);
        waitFor(() -> text(R.id.tv_code).equals("ZX1") && text(R.id.tv_url).endsWith("apk")
                && rows(R.id.ll_friends).getChildCount() == 2 && text(rows(R.id.ll_records), 0).equals("暂无"));
    }

    private void info(String parentCode) throws Exception {
        server.reply("invite/inviteMember", "{\"code\":200,\"data\":{\"invitationCode\":\"ZX1\",\"inviteNum\":2,\"parentCode\":\"" + parentCode + "\"}}");
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private ViewGroup rows(int id) {
        return screen.findViewById(id);
    }

    /**
     * Returns "" for a missing row, so waits can poll before the rows exist without throwing.
     */
    private static String text(ViewGroup rows, int i) {
        return rows.getChildCount() > i ? ((TextView) rows.getChildAt(i)).getText().toString() : "";
    }

    private void type(int id, String value) {
        ((EditText) screen.findViewById(id)).setText(value);
    }

    private void assertJson(String expected, String body) {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(body));
    }

    @Test
    public void showsInfoFriendsAndDownloadLink() {
        assertEquals("已邀请 2 人", text(R.id.tv_num));
        assertEquals("未绑定邀请人", text(R.id.tv_parent));
        assertEquals("下载链接：https://download.example/app.apk", text(R.id.tv_url));
        assertEquals("小鹿    05-06", text(rows(R.id.ll_friends), 1));
        // The friend list is fetched with pageNo 1 and pageSize 50 as query parameters.
        assertEquals("{pageNo=1, pageSize=50}", server.last("invite/getMyInviteList").params.toString());
    }

    @Test
    public void shareHandsTheInviteCardToWechatWhichDoesNotDeliverWithoutItsApp() {
        ShadowLog.clear();
        screen.findViewById(R.id.tv_share).performClick();
        // The test passes on the log line written when the wechat request fails its signature
        // check.
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("sendReq failed for wechat app signature check failed")));
    }

    @Test
    public void changedCodeIsSentAndInfoReloaded() throws Exception {
        server.reply("invite/updateInvitationCode", "{\"code\":200}");
        type(R.id.et_code, "NEW9");
        // Clearing first means the later server.last on inviteMember proves a reload after the
        // change, not the setup call.
        server.requests.clear();
        screen.findViewById(R.id.tv_modify).performClick();
        assertJson("{\"invitationCode\":\"NEW9\"}", waitForRequest("invite/updateInvitationCode").body);
        waitFor(() -> "\u4fee\u6539\u6210\u529f\uff5e".equals(latestToast()) && server.last("invite/inviteMember") != null);
    }

    @Test
    public void refusedCodeChangeShowsServerMessage() throws Exception {
        server.reply("invite/updateInvitationCode", "{\"code\":400,\"message\":\"邀请码已被使用\"}");
        type(R.id.et_code, "TAKEN");
        screen.findViewById(R.id.tv_modify).performClick();
        waitFor(() -> "邀请码已被使用".equals(latestToast()));
        // A refused change leaves the typed code in the field.
        assertEquals("TAKEN", text(R.id.et_code));
    }

    @Test
    public void bindingByCodeShowsTheInviter() throws Exception {
        server.reply("invite/bindingParent", "{\"code\":200}");
        // Registered before binding so the info reload after success returns parentCode AB12.
        info("AB12");
        type(R.id.et_parent, "AB12");
        screen.findViewById(R.id.tv_bind).performClick();
        assertEquals("AB12", waitForRequest("invite/bindingParent").params.get("parentCode"));
        waitFor(() -> "\u7ed1\u5b9a\u6210\u529f\uff5e".equals(latestToast()) && text(R.id.tv_parent).equals("邀请人：AB12"));
    }

    @Test
    public void refusedBindingShowsServerMessage() throws Exception {
        server.reply("invite/bindingParent", "{\"code\":500,\"message\":\"邀请码不存在\"}");
        type(R.id.et_parent, "NONE");
        screen.findViewById(R.id.tv_bind).performClick();
        waitFor(() -> "邀请码不存在".equals(latestToast()));
        assertEquals("未绑定邀请人", text(R.id.tv_parent));
    }

    private void fillApplication() throws Exception {
        type(R.id.et_apply_id, "10086");
        type(R.id.et_reason, "忘填邀请码");
        LocalMedia media = new LocalMedia();
        // The evidence file comes from the test folder and is handed straight to onMediaPicked,
        // without the picker screen.
        media.setRealPath(folder.newFile("proof.jpg").getPath());
        media.setMimeType("image/jpeg");
        screen.onMediaPicked(List.of(media));
        screen.findViewById(R.id.tv_apply).performClick();
    }

    @Test
    public void applicationSendsReasonAndUploadedEvidenceThenListsRecords() throws Exception {
        server.reply("invite/saveBindingAudit", "{\"code\":200}");
        server.reply("invite/getMyBindingAuditList", "{\"code\":200,\"data\":[{\"bindUserId\":\"10086\",\"remark\":\"忘填邀请码\",\"status\":2,\"createTime\":\"05-07\"}]}");
        fillApplication();
        StubServer.Request upload = waitForRequest("uploadfile/upload");
        assertEquals("[proof.jpg]", upload.files.toString());
        String fileUrl = JsonParser.parseString(waitForRequest("invite/saveBindingAudit").body).getAsJsonObject().get("fileUrl").getAsString();
        // The saved fileUrl must be a stub-server /uploads/ address, which shows that the uploaded
        // file's url is what gets sent.
        assertTrue(fileUrl, fileUrl.startsWith(server.base() + "/uploads/"));
        assertJson("{\"bindUserId\":\"10086\",\"remark\":\"忘填邀请码\",\"fileUrl\":\"" + fileUrl + "\"}", server.last("invite/saveBindingAudit").body);
        waitFor(() -> "\u7533\u8bf7\u6210\u529f\uff5e".equals(latestToast()));
        // The test expects a status 2 record to read 已驳回 with the id, remark and time, and success
        // to clear the reason field.
        waitFor(() -> text(rows(R.id.ll_records), 0).equals("已驳回  邀请人ID 10086\n忘填邀请码    05-07"));
        assertEquals("", text(R.id.et_reason));
    }

    @Test
    public void applicationNeedsEvidenceAndRefusalShowsServerMessage() throws Exception {
        // Applying with no picture toasts 请上传凭证～ and uploads nothing.
        screen.findViewById(R.id.tv_apply).performClick();
        assertEquals("请上传凭证～", latestToast());
        assertNull(server.last("uploadfile/upload"));

        server.reply("invite/saveBindingAudit", "{\"code\":400,\"message\":\"已有待审核的申请\"}");
        fillApplication();
        waitFor(() -> "已有待审核的申请".equals(latestToast()));
        // A refused save keeps the typed reason.
        assertEquals("忘填邀请码", text(R.id.et_reason));
    }
}
