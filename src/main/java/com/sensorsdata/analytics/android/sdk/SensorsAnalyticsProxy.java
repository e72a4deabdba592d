package com.sensorsdata.analytics.android.sdk;

/**
 * The app's own class, not one of the Sensors Analytics SDK: SensorsAnalyticsHelper.replaceEventProxies puts one in
 * place of each value of an SDK map that it finds by reflection; it holds the SDK instance that it stands for.
 */
public class SensorsAnalyticsProxy {

    private final SensorsDataAPI api;

    public SensorsAnalyticsProxy(SensorsDataAPI api) {
        this.api = api;
    }
}
