/*
 * Keeps at most one cached AdLoader per ad product id, with its load time, and starts a load only
 * when that cache is missing or older than the expiry window. loadAd checks a request against the
 * cache, against in-flight requests for the same product id, and against a cap of five in-flight
 * requests, queueing the overflow. Each load's listener stores the result, removes the product id
 * from the in-flight set, starts one queued request and may refresh expired loaders. The queue
 * therefore drains one request per finished load.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdPreloadManager {

    private static final String tag = com.obraren.step_obraren.StringDecoder.decode("");
    /**
     * Created lazily by getInstance with double-checked locking; volatile so other threads see a
     * fully constructed instance.
     */
    private static volatile AdPreloadManager instance;
    /**
     * 缓存过期时间（45分钟）
     */
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);
    /**
     * 缓存列表
     */
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    /**
     * 加载时间
     */
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();
    /**
     * 正在加载的广告列表（同一个广告，确保只能在同一时间进行一次加载）
     */
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    /**
     * 广告加载锁
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * 等待加载的广告
     */
    private Queue<SceneAdRequest> pendingRequests = new LinkedBlockingQueue<>();
    /**
     * 上一次检查缓存的时间
     */
    private volatile long lastCheckTime;

    private AdPreloadManager() {
    }

    /**
     * 移除广告加载的请求
     * @param productId 广告位id
     */
    private void removeByProductId(String productId) {
        lock.writeLock().lock();
        try {
            // Matches are collected first and removed after the loop, because removing from a
            // HashSet while iterating it throws ConcurrentModificationException.
            List<SceneAdRequest> preparedRemove = new ArrayList<>();
            for (SceneAdRequest active : activeRequests) {
                // Matching is by product id only, so every in-flight request with this id is
                // removed, not just the one that finished.
                if (active.getAdProductId().equals(productId)) {
                    preparedRemove.add(active);
                }
            }
            activeRequests.removeAll(preparedRemove);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 判断当前请求是否已存在
     * @param adRequest 当前广告加载的请求信息
     * @return true：存在，false：不存在
     */
    private boolean hasActiveRequest(SceneAdRequest adRequest) {

        lock.readLock().lock();
        try {
            for (SceneAdRequest active : activeRequests) {
                // Compares product ids, not request objects, so a different request for the same
                // ad slot counts as already loading.
                if (active.getAdProductId().equals(adRequest.getAdProductId())) {
                    return true;
                }
            }

            return false;
        } finally {
            lock.readLock().unlock();
        }
    }

    public static AdPreloadManager getInstance() {

        if (instance == null) {
            synchronized (AdPreloadManager.class) {
                if (instance == null) {
                    instance = new AdPreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 加载等待队列中的下一个广告请求
     */
    private void showPendingAd() {

        // Returns before polling when no activity is on top, so the queued request stays for a
        // later completion.
        Activity activity = AdCoreFacade.getTopActivity();
        if (activity == null) return;

        SceneAdRequest request = pendingRequests.poll();
        // A polled request with an empty product id is dropped, not requeued.
        if (request == null || TextUtils.isEmpty(request.getAdProductId())) return;

        preloadAd(activity, request);
    }

    /**
     * 向正在进行的广告集合中添加当前请求
     */
    private void addActiveRequest(SceneAdRequest sceneAdRequest) {

        lock.writeLock().lock();
        try {
            activeRequests.add(sceneAdRequest);
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * 将当前请求添加至等待队列
     */
    private void enqueueRequest(SceneAdRequest sceneAdRequest) {
        pendingRequests.add(sceneAdRequest);

    }

    /**
     * 广告缓存是否过期
     * @param productId 广告位id
     * @return true：过期了，false：未过期
     */
    private boolean isCacheExpired(String productId) {
        Long time = loadTimes.get(productId);
        // Example: with the 45-minute default, a loader stored at time T counts as expired from T
        // + 2,700,000 ms on; a product with no recorded time is always expired.
        return time == null || System.currentTimeMillis() - time >= cacheExpireMillis;
    }

    /**
     * 重新加载过期的信息流缓存加载器
     */
    private void reloadExpiredLoaders() {

        long currentTimeMs = System.currentTimeMillis();
        // 距上次检查未超过过期时间，或仍有加载中、等待中的请求时不检查
        if (currentTimeMs - lastCheckTime < cacheExpireMillis || activeRequests.size() != 0 || pendingRequests.size() != 0)
            return;

        // Recorded before the scan, so a scan that starts no loads still waits a full expiry
        // window before the next one.
        lastCheckTime = currentTimeMs;

        for (String key : loaders.keySet()) {
            // 缓存的广告不为空并且还未过期，就不用重新刷新
            if (loaders.get(key) != null && !isCacheExpired(key)) {
                continue;
            }

            Activity activity = AdCoreFacade.getTopActivity();
            if (activity != null) {
                AdLoader adLoader = loaders.get(key);
                if (adLoader != null) {
                    // Reuses the request held by the cached loader; preloadAd repeats the expiry,
                    // in-flight and cap checks before loading.
                    preloadAd(activity, adLoader.getSceneAdRequest());
                }
            }
        }
    }

    /**
     * 设置缓存过期的时间
     * @param minutes 分钟
     */
    public void setCacheExpireMinutes(int minutes) {
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);

    }

    public void preloadAd(Activity context, SceneAdRequest adRequest) {
        loadAd(context, adRequest, false);
    }

    /**
     * 广告加载主方法
     * @param context          context
     * @param adRequest        广告信息封装
     * @param disableEcpmAlign 是否强制使用缓存（forceCache）
     */
    public void loadAd(Activity context, SceneAdRequest adRequest, boolean disableEcpmAlign) {

        if (context == null || context.getApplicationContext() == null) {
            return;
        }

        // adRequest and its product id must be non-null; ConcurrentHashMap.get throws on a null
        // key.
        final String productId = adRequest.getAdProductId();
        // 1 广告位已经加载缓存并且缓存未过期
        if (loaders.get(productId) != null && !(isCacheExpired(productId))) {
            return;
        }

        // 2 判断当前广告位广告请求是否进行中
        if (hasActiveRequest(adRequest)) {
            // 表示当前广告已经在加载中
            return;
        }

        // 3 判断加载的广告位请求数量是否超过单次加载的最大量（5个）
        if (activeRequests.size() >= 5) {
            // Example: with five product ids in flight, a sixth is queued and starts only after
            // one of the five succeeds or fails.
            enqueueRequest(adRequest);
            return;
        }

        AdWorkerParams adWorkerParams = new AdWorkerParams();
        adWorkerParams.setUseCache(true);
        // The disableEcpmAlign flag is passed to setForceCache; preloadAd always passes false.
        adWorkerParams.setForceCache(disableEcpmAlign);
        final AdWorker adWorker = new AdWorker(context, adRequest, adWorkerParams);
        adWorker.setAdListener(new AdLoadListener() {

            @Override
            public void onAdLoaded() {

                AdLoader currentLoader = adWorker.getCurrentLoader();
                if (currentLoader != null) {
                    // Stores the toCache() result rather than the worker's loader, with the load
                    // time that isCacheExpired measures from.
                    loaders.put(productId, currentLoader.toCache());
                    loadTimes.put(productId, System.currentTimeMillis());

                    // Removed before showPendingAd so the finished slot no longer counts toward
                    // the five-request cap.
                    removeByProductId(productId);
                    // 在请求完成后，处理等待队列
                    showPendingAd();
                    reloadExpiredLoaders();
                }
            }

            @Override
            public void onAdFailed(String message) {

                // No cache entry is written on failure, so the next loadAd for this id tries
                // again.
                removeByProductId(productId);
                showPendingAd();
                reloadExpiredLoaders();
            }
        });

        // Marked in flight before reloadSelf starts the load, so later calls for this id return at
        // step 2 until the listener removes it.
        addActiveRequest(adRequest);
        adWorker.reloadSelf();
    }
}
