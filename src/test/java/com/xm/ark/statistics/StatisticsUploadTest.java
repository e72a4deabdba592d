package com.xm.ark.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import com.xm.ark.statistics.cache.repository.StatDatabaseProvider;

import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import unnamed.StatisticsWriter;

/**
 * An event sent through StatisticsManager is stored in the Room cache, the batch upload (its timer) posts it to a
 * server on this machine, and the answer marks it uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsUploadTest {
    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Before
    public void setUp() throws Exception {
        // the manager, the cache writer and the database are process singletons; each test is a new process start
        for (Class<?> type : new Class<?>[]{StatisticsManager.class, StatisticsWriter.class, StatDatabaseProvider.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void eventIsCachedAndUploadedInABatch() throws Exception {
        server.enqueue(LocalServer.gzipAnswer(new JSONObject().put("", 0)));
        StatisticsManager.getInstance(RuntimeEnvironment.getApplication())
                .sendEvent("ad_show", new JSONObject().put("ad_id", "pos-7"));
        RecordedRequest request = null;
        long end = System.currentTimeMillis() + 20000;
        while (request == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
            request = server.takeRequest(200, TimeUnit.MILLISECONDS);
        }
        assertNotNull(request);
        String body = new String(new GZIPInputStream(new ByteArrayInputStream(request.getBody().readByteArray()))
                .readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("ad_show") && body.contains("pos-7"));
        // the server's answer marks the row uploaded, so that the next start doesn't send it again
        int uploaded = 0;
        while (uploaded == 0 && System.currentTimeMillis() < end + 10000) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            try (Cursor c = StatDatabaseProvider.getDatabase()
                    .query("SELECT count(*) FROM table_stat_event WHERE uploaded = 1", null)) {
                uploaded = c.moveToFirst() ? c.getInt(0) : 0;
            }
        }
        assertEquals(1, uploaded);
    }
}
