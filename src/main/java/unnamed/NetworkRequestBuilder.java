/*
 * Holds a request's address, method code and two maps that fill as callers chain addParam, then
 * hands itself to RequestManager when one of the send methods runs. The getters return the maps
 * themselves, not copies, so later changes to them show through whoever holds them.
 */
package unnamed;

import com.obraren.tool.network.core.RequestHandler;
import com.obraren.tool.network.core.RequestManager;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

/**
 * Request builder returned by {@code NetworkFacade.request/getFromCache}: collects the body parameters and sends the
 * request through {@link RequestManager}.
 */
public class NetworkRequestBuilder implements NetworkRequest {

    private final String url;
    private final int method;
    /**
     * Put replaces the value of a key added twice, and the map accepts a null key and null values.
     */
    private final HashMap<String, Object> params = new HashMap<>();
    private final HashMap<String, String> headers = new HashMap<>();

    public NetworkRequestBuilder(String url, int method) {
        this.url = url;
        this.method = method;
    }

    public NetworkRequestBuilder addParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public <T> NetworkCall execute(IResponse<T> callback) {
        return RequestManager.getInstance().request(this, callback);
    }

    public <T> NetworkCall execute(RequestHandler handler, IResponse<T> callback) {
        return RequestManager.getInstance().execute(handler, this, callback);
    }

    /**
     * Both enqueue and send are the same as execute(callback): each goes through
     * RequestManager.request, with no handler given.
     */
    public <T> NetworkCall enqueue(IResponse<T> callback) {
        return execute(callback);
    }

    public <T> NetworkCall send(IResponse<T> callback) {
        return execute(callback);
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public HashMap<String, Object> getParams() {
        return params;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public HashMap<String, String> getHeaders() {
        return headers;
    }
}
