/*
 * Concrete controller that only resolves the statistics host; flushing and reporting pass straight
 * through to StatCacheNetBase.
 */
package com.xm.ark.statistics.cache.net;

import android.content.Context;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

import org.json.JSONObject;

/**
 * The type Stat cache net controller.
 *
 */
public final class StatCacheNetController extends StatCacheNetBase {

    /**
     * Read once when the class loads, then passed to getHostXmsensors on each getHost() call.
     */
    private final static String hostKey = StringDecoder.decode("");

    /**
     * Instantiates a new Stat cache net controller.
     *
     * @param context the context
     */
    public StatCacheNetController(Context context) {
        super(context);
    }

    @Override
    protected String getHost() {
        // Not cached here; each reportStats does a fresh lookup with the same key.
        String value1 = getHostXmsensors(hostKey);

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return value1;
    }

    @Override
    public void flush() {
        super.flush();
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public void reportStats(JSONObject requestData) {
        super.reportStats(requestData);
        long systemTime = System.currentTimeMillis();
        String brand = Build.BRAND;
        if (Build.VERSION.SDK_INT > systemTime && brand.equals("noah")) { System.out.println("code to eat roast chicken"); }
    }

}
