/*
 * Drives the settings screen. Setup stubs the general switches and the privacy switches, launches,
 * and waits until the first toggle of each group is checked, which shows both replies were
 * applied. Toggles are read by child index, in the order of the reply fields. Tests check that a
 * change sends only the changed general key but every privacy flag, and that entries open the
 * expected screens. They also check that logout and log-off end the session only on a 200.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonParser;
import com.zallarix.app.activity.AccostLanguageActivity;
import com.zallarix.app.activity.CostSettingActivity;
import com.zallarix.app.activity.SettingActivity;
import com.zallarix.app.activity.WebViewActivity;
import com.zallarix.app.base.XYApplication;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTestBase {
    private SettingActivity screen;

    @Before
    public void open() throws Exception {
        signIn("10001", "2");
        server.reply("usersettings/getUserSettings", "{\"code\":200,\"data\":{\"voiceSwitch\":\"1\",\"videoSwitch\":\"0\",\"messageSwitch\":\"1\"}}");
        server.reply("user/xyAppUserSimi/getSimi", "{\"code\":200,\"data\":{\"shengri\":\"1\",\"shengao\":\"0\",\"tizhong\":\"0\","
                + "\"xueli\":\"0\",\"zhiye\":\"0\",\"dizhi\":\"0\",\"nianshouru\":\"1\"}}");
        screen = launch(SettingActivity.class);
        waitFor(() -> toggle(R.id.ll_general, 0).isChecked() && toggle(R.id.ll_simi, 0).isChecked());
    }

    /**
     * For the general group, children 0 to 2 map to voiceSwitch, videoSwitch and messageSwitch.
     * For the privacy group, children 0 to 6 are the seven flags in reply order.
     */
    private CompoundButton toggle(int list, int i) {
        return (CompoundButton) ((ViewGroup) screen.findViewById(list)).getChildAt(i);
    }

    private Intent started() {
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Signed in means a non-empty stored token and a current user; both must be gone for a
     * sign-out to count.
     */
    private static boolean signedIn() {
        return !XYSPUtils.getString(Common.KEY_APP_TOKEN).isEmpty() && XYApplication.getCurrentUserInfo() != null;
    }

    /**
     * A sign-out finishes the screen and starts MainActivity.
     */
    private void assertSignedOut() {
        waitFor(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(signedIn());
    }

    @Test
    public void switchesShowTheSettingsAndAChangeIsSaved() {
        assertFalse(toggle(R.id.ll_general, 1).isChecked());
        assertTrue(toggle(R.id.ll_general, 2).isChecked());
        assertFalse(toggle(R.id.ll_simi, 1).isChecked());
        assertTrue(toggle(R.id.ll_simi, 6).isChecked());
        // Turning on video sends only videoSwitch set to 1.
        toggle(R.id.ll_general, 1).performClick();
        assertEquals(JsonParser.parseString("{\"videoSwitch\":\"1\"}"),
                JsonParser.parseString(waitForRequest("usersettings/updateUserSettings").body));
        // Turning off the first privacy flag sends all seven flags, with shengri now 0.
        toggle(R.id.ll_simi, 0).performClick();
        assertEquals(JsonParser.parseString("{\"shengri\":\"0\",\"shengao\":\"0\",\"tizhong\":\"0\",\"xueli\":\"0\",\"zhiye\":\"0\","
                + "\"dizhi\":\"0\",\"nianshouru\":\"1\"}"), JsonParser.parseString(waitForRequest("user/xyAppUserSimi/submitSimi").body));
    }

    @Test
    public void entriesOpenFeeAndTemplateScreensAndAnAgreementItsUrl() throws Exception {
        screen.findViewById(R.id.tv_cost).performClick();
        assertEquals(CostSettingActivity.class.getName(), started().getComponent().getClassName());
        screen.findViewById(R.id.tv_accost).performClick();
        assertEquals(AccostLanguageActivity.class.getName(), started().getComponent().getClassName());
        server.reply("accord/getAccordByNum", "{\"code\":200,\"data\":{\"url\":\"https://www.example.com/privacy.html\"}}");
        screen.findViewById(R.id.tv_privacy).performClick();
        // The privacy entry asks for agreement type 2 and opens a web screen with the returned URL
        // and a title.
        assertEquals("2", waitForRequest("accord/getAccordByNum").params.get("type"));
        // The web screen starts only after the reply arrives, so the test waits for it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.example.com/privacy.html", web.getStringExtra("KEY_URL"));
        assertEquals("隐私政策", web.getStringExtra("KEY_TITLE"));
    }

    @Test
    public void logoutEndsTheSessionOn200AndKeepsItWhenRefused() throws Exception {
        server.reply("user/logout", "{\"code\":401,\"message\":\"稍后再试\"}");
        screen.findViewById(R.id.tv_logout).performClick();
        waitForRequest("user/logout");
        // A 401 is handled like any refusal: the screen stays open and the session is kept.
        settle();
        assertFalse(screen.isFinishing());
        assertTrue(signedIn());
        server.reply("user/logout", "{\"code\":200,\"message\":\"ok\"}");
        screen.findViewById(R.id.tv_logout).performClick();
        assertSignedOut();
    }

    @Test
    public void logOffAsksFirstThenEndsTheSessionOn200AndToastsARefusal() throws Exception {
        server.reply("user/logOffUser", "{\"code\":500,\"message\":\"余额未提现\"}");
        screen.findViewById(R.id.tv_log_off).performClick();
        idle();
        // Log-off asks for confirmation first, so no request goes out before the positive button.
        assertNull(server.last("user/logOffUser"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "余额未提现".equals(latestToast()));
        // A refused log-off toasts the message and keeps the session.
        assertTrue(signedIn());
        server.reply("user/logOffUser", "{\"code\":200,\"message\":\"ok\"}");
        screen.findViewById(R.id.tv_log_off).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSignedOut();
    }
}
