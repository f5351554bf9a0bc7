/*
 * Drives the real-name verification screen. Submitting a name and an ID number sends them to the
 * verify route; a 200 closes the screen with a success toast and posts an InviteEvent on the
 * default EventBus. Other codes keep the form, and an empty field is refused before any request.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallarix.app.activity.MyShiMinAuthenticationUI;
import com.zallarix.app.entity.event.InviteEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;

import android.widget.EditText;

import server.StubServer;

public class RealNameVerificationTest extends AppTestBase {
    private MyShiMinAuthenticationUI screen;
    /**
     * Collects events received while registered, so the success test can count exactly one.
     */
    private final java.util.List<InviteEvent> events = new java.util.ArrayList<>();

    @Subscribe
    public void onInvite(InviteEvent event) {
        events.add(event);
    }

    @Before
    public void open() {
        signIn("10001", "2");
        screen = launch(MyShiMinAuthenticationUI.class);
    }

    private void submit(String name, String idNumber) {
        ((EditText) screen.findViewById(R.id.username_cet)).setText(name);
        ((EditText) screen.findViewById(R.id.identifynum_cet)).setText(idNumber);
        screen.findViewById(R.id.submit_btn).performClick();
    }

    @Test
    public void bothFieldsAreSentAndA200ClosesTheScreenWithAnInviteEvent() throws Exception {
        server.reply("verify/realAuth", "{\"code\":200,\"message\":\"ok\"}");
        // Registered only in this test. Unregistering in finally stops the default bus from
        // holding this instance after a failed assertion.
        EventBus.getDefault().register(this);
        try {
            submit("张三", "110101199001011234");
            StubServer.Request request = waitForRequest("verify/realAuth");
            assertEquals("张三", request.params.get("userName"));
            assertEquals("110101199001011234", request.params.get("identifyNum"));
            waitFor(screen::isFinishing);
            assertEquals("实名成功!", latestToast());
            assertEquals(1, events.size());
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void anotherCodeShowsTheServersMessageAndKeepsTheForm() throws Exception {
        server.reply("verify/realAuth", "{\"code\":500,\"message\":\"身份证号码与姓名不符\"}");
        submit("张三", "110101199001011234");
        waitFor(() -> "身份证号码与姓名不符".equals(latestToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        // Each empty field gets its own toast; idling in between lets the first toast appear
        // before the second submit.
        submit("张三", "");
        assertEquals("请输入身份证号码", latestToast());
        idle();
        submit("", "110101199001011234");
        assertEquals("请输入名字", latestToast());
        settle();
        // No request at all shows that both checks run before anything is sent.
        assertTrue(server.requests.isEmpty());
        assertFalse(screen.isFinishing());
    }
}
