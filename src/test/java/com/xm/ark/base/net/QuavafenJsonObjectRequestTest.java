package com.xm.ark.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.android.volley.Request;
import com.android.volley.VolleyError;

import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import com.quavafen.stepaward.LocalServer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The project's JSON request against a server on this machine: the answer's code decides between the data and a
 * server error, and the gzip answer is unpacked.
 */
@RunWith(RobolectricTestRunner.class)
public class QuavafenJsonObjectRequestTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final AtomicReference<JSONObject> answer = new AtomicReference<>();
    private final AtomicReference<VolleyError> error = new AtomicReference<>();


    @Test
    public void successCodeHandsOnTheData() throws Exception {
        // the hidden keys are all "", so the code and the data stand under the same key
        send(new JSONObject().put("", new JSONObject().put("coins", 12)));
        assertNull(error.get());
        assertEquals(12, answer.get().getInt("coins"));
        assertTrue(server.takeRequest().getBody().readUtf8().contains("device"));
    }

    @Test
    public void otherCodeComesBackAsServerError() throws Exception {
        send(new JSONObject().put("", 7));
        assertNull(answer.get());
        assertTrue(error.get() instanceof QuavafenServerError);
        assertEquals(7, ((QuavafenServerError) error.get()).getErrorCode());
    }

    private void send(JSONObject body) throws Exception {
        server.enqueue(LocalServer.gzipAnswer(body));
        QuavafenJsonObjectRequest request = new QuavafenJsonObjectRequest(Request.Method.POST,
                server.url("/api").toString(), new JSONObject().put("device", "robolectric"), "{}",
                answer::set, error::set);
        NetWorker.getRequestQueue(RuntimeEnvironment.getApplication()).add(request);
        LocalServer.waitFor(() -> answer.get() != null || error.get() != null);
    }
}
