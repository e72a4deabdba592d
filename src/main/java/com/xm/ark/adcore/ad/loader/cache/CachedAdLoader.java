/*
 * Wraps an AdLoader together with the elapsed-realtime moment it entered the cache, writes that
 * moment back onto the loader, and supplies the ordering used by the cache's sorted sets.
 * isTimeout measures the age against a limit in minutes: zero-priority loaders use the global
 * bid-cache time when bid cache is enabled, and some of them are then rechecked against their own
 * expire time depending on the showing worker. compareByPriority ranks loaders by ecpm inside the
 * share-pool, high-ecpm-pool and bottom-pool groups, and by priority and weight everywhere else.
 * Instances are made only through create.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 缓存的装饰对象
 * 带有<b>缓存时间</b>、<b>缓存key</b>
 */
public class CachedAdLoader implements Comparable {

    /**
     * Compared by reference in compareByPriority, so two wrappers of the same loader rank as
     * equal.
     */
    public final AdLoader loader;

    /**
     * Taken from SystemClock.elapsedRealtime, which keeps counting through deep sleep and is
     * unaffected by wall-clock changes.
     */
    private final long cacheTime;

    /**
     * Changed only by setExpired; isTimeout computes its answer separately and does not write this
     * flag.
     */
    private boolean expired;

    private final String cacheKey;

    private CachedAdLoader(AdLoader loader, long cacheTime) {
        this.loader = loader;
        this.cacheTime = cacheTime;
        // Copies the cache moment onto the loader so it can be read there without this wrapper.
        this.loader.setCacheTime(cacheTime);
        this.expired = false;
        this.cacheKey = StringDecoder.decode("") + loader.getSceneAdId();
    }
    /**
     * A null loader counts as not zero-priority.
     */
    private boolean isZeroPriority(AdLoader adLoader) {
        boolean result = adLoader != null && adLoader.getPriorityS() == 0;
        return result;
    }

    public static CachedAdLoader create(AdLoader loader) {
        // Stamps the current elapsed realtime, so the age measured by isTimeout starts at
        // creation.
        CachedAdLoader cachedAdLoader = new CachedAdLoader(loader, SystemClock.elapsedRealtime());
        return cachedAdLoader;
    }

    @Override
    public int compareTo(Object o) {
        // The raw Comparable means a non-CachedAdLoader argument fails here with
        // ClassCastException.
        CachedAdLoader other = (CachedAdLoader) o;
        int result = compareByPriority(other);
        return result;
    }

    /**
     * Always uses the loader's own expire time in minutes, never the bid-cache time. For example,
     * 30 minutes with 10 elapsed gives 1,200,000 ms, and the result is clamped to 0 once the time
     * has passed.
     */
    public long getRemainingExpireMillis() {
        long duration = SystemClock.elapsedRealtime() - cacheTime;
        long result = Math.max(0, 60L * loader.getCacheExpireTime() * 1000L - duration);
        return result;
    }

    public boolean isTimeout() {
        boolean isZeroPriority = isZeroPriority(loader);
        int minute;
        // The global bid-cache minutes replace the loader's own only for zero-priority loaders
        // while bid cache is enabled and a global config exists.
        if (isZeroPriority && AdConfigManager.getInstance().isBidCacheEnabled()) {
            if (AdConfigManager.getInstance().getGlobalConfig() != null) {
                minute = AdConfigManager.getInstance().getGlobalConfig().bidCacheTimeMinute;
            } else {
                minute = loader.getCacheExpireTime();
            }
        } else {
            minute = loader.getCacheExpireTime();
        }
        long duration = SystemClock.elapsedRealtime() - cacheTime;
        // The bound is inclusive: with a limit of 5 minutes, an age of exactly 300,000 ms already
        // counts as expired.
        boolean expired = (duration >= TimeUnit.MINUTES.toMillis(minute));
        String tip = StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + Integer.toHexString(hashCode()) + StringDecoder.decode("") + isZeroPriority + StringDecoder.decode("") + duration / 1000 + StringDecoder.decode("") + minute + StringDecoder.decode("");
        AdWorker showCacheAdWorker;
        // The worker that shows a cached ad takes precedence over the target worker when deciding
        // the bidding rules below.
        if (loader.getShowCacheAdWorker() != null) {
            showCacheAdWorker = loader.getShowCacheAdWorker();
        } else {
            showCacheAdWorker = loader.getTargetWorker();
        }

        if (expired && isZeroPriority) {
            boolean isThirdAdPositionPolymerization = showCacheAdWorker != null && (showCacheAdWorker.isPolymerizationPosition() || showCacheAdWorker.isThirdAdPosition() || showCacheAdWorker.isMultiSourcePosition());

            // Optimized bidding is considered only for workers that are not aggregation,
            // third-party or multi-source positions.
            boolean enableOptimizeBidding = !isThirdAdPositionPolymerization && showCacheAdWorker != null && showCacheAdWorker.isOptimizeBiddingEnabled(loader);


            if (isThirdAdPositionPolymerization) {
                StringDecoder.decode("");
            }
            // Without a worker or without optimized bidding, the result from the bid-cache limit
            // stands.
            if (showCacheAdWorker == null || !enableOptimizeBidding) {
                tip += StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + minute + StringDecoder.decode("");
            } else {
                // Fall back to the loader's own expire time instead of the bid cache time
                int cacheExpireTime = loader.getCacheExpireTime();
                // For example, with a 10-minute bid-cache time, a 30-minute own time and 15
                // minutes elapsed, the first check said expired and this one says not expired.
                expired = duration >= TimeUnit.MINUTES.toMillis(cacheExpireTime);
                tip += StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + cacheExpireTime + StringDecoder.decode("") + expired;
            }
        } else if (expired) {
            tip += StringDecoder.decode("") + loader.getSceneAdId() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + minute + StringDecoder.decode("");
        }
        return expired;
    }

