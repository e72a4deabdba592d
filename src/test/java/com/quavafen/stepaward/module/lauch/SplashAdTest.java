/*
 * Checks that the splash screen gives way to the main screen in two cases: its position gets no
 * config, or it gets a config whose ad show is refused at the impression limit. The dispatcher
 * answers position-config requests from the positionConfig field, which each test sets before the
 * screen starts. In the second test, a separate worker for position 9531 loads the same platform's
 * ad, and its impression is recorded. A global limit on that platform for position type 1 then
 * makes the splash screen's show fail. The shared assertion waits for the screen to finish and
 * reads the next started activity.
 */
package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.quavafen.stepaward.LocalServer;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The splash ad of the splash flow: the splash screen loads its position's ad through an AdWorker (its position is a
 * hidden string); whether the position's config fails or the ad's show is refused, the main screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Written on the test thread and read by the dispatcher on the server's thread, hence
     * volatile; JUnit builds a new instance per test, so it starts null.
     */
    private volatile AdConfigProto.AdConfigResp positionConfig;

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Before
    public void serveThePositionConfig() {
        // A dispatcher rather than enqueued responses, so that every request is answered from the
        // current field however many the SDK sends and in whatever order.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // a position's request carries its session (the SDK's other requests read as ones of no session)
                return LocalServer.positionConfig(request, positionConfig, asked -> !asked.getSessionId().isEmpty()
                        && Arrays.asList("", "9531").contains(asked.getPosition()));
            }
        });
    }

    @Test
    public void theMainScreenOpensWhenThePositionsConfigFails() throws Exception {
        // positionConfig is still null here, so the position's config is expected to fail and the
        // screen must still move on.
        assertTheMainScreenOpens();
    }

    /** A show that the SDK refuses with an error code (here at the platform's impression limit). */
    @Test
    public void theMainScreenOpensWhenTheShowIsRefusedWithACode() throws Exception {
        // One item of position type 1, which is the type that limit.adPositionType "1" matches
        // below.
        positionConfig = AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(1).setStgId("s1").setEcpmLimit(100)
                .addAdConfig(AdConfigProto.PositionConfigItem.newBuilder().setAdId("tuia-7").setAdType(1)
                        .setAdPositionType(1).setPriorityS(1).setWeightL(1).setBestWaiting(3000))
                .build();
        // another position's worker loaded the same platform ad, which showed a moment ago
        AtomicBoolean loaded = new AtomicBoolean();
        // The dispatcher also answers 9531 with a session, so this worker receives the same config
        // and loads an ad from the same platform.
        AdWorker other = new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest("9531"), null,
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        loaded.set(true);
                    }
                });
        other.reloadSelf();
        // Blocks until onAdLoaded sets the flag, because getCurrentLoader and getAdSource need a
        // finished load.
        LocalServer.waitFor(loaded::get);
        // Marks the ad as shown now, which starts the platform's limit window.
        ImpressionLimiter.recordImpression(other.getCurrentLoader());
        GlobalConfigBean.PlatformLimit platform = new GlobalConfigBean.PlatformLimit();
        platform.limitedPlatform = other.getAdSource().getSourceType();
        // In seconds, as AdWorkerLoadTest's 30 s and 31 s steps show; the splash show follows at
        // once, so it falls inside the window.
        platform.limitedTime = 60;
        GlobalConfigBean.ImpressionLimit limit = new GlobalConfigBean.ImpressionLimit();
        limit.adPositionType = "1";
        limit.platformLimits = Collections.singletonList(platform);
        GlobalConfigBean config = new GlobalConfigBean();
        config.impressionLimits = Collections.singletonList(limit);
        AdConfigManager.getInstance().setGlobalConfig(config);
        try {
            assertTheMainScreenOpens();
        } finally {
            // AdConfigManager is process-wide, so the limit is cleared even if the assertion
            // fails, keeping it out of later tests.
            AdConfigManager.getInstance().setGlobalConfig(null);
        }
    }

    private static void assertTheMainScreenOpens() throws InterruptedException {
        // setup() runs create, start and resume, which starts the screen's ad load.
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        // The load and show finish asynchronously, so this polls until the screen calls finish.
        LocalServer.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // Takes the intent queued by the finishing screen, which must name MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
