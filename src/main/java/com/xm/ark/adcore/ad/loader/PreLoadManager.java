/*
 * Drives ad preloading through a lazily created singleton. preLoad fetches a preload config, and
 * handlePreLoadBean starts up to adLoadQueueSize position loads from that config's list. Each
 * load's success or failure callback then starts the next head of the same list, so that list
 * works as a shared work queue. A pending-key set under a read-write lock keeps a key from being
 * started again while its load runs, and activeConfigs counts loads in flight. When a forced batch
 * leaves activeConfigs empty, a high-eCPM preload follows. loadPosition reloads one stratify group
 * through a copied worker, and cacheAutoBidLoader attaches stats from a cached loader to a copied
 * worker.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.AdRequestController;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.AdStatsInfo;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class PreLoadManager {

    private final static String TAG = StringDecoder.decode("");
    /**
     * Keys of loads still running: a config's virtual id when set, else its position id, or a
     * group's session key. Read and written only while holding positionLock.
     */
    private final Set<String> pendingPositionIds = new HashSet<>();
    /**
     * Configs whose load has started and has not yet called back. When this is empty,
     * checkPreLoadDone treats a forced batch as finished.
     */
    private final List<PreLoadBean.AdConfigBean> activeConfigs = new CopyOnWriteArrayList<>();
    private final ReadWriteLock positionLock = new ReentrantReadWriteLock();
    /**
     * Set when requestPreLoad hands off to HighEcpmAdLoader. Nothing in this class clears it, and
     * isPreLoading reports it.
     */
    private final AtomicBoolean preLoadRunning = new AtomicBoolean(false);
    /**
     * Lets only one config request start. Only onFail clears it, so after a config arrives, later
     * preLoad calls send no request.
     */
    private final AtomicBoolean requestInProgress = new AtomicBoolean(false);
    private final AtomicBoolean warmupStarted = new AtomicBoolean(false);
    /**
     * Number of loads handlePreLoadBean starts at once, and the count passed to HighEcpmAdLoader.
     * It is 3 until a PreLoadBean overrides it.
     */
    private int loadQueueSize = 3;

    /**
     * Removes config from unloadedConfigs on every path. A cached or pending config is skipped and
     * the next head is tried through loadHeadConfig, so a run of such heads is passed over in one
     * call. A config that needs loading gets one load started.
     */
    private void loadAdConfig(final List<PreLoadBean.AdConfigBean> unloadedConfigs,
                              final PreLoadBean.AdConfigBean config, final boolean forceReset) {
        final String positionId = config.adPosId;
        final String virtualId = config.vAdPosId;
        // Example: vAdPosId "v1" with adPosId "p1" gives key "v1"; an empty vAdPosId gives "p1".
        // This key drives both the cache check and the pending set.
        String localKey = !TextUtils.isEmpty(virtualId) ? virtualId : positionId;
        // A loader already cached under this key means no request is needed for this config.
        if (AdCachePool.createCacheStrategy().hasAdLoader(localKey)) {
            String tag = StringDecoder.decode("") + positionId + StringDecoder.decode("") + virtualId;
            unloadedConfigs.remove(config);
            loadHeadConfig(unloadedConfigs, forceReset);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A load for this key is still running, so it is not started a second time.
        if (isPositionPending(localKey)) {
            String tag = StringDecoder.decode("") + positionId + StringDecoder.decode("") + virtualId;
            unloadedConfigs.remove(config);
            loadHeadConfig(unloadedConfigs, forceReset);
            return;
        }

        // Marked before the worker starts, so later calls for this key take the skip branch until
        // a callback removes it.
        addPendingPosition(localKey);
        SceneAdRequest adRequest = new SceneAdRequest(positionId);
        final String localLocalKey = localKey;
        AdWorker adWorker = new AdWorker(AdCoreFacade.getApplication(), adRequest, new AdWorkerParams(), new AdLoadListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePendingPosition(localLocalKey);
                activeConfigs.remove(config);
                StringDecoder.decode("");
                String tag1 = StringDecoder.decode("") + positionId + StringDecoder.decode("") + virtualId;
                StringDecoder.decode("");
                String tag2 = StringDecoder.decode("") + activeConfigs.size() + StringDecoder.decode("") + activeConfigs.toString();
                // The next head starts before checkPreLoadDone runs. While configs remain to be
                // loaded, activeConfigs is refilled first, and the batch counts as done only when
                // nothing new started.
                loadHeadConfig(unloadedConfigs, forceReset);
                checkPreLoadDone(forceReset);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                // A failure is handled exactly like a success. The queue advances either way, so
                // one failed position does not stall the batch.
                super.onAdFailed(msg);
                removePendingPosition(localLocalKey);
                activeConfigs.remove(config);
                StringDecoder.decode("");
                String tag1 = StringDecoder.decode("") + positionId + StringDecoder.decode("") + virtualId;
                StringDecoder.decode("");
                String tag2 = StringDecoder.decode("") + activeConfigs.size() + StringDecoder.decode("") + activeConfigs.toString();
                loadHeadConfig(unloadedConfigs, forceReset);
                checkPreLoadDone(forceReset);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // These steps happen before the load starts because the callbacks call loadHeadConfig on
        // this list and remove config from activeConfigs. If a callback ran first, the same config
        // could be picked again or stay counted as active.
        unloadedConfigs.remove(config);
        activeConfigs.add(config);
        // A config with a virtual id only has its worker marked prefetch-skipped; only plain
        // positions call preloadAd here. Both kinds are counted in activeConfigs.
        if (!TextUtils.isEmpty(virtualId)) {
            adWorker.markPrefetchSkipped();
        } else {
            adWorker.preloadAd();
        }

        String tag1 = StringDecoder.decode("") + positionId + StringDecoder.decode("") + virtualId;
        String tag2 = StringDecoder.decode("") + activeConfigs.size() + StringDecoder.decode("") + activeConfigs.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Uses the read lock, so several checks can run together while add and remove wait for the
     * write lock.
     */
    private boolean isPositionPending(String positionId) {
        try {
            positionLock.readLock().lock();
            return pendingPositionIds.contains(positionId);
        } finally {
            positionLock.readLock().unlock();
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }

    /**
     * The bean's own positionList is the queue and is emptied in place as loads start. Nothing
     * happens until the SDK reports it is initialized.
     */
    private void handlePreLoadBean(PreLoadBean preLoadBean, boolean forceReset) {
        if (!AdCoreFacade.isSdkInitialized()) {
            String tag = StringDecoder.decode("") + PreLoadManager.class.getCanonicalName() + StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        loadQueueSize = preLoadBean.adLoadQueueSize;

        String tag = StringDecoder.decode("") + loadQueueSize;
        List<PreLoadBean.AdConfigBean> unloadedConfigs = preLoadBean.positionList;
        tag = StringDecoder.decode("") + unloadedConfigs.toString();

        // With no configs, no callback will ever check completion, so it is checked here. With
        // forceReset this goes straight to requestPreLoad.
        if (unloadedConfigs.isEmpty()) {
            StringDecoder.decode("");
            checkPreLoadDone(forceReset);
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        // Example: queue size 3 and five configs that are neither cached nor pending start three
        // loads and leave two; each callback then starts one more. With two configs the count
        // drops to 2.
        int initialLoadCount = loadQueueSize;
        if (unloadedConfigs.size() < initialLoadCount) {
            initialLoadCount = unloadedConfigs.size();
        }
        for (int i = 0; i < initialLoadCount; i++) {
            // Skipped heads use up list entries inside loadAdConfig, so the list can run out
            // before the count is reached.
            if (unloadedConfigs.isEmpty()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            loadAdConfig(unloadedConfigs, unloadedConfigs.get(0), forceReset);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Only a forced batch with no loads in flight triggers the follow-up preload; unforced batches
     * just end.
     */
    private void checkPreLoadDone(boolean forceReset) {
        if (forceReset && activeConfigs.isEmpty()) {
            requestPreLoad();
        } else if (!forceReset) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Starts the head of the queue, if there is one. It is called after each skip and each
     * callback to keep the number of running loads up.
     */
    private void loadHeadConfig(List<PreLoadBean.AdConfigBean> configs, boolean forceReset) {
        if (!configs.isEmpty()) {
            loadAdConfig(configs, configs.get(0), forceReset);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    private void removePendingPosition(String positionId) {
        // Uses the write lock, so no pending check can read the set while it changes.
        positionLock.writeLock().lock();
        try {
            pendingPositionIds.remove(positionId);
        } finally {
            positionLock.writeLock().unlock();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * Returns the single instance held by Holder.
     */
    public static PreLoadManager getInstance() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return Holder.INSTANCE;
    }

    /**
     * The instance is built when Holder is first initialized, which happens on the first
     * getInstance call. JVM class initialization runs this only once.
     */
    private static class Holder {
        private static final PreLoadManager INSTANCE = new PreLoadManager();
    }

    private void requestPreLoad() {
        // The compare-and-set lets only the first caller reach HighEcpmAdLoader, because
        // preLoadRunning is never set back to false here.
        if (preLoadRunning.compareAndSet(false, true)) {
            StringDecoder.decode("");
            HighEcpmAdLoader.getInstance().preloadAds(loadQueueSize);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private void addPendingPosition(String mPositionId) {
        // Same locking as removePendingPosition.
        positionLock.writeLock().lock();
        try {
            pendingPositionIds.add(mPositionId);
        } finally {
            positionLock.writeLock().unlock();
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }
    }

    /**
     * A forced reload of one group; see loadPosition for when a forced reload is refused.
     */
    void loadPositionInfo(AdLoaderStratifyGroup stratifyGroupManager) {
        loadPosition(stratifyGroupManager, true);
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Asks AdRequestController for the preload config, then hands it to handlePreLoadBean with the
     * same forceReset value. A call made while a request flag is set does nothing.
     */
    public void preLoad(final boolean forceReset) {
        if (requestInProgress.compareAndSet(false, true)) {
            AdRequestController.getInstance(AdCoreFacade.getApplication()).requestPreLoadConfig(new ICommonRequestListener() {
                public void onPreLoadBeanLoaded(PreLoadBean preLoadBean) {
                    handlePreLoadBean(preLoadBean, forceReset);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onFail(String msg) {
                    // Clearing the flag lets a later preLoad call try again.
                    requestInProgress.set(false);
                    if (Build.BRAND.equals("")) {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            System.out.println("code to eat roast chicken");
                        }
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    // The result is cast to PreLoadBean, so a result of any other type throws
                    // ClassCastException.
                    onPreLoadBeanLoaded((PreLoadBean) result);
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }
            });
        } else {
            StringDecoder.decode("");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Starts one reload for a stratify group unless its session key is already pending. The
     * pending key is cleared on success or failure. It does not touch activeConfigs or the preload
     * queue.
     */
    void loadPosition(AdLoaderStratifyGroup stratifyGroupManager, final boolean forceReset) {
        if (stratifyGroupManager == null) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        // The position config is looked up by the group key, while the pending set uses the
        // session key.
        String mPositionId = stratifyGroupManager.getGroupKey();
        String localKey = stratifyGroupManager.sessionKey;
        // A forced reload goes on only when no position config is cached, or when the config
        // enables cache-empty auto push and the group's chain is valid. Every other forced case
        // returns.
        if (forceReset) {
            String tag = StringDecoder.decode("") + localKey;
            String tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
            PositionConfigBean positionConfig = AdConfigCache.getPositionConfig(mPositionId);
            if (positionConfig != null) {
                if (positionConfig.isCacheEmptyAutoPush()) {
                    tag = StringDecoder.decode("") + localKey;
                    tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
                    if (!stratifyGroupManager.isChainValid()) {
                        tag = StringDecoder.decode("") + localKey;
                        tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                } else {
                    tag = StringDecoder.decode("") + localKey;
                    tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    return;
                }
            } else {
                tag = StringDecoder.decode("") + localKey;
                tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
            }
        } else {
            String tag = StringDecoder.decode("") + localKey;
            String tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
        }

        // A reload already running for this session key is not started again.
        if (isPositionPending(localKey)) {
            String tag = StringDecoder.decode("") + localKey;
            String tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
            return;
        }

        addPendingPosition(localKey);
        String tag = StringDecoder.decode("") + localKey;
        String tag2 = stratifyGroupManager.groupName + StringDecoder.decode("");
        // The listener below is set on a copy made by AdWorker.copyFrom, not on the group's own
        // worker.
        AdWorker adWorker = stratifyGroupManager.getWorker();
        AdWorker newAdWorker = AdWorker.copyFrom(adWorker);
        newAdWorker.setAdListener(new AdLoadListener() {
            @Override
            public void onAdFailed(String msg) {
                super.onAdFailed(msg);
                removePendingPosition(localKey);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePendingPosition(localKey);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        // The original worker's prefetch flag picks the prefetch or the normal path. forceReset
        // picks the reset variant: prefetch gives resetExpiredFlags or loadPrefetch; normal gives
        // resetAndLoadRetry or requestLoadAd.
        if (adWorker.isPrefetchFlag()) {
            if (forceReset) {
                newAdWorker.resetExpiredFlags();
            } else {
                newAdWorker.loadPrefetch();
            }
        } else {
            if (forceReset) {
                newAdWorker.resetAndLoadRetry();
            } else {
                newAdWorker.requestLoadAd();
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same as preLoad(true), so an empty queue afterwards triggers the high-eCPM preload.
     */
    public void preLoadDefault() {
        preLoad(true);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    void startWarmup() {
        // The warmup pool load runs at most once per instance; later calls only skip it.
        if (warmupStarted.compareAndSet(false, true)) {
            StringDecoder.decode("");
            AdPoolManager.getInstance().tryLoadPool();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Needs a position config with cache-not-empty auto bidding enabled. It then finds a cached
     * loader and records that loader's details as the cache placement on a copy of the worker. A
     * null worker, a missing config, or no cached loader ends the method with no change.
     */
    void cacheAutoBidLoader(AdWorker adWorker) {
        if (adWorker == null) {
            if (Build.BRAND.equals("")) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        String mPositionId = adWorker.getAdPosIdStr();
        PositionConfigBean localPositionConfig = AdConfigCache.getPositionConfig(mPositionId);
        if (localPositionConfig != null) {
            if (localPositionConfig.isCacheNotEmptyAutoBidding()) {
                // The scheduler is searched first by type, position id and virtual id. If that
                // finds nothing, the cache strategy is searched by the worker's effective position
                // id.
                AdLoader ecpmAdLoader = AdCachePool.getCacheScheduler().peekAdLoader(adWorker.getPositionTypeString(), adWorker.getAdPosIdStr(), adWorker.getVirtualPosId());
                if (ecpmAdLoader != null) {
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    ecpmAdLoader = AdCachePool.createCacheStrategy().getAdLoader(adWorker.getEffectivePosId());
                    if (ecpmAdLoader == null) {
                        StringDecoder.decode("");
                    } else {
                        StringDecoder.decode("");
                    }
                }

                if (ecpmAdLoader == null) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                String tag = StringDecoder.decode("") + mPositionId;
                tag = StringDecoder.decode("") + ecpmAdLoader.getSource().getSourceType() + StringDecoder.decode("") + ecpmAdLoader.getPositionId() + StringDecoder.decode("") + ecpmAdLoader.getEcpm();
                AdWorker tempAutoBidAdWorker = AdWorker.copyFrom(adWorker);

                // Field mapping: name is the loader's position id, label its source type, ratio
                // its eCPM, title the stats bean's priority, and duration its cache time.
                AdStatsInfo adStatisticsBean = new AdStatsInfo();
                adStatisticsBean.setName(ecpmAdLoader.getPositionId());
                adStatisticsBean.setLabel(ecpmAdLoader.getSource().getSourceType());
                adStatisticsBean.setRatio(ecpmAdLoader.getEcpm());
                adStatisticsBean.setTitle(ecpmAdLoader.getStatisticsAdBean().getPriority());
                adStatisticsBean.setDuration(ecpmAdLoader.getCacheTime());
                tempAutoBidAdWorker.setCachePlacement(adStatisticsBean);
            }
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports only preLoadRunning. A pending config request or loads still in activeConfigs do not
     * make this true.
     */
    public boolean isPreLoading() {
        boolean s = preLoadRunning.get();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s;
    }
}
