package com.quavafen.stepaward;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.ark.adcore.ad.data.pb.AdConfigProto;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.FileUtil;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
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

    /**
     * The ad SDK's config server: the position's config for a position request that {@code asks} takes, else a
     * failure (no config, or another request of the SDK's).
     */
    public static MockResponse positionConfig(RecordedRequest request, AdConfigProto.AdConfigResp config,
                                              Predicate<AdConfigProto.AdConfigRequest> asks) {
        try {
            if (config != null && asks.test(AdConfigProto.AdConfigRequest.parseFrom(request.getBody().readByteArray()))) {
                NetProtobuf.Response reply = NetProtobuf.Response.newBuilder().setCode(0)
                        .setData(config.toByteString()).build();
                return new MockResponse().setBody(new Buffer().write(reply.toByteArray()));
            }
        } catch (Exception notAPositionRequest) {
            // another request of the SDK's
        }
        return new MockResponse().setResponseCode(500);
    }

    /** The SDK's servers' answer: the JSON, gzip'd. */
    public static MockResponse gzipAnswer(JSONObject answer) {
        byte[] body = FileUtil.getGZIPBytes(answer.toString().getBytes(StandardCharsets.UTF_8));
        return new MockResponse().setBody(new Buffer().write(body));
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
