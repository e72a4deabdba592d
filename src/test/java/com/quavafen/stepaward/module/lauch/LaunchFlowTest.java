package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.utils.AppStateUtils;
import com.quavafen.stepaward.LocalServer;
import com.quavafen.stepaward.module.main.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.util.concurrent.TimeUnit;

import unnamed.AppSettings;

/**
 * The launcher runs the splash flow to its end, where it opens the main screen. Here the user agreed on an
 * earlier start (the channel is cached) and every server call fails: nature check, activation, config and new-user
 * check take their failure branches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final MockWebServer server = new MockWebServer();
    private volatile String answer;

    @Rule
    public final LocalServer local = new LocalServer(server, "tool.baseUrl");

    /** The ark SDK's servers, the analytics among them. */
    private final MockWebServer arkServer = new MockWebServer();

    @Rule
    public final LocalServer ark = new LocalServer(arkServer, "ark.baseUrl");

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer == null ? new MockResponse().setResponseCode(500).setBody("{}")
                        : new MockResponse().setBody(answer);
            }
        });
    }

    @Test
    public void returningUserGoesThroughTheFlowToItsEnd() throws Exception {
        runFlowToTheMainScreen();
        assertFalse(AppStateUtils.isFirstLaunch(RuntimeEnvironment.getApplication()));
        assertTrue(server.getRequestCount() > 0);
    }

    @Test
    public void aUserThatIsNotNewReachesTheMainScreenThroughTheMainModule() throws Exception {
        answer = "{\"\":true,\"data\":false}"; // every call succeeds; the new-user check answers "not new"
        runFlowToTheMainScreen();
        assertFalse(AppSettings.getSecondaryEnabled());
    }

    private void runFlowToTheMainScreen() throws InterruptedException {
        AppSettings.setCachedText("channel");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        LocalServer.waitFor(activity::isFinishing);
        assertTrue("the flow did not reach its end", activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A new user who refuses the agreement twice leaves the app; the flow goes no further (no nature check or
     * activation, no main screen), and the analytics that waited for the agreement are not sent.
     */
    @Test
    public void refusalClosesTheApp() throws Exception {
        AppSettings.setCachedText("");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            ShadowDialog.getLatestDialog().findViewById(com.xm.ark.R.id.disagree).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(0, server.getRequestCount());
        // the agreement dialog reports its own events, with the device's info; the analytics that waited send nothing
        for (RecordedRequest post; (post = arkServer.takeRequest(1, TimeUnit.SECONDS)) != null; ) {
            assertTrue(post.getBody().readUtf8().contains("androidId"));
        }
    }
}
