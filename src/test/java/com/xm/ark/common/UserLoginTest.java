package com.xm.ark.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.xm.ark.base.beans.wx.WxUserLoginResult;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The user service's sign-in with the ad header: sign-ins asked for while one runs wait for its answer (one request),
 * and the signed-in user is kept: its WeChat binding is read from it and a later sign-in answers at once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Test
    public void signInsWaitForTheRunningOneAndTheUserIsKept() throws Exception {
        JSONObject user = new JSONObject().put("userId", "u1").put("bindWeixinFlag", true);
        server.enqueue(LocalServer.gzipAnswer(new JSONObject().put("", user)));
        IUserService service = ModuleService.getService(IUserService.class);
        List<WxUserLoginResult> answers = new ArrayList<>();
        service.loginByAdHead(answers::add, error -> { });
        service.loginByAdHead(answers::add, error -> { });
        LocalServer.waitFor(() -> answers.size() == 2);
        assertEquals(2, answers.size());
        assertEquals("u1", answers.get(1).getUserId());
        assertTrue(service.hasBindWxInfo());

        service.loginByAdHead(answers::add, error -> { });
        assertEquals(3, answers.size());
        assertEquals(1, server.getRequestCount());
    }
}
