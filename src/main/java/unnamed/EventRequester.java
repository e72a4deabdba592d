/*
 * Posts one JSON body to a URL that the BaseNetController base builds from a decoded path. The
 * body holds the check type, the channel id type and value, the result and a message. The reply or
 * error reaches only the listeners the caller passes in.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Response;
import com.xm.ark.base.net.BaseNetController;
import com.obraren.step_obraren.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the result of a channel-id check to the project's server ({@link EventReporter2#reportResult}).
 */
final class EventRequester extends BaseNetController {

    EventRequester(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return StringDecoder.decode("");
    }

    void sendRequest(int type, String channelIdType, String channelIdValue, String result, String message,
                     Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        JSONObject data = new JSONObject();
        // A JSONException leaves the later fields out of the body, yet the request is still sent.
        try {
            data.put("type", type);
            data.put("channelIdType", channelIdType);
            data.put("channelIdValue", channelIdValue);
            data.put("result", result);
            data.put("message", message);
        } catch (JSONException ignored) {
        }
        // The request is built and sent in one chain and sendRequest returns nothing, so callers
        // learn the outcome only through listener or errorListener.
        requestBuilder().Url(getUrl(StringDecoder.decode(""))).Json(data).Success(listener).Fail(errorListener)
                .build().request();
    }
}
