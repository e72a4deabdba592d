package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.StatisticsReporter;

/**
 * Reports that a loaded ad is asked to show ({@link AdLoader#show}), with the request count and request type that its
 * worker holds for the loader's session, as the click, close and reward reports carry them.
 */
public class ShowTracker {
    private final AdLoader loader;
    private final AdWorker worker;

    private ShowTracker(AdLoader loader, AdWorker worker, String tag) {
        this.loader = loader;
        this.worker = worker;
    }

    public static ShowTracker create(AdLoader loader, AdWorker worker, String tag) {
        return new ShowTracker(loader, worker, tag);
    }

    public void report(StatisticsAdBean statisticsAdBean, AdLoader adLoader) {
        if (statisticsAdBean == null) {
            return;
        }
        AdLoader target = adLoader != null ? adLoader : loader;
        if (worker != null && target != null) {
            statisticsAdBean.setUnitRequestNum(worker.getPositionAdType(target.getSessionId()));
            statisticsAdBean.setUnitRequestType(worker.getPositionAdId(target.getSessionId()));
        }
        StatisticsReporter.reportAdShow(statisticsAdBean);
    }
}
