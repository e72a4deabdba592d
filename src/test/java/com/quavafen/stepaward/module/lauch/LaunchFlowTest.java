package com.quavafen.stepaward.module.lauch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obraren.tool.utils.AppStateUtils;
import com.quavafen.stepaward.module.main.MainActivity;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import unnamed.AppSettings;

/**
 * J1: the launcher runs the splash flow to its end, where it opens the main screen. Here the user agreed on an
 * earlier start (the channel is cached) and every server call fails: nature check, activation, config and new-user
 * check take their failure branches.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500).setBody("{}");
            }
        });
        server.start();
        System.setProperty("tool.baseUrl", server.url("/").toString());
        giveTheSdkAModuleService();
    }

    /**
     * The SDK's module service (SceneAdModuleService, [core]) is not in the build yet, and the SDK's requests read
     * their server's network mode from it: until it joins, the test gives the SDK one that answers defaults.
     */
    private static void giveTheSdkAModuleService() throws Exception {
        Object service = Proxy.newProxyInstance(LaunchFlowTest.class.getClassLoader(),
                new Class<?>[]{IModuleSceneAdService.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    return type == int.class ? 0 : type == boolean.class ? false : null;
                });
        moduleServices().put(IModuleSceneAdService.class.getCanonicalName(), service);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> moduleServices() throws Exception {
        Field field = ModuleService.class.getDeclaredField("sModuleServiceMap");
        field.setAccessible(true);
        return (Map<String, Object>) field.get(null);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("tool.baseUrl");
        server.shutdown();
        moduleServices().remove(IModuleSceneAdService.class.getCanonicalName());
    }

    @Test
    public void returningUserGoesThroughTheFlowToItsEnd() throws Exception {
        AppSettings.setCachedText("channel");
        LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("the flow did not reach its end", activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
        assertFalse(AppStateUtils.isFirstLaunch(RuntimeEnvironment.getApplication()));
        assertTrue(server.getRequestCount() > 0);
    }
}
