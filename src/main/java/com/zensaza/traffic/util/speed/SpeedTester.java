/*
 * Runs a network speed test on a worker thread and reports to optional listeners on the main
 * thread. A Builder collects the listeners, the sample count and the interval; start launches run
 * on a new thread and stop ends it early. run times a HEAD request, then loops over the samples,
 * timing a download and an upload to the same URL and posting each pair. At the end it posts the
 * average of the samples that succeeded. The volatile stopped flag is shared by the worker, the
 * caller of stop and the queued callbacks, so no callback runs after stop.
 */
package com.zensaza.traffic.util.speed;

import android.os.Handler;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * Measures the network against a speed-test server: first the latency of a small request, then {@code sampleCount}
 * samples, each downloading from the server for half of {@code intervalMillis} and uploading to it for the other half.
 * Rates are in bytes per second; the listener hears them on the main thread, and -1 for a part that failed.
 * The server's address is a setting: the system property {@code speedtest.server}, else the app's own address.
 */
public class SpeedTester {
    /**
     * serverUrl reads this on every run, so setting the property before start changes the target
     * server.
     */
    public static final String SERVER_PROPERTY = "speedtest.server";

    private final LatencyCallback latencyCallback;
    private final SpeedListener speedListener;
    private final int sampleCount;
    private final long intervalMillis;
    /**
     * Every listener call goes through this handler, so callbacks never run on the worker thread.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * Volatile because stop writes it on one thread while the worker and the queued main-thread
     * runnables read it.
     */
    private volatile boolean stopped;
    private Thread worker;

    public interface LatencyCallback {
        /** The latency in milliseconds, or null when the server did not answer. */
        void onLatency(String latency);
    }

    public interface SpeedListener {
        void onStart();

        void onProgress(long downloadRate, long uploadRate);

        void onFinish(long finalDownloadRate, long finalUploadRate);
    }

    private SpeedTester(Builder builder) {
        latencyCallback = builder.latencyCallback;
        speedListener = builder.speedListener;
        sampleCount = builder.sampleCount;
        intervalMillis = builder.intervalMillis;
    }

    public static String serverUrl() {
        // System.getProperty returns the decoded default only when the property is unset.
        return System.getProperty(SERVER_PROPERTY, StringDecoder.decode(""));
    }

    public void start() {
        // The flag is cleared before the new thread starts, so a tester can run again after stop.
        stopped = false;
        worker = new Thread(this::run, "speed-test");
        worker.start();
    }

    public void stop() {
        // The flag is set before the interrupt; the transfer loops and the posted callbacks check
        // the flag, not the interrupt status.
        stopped = true;
        if (worker != null) {
            worker.interrupt();
        }
    }

    private void run() {
        String server = serverUrl();
        String latency = measureLatency(server);
        // Latency and onStart share one runnable, so the latency callback comes first, directly
        // followed by onStart.
        post(() -> {
            if (latencyCallback != null) latencyCallback.onLatency(latency);
            if (speedListener != null) speedListener.onStart();
        });
        long totalDown = 0, totalUp = 0;
        int samples = 0;
        long down = -1, up = -1;
        // With the defaults, each of the 10 samples spends 500 ms downloading and 500 ms
        // uploading, about 10 s of transfer plus connection setup.
        for (int i = 0; i < sampleCount && !stopped; i++) {
            down = download(server, intervalMillis / 2);
            up = upload(server, intervalMillis / 2);
            // A stop during this sample drops its result and skips onFinish.
            if (stopped) {
                return;
            }
            final long d = down, u = up;
            post(() -> {
                if (speedListener != null) speedListener.onProgress(d, u);
            });
            // Progress is reported for every sample, -1 included, but only samples where both
            // parts succeeded enter the average: (800, 200), (-1, 300) and (1000, 400) give 900
            // and 300.
            if (d >= 0 && u >= 0) {
                totalDown += d;
                totalUp += u;
                samples++;
            }
        }
        if (stopped) {
            return;
        }
        // With no successful sample, including a sampleCount of 0, both final rates are -1.
        final long finalDown = samples == 0 ? -1 : totalDown / samples;
        final long finalUp = samples == 0 ? -1 : totalUp / samples;
        post(() -> {
            if (speedListener != null) speedListener.onFinish(finalDown, finalUp);
        });
    }

