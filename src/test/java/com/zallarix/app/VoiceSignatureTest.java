/*
 * Robolectric tests of the voice-signature screen, where holding a finger on the ripple view
 * records a clip and lifting it uploads the clip. Each test launches the screen signed in and
 * subscribes itself on the default EventBus to collect the AudioPathEvent expected after a
 * successful upload. Touches go straight to the ripple view and time is advanced on the main
 * looper. Private fields of the screen are read by reflection to reach the recording path and the
 * recorder. The cases are a full upload, missing permissions, a long press with no finger down,
 * leaving while recording and a refused upload.
 */
package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.zallarix.app.activity.UserAddAudioSignatureUI;
import com.zallarix.app.entity.event.AudioPathEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

public class VoiceSignatureTest extends AppTestBase {
    private UserAddAudioSignatureUI screen;
    /**
     * Every AudioPathEvent posted while this test is registered; tests expect one after a
     * successful upload and none otherwise.
     */
    private final List<AudioPathEvent> events = new ArrayList<>();

    @Subscribe
    public void onAudioPath(AudioPathEvent event) {
        events.add(event);
    }

    @Before
    public void open() {
        signIn("10001", "2");
        screen = launch(UserAddAudioSignatureUI.class);
        // Registered after launch and unregistered in close, since the default EventBus outlives
        // the test instance and would otherwise keep delivering to it.
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Grants the permissions to the application under Robolectric, so later platform permission
     * checks report them granted.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private View ripple() {
        return screen.findViewById(R.id.diffuseView);
    }

    /**
     * Reads a field by name declared on the owner's runtime class; getDeclaredField does not
     * search superclasses.
     */
    private Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /** Presses the ripple until the long press and keeps it held for seconds. */
    private void press(int seconds) {
        ripple().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Idling for the long-press timeout lets the view's long-press callback run. The second
        // idle is the hold length, e.g. 3 seconds in the first test, which then expects 3 seconds
        // in the event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lifts the finger; the platform recorder writes nothing here, so the test fills the file. */
    private void lift() throws Exception {
        // The path is null when no recording started, as with missing permissions, and then no
        // file is written.
        if (field(screen, "mAudioFilePath") != null) {
            Files.write(Paths.get((String) field(screen, "mAudioFilePath")), new byte[]{1, 2, 3});
        }
        ripple().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private void hold(int seconds) throws Exception {
        press(seconds);
        lift();
    }

    @Test
    public void holdingRecordsAndReleasingUploadsTheClipAndReportsItsUrlAndSeconds() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        hold(3);
        StubServer.Request upload = waitForRequest("uploadfile/upload");
        assertEquals("audio", upload.params.get("fileType"));
        assertTrue(upload.files.get(0).endsWith(".aac"));
        waitFor(screen::isFinishing);
        assertEquals(1, events.size());
        assertTrue(events.get(0).getAudioUrl().contains("/uploads/"));
        assertEquals(3, events.get(0).getSeconds());
    }

    @Test
    public void withoutEveryPermissionNothingIsRecorded() throws Exception {
        // With no permission granted the hold only toasts. With RECORD_AUDIO alone it still
        // records nothing, so no request reaches the server and the screen stays open.
        hold(2);
        assertEquals("权限获取失败，请在设置中开启", latestToast());
        grant(Manifest.permission.RECORD_AUDIO);
        hold(2);
        settle();
        assertTrue(server.requests.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aGrantAfterTheFingerLeftRecordsNothingAndLeavingEndsARecording() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // A long click with no finger down models a grant that arrives after the finger left; no
        // recording path may be set.
        ripple().performLongClick(); // the grant of a request dialog, which took the touch
        assertNull(field(screen, "mAudioFilePath"));

        press(2);
        // The recorder is reached through the screen's manager field, then its recorder field, to
        // check its state before and after the activity is torn down.
        MediaRecorder recorder = (MediaRecorder) field(field(screen, "manager"), "recorder");
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(recorder).getState());
        // Pausing, stopping and destroying the activity must release a recorder that was still
        // recording, and nothing is uploaded.
        controller(screen).pause().stop().destroy();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(recorder).getState());
        settle();
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aRefusedUploadToastsAndKeepsTheScreenOpen() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The upload answers with code 500, so the screen should toast its message, post no event
        // and stay open.
        server.reply("uploadfile/upload", "{\"code\":500,\"message\":\"上传失败\"}");
        hold(2);
        waitFor(() -> "上传失败".equals(latestToast()));
        settle();
        assertFalse(screen.isFinishing());
        assertTrue(events.isEmpty());
    }
}
