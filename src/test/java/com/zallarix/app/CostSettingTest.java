/*
 * Tests the fee settings screen as 10001. @Before serves the current fees and waits until they
 * show, so every test starts from the loaded values. One test checks that saving sends all three
 * fees and toasts the server's refusal; the other checks that the rules link opens a web page.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.zallarix.app.activity.CostSettingActivity;
import com.zallarix.app.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;

public class CostSettingTest extends AppTestBase {
    private CostSettingActivity screen;

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        server.reply("usersettings/getUserFeeSettings", "{\"code\":200,\"data\":{\"voiceFee\":\"10\",\"videoFee\":\"20\",\"messageFee\":\"1\"}}");
        screen = launch(CostSettingActivity.class);
        waitFor(() -> fee(R.id.et_message).getText().toString().equals("1"));
    }

    private EditText fee(int id) {
        return screen.findViewById(id);
    }

    @Test
    public void aChangedFeeIsSavedAndTheReplyShown() throws Exception {
        assertEquals("10", fee(R.id.et_voice).getText().toString());
        server.reply("usersettings/updateUserSettings", "{\"code\":500,\"message\":\"视频收费最高50金币\"}");
        fee(R.id.et_video).setText("80");
        screen.findViewById(R.id.tv_save).performClick();
        // Parsed trees are compared, so key order and spacing do not matter; the unchanged voice
        // and message fees are sent as loaded.
        assertEquals(JsonParser.parseString("{\"voiceFee\":\"10\",\"videoFee\":\"80\",\"messageFee\":\"1\"}"),
                JsonParser.parseString(waitForRequest("usersettings/updateUserSettings").body));
        waitFor(() -> "视频收费最高50金币".equals(latestToast()));
    }

    @Test
    public void feeRulesOpenTheirPage() throws Exception {
        server.reply("accord/getAccordByNum", "{\"code\":200,\"data\":{\"url\":\"https://www.example.com/fee.html\"}}");
        screen.findViewById(R.id.tv_rule).performClick();
        // The fee rules are requested with type "4".
        assertEquals("4", waitForRequest("accord/getAccordByNum").params.get("type"));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still
        // take it after the wait.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/fee.html", web.getStringExtra("KEY_URL"));
    }
}
