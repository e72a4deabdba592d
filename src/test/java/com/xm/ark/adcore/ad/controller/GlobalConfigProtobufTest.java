/*
 * Checks protobuf exchange of the global ad config over Volley against a local MockWebServer.
 * request() enqueues a NetProtobuf.Response, posts a ProtobufRequest to the app's queue, and waits
 * until either callback fills answer or error. With code 0, the data bytes are a serialized
 * GlobalConfigBeanPb.Resp, which ConfigBeanConverter maps to GlobalConfigBean fields; the body
 * sent must parse as a Req with its flag set. With code 5, only error is set, as a
 * QuavafenServerError that carries 5.
 */
package com.xm.ark.adcore.ad.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.data.pb.GlobalConfigBeanPb;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.ProtobufNetRequest;
import com.xm.ark.base.net.proto.bean.NetProtobuf;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

import com.quavafen.stepaward.LocalServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The global ad config comes from a server on this machine as protobuf: code 0 hands on the config that it carries,
 * another code comes back as a server error.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalConfigProtobufTest {
    /**
     * As a rule, the server starts before each test and shuts down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * The Volley callbacks set these while the test thread polls them; exactly one of them is set
     * per request.
     */
    private final AtomicReference<GlobalConfigBean> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();


    @Test
    public void successCodeHandsOnTheConfig() throws Exception {
        // Sets one field at each nesting level, so the converter's mapping of scalars, a nested
        // message and repeated lists are all covered.
        GlobalConfigBeanPb.Resp config = GlobalConfigBeanPb.Resp.newBuilder()
                .setBidCacheTimeMinute(30)
                .setAdFrequencyConfig(GlobalConfigBeanPb.FrequencyConfig.newBuilder().setShareStatus(true))
                .addImpressionLimits(GlobalConfigBeanPb.ImpressionLimit.newBuilder().setAdPositionType("3")
                        .addPlatformLimits(GlobalConfigBeanPb.PlatformLimit.newBuilder().setLimitedTime(20)))
                .build();
        request(NetProtobuf.Response.newBuilder().setCode(0).setData(config.toByteString()).build());
        assertNull(error.get());
        assertEquals(30, answer.get().bidCacheTimeMinute);
        assertTrue(answer.get().adFrequencyConfig.shareStatus);
        assertEquals(20, answer.get().impressionLimits.get(0).platformLimits.get(0).limitedTime);
        // The request body is raw protobuf bytes, so it parses straight into
        // GlobalConfigBeanPb.Req.
        GlobalConfigBeanPb.Req sent = GlobalConfigBeanPb.Req.parseFrom(server.takeRequest().getBody().readByteArray());
        assertTrue(sent.getSupportGroupPackages());
    }

    @Test
    public void otherCodeComesBackAsServerError() throws Exception {
        // A non-zero code with no data must reach the error callback, not the converter.
        request(NetProtobuf.Response.newBuilder().setCode(5).setMsg("no config").build());
        assertNull(answer.get());
        assertTrue(error.get() instanceof QuavafenServerError);
        assertEquals(5, ((QuavafenServerError) error.get()).getErrorCode());
    }

    private void request(NetProtobuf.Response reply) throws Exception {
        // The body is the serialized NetProtobuf.Response bytes, not JSON.
        server.enqueue(new MockResponse().setBody(new Buffer().write(reply.toByteArray())));
        // the request as ProtobufNetRequest builds it (its signed header needs the native signing library)
        NetWorker.getRequestQueue(RuntimeEnvironment.getApplication()).add(new ProtobufNetRequest.ProtobufRequest<>(
                Request.Method.POST, server.url("/config").toString(), "{}",
                GlobalConfigBeanPb.Req.newBuilder().setSupportGroupPackages(true).build(),
                GlobalConfigBeanPb.Resp.getDefaultInstance(), false,
                resp -> answer.set(ConfigBeanConverter.toGlobalConfigBean(resp)), error::set));
        // Returns as soon as either callback has run.
        LocalServer.waitFor(() -> answer.get() != null || error.get() != null);
    }
}
