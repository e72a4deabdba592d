/*
 * Each test sends one request through NetworkFacade to a MockWebServer, which the LocalServer rule
 * starts before the test and names in the tool.baseUrl property. The test queues one canned answer
 * and fires the request with a callback. The callback records either the parsed data or the
 * failure code and sets done. awaitAnswer then runs the main looper until done is set. Only after
 * that does the test check what the server received and what the callback got. The fields data,
 * failureCode and done are shared by the shared callback and the test body.
 */
package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.obraren.tool.network.response.IResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** A request built by NetworkFacade goes out through Volley to the configured server and its answer comes back. */
@RunWith(RobolectricTestRunner.class)
public class NetworkFacadeTest {

    /**
     * Target type for the answer's data object; its public fields match the JSON keys name and
     * count.
     */
    public static class Speed {
        public String name;
        public int count;
    }

    private final MockWebServer server = new MockWebServer();
    private Speed data;
    private String failureCode;
    private boolean done;

    /**
     * Both branches set done, so awaitAnswer stops waiting on success and on failure alike.
     */
    private final IResponse<Speed> callback = new IResponse<Speed>() {
        @Override
        public void onSuccess(Speed answer) {
            data = answer;
            done = true;
        }

        @Override
        public void onFailure(String code, String msg) {
            failureCode = code;
            done = true;
        }
    };

    @Rule
    public final LocalServer local = new LocalServer(server, "tool.baseUrl");

    /**
     * waitFor gives up after 10 s; the assertion then fails with a clear message instead of a
     * later null check.
     */
    private void awaitAnswer() throws InterruptedException {
        LocalServer.waitFor(() -> done);
        assertTrue("no answer reached the callback", done);
    }

    @Test
    public void postsSignedRequestAndHandsParsedDataToCallback() throws Exception {
        // the answer's success flag sits under the hidden key, which is "" here
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"name\":\"fast\",\"count\":3}}"));

        NetworkFacade.request(RequestBuilder.buildUrl("api/speed")).addParam("mode", "full").execute(callback);
        awaitAnswer();

        // Returns null if no request arrived within 5 s.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("/api/speed", request.getPath());
        // The body is sent as JSON, so the addParam pair appears as "mode":"full".
        assertTrue(request.getBody().readUtf8().contains("\"mode\":\"full\""));
        assertNotNull(data);
        assertEquals("fast", data.name);
        assertEquals(3, data.count);
    }

    @Test
    public void aCallbackTypedByAGenericTypeGetsTheParsedData() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"name\":\"fast\"}}"));
        // A one-element array, because the anonymous callback can only capture effectively final
        // locals.
        Object[] answer = new Object[1];

        // The callback's type argument is Map<String, Object>, so the data object arrives as a map
        // rather than a Speed.
        NetworkFacade.request(RequestBuilder.buildUrl("api/speed")).execute(new IResponse<Map<String, Object>>() {
            @Override
            public void onSuccess(Map<String, Object> data) {
                answer[0] = data;
                done = true;
            }

            @Override
            public void onFailure(String code, String msg) {
                failureCode = code;
                done = true;
            }
        });
        awaitAnswer();

        assertNull(failureCode);
        assertEquals("fast", ((Map<?, ?>) answer[0]).get("name"));
    }

    @Test
    public void serverErrorReachesCallbackAsFailureWithStatusCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{}"));

        // getFromCache sends a GET, which is checked below.
        NetworkFacade.getFromCache(RequestBuilder.buildUrl("api/speed")).execute(callback);
        awaitAnswer();

        assertEquals("GET", server.takeRequest(5, TimeUnit.SECONDS).getMethod());
        assertNull(data);
        // The failure code is the HTTP status as text: status 500 gives "500".
        assertEquals("500", failureCode);
    }

    @Test
    public void answerMarkedFailedBecomesFailure() throws Exception {
        // This body carries data but no success flag. The callback gets failure code "0" instead
        // of the data.
        server.enqueue(new MockResponse().setBody("{\"data\":{\"name\":\"fast\"}}"));

        NetworkFacade.request(RequestBuilder.buildUrl("api/speed")).execute(callback);
        awaitAnswer();

        assertNull(data);
        assertEquals("0", failureCode);
    }
}
