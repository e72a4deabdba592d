package com.xm.ark.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.quavafen.stepaward.LocalServer;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.ImpressionLimiter;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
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
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An AdWorker for a position asks the config server (here, on this machine) for the position's config, builds the
 * loader chain from it and loads; a position whose config fails ends in the listener's failure callback. The worker
 * loads as a screen's own load does ({@code reloadSelf}); the other entry points load into the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerLoadTest {
    private final MockWebServer server = new MockWebServer();
    private final List<String> events = new CopyOnWriteArrayList<>();
    private volatile AdConfigProto.AdConfigResp positionConfig;
    private volatile String position = "9527";

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LocalServer.positionConfig(request, positionConfig, asked -> position.equals(asked.getPosition()));
            }
        });
    }

    @Test
    public void positionConfigFromTheServerBuildsTheChainAndLoads() {
        positionConfig = AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(1).setStgId("s1").setEcpmLimit(100)
                .addAdConfig(AdConfigProto.PositionConfigItem.newBuilder().setAdId("tuia-1").setAdType(1)
                        .setAdPositionType(1).setPriorityS(1).setWeightL(1).setBestWaiting(3000))
                .build();
        AdWorker worker = load();
        assertTrue(events.toString(), events.contains("loaded"));
        worker.showAd(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        idle(1000);
        // the position's one item is the TuiA interactive ad (the only loader that hidden platform names reach); its
        // page opens through the TuiA module service, which no service table names, so the show fails and says so
        assertEquals("[loaded, show failed]", events.toString());
    }

    @Test
    public void theImpressionLimitKeepsThePlatformsSecondShowWithinItsTime() throws Exception {
        positionConfig = AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(1).setStgId("s1").setEcpmLimit(100)
                .addAdConfig(AdConfigProto.PositionConfigItem.newBuilder().setAdId("tuia-2").setAdType(1)
                        .setAdPositionType(1).setPriorityS(1).setWeightL(1).setBestWaiting(3000))
                .build();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorker first = load();
        GlobalConfigBean.PlatformLimit platform = new GlobalConfigBean.PlatformLimit();
        platform.limitedPlatform = first.getAdSource().getSourceType();
        platform.limitedTime = 60;
        GlobalConfigBean.ImpressionLimit limit = new GlobalConfigBean.ImpressionLimit();
        limit.adPositionType = "1";
        limit.platformLimits = Collections.singletonList(platform);
        GlobalConfigBean config = new GlobalConfigBean();
        config.impressionLimits = Collections.singletonList(limit);
        AdConfigManager.getInstance().setGlobalConfig(config);
        try {
            // the position's ad showed a moment ago (in the program no ad's page opens here, so no show records it)
            ImpressionLimiter.recordImpression(first.getCurrentLoader());
            List<String> shows = new ArrayList<>();
            for (long wait : new long[] {30, 31}) {
                ShadowSystemClock.advanceBy(Duration.ofSeconds(wait));
                events.clear();
                load().showAd(activity, 0);
                idle(1000);
                shows.add(wait + "s: " + events);
            }
            // within the platform's 60 seconds the next show fails at the limit; after them it goes on to the ad's page
            assertEquals("[30s: [loaded, show failed -500], 31s: [loaded, show failed]]", shows.toString());
        } finally {
            AdConfigManager.getInstance().setGlobalConfig(null);
        }
    }

    @Test
    public void positionWhoseConfigFailsEndsInFailure() {
        positionConfig = null;
        load();
        assertEquals("[failed]", events.toString());
    }

    @Test
    public void theCacheHandsALoadedAdToTheNextWorkerOfThePosition() {
        position = "9528"; // the process-wide cache keeps this position's ad past the test: no other test fills it
        positionConfig = AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(1).setStgId("s1").setEcpmLimit(100)
                .setEnableCache(true)
                .addAdConfig(AdConfigProto.PositionConfigItem.newBuilder().setAdId("tuia-3").setAdType(1)
                        .setAdPositionType(1).setPriorityS(1).setWeightL(1).setBestWaiting(3000))
                .build();
        AdWorker first = worker();
        first.requestLoadAd(); // an entry point that loads into the cache
        idle(10000);
        positionConfig = null; // from now on the server answers no config: the next worker's refresh of it fails
        events.clear();
        AdWorker next = worker();
        next.reloadSelf();
        idle(10000);
        // the next worker takes the first worker's ad from the cache (the position's config stored by the first load)
        assertEquals("[loaded]", events.toString());
        assertSame(first, next.getCurrentLoader().getTargetWorker());
    }

    @Test
    public void aShowTakesTheCachedAdOfTheHigherEcpmOverTheWorkersOwn() throws Exception {
        position = "9530"; // no other test fills this position's cache
        positionConfig = cachedPosition("tuia-5", 10, 2);
        AdWorker worker = load();
        AdLoader own = worker.getCurrentLoader();
        positionConfig = cachedPosition("tuia-6", 50, 1);
        events.clear();
        AdWorker other = worker();
        other.requestLoadAd(); // loads the position's ad of eCPM 50 into the cache
        idle(10000);
        AdLoader cached = other.getCurrentLoader();
        events.clear();
        worker.showAd(Robolectric.buildActivity(Activity.class).setup().get(), 0);
        idle(1000);
        // the worker's layer weighs its own ad (eCPM 10) against the cache's best and shows the cached one (its page fails)
        assertEquals("[show failed]", events.toString());
        assertEquals("[true, false]", Arrays.asList(cached.isHasTransferShow(), own.isHasTransferShow()).toString());
    }

    private static AdConfigProto.AdConfigResp cachedPosition(String adId, double ecpm, int weight) {
        return AdConfigProto.AdConfigResp.newBuilder().setAdPositionType(1).setStgId("s1").setEcpmLimit(100)
                .setEnableCache(true)
                .addAdConfig(AdConfigProto.PositionConfigItem.newBuilder().setAdId(adId).setAdType(1)
                        .setAdPositionType(1).setPriorityS(1).setWeightL(weight).setBestWaiting(3000)
                        .setThirdEcpm(ecpm))
                .build();
    }

    private AdWorker load() {
        AdWorker worker = worker();
        worker.reloadSelf();
        idle(10000);
        return worker;
    }

    private AdWorker worker() {
        return new AdWorker(RuntimeEnvironment.getApplication(), new SceneAdRequest(position), null,
                new AdLoadListener() {
                    @Override
                    public void onAdLoaded() {
                        events.add("loaded");
                    }

                    @Override
                    public void onAdFailed(String msg) {
                        events.add("failed");
                    }

                    @Override
                    public void onAdShowed() {
                        events.add("showed");
                    }

                    @Override
                    public void onAdShowFailed() {
                        events.add("show failed");
                    }

                    @Override
                    public void onAdShowFailed(ErrorInfo error) {
                        events.add("show failed " + error.getCode());
                    }

                    @Override
                    public void onAdClosed() {
                        events.add("closed");
                    }
                });
    }

    private void idle(long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
