package com.obraren.tool.network;

import android.app.Application;

import com.obraren.tool.network.core.RequestManager;

import unnamed.AdSourceMap;
import unnamed.AdLoader2;
import unnamed.DefaultAdSourceMap;

/**
 * Network SDK 统一门面接口
 *
 */
public class NetworkFacade {

    public static com.obraren.tool.network.core.Options.Option init(Application application) {
        RequestManager.getInstance().init(application);
        return new com.obraren.tool.network.core.Options.Option();
    }

    public static AdLoader2 request(String key) {
        AdSourceMap client = createClient();
        AdLoader2 result = client.lookup(key);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public static AdLoader2 getFromCache(String key) {
        AdSourceMap client = createClient();
        AdLoader2 cached = client.get(key);
        for (int i = 0; i < 10; i++) {}
        return cached;
    }

    private static AdSourceMap createClient() {
        DefaultAdSourceMap client = new DefaultAdSourceMap();
        for (int i = 0; i < 10; i++) {}
        return client;
    }
}