    /**
     * A negative result puts this loader first. Within the share-pool or high-ecpm groups the
     * higher ecpm comes first. Within the bottom-pool group ties go to the earlier cacheTime.
     * Loaders that share no group and both have non-zero priority are ordered by lower priorityS,
     * then lower weightL, then hashCode, so priority 1 precedes priority 2. Any other pair is
     * ordered by higher ecpm, and an equal ecpm returns -1.
     */
    public int compareByPriority(CachedAdLoader loader2) {
        if (this.loader == loader2.loader) {
            return 0;
        }

        if (loader.isAdCodeSharePoolCache() && loader2.loader.isAdCodeSharePoolCache()) {
            if (loader.getEcpm() > loader2.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() <= loader2.loader.getEcpm()) {
                return 1;
            }
        } else if (loader.isHighEcpmPoolCache() && loader2.loader.isHighEcpmPoolCache()) {
            if (loader.getEcpm() > loader2.loader.getEcpm()) {
                return -1;
            }
            else if (loader.getEcpm() <= loader2.loader.getEcpm())
                return 1;
        } else if (loader.isBottomAdPoolCache() && loader2.loader.isBottomAdPoolCache()) {
            if (loader.getEcpm() > loader2.loader.getEcpm()) {
                return -1;
            } else if (loader.getEcpm() < loader2.loader.getEcpm()) {
                return 1;
            } else {
                return this.cacheTime <= loader2.getCacheTime() ? -1 : 1;
            }
        }

        if (!isZeroPriority(loader) && !isZeroPriority(loader2.loader)) {
            if (loader.getPriorityS() < loader2.loader.getPriorityS()) {
                return -1;
            } else if (loader.getPriorityS() > loader2.loader.getPriorityS()) {
                return 1;
            }

            if (loader.getWeightL() < loader2.loader.getWeightL()) {
                return -1;
            } else if (loader.getWeightL() > loader2.loader.getWeightL()) {
                return 1;
            }

            int result = Integer.compare(loader.hashCode(), loader2.loader.hashCode());
            return result;
        }

        return loader.getEcpm() >= loader2.loader.getEcpm() ? -1 : 1;
    }

    public boolean isExpired() {
        return expired;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    /**
     * The only way the expired flag changes after construction.
     */
    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    @Override
    public String toString() {
        // Lists position type, priority, weight, position id, source type and ecpm, then the
        // target worker's effective position id, or an empty string when there is no target
        // worker.
        return new StringBuilder(StringDecoder.decode(""))
                .append(loader.getPositionType())
                .append(StringDecoder.decode(""))
                .append(loader.getPriorityS())
                .append(StringDecoder.decode(""))
                .append(loader.getWeightL())
                .append(StringDecoder.decode(""))
                .append(loader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(loader.getSource().getSourceType())
                .append(StringDecoder.decode(""))
                .append(loader.getEcpm())
                .append('}')
                .append(StringDecoder.decode(""))
                .append(loader.getTargetWorker() == null ? "" : loader.getTargetWorker().getEffectivePosId())
                .append(StringDecoder.decode(""))
                .toString();
    }
}
