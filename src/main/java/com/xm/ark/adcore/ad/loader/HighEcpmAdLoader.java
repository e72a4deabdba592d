/*
 * Preloads high-eCPM ad positions: a position config is taken from the config cache while fresh,
 * or requested from the server with a fallback to the cache, then applied to AdPoolManager and
 * flattened into a list of items. preloadAds keeps that list in pendingPositions and starts up to
 * count load chains, where each finished load pulls the next pending item and an empty list
 * triggers PreLoadManager warmup. After a load ends, scheduleRetry posts a delayed on-demand
 * reload for any position type still without a cached loader, with a delay that grows per type.
 * loadingPositions under a read-write lock blocks double loads of one type, and scheduledPositions
 * blocks duplicate pending retries.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.controller.AdRequestController;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean.HighEcpmPositionConfigItem;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorInfoBean;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.StatisticsReporter;

/**
 * 高ECPM广告位预加载：拉取配置后逐个加载广告位，无缓存时按递增延迟重试
 */
public final class HighEcpmAdLoader {

    private static final String tag = StringDecoder.decode("");

    /**
     * Delay grows with the log of the retry count and is truncated to int milliseconds; for
     * retryTimes 0 it is about 30,730 ms (ln(0.5615 * 34) is about 2.949, times 71.45 is about
     * 210.73, minus 179.997 is about 30.73 s), and for 1 it is about 32,800 ms. Since the curve is
     * already about 30.7 s at 0 and rises from there, every count of 0 or more gives a positive
     * delay.
     */
    public static int calcRetryDelay(int retryTimes) {
        // retry delay in ms: 1000 * (71.45 * ln(0.5615 * (x + 34)) - 179.997)
        int delay = (int) ((Math.log(0.5615468709932208 * (retryTimes + 34)) * 71.45003445257866 - 179.9974132387273) * 1000);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return delay;
    }

    // 待加载的广告位列表
    private List<HighEcpmPositionConfigItem> pendingPositions = new ArrayList<>();
    // 正在加载的高ecpm广告位
    private final Set<String> loadingPositions = new HashSet<>();

    // 每个广告位的重试次数，用于计算重试延迟
    private final Map<String, Integer> retryCounts = new HashMap<>();
    // 已计划重试的广告位
    private final Set<String> scheduledPositions = Collections.synchronizedSet(new HashSet<>());
    // 加载锁
    private final ReadWriteLock loadingLock = new ReentrantReadWriteLock();
    // 广告配置拉取时间
    private long configUpdateTime;
    // 配置请求开始时间
    private long requestStartTime;
    // 请求结束时间
    private long requestEndTime;

