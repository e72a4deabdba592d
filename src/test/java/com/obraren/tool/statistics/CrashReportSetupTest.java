/*
 * A worker thread throws an exception that nothing catches. Once the thread has ended, the test
 * expects exactly one file under the app's files/crash_reports directory. That file must hold the
 * exception's class and message. It also expects exactly one posted notification.
 */
package com.obraren.tool.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Once the Application has started, an exception that nothing catches reaches the crash reporter. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportSetupTest {

    @Test
    public void uncaughtExceptionIsReportedAndNotified() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // Throwing on its own thread sends the exception to the default uncaught-exception handler
        // instead of failing the test.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("speed test broke");
        });
        worker.start();
        // The handler runs on the dying thread before it ends, so join returns only after the
        // report is written.
        worker.join();

        File[] reports = new File(app.getFilesDir(), "crash_reports").listFiles();
        assertNotNull(reports);
        assertEquals(1, reports.length);
        String report = new String(Files.readAllBytes(reports[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report.contains("IllegalStateException: speed test broke"));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow's size counts the notifications currently posted.
        assertEquals(1, shadowOf(manager).size());
    }
}
