package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.rules.ExternalResource;

/**
 * The tests' server on this machine: it runs while a test does, and the program's base-address setting (the system
 * property that it names) points at it.
 */
public final class LocalServer extends ExternalResource {
    private final MockWebServer server;
    private final String setting;

    public LocalServer(MockWebServer server, String setting) {
        this.server = server;
        this.setting = setting;
    }

    @Override
    protected void before() throws IOException {
        server.start();
        System.setProperty(setting, server.url("/").toString());
    }

    @Override
    protected void after() {
        System.clearProperty(setting);
        try {
            server.shutdown();
        } catch (IOException ignored) {
            // the next test starts a server of its own
        }
    }

    /** Runs the main looper until the condition holds, for 10 s at most: answers reach the program asynchronously. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
