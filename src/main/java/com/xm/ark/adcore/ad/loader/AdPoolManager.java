/*
 * Keeps one shared instance that refills a bottom ad pool from a config of success and error
 * position items. applyConfig stores that config, records the success position types and raises
 * the retry limit. fetchRemoteConfig refreshes the remote config when the cached one has expired,
 * and in every case ends in tryLoadPool. tryLoadPool copies the configured items into a work list,
 * and dispatchItems loads them one at a time, with each AdWorker callback moving on to the next
 * item. A per-type in-flight counter, guarded by a read-write lock, caps concurrent loads. When
 * the list is used up, checkFillNeeds compares cached loader counts with each type's minimum and
 * may post a delayed retry that starts the cycle again through fetchRemoteConfig.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps the bottom ad pool filled: loads the configured pool items one after another
 * and schedules a delayed retry while some position type is still below its minimum cache count.
 */
public class AdPoolManager {
    private static final String tag = StringDecoder.decode("");

    /**
     * Created eagerly when the class loads, so getInstance needs no synchronization.
     */
    private static final AdPoolManager INSTANCE = new AdPoolManager();
    /**
     * Set true when a delayed retry is posted and cleared when it runs; while it is set,
     * tryLoadPool returns early so no extra pass starts before the retry fires.
     */
    private boolean retryPending = false;
    /**
     * Counts consecutive retries that found unfilled types; reset to 0 when every type is filled
     * or when the limit is hit.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Guards loadCounts; the check in isLoadLimitReached takes the read lock, and both counter
     * updates take the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Success position types from the current config; duplicates collapse in the set, and
     * checkFillNeeds walks only these types.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Retry limit; it starts at 2 and applyConfig only ever raises it, never lowers it.
     */
    private int maxRetry = 2;
    // number of loads currently in flight, keyed by position type
    private final Map<String, Integer> loadCounts = new HashMap<>();
    /**
     * Null until applyConfig receives a non-null bean; until then tryLoadPool does nothing.
     */
    private BottomAdPoolConfig poolConfig;
    /**
     * True while dispatchItems is still working through a list, so a second tryLoadPool call
     * cannot start a parallel pass.
     */
    private final AtomicBoolean poolReady = new AtomicBoolean(false);

    private AdPoolManager() {
    }

    public static AdPoolManager getInstance() {

        final AdPoolManager instance = INSTANCE;
        for (int aFor = 0; aFor < 10; aFor++) {
        }
        return instance;
    }

