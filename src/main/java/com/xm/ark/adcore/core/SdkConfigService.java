package com.xm.ark.adcore.core;

import android.content.Context;

import com.xm.ark.adcore.ad.loader.AdLoadStats;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.utils.TimeCompat;

/**
 * The SDK's counters of today's ads: shows from {@link AdLoadStats}' daily counts, clicks as the ad chain reports them.
 */
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {
    private static long clickDay;
    private static int clickTimes;

    /** Counts a click that an ad loader reports; the count starts again each day. */
    public static synchronized void recordAdClick() {
        long now = System.currentTimeMillis();
        if (!TimeCompat.isSameDay(now, clickDay)) {
            clickDay = now;
            clickTimes = 0;
        }
        clickTimes++;
    }

    @Override
    public int getAdShowTimes(Context context) {
        return AdLoadStats.getInstance().getTodayCount();
    }

    @Override
    public int getAdClickTimes(Context context) {
        synchronized (SdkConfigService.class) {
            return TimeCompat.isSameDay(System.currentTimeMillis(), clickDay) ? clickTimes : 0;
        }
    }
}
