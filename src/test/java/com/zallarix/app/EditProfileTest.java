/*
 * Tests the profile editor as 10001. @Before serves the current profile and the label list, then
 * waits until both label chips exist. The tests check the loaded values and picker choices; image
 * uploads chosen through onMediaPicked, the voice signature returned by EventBus, and the JSON
 * sent on save; and the toasts shown when the server refuses an upload or a save.
 */
package com.zallarix.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.activity.ImproveInformationUI;
import com.zallarix.app.activity.UserAddAudioSignatureUI;
import com.zallarix.app.entity.event.AudioPathEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class EditProfileTest extends AppTestBase {
    private ImproveInformationUI screen;

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        // heights supplies the height wheel's choices, and labels marks which chips start checked.
        server.reply("user/getEditUserInfo", "{\"code\":200,\"data\":{\"headImg\":\"h0.jpg\",\"nickName\":\"小雨\","
                + "\"height\":\"165cm\",\"labels\":[\"温柔\"],\"heights\":[\"160cm\",\"165cm\"]}}");
        server.reply("label/getLabelList", "{\"code\":200,\"data\":{\"labels\":[\"温柔\",\"可爱\"]}}");
        screen = launch(ImproveInformationUI.class);
        waitFor(() -> labels().getChildCount() == 2);
    }

    private ViewGroup labels() {
        return screen.findViewById(R.id.label_group);
    }

    /**
     * Opens the row's picker dialog and returns the first NumberPicker's values; the dialog stays
     * open for the caller.
     */
    private String[] wheelOf(int rowId) {
        screen.findViewById(rowId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.ll_rows)).getChildAt(0)).getDisplayedValues();
    }

    private List<LocalMedia> picked() throws Exception {
        // Backed by a real temporary file with a JPEG type, and handed to the screen instead of
        // going through a picker.
        LocalMedia media = new LocalMedia();
        media.setRealPath(folder.newFile().getPath());
        media.setMimeType("image/jpeg");
        return List.of(media);
    }

    /**
     * Clicks save and parses the updateUserInfo body; it waits until that request is made.
     */
    private JsonObject save() {
        screen.findViewById(R.id.action_bar_right).performClick();
        return JsonParser.parseString(waitForRequest("user/updateUserInfo").body).getAsJsonObject();
    }

    @Test
    public void showsTheCurrentValuesTheLabelsAndTheChoicesFromServerAndAssets() {
        // The label list is requested with type "1".
        assertEquals("1", server.last("label/getLabelList").params.get("type"));
        assertEquals("小雨", ((EditText) screen.findViewById(R.id.nickname_et)).getText().toString());
        assertTrue(((Chip) labels().getChildAt(0)).isChecked());
        assertFalse(((Chip) labels().getChildAt(1)).isChecked());
        assertArrayEquals(new String[]{"160cm", "165cm"}, wheelOf(R.id.height_tv));
        // The wheel starts at the first choice rather than at the current 165cm, so confirming
        // without scrolling sets 160cm.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_bottom).performClick();
        assertEquals("160cm", ((TextView) screen.findViewById(R.id.height_tv)).getText().toString());
        // No reply supplies cities; these five entries come from the app's own data.
        assertEquals(List.of("北京 北京", "浙江 杭州", "浙江 宁波", "广东 广州", "广东 深圳"), List.of(wheelOf(R.id.city_tv)));
    }

    @Test
    public void uploadsTheAvatarAndPhotosTakesTheVoiceSignatureAndSavesEverything() throws Exception {
        // The avatar button makes the next picked file upload as userHead; the photo button below
        // switches it to userImg.
        screen.findViewById(R.id.head_iv).performClick();
        screen.onMediaPicked(picked());
        assertEquals("userHead", waitForRequest("uploadfile/upload").params.get("fileType"));
        // Lets the avatar upload finish before the next pick, so the later last() call reads the
        // photo upload.
        settle();
        screen.findViewById(R.id.add_pic_tv).performClick();
        screen.onMediaPicked(picked());
        RecyclerView pics = screen.findViewById(R.id.pics_rv);
        waitFor(() -> pics.getAdapter().getItemCount() == 1);
        assertEquals("userImg", server.last("uploadfile/upload").params.get("fileType"));

        screen.findViewById(R.id.voice_tv).performClick();
        assertEquals(UserAddAudioSignatureUI.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The signature comes back as an AudioPathEvent; its duration of 5 is shown in seconds.
        EventBus.getDefault().post(new AudioPathEvent("http://v/1.aac", 5));
        assertEquals("5秒", ((TextView) screen.findViewById(R.id.voice_tv)).getText().toString());

        // Checking the second chip adds it, and labels are sent comma-joined in chip order.
        labels().getChildAt(1).performClick();
        ((EditText) screen.findViewById(R.id.nickname_et)).setText("小雪");
        server.reply("user/updateUserInfo", "{\"code\":200,\"message\":\"ok\"}");
        JsonObject sent = save();
        // Both image fields carry the URLs returned by the uploads, not the loaded h0.jpg.
        assertTrue(sent.get("headImg").getAsString().contains("/uploads/"));
        assertTrue(sent.get("photos").getAsString().contains("/uploads/"));
        assertEquals("小雪", sent.get("nickName").getAsString());
        // The wheel was not touched in this test, so the loaded 165cm is kept.
        assertEquals("165cm", sent.get("height").getAsString());
        assertEquals("温柔,可爱", sent.get("labels").getAsString());
        assertEquals("http://v/1.aac", sent.get("voiceUrl").getAsString());
        assertEquals(5, sent.get("voiceTime").getAsInt());
        // A successful save finishes the screen; the toast is read after that.
        waitFor(screen::isFinishing);
        assertEquals("保存成功", latestToast());
    }

    @Test
    public void refusedUploadAndSaveToastTheServersMessage() throws Exception {
        server.reply("uploadfile/upload", "{\"code\":500,\"message\":\"图片违规\"}");
        screen.findViewById(R.id.head_iv).performClick();
        screen.onMediaPicked(picked());
        waitFor(() -> "图片违规".equals(latestToast()));
        server.reply("user/updateUserInfo", "{\"code\":500,\"message\":\"昵称含敏感词\"}");
        // The refused upload leaves headImg at the loaded h0.jpg.
        assertEquals("h0.jpg", save().get("headImg").getAsString());
        waitFor(() -> "昵称含敏感词".equals(latestToast()));
        // A refused save keeps the screen open.
        assertFalse(screen.isFinishing());
    }
}