    /**
     * Rebuilds positionTypes from scratch, so types dropped from a new config no longer take part
     * in fill checks; a null success list leaves the set empty.
     */
    private void indexSuccessPositions(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.successItems;
        positionTypes.clear();
        if (successItems != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : successItems) {
                int type = item.getAdPositionType();
                positionTypes.add(type);
                String s = StringDecoder.decode("") + type;
            }
        }
        for (int aFor = 0; aFor < 10; aFor++) {
        }
    }

    /**
     * Looks up the minimum cache count for a type, searching the success items first and returning
     * the first match's minCacheAdCount.
     */
    private int getMinCacheCount(int positionType) {
        if (poolConfig != null) {
            List<BottomAdPoolConfig.SuccessPositionConfigItem> success = poolConfig.successItems;
            if (success != null) {
                for (BottomAdPoolConfig.SuccessPositionConfigItem item : success) {
                    int type = item.getAdPositionType();
                    if (positionType == type) {
                        int minCount = item.minCacheAdCount;
                        String s = StringDecoder.decode("") + positionType
                                + StringDecoder.decode("") + minCount;
                        for (int aFor = 0; aFor < 10; aFor++) {
                        }
                        return minCount;
                    }
                }
            }
        }
        // A type found only among the error items gets a target of 0, so needsFill is false for it
        // and loadFirstItem skips its items.
        if (poolConfig != null) {
            List<BottomAdPoolConfig.ErrorPositionConfigItem> errorList = poolConfig.errorItems;
            if (errorList != null) {
                for (BottomAdPoolConfig.ErrorPositionConfigItem item : errorList) {
                    int type = item.getAdPositionType();
                    if (positionType == type) {
                        String s = StringDecoder.decode("") + item.getAdPoolId()
                                + StringDecoder.decode("") + item.errorMsg
                                + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return 0;
                    }
                }
            }
        }
        // Unknown types, or a missing config, also give 0, which means no fill and no loads
        // allowed for that type.
        String s = StringDecoder.decode("") + positionType
                + StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * A null bean is ignored and leaves the previous config, types and retry limit unchanged.
     */
    public void applyConfig(HighEcpmPositionConfigBean bean) {
        if (bean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        poolConfig = new BottomAdPoolConfig(bean.successPositions, bean.errorPositions);
        StringDecoder.decode("");
        indexSuccessPositions(poolConfig);
        // The retry limit becomes the largest of the current limit and each type's minimum plus 2;
        // for example, minimums of 1 and 4 give max(2, 3, 6) = 6.
        for (Integer type : positionTypes) {
            int required = getMinCacheCount(type);
            int retries = required + 2;
            maxRetry = Math.max(maxRetry, retries);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private boolean isPoolReady() {
        boolean isReady = poolReady.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isReady;
    }

    private boolean isRetryPending() {
        boolean pending = retryPending;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return pending;
    }

    /**
     * Asks the shared cache registry how many loaders are held under the type's string key; this
     * counts cached results, not loads in flight.
     */
    private int getLoadCount(int positionType) {
        int count = AdCachePool.createCacheRegistry().countLoaders(String.valueOf(positionType), false);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return count;
    }

    /**
     * A type needs filling while its cached count is below its minimum; for example, 1 cached
     * against a minimum of 3 gives true, and 3 against 3 gives false.
     */
    private boolean needsFill(int positionType) {
        int current = getLoadCount(positionType);
        int target = getMinCacheCount(positionType);
        boolean needsMore = current < target;
        String s = StringDecoder.decode("") + positionType
                + StringDecoder.decode("") + current
                + StringDecoder.decode("") + target
                + StringDecoder.decode("") + needsMore;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return needsMore;
    }

    /**
     * Caps in-flight loads per type at the same minimum used for filling; for example, a minimum
     * of 2 with 2 loads running gives true. A missing key counts as 0.
     */
    private boolean isLoadLimitReached(String key, int positionType) {

        lock.readLock().lock();
        boolean reached;
        try {
            Integer currentLoading = loadCounts.get(key);
            int current = (currentLoading != null) ? currentLoading.intValue() : 0;
            int maxAllowed = getMinCacheCount(positionType);
            reached = current >= maxAllowed;
        } finally {
            lock.readLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
        for (int aFor = 0; aFor < 10; aFor++) {
        }
        return reached;
    }

    /**
     * Called just before an AdWorker is built for this key; the write lock makes the
     * read-add-store step atomic against other callers.
     */
    private void incrementLoadCount(String key) {
        lock.writeLock().lock();

        try {
            Integer current = loadCounts.get(key);
            int updated = (current == null) ? 1 : (current + 1);
            loadCounts.put(key, updated);
        } finally {
            lock.writeLock().unlock();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * Called from both AdWorker callbacks, so every load started by incrementLoadCount is released
     * whether it succeeds or fails.
     */
    private void decrementLoadCount(String key) {
        lock.writeLock().lock();

        try {
            Integer current = loadCounts.get(key);
            // Clamped at zero, so a repeated callback cannot push the count negative: 1 becomes 0,
            // and 0 stays 0.
            int updated = Math.max(0, current - 1);
            loadCounts.put(key, updated);
        } finally {
            lock.writeLock().unlock();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs once a dispatch pass has emptied its list; any single type still below its minimum is
     * enough to schedule a retry.
     */
    private void checkFillNeeds() {
        StringDecoder.decode("");
        boolean shouldRetry = false;

        for (Integer positionType : positionTypes) {
            if (needsFill(positionType)) {
                shouldRetry = true;
            }
        }

        // When every type is filled, the retry streak resets, so a later shortfall gets the full
        // number of retries again.
        if (shouldRetry) {
            scheduleRetry();
        } else {
            StringDecoder.decode("");
            retryCount.set(0);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Counts this attempt first, then gives up once the count reaches maxRetry. With maxRetry 2,
     * the first shortfall posts a retry (count 1), and the next one resets to 0 without posting,
     * so at most maxRetry minus 1 delayed retries happen in a row.
     */
    private void scheduleRetry() {
        int currentRetries = retryCount.incrementAndGet();

        if (currentRetries >= maxRetry) {
            String s = StringDecoder.decode("") +
                    maxRetry + StringDecoder.decode("");
            retryCount.set(0);
        } else {
            // Each retry waits a fixed 30 seconds; there is no backoff.
            long delayMs = 30000L;
            postRetryAfter(delayMs);
            String s = StringDecoder.decode("") +
                    currentRetries + StringDecoder.decode("") +
                    maxRetry;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * retryPending is set before posting, so a tryLoadPool call in the meantime is blocked until
     * onRetryTick clears it.
     */
    private void postRetryAfter(long delayMs) {
        retryPending = true;
        ThreadUtils.runInUIThreadDelayed(this::onRetryTick, delayMs);
        String s = StringDecoder.decode("") + (delayMs / 1000) +
                StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Clears the pending flag first; otherwise tryLoadPool, reached through fetchRemoteConfig,
     * would return early and the retry would do nothing.
     */
    private void onRetryTick() {
        retryPending = false;
        StringDecoder.decode("");
        fetchRemoteConfig();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Refreshes remote config only when the cached high-eCPM config has expired; otherwise it goes
     * straight to tryLoadPool.
     */
    public void fetchRemoteConfig() {
        if (shouldRequestConfig()) {
            StringDecoder.decode("");
            HighEcpmAdLoader.getInstance().refreshConfig(new ICommonRequestListener() {
                @Override
                public void onSuccess(Object config) {
                    handleConfigList((List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>) config);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onFail(String msg) {
                    // A failed refresh still tries to load with whatever poolConfig is already
                    // held.
                    tryLoadPool();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                private void handleConfigList(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> items) {
                    // After a successful refresh, loading goes through tryLoadPool, which uses the
                    // current poolConfig field.
                    tryLoadPool();

                    for (int aFor = 0; aFor < 10; aFor++) {
                    }
                }
            });
        } else {
            tryLoadPool();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Delegates the expiry decision for the cached config to HighEcpmAdLoader.isConfigExpired.
     */
    private boolean shouldRequestConfig() {
        HighEcpmPositionConfigBean cache = AdConfigCache.getHighEcpmConfig();
        boolean shouldRequest = HighEcpmAdLoader.getInstance().isConfigExpired(cache);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return shouldRequest;
    }

    /**
     * Starts one dispatch pass, but only if a config is present, no pass is running and no retry
     * is waiting.
     */
    public void tryLoadPool() {
        if (poolConfig == null) {
            StringDecoder.decode("");

            for (int aFor = 0; aFor < 10; aFor++) {
            }
            return;
        }

        if (isPoolReady()) {
            StringDecoder.decode("");

            for (int aFor = 0; aFor < 10; aFor++) {
            }
            return;
        }

        if (isRetryPending()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // Success items are placed ahead of error items, so success positions are tried first.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = collectPoolItems(poolConfig);
        if (!items.isEmpty()) {
            dispatchItems(items);
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Builds a new LinkedList, so removing items while dispatching leaves the config's own lists
     * untouched.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> collectPoolItems(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> items = new LinkedList<>();
        List<BottomAdPoolConfig.SuccessPositionConfigItem> successItems = config.successItems;
        if (successItems != null && !successItems.isEmpty()) {
            items.addAll(successItems);
        }
        List<BottomAdPoolConfig.ErrorPositionConfigItem> errorItems = config.errorItems;
        if (errorItems != null && !errorItems.isEmpty()) {
            items.addAll(errorItems);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return items;
    }

    /**
     * Each call handles the current head of the list; an empty list ends the pass by clearing
     * poolReady and checking whether a retry is needed.
     */
    private void dispatchItems(List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        if (items == null || items.isEmpty()) {
            poolReady.set(false);
            StringDecoder.decode("");
            checkFillNeeds();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // poolReady stays true across the asynchronous callbacks until a later call finds the list
        // empty.
        poolReady.set(true);
        loadFirstItem(items);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // Loads the head of the list, then continues with the rest once the load finishes.
    private void loadFirstItem(final List<BottomAdPoolConfig.BottomAdPoolConfigItem> items) {
        BottomAdPoolConfig.BottomAdPoolConfigItem item = items.get(0);
        int positionType = item.getAdPositionType();
        String poolId = item.getAdPoolId();
        String loadInfo = StringDecoder.decode("") +
                poolId + StringDecoder.decode("") +
                positionType;
        final String typeKey = String.valueOf(positionType);
        // An item is loaded only if its type is below its minimum cached count and has fewer loads
        // in flight than that minimum.
        boolean needsContent = needsFill(positionType);

        boolean canLoad = needsContent && !isLoadLimitReached(typeKey, positionType);

        if (canLoad) {
            // The count is raised before the worker exists, so the limit check for the next item
            // already sees this load.
            incrementLoadCount(typeKey);
            SceneAdRequest request = new SceneAdRequest(poolId);
            AdWorker worker = new AdWorker(
                    AdCoreFacade.getApplication(),
                    request,
                    new AdWorkerParams(),
                    new AdLoadListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            // The callback releases the in-flight slot before moving on, so the
                            // next item of the same type sees the lower count.
                            decrementLoadCount(typeKey);
                            StringDecoder.decode("");
                            String s = StringDecoder.decode("") +
                                    poolId + StringDecoder.decode("") +
                                    positionType;
                            dispatchItems(items);
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                        }

                        @Override
                        public void onAdFailed(String errorMsg) {
                            super.onAdFailed(errorMsg);
                            decrementLoadCount(typeKey);
                            StringDecoder.decode("");
                            String s = StringDecoder.decode("") +
                                    poolId + StringDecoder.decode("") +
                                    positionType;
                            dispatchItems(items);

                            for (int aFor = 0; aFor < 10; aFor++) {
                            }
                        }
                    }
            );
            // The head is removed before setAdResult, so any callback fired from that call already
            // sees the list moved forward.
            items.remove(item);
            worker.setAdResult(new BottomAdPoolItemHolder(item));
            String s = StringDecoder.decode("") +
                    poolId + StringDecoder.decode("") +
                    positionType;
        } else {
            String reason = StringDecoder.decode(!needsContent ? "" : "");
            String s = StringDecoder.decode("") + reason +
                    StringDecoder.decode("") +
                    poolId + StringDecoder.decode("") +
                    positionType;
            // A skipped item is dropped and the next one handled at once, in the same call stack,
            // so a long run of skipped items nests that many dispatchItems calls.
            items.remove(item);
            dispatchItems(items);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Decides whether a unit may use the base pool, defaulting to allowed whenever the bean or the
     * global base pool list is missing or empty.
     */
    public boolean isBasePoolAllowed(String unitId, PositionConfigBean bean) {
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        if (bean == null || globalConfig == null
                || globalConfig.basePoolConfigList == null
                || globalConfig.basePoolConfigList.size() == 0) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        if (AdCoreFacade.isDebug()) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            for (GlobalConfigBean.PoolConfig item : globalConfig.basePoolConfigList) {
                sb.append(StringDecoder.decode(""))
                        .append(item.adType)
                        .append(StringDecoder.decode(""));
                if (item.positionIds != null) {
                    for (String id : item.positionIds) {
                        sb.append(id)
                                .append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            sb.toString();
        }
        // The position type of the bean selects the matching base pool entry.
        int targetType = bean.getAdPositionType();

        // Only the first entry whose adType matches is consulted; any later entries with the same
        // type are ignored.
        for (GlobalConfigBean.PoolConfig item : globalConfig.basePoolConfigList) {
            if (targetType == item.adType) {
                // An entry with no position ids places no restriction on its type.
                if (item.positionIds == null || item.positionIds.isEmpty()) {
                    String s = StringDecoder.decode("") +
                            targetType + StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
                // The id list works as a block list: a unit id found in it is refused. For
                // example, ids [a, b] allow c and refuse a.
                boolean allowed = !item.positionIds.contains(unitId);
                String s = StringDecoder.decode("") +
                        unitId + StringDecoder.decode("") +
                        targetType +
                        StringDecoder.decode("") +
                        allowed;
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return allowed;
            }
        }
        // A type with no matching entry in the list is allowed.
        String s = StringDecoder.decode("") + targetType +
                StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }
}
