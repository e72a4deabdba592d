package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The app's start asks this machine's upgrade server; an answer offering a newer version goes on to the APK
 * download. The download names its file after the part of the address behind a hidden separator, which is "" here,
 * so it stops there. (The upgrade dialog comes up when an activity is in front, but every activity name contains the
 * hidden names of the activities it must not come up over, so it never does here.)
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpgraderTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.start();
        // the base address is a setting; the app is created after this and its start runs the check
        System.setProperty("tool.baseUrl", server.url("/").toString());
        // the answer's success flag sits under the hidden key, which is "" here
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"maxVersion\":2,\"isNeedForceUpdate\":false,"
                + "\"url\":\"" + server.url("/apk/app-2.apk") + "\"}}"));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        System.clearProperty("tool.baseUrl");
        server.shutdown();
    }

    @Test
    public void startChecksTheServerAndANewerVersionGoesToTheDownload() throws Exception {
        RecordedRequest check = server.takeRequest(10, TimeUnit.SECONDS);
        assertNotNull("the start made no upgrade check", check);
        assertEquals("/", check.getPath());

        StringIndexOutOfBoundsException stop = assertThrows(StringIndexOutOfBoundsException.class, () -> {
            Robolectric.buildActivity(Activity.class).setup();
            for (int i = 0; i < 250; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        });
        StackTraceElement where = findFirst(stop, "unnamed.");
        assertEquals("unnamed.AppDownloader", where.getClassName());
        assertEquals("downloadFile", where.getMethodName());
    }

    private static StackTraceElement findFirst(Throwable t, String prefix) {
        for (StackTraceElement e : t.getStackTrace()) {
            if (e.getClassName().startsWith(prefix)) return e;
        }
        throw new AssertionError(t);
    }
}
