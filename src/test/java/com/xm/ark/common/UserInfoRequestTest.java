package com.xm.ark.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.xm.ark.base.common.account.UserInfoBean;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;

import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The user service asks the project's server (here one on this machine) for the user's info through
 * its {@code BaseNetController}; the answer comes back as the user's info, a server error as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoRequestTest {
    private final MockWebServer server = new MockWebServer();
    private final AtomicReference<UserInfoBean> info = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Test
    public void answerComesBackAsUserInfoAndServerErrorAsFailure() throws Exception {
        // the hidden keys are all "", so the answer's code and data stand under the same key
        fetch(new JSONObject().put("", new JSONObject().put("balance", 2.5)));
        assertNull(failure.get());
        assertEquals(2.5, info.get().getBalance(), 0);
        assertTrue(server.takeRequest().getRequestUrl().toString().startsWith(server.url("/").toString()));

        info.set(null);
        fetch(new JSONObject().put("", 7));
        assertNull(info.get());
        assertTrue(failure.get() != null);
    }

    private void fetch(JSONObject answer) throws Exception {
        server.enqueue(LocalServer.gzipAnswer(answer));
        ModuleService.getService(IUserService.class).getUserInfoFromNet(new ICommonRequestListener<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean data) {
                info.set(data);
            }

            @Override
            public void onFail(String msg) {
                failure.set(String.valueOf(msg));
            }
        });
        LocalServer.waitFor(() -> info.get() != null || failure.get() != null);
    }
}
