/*
 * Tests the speed-test screen against a local HTTP server whose address reaches SpeedTester
 * through a system property, and also the coverage map's operator tabs and the size formatter. The
 * measurement runs on a background thread named "speed-test" while the screen updates on the main
 * looper. The test therefore alternates idling the looper with real sleeps until the download text
 * appears or a deadline passes. Pressing the button again, or destroying the host, is expected to
 * stop the run.
 */
package com.zensaza.traffic.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sun.net.httpserver.HttpServer;
import com.zensaza.traffic.R;
import com.zensaza.traffic.activity.CoverageMapActivity;
import com.zensaza.traffic.util.speed.SpeedTester;
import com.xm.netstat.UsageHostActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.FileSizeFormatter;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestFlowSpeedFragmentTest {
    /**
     * A new server is made for each test in startServer and stopped in stopServer; port 0 lets the
     * system pick a free port.
     */
    private HttpServer server;

    /** A speed-test server on this machine: HEAD answers at once, GET streams bytes, POST takes what it is sent. */
    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // One 16 KiB buffer serves both as the GET payload and as the sink for upload bodies.
            byte[] chunk = new byte[16 * 1024];
            try {
                if ("GET".equals(exchange.getRequestMethod())) {
                    // A length of 0 sends a chunked response of unknown size, so the loop can
                    // stream for 3 seconds without declaring one.
                    exchange.sendResponseHeaders(200, 0);
                    try (OutputStream out = exchange.getResponseBody()) {
                        long end = System.currentTimeMillis() + 3000;
                        while (System.currentTimeMillis() < end) out.write(chunk);
                    }
                } else {
                    try (InputStream in = exchange.getRequestBody()) {
                        // The whole upload is read before replying so the client's writes are not
                        // cut off; -1 below sends no response body.
                        while (in.read(chunk) != -1) { }
                    }
                    exchange.sendResponseHeaders(200, -1);
                }
            } catch (Exception closedByClient) {
                // the tester stops reading when its sample window ends
            } finally {
                // Closing in finally ends the exchange even after the client breaks off a GET
                // mid-stream.
                exchange.close();
            }
        });
        server.start();
        // Set after start so the chosen port is known, and before any fragment begins a
        // measurement.
        System.setProperty(SpeedTester.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void stopServer() {
        // Cleared so that a later test does not reach a stopped server.
        System.clearProperty(SpeedTester.SERVER_PROPERTY);
        server.stop(0);
    }

    @Test
    public void measuresLatencyAndSpeedsAgainstTheServer() throws Exception {
        TestFlowSpeedFragment fragment = new TestFlowSpeedFragment();
        UsageHostActivity.fragment = fragment;
        Robolectric.buildActivity(UsageHostActivity.class).setup();
        View root = fragment.requireView();

        root.findViewById(R.id.test_button).performClick();
        // A wall-clock deadline, because the background measurement takes real time and each idle
        // runs only what has been posted so far.
        long deadline = System.currentTimeMillis() + 15_000;
        while (text(root, R.id.download_speed_text).isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The run is still flagged while results are shown; only the second button press clears
        // the flag.
        assertTrue(fragment.testing);
        assertTrue(Double.parseDouble(text(root, R.id.latency_text)) >= 0);
        assertTrue(Double.parseDouble(text(root, R.id.download_speed_text)) > 0);
        assertTrue(Double.parseDouble(text(root, R.id.upload_speed_text)) > 0);
        // Once finished, the current-speed readout holds the download figure.
        assertEquals(text(root, R.id.download_speed_text), text(root, R.id.current_speed_text));

        root.findViewById(R.id.test_button).performClick();
        assertFalse(fragment.testing);
    }

    @Test
    public void leavingTheScreenStopsARunningTest() throws Exception {
        TestFlowSpeedFragment fragment = new TestFlowSpeedFragment();
        UsageHostActivity.fragment = fragment;
        ActivityController<UsageHostActivity> host = Robolectric.buildActivity(UsageHostActivity.class).setup();
        fragment.requireView().findViewById(R.id.test_button).performClick();
        // The host is destroyed while the measurement runs, and the loop below waits up to 5
        // seconds for the worker thread to end.
        host.pause().stop().destroy();
        long deadline = System.currentTimeMillis() + 5_000;
        while (speedTestRuns() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertFalse(speedTestRuns());
    }

    private static boolean speedTestRuns() {
        // The worker is found among all live threads by its name, since the fragment exposes no
        // handle to it.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("speed-test") && thread.isAlive()) return true;
        }
        return false;
    }

    @Test
    public void coverageMapSwitchesAmongItsThreeOperatorTabs() {
        FragmentActivity activity = Robolectric.buildActivity(CoverageMapActivity.class).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.operator_tab);
        assertEquals(3, tabs.getChildCount());
        // Visits the tabs out of order, ending on the first.
        for (int tab : new int[] {2, 1, 0}) {
            tabs.getChildAt(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
            // The shown page is the fragment left unhidden; if several were unhidden the last one
            // found would win.
            Fragment shown = null;
            for (Fragment page : pages) {
                if (!page.isHidden()) shown = page;
            }
            assertTrue(shown instanceof FiveGFragment);
            assertEquals(View.VISIBLE, shown.requireView().findViewById(R.id.netLoadingView).getVisibility());
        }
        // Three tabs visited leave exactly three fragments, so each tab's page is made only once.
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aRecreatedCoverageMapShowsOneTabPage() {
        ActivityController<CoverageMapActivity> map = Robolectric.buildActivity(CoverageMapActivity.class).setup();
        map.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // A single fragment after recreation; a page restored by the fragment manager plus another
        // added on start would make two.
        assertEquals(1, map.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void aSpeedOf1024InTheFirstUnitShowsAs1InTheNext() {
        // 16 MiB/s: 1024 of the unit below the switch, 1 of the unit above it
        assertEquals("1024", FileSizeFormatter.formatFileSize((16L << 20) - 1)[0]);
        // 16L << 20 is 16,777,216; the first element of the returned array is the number text
        // without its unit.
        assertEquals("1", FileSizeFormatter.formatFileSize(16L << 20)[0]);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
