package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.net.proto.bean.NetProtobuf;

import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The splash ad of the splash flow: the splash screen loads its position's ad through an AdWorker (config from a
 * server on this machine), shows it, and opens the main screen once the ad closes or fails; without a position it
 * opens the main screen at once.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    if ("splash-1".equals(AdConfigProto.AdConfigRequest.parseFrom(request.getBody().readByteArray())
                            .getPosition())) {
                        AdConfigProto.AdConfigResp config = AdConfigProto.AdConfigResp.newBuilder()
                                .setAdPositionType(2).setStgId("s1").addAdConfig(AdConfigProto.PositionConfigItem
                                        .newBuilder().setAdId("tuia-splash").setAdType(1).setAdPositionType(2)
                                        .setPriorityS(1).setWeightL(1).setBestWaiting(3000)).build();
                        return new MockResponse().setBody(new Buffer().write(NetProtobuf.Response.newBuilder()
                                .setCode(0).setData(config.toByteString()).build().toByteArray()));
                    }
                } catch (Exception notAPositionRequest) {
                    // another request of the SDK's
                }
                return new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        System.setProperty("ark.baseUrl", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("ark.baseUrl");
        System.clearProperty(LaunchAdActivity.SPLASH_POSITION_SETTING);
        server.shutdown();
    }

    @Test
    public void splashAdLoadsAndTheMainScreenOpensWhenItsShowFails() throws Exception {
        System.setProperty(LaunchAdActivity.SPLASH_POSITION_SETTING, "splash-1");
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        // the position's TuiA ad loads; its page opens through a TuiA service that no service table names, so it fails
        waitFor(activity::isFinishing);
        assertMainOpened(activity);
    }

    @Test
    public void withoutAPositionTheMainScreenOpensAtOnce() throws Exception {
        LaunchAdActivity activity = Robolectric.buildActivity(LaunchAdActivity.class).setup().get();
        waitFor(activity::isFinishing);
        assertMainOpened(activity);
    }

    private static void assertMainOpened(LaunchAdActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
