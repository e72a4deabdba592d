/*
 * Maps statistics keys to StatisticsAdBean values behind a lazily created singleton. getInstance
 * uses double-checked locking on the class with a volatile field, so threads racing on first use
 * all get one instance. put overwrites any bean already stored for the key, and get returns null
 * for an empty key without reading the map. The constructor is public, so separate instances with
 * their own maps can still be created.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsCache {

    /**
     * Gson's LinkedTreeMap keeps keys in insertion order while looking them up by their natural
     * String ordering.
     */
    private LinkedTreeMap<String, StatisticsAdBean> statisticsMap;
    private volatile static StatisticsCache instance;

    public static StatisticsCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsCache.class) {
                if (instance == null) {
                    instance = new StatisticsCache();
                }
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return instance;
    }

    public StatisticsCache() {
        statisticsMap = new LinkedTreeMap<>();
    }

    public void put(String statisticKey, StatisticsAdBean adBean) {
        statisticsMap.put(statisticKey, adBean);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public StatisticsAdBean get(String statisticKey) {
        // TextUtils.isEmpty is true for both null and "", so neither case reaches the map.
        if (TextUtils.isEmpty(statisticKey)) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return null;
        }
        StatisticsAdBean adBean = statisticsMap.get(statisticKey);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adBean;
    }

}