    private void post(Runnable action) {
        main.post(() -> {
            // stopped is checked again when the runnable runs on the main thread, so callbacks
            // queued before stop are dropped.
            if (!stopped) action.run();
        });
    }

    private static String measureLatency(String server) {
        HttpURLConnection connection = null;
        try {
            long begin = System.nanoTime();
            connection = open(server, 5000);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            // The time covers the connection and the HEAD round trip, since getResponseCode forces
            // the request. Locale.US keeps a dot as the decimal point, so 12,345,678 ns gives
            // "12.3".
            return String.format(Locale.US, "%.1f", (System.nanoTime() - begin) / 1e6);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Bytes per second read from the server within {@code window} ms. */
    private long download(String server, long window) {
        HttpURLConnection connection = null;
        try {
            // The timeout is at least 1000 ms, so a 500 ms window still allows 1000 ms to connect
            // and for each read.
            connection = open(server, (int) Math.max(window, 1000));
            long begin = System.currentTimeMillis();
            long bytes = 0;
            byte[] buffer = new byte[16 * 1024];
            try (InputStream in = connection.getInputStream()) {
                int n;
                // The window is checked before each read, so a slow read can run past it; the rate
                // uses the real elapsed time, not the window.
                while (!stopped && System.currentTimeMillis() - begin < window && (n = in.read(buffer)) != -1) {
                    bytes += n;
                }
            }
            return rate(bytes, System.currentTimeMillis() - begin);
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    /** Bytes per second sent to the server within {@code window} ms. */
    private long upload(String server, long window) {
        HttpURLConnection connection = null;
        try {
            connection = open(server, (int) Math.max(window, 1000));
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // Chunked streaming sends the body as it is written instead of buffering it to compute
            // a length; doOutput and the method must be set before getOutputStream.
            connection.setChunkedStreamingMode(16 * 1024);
            long begin = System.currentTimeMillis();
            long bytes = 0;
            byte[] buffer = new byte[16 * 1024];
            try (OutputStream out = connection.getOutputStream()) {
                while (!stopped && System.currentTimeMillis() - begin < window) {
                    out.write(buffer);
                    bytes += buffer.length;
                }
            }
            // Elapsed is taken before getResponseCode, so the wait for the server's reply is not
            // counted; a failing reply still makes the sample -1.
            long elapsed = System.currentTimeMillis() - begin;
            connection.getResponseCode();
            return rate(bytes, elapsed);
        } catch (Exception e) {
            return -1;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }

    private static long rate(long bytes, long millis) {
        // Scales the count to bytes per second and guards a 0 ms span: 262,144 bytes in 500 ms
        // give 524,288 bytes/s.
        return bytes * 1000 / Math.max(millis, 1);
    }

    private static HttpURLConnection open(String server, int timeout) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(server).openConnection();
        connection.setConnectTimeout(timeout);
        connection.setReadTimeout(timeout);
        connection.setUseCaches(false);
        return connection;
    }

    public static class Builder {
        private LatencyCallback latencyCallback;
        private SpeedListener speedListener;
        /**
         * These defaults apply when the setters are not called; both listeners may stay null
         * because every call site checks them.
         */
        private int sampleCount = 10;
        private long intervalMillis = 1000;

        public Builder setLatencyCallback(LatencyCallback latencyCallback) {
            this.latencyCallback = latencyCallback;
            return this;
        }

        public Builder setSpeedListener(SpeedListener speedListener) {
            this.speedListener = speedListener;
            return this;
        }

        public Builder setSampleCount(int sampleCount) {
            this.sampleCount = sampleCount;
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public SpeedTester build() {
            return new SpeedTester(this);
        }
    }
}
