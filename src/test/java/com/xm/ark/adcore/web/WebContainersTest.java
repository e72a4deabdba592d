/*
 * Each test builds a web fragment, either from its route or directly, and hosts it with show(),
 * which hands back the WebView inside the SceneSdkWebView container. callFromPage then calls the
 * bridge object that the WebView registered, as the page's script would, and reads the script the
 * bridge ran in reply. The server rule serves the page body queued before each test. The last two
 * tests drive the WebChromeClient and the main looper's clock by hand to reach the load-error and
 * retry paths.
 */
package com.xm.ark.adcore.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavafen.stepaward.business.web.fake.NewFakeFragment;
import com.xm.ark.R;
import com.xm.ark.adcore.logout.LogoutHintActivity;
import com.xm.wifi.web.component.SceneSdkWebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import unnamed.MmkvStorage;
import unnamed.TrafficLimitStore;

/**
 * The web containers open from their routes, load a page of this machine, and the bridge methods that the page's
 * JavaScript calls (through DSBridge's {@code window._dsbridge.call}) answer through their completion handlers.
 */
@RunWith(RobolectricTestRunner.class)
public class WebContainersTest {
    /**
     * The rule starts the server before each test and shuts it down after, so each test gets a
     * fresh URL.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Before
    public void answerWithAPage() {
        // Queued before each test, so the first request for the page gets this body.
        server.enqueue(new MockResponse().setBody("<html><body>page</body></html>"));
    }

    /** What the page's script gets back: the script that the bridge ran in the page to call its callback "cb". */
    private static String callFromPage(WebView webView, String method, String data) throws Exception {
        // The shadow keeps the interfaces the WebView registered, so the bridge can be called
        // directly without any page script running.
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // getMethod finds only public methods, but invoking one still fails when its declaring
        // class isn't public, so access is forced.
        call.setAccessible(true);
        // With data {} the argument is {"data":{},"_dscbstub":"cb"}, which names "cb" as the
        // callback for the answer.
        call.invoke(bridge, method, "{\"data\":" + data + ",\"_dscbstub\":\"cb\"}");
        // Runs any answer the bridge posted to the main thread before the evaluated script is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the last evaluated script is kept, so each call's answer must be checked before the
        // next call.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private static WebView show(Fragment fragment) {
        // setup() takes the host through create, start and resume, so the fragment is added to a
        // live activity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once rather than on a later looper turn, so its view
        // exists on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // requireView throws if the fragment has built no view.
        SceneSdkWebView container = fragment.requireView().findViewById(R.id.sign_fuli_webview);
        return container.getWebView();
    }

    @Test
    public void webPagesLoadFromTheirRoutesAndTheirBridgesAnswer() throws Exception {
        String url = server.url("/page.html").toString();

        // the Wi-Fi SDK's web fragment from its route: its page's storage call answers from the store
        Fragment wifiPage = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("", url).navigation();
        WebView wifiWeb = show(wifiPage);
        assertEquals(url, shadowOf(wifiWeb).getLastLoadedUrl());
        // The value is stored before the bridge is called, so the getStorage answer can read it.
        MmkvStorage.getInstance().openMmkv("").putString("key", "stored");
        assertTrue(callFromPage(wifiWeb, "getStorage", "{\"\":\"key\"}").contains("f(\"stored\",true)"));

        // the SDK's bridge on the Wi-Fi page: a device-info call answers, and the page opens the logout page
        assertTrue(callFromPage(wifiWeb, "getNetType", "{}").contains("f(\"{"));
        // Only the activity this call starts is checked; its answer script is ignored.
        callFromPage(wifiWeb, "openLogoutPage", "{}");
        // getNextStartedActivity removes the intent it returns, so a later check won't see it
        // again.
        assertEquals(LogoutHintActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // the main tab's traffic page: the traffic bridge answers the mobile-data usage
        NewFakeFragment trafficPage = new NewFakeFragment();
        trafficPage.setUrl(url);
        TrafficLimitStore.Companion.getInstance().saveUsedTraffic(RuntimeEnvironment.getApplication(), 2048L);
        WebView trafficWeb = show(trafficPage);
        // Only the prefix is checked, since the loaded URL may carry more after the given one.
        assertTrue(shadowOf(trafficWeb).getLastLoadedUrl().startsWith(url));
        assertTrue(callFromPage(trafficWeb, "getMobileTrafficLimit", "{}").contains("2048"));
        assertTrue(callFromPage(trafficWeb, "getCurrentNetSpeed", "{}").contains("f(\"{"));
    }

    @Test
    public void aPageThatReportsItsTitleIsNoLoadError() {
        Fragment wifiPage = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("", server.url("/page.html").toString()).navigation();
        WebView web = show(wifiPage);
        // A one-element array lets the anonymous listener record the message, because captured
        // locals must be effectively final.
        String[] error = {null};
        SceneSdkWebView container = wifiPage.requireView().findViewById(R.id.sign_fuli_webview);
        container.setCusWebLoadListener(new WebViewCallback() {
            public void onUrlLoaded(String url) {
            }

            public void onProgress(int progress) {
            }

            public void onComplete() {
            }

            public void onError(String errorMsg) {
                error[0] = errorMsg;
            }
        });
        // The chrome client is called directly with the title a page would report; no error may
        // follow from it.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "page");
        assertNull(error[0]);
    }

    @Test
    public void aRetryBeforeTheTimedOutPageEndsShowsTheRetriedPage() {
        Fragment wifiPage = (Fragment) ARouter.getInstance().build("/wifi/CommonWebViewFragment")
                .withString("", server.url("/page.html").toString()).navigation();
        WebView web = show(wifiPage);
        // Moves the main looper's clock on 31 seconds, so delayed work such as a load timeout runs
        // and the error view shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        ViewGroup errorView = wifiPage.requireView().findViewById(R.id.no_data_view);
        // Child 1 of the error view is clicked as the retry control.
        errorView.getChildAt(1).performClick();
        // Progress 100 ends the retried load; the WebView must then be visible again.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
