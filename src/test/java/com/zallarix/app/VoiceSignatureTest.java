package com.zallarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.zallarix.app.activity.UserAddAudioSignatureUI;
import com.zallarix.app.entity.event.AudioPathEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

public class VoiceSignatureTest extends AppTestBase {
    private UserAddAudioSignatureUI screen;
    private final List<AudioPathEvent> events = new ArrayList<>();

    @Subscribe
    public void onAudioPath(AudioPathEvent event) {
        events.add(event);
    }

    @Before
    public void open() {
        signIn("10001", "2");
        screen = launch(UserAddAudioSignatureUI.class);
        EventBus.getDefault().register(this);
    }

    @After
    public void close() {
        EventBus.getDefault().unregister(this);
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /** Holds the ripple for seconds; the platform recorder writes nothing here, so the test fills the file. */
    private void hold(int seconds) throws Exception {
        View ripple = screen.findViewById(R.id.diffuseView);
        ripple.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Field path = UserAddAudioSignatureUI.class.getDeclaredField("mAudioFilePath");
        path.setAccessible(true);
        if (path.get(screen) != null) {
            Files.write(Paths.get((String) path.get(screen)), new byte[]{1, 2, 3});
        }
        ripple.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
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
        hold(2);
        assertEquals("权限获取失败，请在设置中开启", latestToast());
        grant(Manifest.permission.RECORD_AUDIO);
        hold(2);
        settle();
        assertTrue(server.requests.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aRefusedUploadToastsAndKeepsTheScreenOpen() throws Exception {
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        server.reply("uploadfile/upload", "{\"code\":500,\"message\":\"上传失败\"}");
        hold(2);
        waitFor(() -> "上传失败".equals(latestToast()));
        settle();
        assertFalse(screen.isFinishing());
        assertTrue(events.isEmpty());
    }
}
