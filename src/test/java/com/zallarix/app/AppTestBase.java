package com.zallarix.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zallarix.app.base.XYApplication;
import com.zallarix.app.entity.RyUserInfo;
import com.zallarix.app.utils.XYSPUtils;
import com.zallarix.app.utils.net.Common;
import com.zallarix.app.utils.net.HttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * Shared frame of the tests: the backend stand-in on 127.0.0.1 (replies given per test), the
 * api.base setting pointing the app at it, a stored session, launching screens, and waiting for
 * answers that arrive on network threads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    protected StubServer server;
    private final List<ActivityController<?>> launched = new ArrayList<>();

    /** Where the stand-in keeps its replies. */
    protected File dataFolder() throws IOException {
        return folder.newFolder("data");
    }

    @Before
    public void startServer() throws IOException {
        server = new StubServer(dataFolder()).start();
        System.setProperty(HttpUtils.API_BASE, server.base());
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife's click debounce re-arm for the next test
        for (ActivityController<?> controller : launched) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        server.stop();
        System.clearProperty(HttpUtils.API_BASE);
        XYApplication.getDaoInstant().getDatabase().close();
    }

    /** Stores the session a returning user has: token, IM id, gender, and the user's own record. */
    protected static void signIn(String userId, String sex) {
        XYSPUtils.putString(Common.KEY_APP_TOKEN, "token-" + userId);
        XYSPUtils.putString(Common.KEY_APP_USER_RY_ID, userId);
        XYSPUtils.putString(Common.KEY_APP_USER_GENDER, sex);
        RyUserInfo user = new RyUserInfo();
        user.setUserId(userId);
        user.setSex(sex);
        user.setIsName("1");
        user.setIsReal("1");
        XYApplication.getDaoInstant().getRyUserInfoDao().insertOrReplace(user);
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
            launched.add(controller);
            idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The controller of a launched screen, to drive its lifecycle. */
    protected ActivityController<?> controller(Activity activity) {
        return launched.stream().filter(c -> c.get() == activity).findFirst().orElseThrow();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds, failing after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until the stand-in has received a request for route and returns it. */
    protected StubServer.Request waitForRequest(String route) {
        waitFor(() -> server.last(route) != null);
        StubServer.Request request = server.last(route);
        assertNotNull(request);
        return request;
    }

    /** Runs the main looper until the stand-in has had no new request for a second. */
    protected void settle() {
        int seen = -1;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000) {
            idle();
            if (server.requests.size() != seen) {
                seen = server.requests.size();
                quietSince = System.currentTimeMillis();
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    protected static String latestToast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }
}
