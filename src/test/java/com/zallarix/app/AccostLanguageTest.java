/*
 * Drives the greeting-template screen through the test server. A signed-in woman (sex "2") sees
 * her templates, sets a default, deletes one, saves a new template with text, picture and voice,
 * and keeps her form when an edit is refused; a man (sex "1") gets a single greeting and no form.
 * Each test sets the reply for a route before the tap that makes the screen request it, so the
 * reload after a save, default change or delete shows the new list. Answers arrive on network
 * threads, so checks go through waitFor, waitForRequest and settle.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.entity.LocalMedia;
import com.zallarix.app.activity.AccostLanguageActivity;
import com.zallarix.app.activity.UserAddAudioSignatureUI;
import com.zallarix.app.entity.event.AudioPathEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

public class AccostLanguageTest extends AppTestBase {
    /**
     * ONE is the default template (isDefault "1") with text only; TWO is not default and carries a
     * 5-second voice.
     */
    private static final String ONE = "{\"id\":\"1\",\"tempName\":\"打招呼\",\"tempText\":\"你好呀\",\"isDefault\":\"1\"}";
    private static final String TWO = "{\"id\":\"2\",\"tempName\":\"晚安\",\"tempText\":\"早点睡\",\"voiceUrl\":\"https://a.example/v.aac\",\"voiceTimeLength\":5}";
    private AccostLanguageActivity screen;

    /**
     * Signs in 10001 as a woman and serves the given templates. It waits for one row per template,
     * or for one row when there are none, since an empty list shows a single placeholder row.
     */
    private void open(String... templates) throws Exception {
        signIn("10001", "2");
        list(templates);
        screen = launch(AccostLanguageActivity.class);
        waitFor(() -> rows().getChildCount() == Math.max(1, templates.length));
    }

    private void list(String... templates) throws Exception {
        // The templates are joined into the data array, so no arguments give an empty list "[]".
        server.reply("usersettings/getAccostWomanList", "{\"code\":200,\"data\":[" + String.join(",", templates) + "]}");
    }

    private ViewGroup rows() {
        return screen.findViewById(R.id.ll_list);
    }

    private View row(int i, int id) {
        return rows().getChildAt(i).findViewById(id);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /**
     * Counts list requests received so far; a refused save must not add a reload beyond the
     * opening one.
     */
    private long lists() {
        return server.requests.stream().filter(r -> r.route.equals("usersettings/getAccostWomanList")).count();
    }

    @Test
    public void listShowsAndSetDefaultAndDeleteUpdateIt() throws Exception {
        open(ONE, TWO);
        // A default row starts with "【默认】", then the name and the text on separate lines; a voice
        // adds a line with its seconds.
        assertEquals("【默认】打招呼\n你好呀", text(row(0, R.id.tv_content)));
        assertEquals("晚安\n早点睡\n语音 5秒", text(row(1, R.id.tv_content)));
        // The set-default button is hidden on the row that already is the default.
        assertEquals(View.GONE, row(0, R.id.tv_default).getVisibility());
        server.reply("usersettings/saveIsDefault", "{\"code\":200}");
        server.reply("usersettings/deleteAccostWoman", "{\"code\":200}");
        // The next list moves the default to TWO. Only ONE's final "1"} is its isDefault value, so
        // the id "1" is untouched; TWO gets isDefault "1" appended.
        list(ONE.replace("\"1\"}", "\"0\"}"), TWO.replace("}", ",\"isDefault\":\"1\"}"));
        row(1, R.id.tv_default).performClick();
        // The request carries the tapped template's id, "2" for TWO.
        assertEquals("2", waitForRequest("usersettings/saveIsDefault").params.get("accostId"));
        waitFor(() -> text(row(1, R.id.tv_content)).startsWith("【默认】晚安"));
        // After the delete the list holds only ONE, so the row count drops to 1.
        list(ONE);
        row(1, R.id.tv_delete).performClick();
        assertEquals("2", waitForRequest("usersettings/deleteAccostWoman").params.get("accostId"));
        waitFor(() -> rows().getChildCount() == 1);
    }

    @Test
    public void aNewTemplateWithTextPictureAndVoiceIsSavedAndAppears() throws Exception {
        open();
        assertEquals("暂无模板，请在下方添加", text(rows().getChildAt(0)));
        ((EditText) screen.findViewById(R.id.et_name)).setText("问候");
        ((EditText) screen.findViewById(R.id.et_text)).setText("在吗");
        // A two-byte picture is handed straight to onMediaPicked, skipping the picker; the upload
        // request must name a .jpg file.
        File pic = folder.newFile("p.jpg");
        Files.write(pic.toPath(), new byte[]{1, 2});
        LocalMedia media = new LocalMedia();
        media.setRealPath(pic.getPath());
        media.setMimeType("image/jpeg");
        screen.onMediaPicked(Collections.singletonList(media));
        assertTrue(waitForRequest("uploadfile/uploadImgThum").files.get(0).endsWith(".jpg"));
        // Lets the upload answer arrive and requests die down before the voice tap.
        settle();
        screen.findViewById(R.id.tv_voice).performClick();
        // The voice tap opens the recording screen; its result comes back as an AudioPathEvent
        // (address, seconds), not as an activity result.
        assertEquals(UserAddAudioSignatureUI.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        EventBus.getDefault().post(new AudioPathEvent("https://a.example/n.aac", 4));
        assertEquals("语音 4秒（点击重录）", text(screen.findViewById(R.id.tv_voice)));
        server.reply("usersettings/saveOrUpdateData", "{\"code\":200}");
        list("{\"id\":\"3\",\"tempName\":\"问候\",\"tempText\":\"在吗\"}");
        screen.findViewById(R.id.tv_save).performClick();
        JsonObject body = JsonParser.parseString(waitForRequest("usersettings/saveOrUpdateData").body).getAsJsonObject();
        // A new template is saved without an id; an edit sends the template's id.
        assertFalse(body.has("id"));
        assertEquals("问候", body.get("tempName").getAsString());
        assertEquals("在吗", body.get("tempText").getAsString());
        // The picture is sent as an address containing /uploads/, not as the picked local file.
        assertTrue(body.get("tempImg").getAsString().contains("/uploads/"));
        assertEquals("https://a.example/n.aac", body.get("voiceUrl").getAsString());
        assertEquals(4, body.get("voiceTimeLength").getAsInt());
        // The placeholder row has no tv_content, so this waits until the reloaded list replaced
        // it.
        waitFor(() -> row(0, R.id.tv_content) != null);
        assertEquals("问候\n在吗", text(row(0, R.id.tv_content)));
        // A successful save empties the form.
        assertEquals("", text(screen.findViewById(R.id.et_text)));
    }

    @Test
    public void anEditRefusedToastsItsMessageAndKeepsTheForm() throws Exception {
        open(ONE, TWO);
        // Editing TWO fills the form: the heading changes and the voice label shows its 5 seconds
        // with the re-record hint.
        row(1, R.id.tv_edit).performClick();
        assertEquals("编辑模板", text(screen.findViewById(R.id.tv_form)));
        assertEquals("语音 5秒（点击重录）", text(screen.findViewById(R.id.tv_voice)));
        ((EditText) screen.findViewById(R.id.et_text)).setText("加个微信");
        // A code 500 answer carries the message that the screen must show as a toast.
        server.reply("usersettings/saveOrUpdateData", "{\"code\":500,\"message\":\"内容含违规词\"}");
        screen.findViewById(R.id.tv_save).performClick();
        JsonObject body = JsonParser.parseString(waitForRequest("usersettings/saveOrUpdateData").body).getAsJsonObject();
        assertEquals("2", body.get("id").getAsString());
        waitFor(() -> "内容含违规词".equals(latestToast()));
        settle();
        // The typed text stays, and the list was fetched only by the opening load.
        assertEquals("加个微信", text(screen.findViewById(R.id.et_text)));
        assertEquals(1, lists());
    }

    @Test
    public void aManSeesHisGreetingWithoutTheForm() throws Exception {
        // Sex "1" takes the man's path: a different route fills one row with his greeting, and the
        // template form is hidden.
        signIn("10002", "1");
        server.reply("accost/getManAccost", "{\"code\":200,\"data\":{\"tempText\":\"你好，交个朋友吧\"}}");
        screen = launch(AccostLanguageActivity.class);
        waitFor(() -> rows().getChildCount() == 1);
        assertEquals("你好，交个朋友吧", text(rows().getChildAt(0)));
        assertEquals(View.GONE, screen.findViewById(R.id.ll_form).getVisibility());
    }
}
