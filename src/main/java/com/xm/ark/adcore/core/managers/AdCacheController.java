/*
 * Starts or tears down an AdCacheMonitor according to each global config posted on the EventBus.
 * After register() subscribes this instance, every ConfigHolder event handled on the main thread
 * reads the recycle status flag: a value of 1 creates and starts one monitor, and any other value
 * stops, unregisters and drops the current monitor. Events with no config, or with no frequency
 * config, leave the state unchanged.
 */
package com.xm.ark.adcore.core.managers;

import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ConfigHolder;

/**
 * 缓存的广告超时之后自动回收的控制器
 */
public class AdCacheController {

    /**
     * This is non-null exactly while recycling is switched on; the null check below keeps repeated
     * enabling events from starting a second monitor.
     */
    private AdCacheMonitor cacheMonitor;

    public void register() {
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(ConfigHolder event) {
        GlobalConfigBean globalConfigBean = event.getConfig();
        if (globalConfigBean != null && globalConfigBean.adFrequencyConfig != null) {
            if (globalConfigBean.adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                if (cacheMonitor == null) {
                    cacheMonitor = new AdCacheMonitor();
                    cacheMonitor.start();
                    cacheMonitor.postStartIfEnabled();
                }
            } else {
                if (cacheMonitor != null) {
                    cacheMonitor.stopRefresh();
                    cacheMonitor.unregisterObservers();
                }
                cacheMonitor = null;
            }
        }
    }

}
