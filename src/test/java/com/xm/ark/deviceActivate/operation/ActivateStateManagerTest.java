package com.xm.ark.deviceActivate.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.ark.deviceActivate.DeviceActivateBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** J11: the activation answer opens the "app stopped" notice or the "account cancelled" hint at the next start. */
@RunWith(RobolectricTestRunner.class)
public class ActivateStateManagerTest {
    private final List<Boolean> results = new ArrayList<>();

    @Before
    public void freshManager() throws Exception {
        // the manager is a process singleton; each test is a new process start
        Field instance = ActivateStateManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The activation answer is saved; the next start that asks for the operation state opens its screen. */
    private Intent answerThenStart(DeviceActivateBean bean) {
        bean.code = 200;
        ActivateStateManager manager = ActivateStateManager.getInstance();
        manager.handleActivateResult(bean);
        manager.requestOperation(new ActivateCallback() {
            @Override
            public void onRejected() {
            }

            @Override
            public void onResult(boolean handled) {
                results.add(handled);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", results.toString());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void noticeOpensTheAppStoppedScreen() {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.isShowNotice = true;
        bean.noticeTitle = "Service ended";
        bean.noticeContent = "<p>This app no longer runs.</p>";
        Intent intent = answerThenStart(bean);
        assertEquals(AppStopOperationActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(ActivateStateManager.getInstance().isOperationLaunched());
    }

    @Test
    public void cancelledAccountOpensTheLogoutHint() {
        DeviceActivateBean bean = new DeviceActivateBean();
        bean.isCancelAccount = true;
        bean.isCanCancel = true;
        bean.applyCancelTime = 1700000000000L;
        Intent intent = answerThenStart(bean);
        assertEquals(LogoutHintActivity.class.getName(), intent.getComponent().getClassName());
    }
}
