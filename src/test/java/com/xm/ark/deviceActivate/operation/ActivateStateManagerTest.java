package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.quavafen.stepaward.LocalServer;
import com.quavafen.stepaward.module.lauch.LaunchActivity;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.DeviceActivateManager;
import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import unnamed.AppSettings;

/**
 * The SDK's activation ({@link DeviceActivateManager}) asks the server on this machine and marks the device
 * activated; an answer that calls for the "app stopped" notice or the "account cancelled" hint opens that screen at
 * the launcher's next start, in place of the privacy agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivateStateManagerTest {
    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    /** The managers are process singletons; each test is a new process start, and leaves none for the next. */
    private static void forgetManagers() throws Exception {
        for (Class<?> type : new Class<?>[]{ActivateStateManager.class, DeviceActivateManager.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Before
    public void setUp() throws Exception {
        forgetManagers();
        AppSettings.setCachedText(""); // a new user
    }

    @After
    public void tearDown() throws Exception {
        forgetManagers();
        // the SDK's singletons keep this preference file (hidden name); the activated flag must not meet later tests
        RuntimeEnvironment.getApplication().getSharedPreferences("", 0).edit().clear().commit();
    }

    /**
     * The launcher starts (the agreement shows), the server answers the activation with the bean, and the launcher
     * starts again. (A start after the answer is in the same process: the activated flag stands under the hidden
     * preference key that PermissionManager, created at the first screen's resume, reads as a number.)
     */
    private Intent answerThenStart(JSONObject bean) throws Exception {
        JSONObject answer = new JSONObject().put("", bean.put("isNatureChannel", true));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return LocalServer.gzipAnswer(answer);
            }
        });
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacyAgreementDialog);
        // activation waits for a signed-in user, the permission and the OAID step, as their parts tell it
        DeviceActivateManager manager = DeviceActivateManager.getInstance();
        manager.onUserLoginChanged(true);
        manager.dispatchStateChange(1);
        manager.dispatchStateChange(3);
        LocalServer.waitFor(AdCoreFacade::isActivated);
        assertTrue(AdCoreFacade.isActivated());
        Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noticeOpensTheAppStoppedScreen() throws Exception {
        Intent intent = answerThenStart(new JSONObject().put("isShowNotice", true)
                .put("noticeTitle", "Service ended").put("noticeContent", "<p>This app no longer runs.</p>"));
        assertEquals(AppStopOperationActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ActivateStateManager.getInstance().isOperationLaunched());
    }

    @Test
    public void cancelledAccountOpensTheLogoutHint() throws Exception {
        Intent intent = answerThenStart(new JSONObject().put("isCancelAccount", true).put("isCanCancel", true)
                .put("applyCancelTime", 1700000000000L));
        assertEquals(LogoutHintActivity.class.getName(), intent.getComponent().getClassName());
    }
}
