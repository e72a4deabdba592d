/*
 * Fetches the coin-task data from the server. It converts the fastjson object in the reply into an
 * org.json JSONObject by re-serializing it, because the callback takes that type.
 */
package unnamed;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.NetworkFacade;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the app's server for the coin tasks and hands its answer on as a JSON object.
 */
public class CoinTaskManager {

    public static void request(final ResultCallback3<JSONObject> callback) {
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
                .execute(new IResponse<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                        try {
                            // A null body becomes an empty object, so on success the callback
                            // always receives a JSONObject.
                            callback.onSuccess(new JSONObject(data == null ? "{}" : data.toJSONString()));
                        } catch (JSONException e) {
                            // A parse failure goes through onError with the exception's message,
                            // the same path as a network failure.
                            callback.onError(e.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // Only the message is passed on; the failure code is dropped.
                        callback.onError(msg);
                    }
                });
    }
}
