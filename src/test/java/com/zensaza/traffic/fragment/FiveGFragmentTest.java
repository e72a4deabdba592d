/*
 * Hosts FiveGFragment in UsageHostActivity, which shows the fragment placed in its static field,
 * and calls the web view's chrome client by hand. A load that does not finish within 15 seconds
 * swaps the web view for an error region, and a late progress of 100 does not undo that. Retry
 * shows the loader again, and a finish then reveals the page. Geolocation prompts are granted only
 * to the scheme, host and port of the loaded page.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.xm.netstat.UsageHostActivity;
import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FiveGFragmentTest {
    /**
     * A loopback address with an explicit port, so the origin checks below can vary scheme, port
     * and host one at a time.
     */
    private static final String PAGE = "http://127.0.0.1:8080/coverage";

    private View root;
    private WebView webView;
    private WebChromeClient chrome;

    /**
     * Every test calls this first because it fills the three fields; the fragment has to be in the
     * static field before the activity is built.
     */
    private void open() {
        FiveGFragment fragment = new FiveGFragment();
        fragment.setUrl(PAGE);
        UsageHostActivity.fragment = fragment;
        Robolectric.buildActivity(UsageHostActivity.class).setup();
        root = fragment.requireView();
        webView = root.findViewById(R.id.operatorWebview);
        // Robolectric's shadow keeps the client the fragment installed, so the tests call its
        // callbacks directly instead of loading a real page.
        chrome = shadowOf(webView).getWebChromeClient();
    }

    @Test
    public void timeoutShowsTheErrorAndRetryLoadsThePageAgain() {
        open();
        assertEquals(PAGE, shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, root.findViewById(R.id.netLoadingView).getVisibility());

        // 15 seconds of virtual time with no progress reported is enough to trip the load timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_net_region).getVisibility());
        assertEquals(View.GONE, webView.getVisibility());
        // A completion that arrives after the timeout belongs to the abandoned load and must leave
        // the error shown.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.VISIBLE, root.findViewById(R.id.error_net_region).getVisibility());

        root.findViewById(R.id.retryTv).performClick();
        assertEquals(View.VISIBLE, root.findViewById(R.id.netLoadingView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.error_net_region).getVisibility());
        chrome.onProgressChanged(webView, 100);
        // 20 more seconds pass any timeout started by the retry, which shows that the finished
        // retry is not later overridden by the error view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertEquals(View.GONE, root.findViewById(R.id.netLoadingView).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.error_net_region).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void aRetryBeforeTheTimedOutPageEndsShowsTheRetriedPage() {
        open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        root.findViewById(R.id.retryTv).performClick();
        // The first progress of 100 after a retry, with no clock advance, already counts for the
        // retried load.
        chrome.onProgressChanged(webView, 100);
        assertEquals(View.GONE, root.findViewById(R.id.netLoadingView).getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void locationGoesOnlyToThePagesOwnOrigin() {
        open();
        Map<String, Boolean> granted = new HashMap<>();
        GeolocationPermissions.Callback callback = (origin, allow, retain) -> granted.put(origin, allow);
        // Relative to the page's origin, the four prompts differ in nothing, in port, in scheme
        // and in host; the callback records each answer by origin.
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:8080", callback);
        chrome.onGeolocationPermissionsShowPrompt("http://127.0.0.1:9090", callback);
        chrome.onGeolocationPermissionsShowPrompt("https://127.0.0.1:8080", callback);
        chrome.onGeolocationPermissionsShowPrompt("http://other.example:8080", callback);
        assertEquals(Boolean.TRUE, granted.get("http://127.0.0.1:8080"));
        assertEquals(Boolean.FALSE, granted.get("http://127.0.0.1:9090"));
        assertEquals(Boolean.FALSE, granted.get("https://127.0.0.1:8080"));
        assertEquals(Boolean.FALSE, granted.get("http://other.example:8080"));
    }
}
