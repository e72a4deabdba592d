package com.xm.ark.support.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.xm.ark.base.beans.ali.AliLoginResult;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.beans.ali.IAliPayCallBack;
import com.xm.ark.base.beans.wx.IWXPayCallBack;
import com.xm.ark.support.commonsdk.aliapi.AliSdkService;
import com.xm.ark.support.commonsdk.aliapi.AuthResult;
import com.xm.ark.support.commonsdk.wxapi.WeChatService;

import org.json.JSONObject;
import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AuthHelper;
import unnamed.AuthResultCallback;

/**
 * WeChat pay, Alipay pay and the Alipay account sign-in go to their SDKs and report what they give on a device
 * without the WeChat or Alipay app: not installed, never paid or signed in. With Alipay there, a sign-in that it
 * answers without a result ends as a failure.
 */
@RunWith(RobolectricTestRunner.class)
public class PayAndSignInTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AtomicReference<String> result = new AtomicReference<>();
    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Test
    public void payAndSignInReportNotInstalledAndNeverSucceed() throws Exception {
        WeChatService weChat = new WeChatService();
        weChat.init(app);
        weChat.pay(app, "{\"appid\":\"wx-local\",\"prepayId\":\"p1\"}", new IWXPayCallBack() {
            @Override
            public void paySuccess() {
                result.set("paid");
            }

            @Override
            public void payFail(int code, String msg) {
                result.set("wx " + code);
            }
        });
        assertEquals("wx 2", result.get()); // 2: WeChat is not installed

        AliSdkService ali = new AliSdkService();
        ali.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        result.set(null);
        ali.pay(activity, "order", new IAliPayCallBack() {
            @Override
            public void paySuccess() {
                result.set("paid");
            }

            @Override
            public void payFail(int code, String msg) {
                result.set("ali " + code);
            }
        });
        waitForResult();
        assertEquals("ali 501", result.get()); // 501: the Alipay SDK isn't found under its (hidden) class name

        result.set(null);
        new AuthHelper().login(signInRecorder());
        waitForResult();
        assertEquals("cancelled", result.get()); // Alipay is not installed: the authorisation is cancelled
    }

    @Test
    public void anUncompressedSignInStringGoesToTheAlipaySdkAsItCame() throws Exception {
        // the hidden keys are all "": the server's sign-in string, not gzip'd nor Base64, stands under ""
        JSONObject answer = new JSONObject().put("", new JSONObject().put("", "app_id=1&scope=auth_user"));
        server.enqueue(LocalServer.gzipAnswer(answer));
        AliSdkService ali = new AliSdkService();
        ali.init(app);
        ali.callAliLoginAuthorize(Robolectric.buildActivity(Activity.class).setup().get(), false, new IAliCallback() {
            @Override
            public void onLoginSuccessful(AliLoginResult aliLoginResult) {
                result.set("signed in");
            }

            @Override
            public void onLoginFailure(String errMsg) {
                // the Alipay SDK is asked off the main thread; a refused sign string fails on it
                result.set(Looper.myLooper() == Looper.getMainLooper() ? "sign refused" : "not signed in by Alipay");
            }
        });
        waitForResult();
        assertEquals("not signed in by Alipay", result.get()); // the Alipay SDK isn't found
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void anAlipaySignInThatAlipayAnswersWithoutAResultFails() throws Exception {
        // Alipay's scheme and action are hidden (""); the Alipay stand-in answers "cancelled" with no result
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "alipay";
        alipay.activityInfo.name = "alipay.Entry";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent("", Uri.parse("")), alipay);
        new AuthHelper().login(signInRecorder());
        waitForResult();
        assertEquals("failed", result.get());
    }

    @Test
    public void anAuthorizationAnswerWithoutAResultIsRead() {
        // the status key is hidden ("" here); a cancelled or failed answer may carry no result entry
        AuthResult answer = new AuthResult(java.util.Collections.singletonMap("", "6001"), true);
        assertEquals("6001", answer.getResultStatus());
    }

    private AuthResultCallback<JSONObject> signInRecorder() {
        return new AuthResultCallback<JSONObject>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject data) {
                result.set("signed in");
            }

            @Override
            public void onFailed() {
                result.set("failed");
            }

            @Override
            public void onCancel() {
                result.set("cancelled");
            }
        };
    }

    private void waitForResult() throws InterruptedException {
        LocalServer.waitFor(() -> result.get() != null);
    }
}
