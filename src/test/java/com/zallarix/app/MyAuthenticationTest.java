/*
 * Exercises the verification screen: each test signs in, stubs a status of neither check done and
 * waits until the real-name row shows it. The real-name test follows the form screen the row
 * opens, submits it and expects the status to be fetched again; the real-person tests feed a photo
 * straight to onMediaPicked and follow its upload and submission. verifyRequests counts status
 * fetches, so a refresh after success, and none after failure, can be checked.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.activity.MyAuthenticationUI;
import com.zallarix.app.activity.MyShiMinAuthenticationUI;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

public class MyAuthenticationTest extends AppTestBase {
    private MyAuthenticationUI screen;

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        server.reply("verify/getUserVerify", "{\"code\":200,\"data\":{\"isReal\":\"0\",\"isName\":\"0\"}}");
        screen = launch(MyAuthenticationUI.class);
        // The wait means the first status fetch has finished, so verifyRequests starts at 1.
        waitFor(() -> text(R.id.real_name_tv).equals("实名认证：未认证，点击认证"));
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private long verifyRequests() {
        // Counts every status fetch the screen has made so far.
        return server.requests.stream().filter(r -> r.route.equals("verify/getUserVerify")).count();
    }

    private void pickPhoto() throws Exception {
        // Tapping the real-person row first lets the screen request a photo before the media is
        // delivered to it directly.
        screen.findViewById(R.id.real_person_tv).performClick();
        LocalMedia media = new LocalMedia();
        media.setRealPath(folder.newFile().getPath());
        media.setMimeType("image/jpeg");
        screen.onMediaPicked(List.of(media));
    }

    @Test
    public void realNameSuccessClosesItsFormAndRefreshesTheStatus() throws Exception {
        assertEquals("真人认证：未认证，点击认证", text(R.id.real_person_tv));
        screen.findViewById(R.id.real_name_tv).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyShiMinAuthenticationUI.class.getName(), next.getComponent().getClassName());
        MyShiMinAuthenticationUI form = launch(next);
        server.reply("verify/realAuth", "{\"code\":200,\"message\":\"ok\"}");
        // The second status reply is registered before submitting, so the refresh after success
        // finds the real name verified.
        server.reply("verify/getUserVerify", "{\"code\":200,\"data\":{\"isReal\":\"0\",\"isName\":\"1\"}}");
        ((EditText) form.findViewById(R.id.username_cet)).setText("张三");
        ((EditText) form.findViewById(R.id.identifynum_cet)).setText("110101199001011234");
        form.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> text(R.id.real_name_tv).equals("实名认证：已认证"));
        assertTrue(form.isFinishing());
        // Once verified, the real-name row is disabled so it cannot be tapped again.
        assertFalse(screen.findViewById(R.id.real_name_tv).isEnabled());
    }

    @Test
    public void aRealPersonPhotoIsUploadedSubmittedAndItsReplyShown() throws Exception {
        server.reply("verify/personVerify", "{\"code\":200,\"message\":\"提交成功，等待审核\"}");
        pickPhoto();
        // The photo goes through the sized-thumbnail upload route with fileType realPerson, and
        // its returned URL is sent on as imgUrl.
        assertEquals("realPerson", waitForRequest("uploadfile/uploadImgTumhBySize").params.get("fileType"));
        assertTrue(waitForRequest("verify/personVerify").params.get("imgUrl").contains("/uploads/"));
        waitFor(() -> "提交成功，等待审核".equals(latestToast()));
        // Two fetches: the opening one plus a refresh after the successful submission.
        waitFor(() -> verifyRequests() == 2);
    }

    @Test
    public void refusedUploadOrSubmissionShowsTheMessageAndKeepsTheStatus() throws Exception {
        server.reply("uploadfile/uploadImgTumhBySize", "{\"code\":500,\"message\":\"图片太模糊\"}");
        pickPhoto();
        waitFor(() -> "图片太模糊".equals(latestToast()));
        settle();
        assertNull(server.last("verify/personVerify"));

        // The second attempt's upload succeeds with u.jpg, which must reach the submission
        // unchanged.
        server.reply("uploadfile/uploadImgTumhBySize", "{\"code\":200,\"data\":[{\"imgUrl\":\"u.jpg\"}]}");
        server.reply("verify/personVerify", "{\"code\":500,\"message\":\"人脸不匹配\"}");
        pickPhoto();
        assertEquals("u.jpg", waitForRequest("verify/personVerify").params.get("imgUrl"));
        waitFor(() -> "人脸不匹配".equals(latestToast()));
        settle();
        // Still one fetch: neither the failed upload nor the refused submission refreshes the
        // status.
        assertEquals(1, verifyRequests());
    }
}