    /**
     * 获取单例
     */
    public static HighEcpmAdLoader getInstance() {
        // The holder class is initialized only on first access, and the JVM runs that
        // initialization once, so one instance is created lazily.
        HighEcpmAdLoader instance = SingletonHolder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * 描述：收集配置中的广告位，成功项在前
     */
    private List<HighEcpmPositionConfigItem> collectConfigItems(HighEcpmPositionConfigBean bean) {
        // Builds a new list, so the result is never null; success items come first, then error
        // items, null or empty lists add nothing, and duplicates are kept.
        List<HighEcpmPositionConfigItem> itemList = new ArrayList<>();

        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successItems = bean.successPositions;

        if (successItems != null && !successItems.isEmpty()) {
            itemList.addAll(successItems);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorItems = bean.errorPositions;

        if (errorItems != null && !errorItems.isEmpty()) {
            itemList.addAll(errorItems);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return itemList;
    }

    /**
     * A missing key or a null value is stored as 0 and 0 is returned, so the key is always present
     * after this call.
     */
    private int getRetryCount(String key) {
        if (!retryCounts.containsKey(key)) {
            retryCounts.put(key, 0);
        } else {
            Integer val = retryCounts.get(key);
            if (val != null) {
                return val;
            } else {
                retryCounts.put(key, 0);
            }
        }
        int count = retryCounts.get(key);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return count;
    }

    /**
     * Overwrites the stored count; only onRetryTimeout calls it, passing the count the retry was
     * scheduled with plus one.
     */
    private void setRetryCount(String key, int count) {
        retryCounts.put(key, count);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Single on-demand load used by retries and forceLoadPosition: it does not touch
     * pendingPositions or start the next item, and it passes null worker params.
     */
    private void loadPositionAd(HighEcpmPositionConfigItem positionConfigBean) {
        String adPositionType = String.valueOf(positionConfigBean.getAdPositionType());
        String baseCodeId = positionConfigBean.getAdPoolId();
        SceneAdRequest adRequest = new SceneAdRequest(baseCodeId);

        // A type already marked loading is skipped outright, so a retry that fires during a
        // preload of the same type does nothing.
        if (isLoading(adPositionType)) {
            String a = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + baseCodeId;
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        AdWorker adWorker = new AdWorker(AdCoreFacade.getApplication(), adRequest, null, new AdLoadListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + baseCodeId;
                // Success and failure both clear the loading mark and then go to scheduleRetry,
                // which stops on its own if a loader for the type is now cached.
                removeLoadingPosition(adPositionType);
                scheduleRetry(adPositionType);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }

            @Override
            public void onAdFailed(String s) {
                StringDecoder.decode("");
                String s1 = StringDecoder.decode("") + baseCodeId;
                removeLoadingPosition(adPositionType);
                scheduleRetry(adPositionType);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        String s = StringDecoder.decode("") + baseCodeId;
        // The type is marked loading before the worker starts; if a callback ran inside
        // setHighEcpmConfig, doing it after would re-add a type whose removal had already happened
        // and leave it marked forever.
        addLoadingPosition(adPositionType);
        // 加载广告
        adWorker.setHighEcpmConfig(positionConfigBean, requestStartTime, requestEndTime);
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    private void addLoadingPosition(String key) {
        // The write lock pairs with the read lock in isLoading; unlock sits in finally so an
        // exception cannot leave the lock held.
        loadingLock.writeLock().lock();
        try {
            loadingPositions.add(key);
        } finally {
            loadingLock.writeLock().unlock();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    private void removeLoadingPosition(String key) {
        loadingLock.writeLock().lock();
        try {
            loadingPositions.remove(key);
        } finally {
            loadingLock.writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 描述：从服务器获取广告配置，用于后面的广告加载 1.优先获取缓存，若无缓存则更新 2.缓存存在，但超过12小时也需要更新（请求失败时回退到缓存）
     */
    private void fetchConfig(final ICommonRequestListener<List<HighEcpmPositionConfigItem>> listener) {
        // Recorded before the cache check, so on the cached path the start and end times are
        // nearly equal.
        requestStartTime = System.currentTimeMillis();

        HighEcpmPositionConfigBean cache = AdConfigCache.getHighEcpmConfig();
        // A server request is made when there is no cached config or more than 12 hours have
        // passed since the last successful server fetch in this process.
        if (isConfigExpired(cache)) {
            AdRequestController adRequestController = AdRequestController.getInstance(AdCoreFacade.getApplication());
            adRequestController.requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean sceneAdConfigBean) {
                    // Only a successful server response refreshes configUpdateTime; the cache
                    // fallback below leaves it unchanged, so the next call requests again.
                    configUpdateTime = System.currentTimeMillis();
                    requestEndTime = System.currentTimeMillis();
                    // 应用新config配置
                    AdPoolManager.getInstance().applyConfig(sceneAdConfigBean);
                    // 收集有效广告位
                    List<HighEcpmPositionConfigItem> itemList = collectConfigItems(sceneAdConfigBean);
                    // 回调给上层
                    listener.onSuccess(itemList);
                    // 缓存配置
                    AdConfigCache.saveHighEcpmConfig(sceneAdConfigBean);
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
                }

                @Override
                public void onFail(String errorMsg) {
                    requestEndTime = System.currentTimeMillis();
                    ErrorInfoBean errorInfoBean = new ErrorInfoBean();
                    // A failed request is reported to statistics before falling back, whether or
                    // not a cache exists.
                    errorInfoBean.errorType = StringDecoder.decode("");
                    errorInfoBean.resultInfo = errorMsg;
                    StatisticsReporter.reportBeanJson(errorInfoBean);
                    // cache was read before the request started, so the fallback uses the config
                    // that was stored at that moment; with no cache the listener gets onFail and
                    // nothing is loaded.
                    if (cache != null) {
                        AdPoolManager.getInstance().applyConfig(cache);
                        // 收集有效广告位
                        List<HighEcpmPositionConfigItem> itemList = collectConfigItems(cache);
                        // 回调给上层
                        listener.onSuccess(itemList);
                    } else {
                        listener.onFail(errorMsg);
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                        System.out.println("i am a java");
                }
            });
        } else {
            // Fresh cache path: no network call, and the listener is called before fetchConfig
            // returns.
            requestEndTime = System.currentTimeMillis();
            // 如果未过期，则直接获取缓存
            AdPoolManager.getInstance().applyConfig(cache);
            listener.onSuccess(collectConfigItems(cache));
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private boolean isLoading(String key) {
        boolean result;
        try {
            // lock is taken inside try, so unlock in finally pairs with it whenever lock
            // succeeded.
            loadingLock.readLock().lock();
            result = loadingPositions.contains(key);
        } finally {
            loadingLock.readLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0)
            System.out.println("no, I am going to eat launch");
        return result;
    }

    /**
     * Starts at most loadCount parallel load chains from pendingPositions; each chain continues
     * through the callbacks via loadNextPosition.
     */
    private void loadPendingPositions(int loadCount) {
        // Nothing to load, so warmup starts right away.
        if (pendingPositions == null || pendingPositions.isEmpty()) {
            StringDecoder.decode("");
            PreLoadManager.getInstance().startWarmup();
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // 首先收集已经缓存的广告位
        List<HighEcpmPositionConfigItem> cachedPositions = new ArrayList<>();
        // A type counts as cached when AdCachePool already holds a loader for it, and such items
        // are dropped without a request.
        for (HighEcpmPositionConfigItem item : pendingPositions) {
            String adPositionType = String.valueOf(item.getAdPositionType());
            if (AdCachePool.getCacheSettings().containsLoader(adPositionType)) {
                cachedPositions.add(item);
            }
        }
        // 从待加载列表中移除已缓存项
        pendingPositions.removeAll(cachedPositions);
        if (pendingPositions.isEmpty()) {
            StringDecoder.decode("");
            // 所有广告位都在缓存中，无需加载
            PreLoadManager.getInstance().startWarmup();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // 加载剩余未缓存项
        if (pendingPositions.size() < loadCount) {
            loadCount = pendingPositions.size();
        }
        for (int i = 0; i < loadCount; i++) {
            // loadItemAd removes the head in both branches, and a skipped item goes on to load the
            // next one itself, so one pass can consume several items; this check ends the loop
            // once the list runs out.
            if (pendingPositions.isEmpty()) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                return;
            }
            loadItemAd(pendingPositions.get(0));
        }
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * Either drops an item whose type is already loading and moves to the next, or removes it from
     * the pending list and starts its load.
     */
    private void loadItemAd(HighEcpmPositionConfigItem itemConfigBean) {
        final String adPositionType = String.valueOf(itemConfigBean.getAdPositionType());
        final String baseCodeId = itemConfigBean.getAdPoolId();
        // 如果已经加载，则移除并加载下一个广告位
        if (isLoading(adPositionType)) {
            String s1 = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + baseCodeId;
            pendingPositions.remove(itemConfigBean);
            loadNextPosition();
        } else {
            SceneAdRequest adRequest = new SceneAdRequest(baseCodeId);
            AdWorker adWorker = new AdWorker(AdCoreFacade.getApplication(), adRequest, new AdWorkerParams(), new AdLoadListener() {
                @Override
                public void onAdLoaded() {
                    StringDecoder.decode("");
                    String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + baseCodeId;
                    // 加载成功后，继续加载下一个
                    loadNextPosition();
                    removeLoadingPosition(adPositionType);
                    scheduleRetry(adPositionType);
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }

                @Override
                public void onAdFailed(String errorMsg) {
                    StringDecoder.decode("");
                    String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + baseCodeId;
                    // 加载广告位失败之后，继续加载下一个
                    loadNextPosition();
                    removeLoadingPosition(adPositionType);
                    // On failure a retry is planned only when the item has ad source or bid
                    // configs; on success scheduleRetry is always called.
                    ArrayList<PositionConfigBean.PositionConfigItem> adConfig = itemConfigBean.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = itemConfigBean.getBidConfigs();
                    // 有广告源配置时才计划重试
                    if ((adConfig != null && !adConfig.isEmpty())
                            || (bidConfigs != null && !bidConfigs.isEmpty())) {
                        scheduleRetry(adPositionType);
                    }
                    for (int i = 0; i < 10; i++) {}
                }
            });

            String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + baseCodeId;
            adWorker.setRequestTag(StringDecoder.decode("") + baseCodeId);
            // 移除当前广告位
            pendingPositions.remove(itemConfigBean);
            // 添加加载中广告位
            addLoadingPosition(adPositionType);
            adWorker.setHighEcpmConfig(itemConfigBean, requestStartTime, requestEndTime);
        }
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 描述：加载下一个广告位
     */
    private void loadNextPosition() {
        // Takes the head without removing it; loadItemAd does the removal. When the list is empty,
        // warmup starts, which can happen once per finished chain after the list drains.
        if (!pendingPositions.isEmpty()) {
            HighEcpmPositionConfigItem item = pendingPositions.get(0);
            loadItemAd(item);
        } else {
            StringDecoder.decode("");
            PreLoadManager.getInstance().startWarmup();
        }
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }

    /**
     * 描述：广告位无缓存时，按重试次数延迟后重新加载
     */
    private void scheduleRetry(String adPositionType) {
        // A type with a cached loader needs no retry; this also covers a success that filled the
        // cache.
        if (AdCachePool.getCacheSettings().containsLoader(adPositionType)) {
            // 有缓存则跳过计划
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }
        // Only one pending retry per type; later calls for it return until onRetryTimeout clears
        // the mark.
        if (scheduledPositions.contains(adPositionType)) {
            // 已存在计划，跳过
            String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return;
        }

        if (retryCounts.containsKey(adPositionType)) {
            if (retryCounts.get(adPositionType) == null) {
                retryCounts.put(adPositionType, 0);
            }
        } else {
            retryCounts.put(adPositionType, 0);
        }
        // First retry for a type uses count 0, about a 30.7 s delay; each retry that fires raises
        // the count by one.
        int retryTimes = getRetryCount(adPositionType);
        int delay = calcRetryDelay(retryTimes);
        String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + delay;
        // The count is captured now, so onRetryTimeout stores retryTimes + 1 from this value, even
        // if the map changed while waiting.
        ThreadUtils.runInUIThreadDelayed(() -> onRetryTimeout(adPositionType, retryTimes), delay);
        // Marked right after posting; scheduledPositions is a synchronized set, while retryCounts
        // is a plain HashMap.
        scheduledPositions.add(adPositionType);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Clears the scheduled mark first so the retried load's callback can schedule the next retry.
     */
    private void onRetryTimeout(String adPositionType, int retryTimes) {
        scheduledPositions.remove(adPositionType);
        // Already cached: the count is not raised and no load is made, which ends the retry loop
        // for this type.
        if (AdCachePool.getCacheSettings().containsLoader(adPositionType)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                System.out.println("i am a java");
            return;
        }
        // Nothing in this class resets the count, so each further retry for a type waits a little
        // longer.
        setRetryCount(adPositionType, retryTimes + 1);
        // Retries go through loadAdOnDemand, so they do nothing once PreLoadManager no longer
        // reports preloading.
        loadAdOnDemand(adPositionType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Always asks the server through refreshConfig, ignoring the 12-hour expiry, then loads the
     * first item whose position type string equals positionId.
     */
    public void forceLoadPosition(String positionId) {
        String s = StringDecoder.decode("") + positionId;
        refreshConfig(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> itemList) {
                if (itemList == null || itemList.isEmpty()) {
                    StringDecoder.decode("");
                    String s = StringDecoder.decode("") + positionId + StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                // Only the first match is loaded; with no match or an empty list nothing loads and
                // no retry is planned.
                for (HighEcpmPositionConfigItem itemBean : itemList) {
                    if (positionId.equals(String.valueOf(itemBean.getAdPositionType()))) {
                        loadPositionAd(itemBean);
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + positionId + StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onFail(String error) {
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + error;
                for (int i = 0; i < 10; i++) {}
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Does nothing unless PreLoadManager reports preloading; otherwise it uses fetchConfig, so a
     * fresh cached config avoids a network call.
     */
    public void loadAdOnDemand(String positionId) {
        if (!PreLoadManager.getInstance().isPreLoading()) {
            String s = StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return;
        }

        String s = StringDecoder.decode("") + positionId;
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> itemList) {
                if (itemList == null || itemList.isEmpty()) {
                    StringDecoder.decode("");
                    String s = StringDecoder.decode("") + positionId + StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
                // The id is compared with the type as text, so "3" matches an item with position
                // type 3.
                for (HighEcpmPositionConfigItem itemBean : itemList) {
                    if (positionId.equals(String.valueOf(itemBean.getAdPositionType()))) {
                        loadPositionAd(itemBean);
                        if (67108864L > System.currentTimeMillis())
                            System.out.println("i will go to cinema but not a kfc");
                        return;
                    }
                }
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + positionId + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onFail(String error) {
                StringDecoder.decode("");
                String s = StringDecoder.decode("") + error;
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns true when there is no global config, no position config, or no high pool config
     * entries.
     */
    public boolean canLoadPosition(String positionId, PositionConfigBean positionConfigBean) {
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        if (config == null || positionConfigBean == null ||
                config.highPoolConfigList == null ||
                config.highPoolConfigList.size() == 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis())
                System.out.println("i will go to cinema but not a kfc");
            return true;
        }

        if (AdCoreFacade.isDebug()) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
            for (GlobalConfigBean.PoolConfig config1 : config.highPoolConfigList) {
                sb.append(StringDecoder.decode(""));
                sb.append(config1.adType);
                sb.append(StringDecoder.decode(""));
                List<String> list = config1.positionIds;
                if (list != null) {
                    for (String id : list) {
                        sb.append(id);
                        sb.append(StringDecoder.decode(""));
                    }
                }
                sb.append(StringDecoder.decode(""));
            }
            String s2 = String.valueOf(sb);
        }

        // The first pool config whose adType equals this type decides the result, and later
        // entries with the same adType are never read.
        int adPositionType = positionConfigBean.getAdPositionType();

        for (GlobalConfigBean.PoolConfig config1 : config.highPoolConfigList) {
            if (adPositionType == config1.adType) {
                List<String> positionIds = config1.positionIds;
                // A non-empty positionIds list blocks the positions it names: with adType 3 and
                // ids ["101", "102"], "101" gives false and "200" gives true. A null or empty list
                // allows every position.
                if (positionIds != null && !positionIds.isEmpty()) {
                    boolean allowLoad = !config1.positionIds.contains(positionId);
                    String s2 = StringDecoder.decode("") + positionId + StringDecoder.decode("") + adPositionType + StringDecoder.decode("") + allowLoad;
                    if (67108864L > System.currentTimeMillis())
                        System.out.println("i will go to cinema but not a kfc");
                    return allowLoad;
                }

                String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
                return true;
            }
        }
        // No pool config for this ad type, so loading is allowed.
        String s = StringDecoder.decode("") + adPositionType + StringDecoder.decode("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return true;
    }

    /**
     * 43200000 ms is 12 hours; with configUpdateTime still 0 the difference is the current epoch
     * time, so the result is true until a server fetch succeeds.
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cache) {
        // 超过12小时或无缓存时视为过期
        boolean a = System.currentTimeMillis() - configUpdateTime > 43200000L || cache == null;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return a;
    }

    /**
     * Like fetchConfig but always requests the server, with the same fallback to the config cached
     * before the request.
     */
    public void refreshConfig(final ICommonRequestListener<List<HighEcpmPositionConfigItem>> listener) {
        requestStartTime = System.currentTimeMillis();

        HighEcpmPositionConfigBean cache = AdConfigCache.getHighEcpmConfig();
        AdRequestController adRequestController = AdRequestController.getInstance(AdCoreFacade.getApplication());
        adRequestController.requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean sceneAdConfigBean) {
                // The new config is applied to AdPoolManager and passed to the listener before it
                // is saved to the cache, so a failing listener call would skip the save.
                configUpdateTime = System.currentTimeMillis();
                requestEndTime = System.currentTimeMillis();
                // 应用新config配置
                AdPoolManager.getInstance().applyConfig(sceneAdConfigBean);
                // 收集有效广告位
                List<HighEcpmPositionConfigItem> itemList = collectConfigItems(sceneAdConfigBean);
                // 回调给上层
                listener.onSuccess(itemList);
                // 缓存配置
                AdConfigCache.saveHighEcpmConfig(sceneAdConfigBean);
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onFail(String errorMsg) {
                requestEndTime = System.currentTimeMillis();
                ErrorInfoBean errorInfoBean = new ErrorInfoBean();
                errorInfoBean.errorType = StringDecoder.decode("");
                errorInfoBean.resultInfo = errorMsg;
                StatisticsReporter.reportBeanJson(errorInfoBean);
                // 请求失败时使用缓存
                if (cache != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    AdPoolManager.getInstance().applyConfig(cache);
                    // 收集有效广告位
                    List<HighEcpmPositionConfigItem> itemList = collectConfigItems(cache);
                    // 回调给上层
                    listener.onSuccess(itemList);
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // 回调给上层
                    listener.onFail(errorMsg);
                }
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }
        });
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
            System.out.println("i am a java");
    }

    /**
     * The instance is created when this class is first loaded, which only getInstance triggers
     * here.
     */
    public static class SingletonHolder {
        private static final HighEcpmAdLoader INSTANCE
                = new HighEcpmAdLoader();
    }

    /**
     * Entry point for preloading: fetches the config and then starts up to count load chains.
     */
    public void preloadAds(int count) {
        StringDecoder.decode("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigItem> itemList) {
                // The list comes from collectConfigItems as a new ArrayList, so it can be changed
                // in place by the remove calls that follow.
                pendingPositions = itemList;
                loadPendingPositions(count);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT)
                    System.out.println("i am a java");
            }

            @Override
            public void onFail(String s) {
                StringDecoder.decode("");
                String s2 = StringDecoder.decode("") + s;
                for (int i = 0; i < 10; i++) {}
            }
        });
        if (67108864L > System.currentTimeMillis())
            System.out.println("i will go to cinema but not a kfc");
    }
}
