/*
 * A process-wide entry point that sends each request to a given handler or, by default, to a
 * Volley executor built lazily. Call init before the first default request, because that executor
 * is created from the stored Application.
 */
package com.obraren.tool.network.core;

import android.app.Application;

import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.network.volley.VolleyRequestExecutor;

import unnamed.NetworkCall;
import unnamed.NetworkRequest;

public class RequestManager {

    private Application application;
    private RequestHandler handler;

    /**
     * The handler is built once on first use and then reused, so a later init call does not change
     * the Application of an executor that already exists.
     */
    private RequestHandler getHandler() {
        if (handler == null) {
            handler = new VolleyRequestExecutor(application);
        }
        return handler;
    }

    /**
     * Holder idiom: INSTANCE is created when getInstance first loads this class.
     */
    private static class SingletonHolder {
        private final static RequestManager INSTANCE = new RequestManager();
    }

    public static RequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RequestManager() {
    }

    public void init(Application app) {
        application = app;
    }

    public <T> NetworkCall execute(RequestHandler handler, NetworkRequest req, IResponse<T> callback) {
        if (handler == null) {
            handler = getHandler();
        }
        return handler.execute(req, callback);
    }

    public <T> NetworkCall request(NetworkRequest req, IResponse<T> callback) {
        return execute(null, req, callback);
    }


}
