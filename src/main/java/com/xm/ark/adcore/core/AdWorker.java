/*
 * Runs one ad position's load-and-show cycle. Most public entry methods clear stateFlags, set
 * their own mode bits and call doLoad. doLoad then does one of three things: it answers from an ad
 * already waiting in an AdCachePool pool, it replays a config handed in from outside, or it asks
 * AdRequestController for the position config. That config comes back through the nested
 * AdRequestListener under a per-load session id. On success the listener builds the loader chain
 * in strategy, starts it and posts a timeout on mainHandler; the wrapper made by setAdListener
 * removes that timeout when onAdLoaded or onAdFailed reaches it. Per-session statistics collect in
 * positionStates until onPositionLoaded reports them, and cancel stops doLoad and both config
 * callbacks.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.xm.ark.adcore.ad.controller.AdRequestController;
import com.xm.ark.adcore.ad.data.AdInfo2;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdListenerWrapper;
import com.xm.ark.adcore.ad.listener.IPositionConfigListener;
import com.xm.ark.adcore.ad.loader.AbstractStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdChainEmptyNode;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderDispatcher;
import com.xm.ark.adcore.ad.loader.AdLoaderState;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdPoolManager;
import com.xm.ark.adcore.ad.loader.HighEcpmAdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.ICacheOperate;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.AdTrackRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.bean.AdStatsInfo;
import com.xm.ark.adcore.core.bean.BottomAdPoolItemHolder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

/**
 * 广告请求工作器
 */
public class AdWorker {
    /**
     * Nothing in this class reads DEFAULT_TAG; requestTag is built separately in the constructor.
     */
    @Deprecated
    public static final String DEFAULT_TAG = StringDecoder.decode("");
    /**
     * Set to true by bindAndShowLoader, both on this worker and on the worker that originally
     * loaded the bound ad. isPreloaded reports it, and nothing in this class clears it again.
     */
    private boolean preloadStarted;
    /**
     * 用于保存log日志
     */
    private StringBuilder logBuilder;
    /**
     * 虚拟广告位id，如果配置有虚拟广告位，则优先使用
     */
    private String virtualPosId;
    /**
     * Loader supplied by setLoaderAndLoad. Only the flag-8 branches of doLoad and onConfigLoaded
     * read it, wrapping it in a one-node chain through bindCacheLoader. It is not the value
     * getCurrentLoader returns, which always asks the active chain.
     */
    private AdLoader currentLoader;
    /**
     * Key under which this worker takes ads from, and gives ads back to, the cache pools. It is
     * the effective position id for ordinary loads and the position-type string in flag-64 and
     * flag-1024 modes. When selectLoader wins from a pool, it is that pool's key. It stays null
     * until a load path assigns it.
     */
    protected String poolKey;
    /**
     * Uptime stamped by doLoad just before the config step. createStrategy subtracts it from the
     * uptime at chain creation and passes the difference to the dispatcher as requestTimeCost.
     */
    private long requestStartTime;
    /**
     * Cached ad this load is compared against, set only by setCachePlacement, which is also the
     * only entry method that sets flag 4. onPositionLoaded reads its name, label, ratio, title and
     * duration whenever flag 4 is set and a loader exists.
     */
    private AdStatsInfo cachePlacement;
    /**
     * Position type from the last applied config, 0 until one arrives. Its decimal string is the
     * key for the high-eCPM, share and base pools.
     */
    private int adPositionType;
    /**
     * Value from setHighEcpmConfig. reportHighEcpmResult writes it into the session record's
     * end-time slot, which the config callbacks read as the config request's start time.
     */
    private long loadTimeout;
    private String adPositionTypeName;
    /**
     * High-eCPM position config given to setHighEcpmConfig. reportHighEcpmResult replays it
     * through AdRequestListener as if it had just been fetched, and getBidLimitEcpm exposes its
     * bid limit.
     */
    private HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmItem;
    /**
     * Head of the loader chain, whose groups link through getNextGroup. It is built either by
     * createStrategy from a config or by the bind methods as a single node around a pooled loader.
     * getCurrentLoader, isReady, canUseLoader and showing all go through it.
     */
    private AdLoaderStratifyGroup strategy;
    /**
     * Set by releaseNow when the wrapper sees a load result, and cleared just before
     * onConfigLoaded arms the timeout. markReleased uses it to tell a load that timed out from one
     * that ended.
     */
    private boolean loadCompleted;
    /**
     * Wrapper built by setAdListener; every success and failure in this class is reported through
     * it. cancelLoad empties its delegate rather than replacing it, so the wrapper's own overrides
     * keep running after cancel.
     */
    private AdListenerWrapper adListener;
    /**
     * Set by the wrapper's onAdClosed. createStrategy reads it to suppress its debug warning about
     * discarding an unshown ad, then resets it for the new chain.
     */
    private boolean adClosed;
    /**
     * Supplied by setHighEcpmConfig. In flag-64 mode it is the config request's finish time in the
     * statistics beans, in place of the current uptime.
     */
    private long finishRequestTime;
    /**
     * Created lazily by cacheOperateInstance and never replaced afterwards.
     */
    private ICacheOperate cacheOperate;
    /**
     * Holder supplied by setAdResult; reportAdResult replays its item through AdRequestListener.
     */
    private BottomAdPoolItemHolder adResult;
    /**
     * Extra listeners handed to every wrapper setAdListener creates, so entries added through
     * addListener survive a listener replacement. As a copy-on-write list, an add from another
     * thread never disturbs a pass over it.
     */
    private List<IAdListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Set once by cancelLoad and never cleared; isReleased reads it. doLoad, showAdOnUi and both
     * config callbacks return early once it is true, so a cancelled worker cannot load again and
     * copyFrom is the way to get a fresh one.
     */
    private final AtomicBoolean cancelled = new AtomicBoolean();
    /**
     * 加载方式的标识位集合
     */
    private int stateFlags = 0;
    /**
     * Statistics records keyed by the session id each load creates. getPositionState adds entries
     * lazily and nothing in this class removes them, so one record accrues per load for the
     * worker's lifetime.
     */
    private final Map<String, AdStatisticsRecord> positionStates = new ConcurrentHashMap<>();
    /**
     * Nulled by cancelLoad; copyFrom substitutes the application context in that case.
     */
    private Context context;
    /**
     * Bound to the main looper. The only message posted to it is the load timeout from
     * onConfigLoaded, so removeCallbacksAndMessages(null) on it cancels exactly that timeout.
     */
    private final Handler mainHandler;
    /**
     * Requested product id when it belongs to a share pool, otherwise null. It is passed to
     * AdRequestController.loadAd and used in failure messages.
     */
    private final String sceneProductId;
    /**
     * Position actually loaded. For share-pool products it is the pool id mapped from the request;
     * otherwise it is the requested id itself.
     */
    private final String adPosId;
    private AdWorkerParams workerParams;
    private SceneAdRequest request;
    private String requestTag;
    /**
     * Prevents overlapping loads, but only in the flag-1 path of doLoad, which claims it with
     * compareAndSet. releaseNow and markReleased clear it, and trackMGet reports an error while it
     * is still set.
     */
    private final AtomicBoolean loadingFlag;
    private final AdStatTracker trackingHelper;
    /**
     * Volatile so that a read on another thread sees the write made in the wrapper's onAdFailed;
     * nothing resets it afterwards.
     */
    private volatile boolean loadFailed;

    /**
     * Same as the full constructor with no params and no listener. setAdListener still installs a
     * wrapper, so adListener is never null after construction.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request) {
        this(context, request, null, null);
    }

    public AdWorker(Context context, @NonNull SceneAdRequest request, AdWorkerParams appWorkerParams) {
        this(context, request, appWorkerParams, null);
    }

    /**
     * Every constructor ends here. A null listener is allowed: the wrapper is then created around
     * null, and only the shared listeners list is added alongside it.
     */
    public AdWorker(Context context, @NonNull SceneAdRequest request,
                    AdWorkerParams appWorkerParams,
                    IAdListener listener) {
        this.context = context;
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A share-pool product is loaded under its mapped pool id, and the original id is kept in
        // sceneProductId for the config request.
        if (AdConfigManager.getInstance().isSharePoolProduct(request.getAdProductId())) {
            this.sceneProductId = request.getAdProductId();
            this.adPosId = AdConfigManager.getInstance().getSharePoolProductId(sceneProductId);
        } else {
            this.sceneProductId = null;
            this.adPosId = request.getAdProductId();
        }
        this.workerParams = appWorkerParams;
        setAdListener(listener);
        this.request = request;
        // The default tag is StringDecoder's result followed by adPosId; setRequestTag can replace
        // it later.
        this.requestTag = StringDecoder.decode("") + this.adPosId;
        this.loadingFlag = new AtomicBoolean(false);
        // The tracker is bound to adPosId and is reset by each doLoad that gets past the early
        // guards.
        trackingHelper = new AdStatTracker(adPosId);
        this.loadFailed = false;
    }

    /**
     * Picks the highest-eCPM ad already waiting for this position and removes it from its pool, or
     * returns null. It considers three pools: the high-eCPM pool (only when HighEcpmAdLoader
     * allows this position), the share pool keyed by position type, and the position's own cache
     * (only when the config enables caching). poolKey records which pool the winner came from, so
     * later sharing and pooling use that pool's key.
     */
    private AdLoader selectLoader(PositionConfigBean positionConfigBean) {
        String cacheKey = getEffectivePosId();
        String highEcpmKey = getPositionTypeString();
        String shareKey = getAdPositionTypeString();
        AdLoader highEcpmLoader;
        // When the high-eCPM pool has no ad, an on-demand fill of it is started, but this
        // selection goes on without waiting for it.
        if (HighEcpmAdLoader.getInstance().canLoadPosition(adPosId, positionConfigBean)) {
            StringDecoder.decode("");
            highEcpmLoader = AdCachePool.getCacheSettings().findLoaderById(highEcpmKey);
            if (highEcpmLoader != null) {
                String var4 = StringDecoder.decode("") + highEcpmLoader.getPositionId();
                String var5 = StringDecoder.decode("") + highEcpmLoader.getEcpm();
            } else {
                StringDecoder.decode("");
                HighEcpmAdLoader.getInstance().loadAdOnDemand(highEcpmKey);
            }
        } else {
            StringDecoder.decode("");
            highEcpmLoader = null;
        }
        // The share-pool ad is only peeked here; it is polled out further down, and only if it
        // wins.
        AdLoader shareLoader = AdCachePool.getCacheScheduler().peekShareLoader(shareKey, getAdPosIdStr(), getVirtualPosId());
        // Separate existence check keyed by the effective id and the type key. It is used below to
        // cancel the selection when no pool reports an ad.
        boolean hasShareLoader = AdCachePool.getCacheScheduler().hasShareLoader(cacheKey, shareKey);
        if (shareLoader != null) {
            String var3 = StringDecoder.decode("") + shareLoader.getPositionId();
            String var4 = StringDecoder.decode("") + shareLoader.getEcpm();
        } else {
            StringDecoder.decode("");
        }
        AdLoader cacheLoader;
        if (positionConfigBean.isEnableCache()) {
            StringDecoder.decode("");
            cacheLoader = AdCachePool.createCacheStrategy().getAdLoader(cacheKey);
            if (cacheLoader != null) {
                String var4 = StringDecoder.decode("") + cacheLoader.getPositionId();
                String var5 = StringDecoder.decode("") + cacheLoader.getEcpm();
            } else {
                StringDecoder.decode("");
            }
        } else {
            StringDecoder.decode("");
            cacheLoader = null;
        }
        // Ties go to the first argument, so at equal eCPM the high-eCPM pool beats the share pool
        // and the local cache beats both. Example: high-eCPM 10, share 12, cache 12. The inner
        // call returns share because 10 < 12, and the outer call returns cache because 12 >= 12.
        AdLoader bestLoader = selectBestLoader(cacheLoader, selectBestLoader(highEcpmLoader, shareLoader));
        // A peeked share ad is discarded when hasShareLoader denies one and neither other pool had
        // an ad. The two share lookups therefore have to agree for a share-only win to stand.
        if (highEcpmLoader == null && cacheLoader == null && !hasShareLoader) {
            bestLoader = null;
        }
        if (bestLoader != null) {
            // A losing high-eCPM ad gets its own eCPM and the winner's written onto its statistics
            // bean. The ad itself stays in its pool.
            if (highEcpmLoader != null && bestLoader != highEcpmLoader) {
                highEcpmLoader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(highEcpmLoader.getEcpm());
                double ecpm = bestLoader.getEcpm();
                highEcpmLoader.getStatisticsAdBean().setWinAdPoolCachePlacementEcpm(ecpm);
            }
            String var3 = StringDecoder.decode("") + bestLoader.getPositionId();
            // The winner is removed from its pool by a second call keyed by the pool key, and that
            // call's result is returned, not bestLoader itself. The high-eCPM branch uses
            // findLoader here, a different call from the findLoaderById peek above.
            if (bestLoader.isHighEcpmPoolCache()) {
                poolKey = highEcpmKey;
                AdLoader loader = AdCachePool.getCacheSettings().findLoader(highEcpmKey);
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return loader;
            }
            if (bestLoader.isAdCodeSharePoolCache()) {
                poolKey = shareKey;
                AdLoader loader = AdCachePool.getCacheScheduler().pollShareLoader(shareKey, getAdPosIdStr(), getVirtualPosId());
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return loader;
            }
            // Local cache winner: poolKey becomes the effective position id and removeAdLoader
            // takes the ad out of the position cache.
            poolKey = cacheKey;
            AdLoader loader = AdCachePool.createCacheStrategy().removeAdLoader(cacheKey);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return loader;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Null-tolerant: a missing loader is ignored; otherwise the loader's destroy is called.
     */
    private void destroyLoader(AdLoader adLoader) {
        if (adLoader == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        adLoader.getParentAdLoaderStratifyGroup();
        adLoader.destroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the UI thread via cancel. Marking the worker cancelled comes first, so doLoad and
     * any config callback still in flight stop. The caller's delegate is then detached while the
     * wrapper stays installed, so the wrapper's onAdLoaded can still give a late ad to a pool.
     */
    private void cancelLoad() {
        String msg = this + StringDecoder.decode("");
        cancelled.set(true);
        AdListenerWrapper listener = this.adListener;
        if (listener != null) {
            listener.setDelegate(null);
        }
        AdLoader loader = getCurrentLoader();
        // The current loader is destroyed only when AdWorkerQueue says a new load is needed and
        // the loader has already shown. An unshown loader stays alive, which lets the wrapper pool
        // it if its load finishes after the cancel.
        if (loader != null) {
            if (!AdWorkerQueue.getInstance().needsNewLoad(this)) {
                msg = this + StringDecoder.decode("");
            } else if (loader.isHasTransferShow()) {
                msg = this + StringDecoder.decode("") + loader;
                destroyLoader(loader);
            }
        }
        // After this, getWorkerParams returns null, and copyFrom falls back to the application
        // context for this worker.
        this.context = null;
        this.workerParams = null;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces the loader chain with one built by AdLoaderDispatcher for this config and session.
     * A config with no ad entries returns at once and leaves strategy as it was, which is null on
     * a first load.
     */
    private void createStrategy(String sessionId, PositionConfigBean positionConfig) {
        if (positionConfig.getAdConfig() == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        AdLoaderStratifyGroup current = this.strategy;
        // The old chain's listener is cleared so its later callbacks no longer reach this worker.
        // In debug builds a toast first warns when a loaded, unshown, unclosed ad is being
        // discarded.
        if (current != null) {
            if (AdCoreFacade.isDebug()) {
                AdLoader adLoader = getCurrentLoader();
                if (adLoader != null && !adLoader.isHasTransferShow() && !adClosed) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    ToastUtils.showShort(StringDecoder.decode(""));
                }
            }
            adClosed = false;
            this.strategy.clearAdListener();
        }
        // Time from doLoad's start to chain creation; for example, a start of 5000 and a current
        // uptime of 5320 give 320 ms.
        long requestTimeCost = SystemClock.uptimeMillis() - requestStartTime;
        // Checks flags 2, 4, 32, 64 and 1024. Among the entry methods, only reloadSelf (flag 1)
        // and setLoaderAndLoad (flag 8) lead to a chain built with preLoad false.
        boolean preLoad = isCacheHitFlag() || isHighEcpmFlag() || isPrefetchFlag() || isHighEcpmCache() || isCacheFlagSet();
        AdLoaderDispatcher.LoadParams params = new AdLoaderDispatcher.LoadParams();
        params.positionKey = sessionId;
        params.preLoad = preLoad;
        params.context = context;
        params.adWorker = this;
        params.positionConfig = positionConfig;
        params.sceneRequest = request;
        params.requestTimeCost = requestTimeCost;
        // The dispatcher may return null; onConfigLoaded then treats the load as failed through
        // retryOnUi.
        this.strategy = AdLoaderDispatcher.loadAds(params);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Every load entry method calls this first, so modes never carry over from one load to the
     * next. setBidFlag is the only method that adds a bit without clearing, and the next entry
     * method wipes that bit.
     */
    private void resetFlags() {
        stateFlags = 0;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Executor-to-UI hop for the flag-1024 path of doLoad; the replay itself is done by
     * reportAdResult.
     */
    private void notifyLoadResultOnUi() {
        ThreadUtils.runInUIThread(() -> reportAdResult());
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A cancelled worker, or one without a chain, shows nothing and sends no callback to the
     * caller.
     */
    private void showAdOnUi(Activity activity, int adSlotId) {
        // Step tracking and the key-value report happen before show, so they are recorded even if
        // the chain then fails to show.
        if (!isReleased()) {
            AdLoaderStratifyGroup group = this.strategy;
            if (group != null) {
                trackingHelper.recordStep(this, adPosId, group.getPositionCode());
                StatisticsReporter.reportKeyValue(adPosId, this.strategy.getPositionCode());
                this.strategy.show(activity, adSlotId);
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Posts reportHighEcpmResult to the UI thread. doLoad reaches this through the background
     * executor for the flag-64 path.
     */
    public void resetAndLoadRetry() {
        ThreadUtils.runInUIThread(() -> reportHighEcpmResult());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Replays the high-eCPM config through the normal config callbacks under a fresh session id,
     * so chain building and statistics follow the same route as a fetched config. Without an item,
     * the caller gets onAdFailed instead.
     */
    private void reportHighEcpmResult() {
        if (highEcpmItem != null) {
            String sessionId = StatisticsReporter.createSessionId();
            // loadTimeout goes into the end-time slot, which both callbacks read as the config
            // request's start time.
            getPositionState(sessionId).setEndTime(loadTimeout);
            if (highEcpmItem.isSuccess()) {
                new AdRequestListener(this, sessionId).onConfigLoaded(highEcpmItem);
            } else {
                new AdRequestListener(this, sessionId).onConfigFailed(-1, highEcpmItem.errorMsg);
            }
        } else {
            AdListenerWrapper listener = this.adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The error goes to notifyLoadError on the UI thread, which records it as a load failure of
     * the current loader.
     */
    private void reportErrorOnUi(ErrorInfo errorInfo) {
        ThreadUtils.runInUIThread(() -> notifyLoadError(errorInfo));
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Same replay as reportHighEcpmResult, for the holder given to setAdResult, except that the
     * current uptime stands in as the config request's start. A null holder, or a holder without
     * an item, counts as no result.
     */
    private void reportAdResult() {
        StringDecoder.decode("");
        BottomAdPoolItemHolder holder = this.adResult;
        if (holder != null && holder.getItem() != null) {
            String eventId = StatisticsReporter.createSessionId();
            getPositionState(eventId).setEndTime(SystemClock.uptimeMillis());
            if (this.adResult.getItem().isSuccess()) {
                new AdRequestListener(this, eventId).onConfigLoaded(this.adResult.getItem());
            } else {
                new AdRequestListener(this, eventId).onConfigFailed(-1, this.adResult.getItem().errorMsg);
            }
        } else {
            AdListenerWrapper listener = this.adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Wraps an ad taken from a pool in a one-node chain, so the rest of the worker treats it like
     * a freshly loaded chain. A priority of 0 maps to platform 0 and any other priority to 1. The
     * loader's statistics bean is relabelled for this position, because the ad may have been
     * loaded by a different worker, its target worker.
     */
    private void bindAndShowLoader(PositionConfigBean config, AdLoader loader, String sessionId) {
        AdLoaderState state = new AdLoaderState();
        state.setWorker(this);
        state.setSlotId(adPosId);
        state.setListener(adListener);
        state.setContext(context);
        state.setParams(workerParams);
        state.setPlacement(config.getStgId());
        state.setAdType(config.getAdPositionType());
        state.setExtra(sessionId);
        state.setPlatform(loader.getPriorityS() == 0 ? 0 : 1);
        // The worker that originally loaded the ad is also marked as preloaded. If it loaded in
        // neither flag-4 nor flag-64 mode, only the strategy type is set, chosen by whether this
        // config is the locally cached one. If it loaded in flag-64 mode, the ad takes this
        // position's module, name and type fields.
        AdWorker targetWorker = loader.getTargetWorker();
        if (targetWorker != null) {
            targetWorker.preloadStarted = true;
            if (!targetWorker.isHighEcpmFlag() && !targetWorker.isHighEcpmCache()) {
                if (config.isLocalCacheConfig()) {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                } else {
                    loader.getStatisticsAdBean().setStgType(StringDecoder.decode(""));
                }
            } else if (targetWorker.isHighEcpmCache()) {
                loader.getStatisticsAdBean().setAdModule(config.getModuleId());
                loader.getStatisticsAdBean().setAdModuleName(config.getModuleName());
                loader.getStatisticsAdBean().setAdPosName(config.getAdPosName());
                loader.getStatisticsAdBean().setAdPositionType(config.getAdPositionType());
                loader.getStatisticsAdBean().setAdPositionTypeName(config.getAdPositionTypeName());
            }
        }
        strategy = AdChainEmptyNode.create(state, loader);
        preloadStarted = true;
        appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + loader.getPriorityS());
        appendLog(StringDecoder.decode("") + loader.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + loader.getPositionId());
        // Unlike bindCacheLoader, this path marks the tracker as succeeded and sets preloadStarted
        // before starting the chain with release.
        trackingHelper.markSucceeded();
        strategy.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The current loader may be null here; the tracker receives whatever getCurrentLoader returns.
     */
    private void notifyLoadError(ErrorInfo errorInfo) {
        trackingHelper.recordLoadFail(this, getCurrentLoader(), errorInfo);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Maps the load mode to the reported preload type, checking in this order: flag 4 gives 3,
     * flag 64 gives 4, neither 2 nor 32 gives 0, then 256 gives 1, 512 gives 2, and anything else
     * gives 0. Examples: preloadAd (256|2) gives 1, preloadAdDeferred (512|2) gives 2, and
     * requestLoadAd (2 alone) gives 0.
     */
    private void fillPreloadType(StatisticsAdBean bean, AdTrackRecord session) {
        bean.setMSessionId(session.getSessionId());
        if (isHighEcpmFlag()) {
            bean.setPreloadType(3);
        } else if (isHighEcpmCache()) {
            bean.setPreloadType(4);
        } else if (!isCacheHitFlag() && !isPrefetchFlag()) {
            bean.setPreloadType(0);
        } else if (isCacheSourceFlag()) {
            bean.setPreloadType(1);
        } else if (isLocalCacheFlag()) {
            bean.setPreloadType(2);
        } else {
            bean.setPreloadType(0);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same one-node wrapping as bindAndShowLoader, for the loader given to setLoaderAndLoad. Here
     * the session id comes from the loader itself, the statistics bean is not relabelled, and
     * neither preloadStarted nor the tracker's success mark is touched.
     */
    private void bindCacheLoader(PositionConfigBean config, AdLoader loader) {
        AdLoaderState state = new AdLoaderState();
        state.setWorker(this);
        state.setSlotId(adPosId);
        state.setListener(adListener);
        state.setContext(context);
        state.setParams(workerParams);
        state.setPlacement(config.getStgId());
        state.setAdType(config.getAdPositionType());
        state.setPlatform(loader.getPriorityS() == 0 ? 0 : 1);
        state.setExtra(loader.getSessionId());
        strategy = AdChainEmptyNode.create(state, loader);
        appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
        appendLog(StringDecoder.decode("") + loader.getPriorityS());
        appendLog(StringDecoder.decode("") + loader.getWeightL());
        appendLog(StringDecoder.decode(""));
        appendLog(StringDecoder.decode("") + loader.getPositionId());
        strategy.release();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 加载超时后结束加载状态
     */
    private void markReleased() {
        // Runs from the timeout that onConfigLoaded posts on mainHandler. If no load result has
        // arrived yet (loadCompleted false), AdWorkerQueue is told this worker failed. A result
        // that arrives first normally removes this callback through releaseNow before it can run.
        AtomicBoolean flag = this.loadingFlag;
        flag.compareAndSet(true, false);
        if (!loadCompleted) {
            AdWorkerQueue.getInstance().notifyFailed(this);
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * 静态方法，用于复制AdWorker 对象
     *
     * @param src 原始的AdWorker 对象
     * @return 复制后的AdWorker对象
     */
    public static AdWorker copyFrom(AdWorker src) {
        // The copy shares the source's request and params objects, but gets no listener, flags,
        // chain or session records. It does nothing until an entry method is called on it.
        Context myContext = src.context;
        if (myContext == null) {
            // 如果原始的AdWorker 对象的context 为null，则使用应用程序实例的context
            myContext = AdCoreFacade.getApplication();
        }
        AdWorkerParams myParams = src.workerParams;
        if (myParams != null) {
            // 如果原始的 AdWorker对象 参数不为空，则重置参数的eventData JsonObject
            myParams.resetEventDataJsonObject();
        }
        AdWorker ret = new AdWorker(myContext, src.request, src.workerParams);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ret;
    }

    /**
     * 选择最佳的广告加载器
     * <p>
     * 如果两个加载器都存在，则返回ecpm更高的加载器（相等时返回第一个）
     * 如果只有一个加载器存在，则返回该加载器
     * 如果两个加载器都不存在，则返回空
     * </p>
     */
    private AdLoader selectBestLoader(AdLoader loader1, AdLoader loader2) {
        // Every comparison reads getEcpm; loaders that return equal values keep the first
        // argument.
        if (loader2 != null) {
            if (loader1 != null) {
                if (loader1.getEcpm() >= loader2.getEcpm()) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return loader1;
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return loader2;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return loader2;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader1;
    }

    /**
     * 根据策略链中的分层类型记录请求类型
     */
    private void recordUnitRequestType(String sessionId) {
        // Walks the chain from its head to see whether any group has type 2 or above, stopping
        // once both kinds have been seen. The request type string depends on that answer and on
        // whether the head is an AbstractStratifyGroup. It is stored in the session record's adId
        // slot, which onPositionLoaded reports as the unit request type.
        AdLoaderStratifyGroup group = this.strategy;
        boolean isAbstractGroup = group instanceof AbstractStratifyGroup;
        boolean hasHighType = false;
        boolean hasLowType = false;
        for (; group != null; group = group.getNextGroup()) {
            if (group.getGroupType() < 2) {
                if (!hasLowType) {
                    hasLowType = true;
                }
            } else if (!hasHighType) {
                hasHighType = true;
            }
            if (hasLowType && hasHighType) {
                break;
            }
        }
        String requestType = hasHighType
                ? isAbstractGroup ? StringDecoder.decode("")
                : StringDecoder.decode("")
                : isAbstractGroup ? StringDecoder.decode("")
                : StringDecoder.decode("");
        getPositionState(sessionId).setAdId(requestType);
    }

    /**
     * All bits of the mask must be set, and every caller passes a single bit. Example: with
     * stateFlags 258 (256|2) and flag 2, 258 & 2 = 2, so the result is true.
     */
    private boolean hasFlag(int flag) {
        boolean result = (stateFlags & flag) == flag;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Single dispatcher behind every load entry method: it reads the mode from stateFlags and
     * returns after the first branch that handles it. The order is the guards first, then the
     * replay modes (64, 1024), then the pool modes (1, 8, 128). Only a load that falls through all
     * of these fetches the position config.
     */
    private void doLoad() {
        // Before the SDK is initialised the caller gets onAdFailed at once; a cancelled worker, by
        // contrast, returns below without any callback.
        if (!AdCoreFacade.isSdkInitialized()) {
            AdListenerWrapper listener = this.adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        if (isReleased()) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // A disabled or expired global config triggers a refresh only when no config is ready.
        // Either way the load carries on with whatever config is currently cached.
        boolean isConfigEnabled = AdConfigManager.getInstance().isConfigEnabled();
        boolean isConfigExpired = AdConfigCache.isGlobalConfigExpired();
        if (!isConfigEnabled || isConfigExpired) {
            if (!isConfigEnabled) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (!AdConfigManager.getInstance().isConfigReady()) {
                // 拉取配置
                AdConfigManager.getInstance().requestConfig();
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        }
        GlobalConfigBean globalConfig = AdConfigCache.getGlobalConfig();
        List<String> closePositionList;
        if (globalConfig != null) {
            closePositionList = globalConfig.closePositionList;
        } else {
            closePositionList = null;
        }
        String str = StringDecoder.decode("") + GlobalConfigBean.listToString(closePositionList);
        // 被关闭的广告位直接失败
        if (closePositionList != null && closePositionList.size() > 0 && closePositionList.contains(adPosId)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            AdListenerWrapper listener = this.adListener;
            if (listener != null) {
                listener.onAdFailed(StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        trackingHelper.reset();
        // Flags 64 and 1024 replay a config the caller supplied. They hop to a background executor
        // and then to the UI thread, so the result arrives asynchronously even though no request
        // is made.
        if (isHighEcpmCache()) {
            String sceneId = StringDecoder.decode("") + adPosId;
            AdWorker that = this;
            CommonCachedExecutors.getInstance().execute(() -> that.resetAndLoadRetry());
            for (int i = 0; i < 10; i++) {}
            return;
        }
        if (isCacheFlagSet()) {
            String var = StringDecoder.decode("") + adPosId;
            AdWorker that = this;
            CommonCachedExecutors.getInstance().execute(() -> that.notifyLoadResultOnUi());
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        // The pool modes and the network path share this start stamp. The session id created next
        // keys this load's statistics record.
        requestStartTime = SystemClock.uptimeMillis();
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(adPosId);
        String platformSessionId = StatisticsReporter.createSessionId();
        // Flag 1 (reloadSelf) first tries an ad already pooled for this position before fetching
        // anything.
        if (isLocalCacheConfigFlag()) {
            StatisticsAdBean var6 = new StatisticsAdBean();
            var6.setAdPosId(adPosId);
            var6.setSessionId(platformSessionId);
            StatisticsReporter.reportAdPosId(var6);
            if (positionConfigBean != null) {
                virtualPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                trackingHelper.fillPositionConfig(positionConfigBean, platformSessionId);
                poolKey = getEffectivePosId();
                // When tryEnqueue accepts this worker for a non-empty virtual position id, doLoad
                // returns with no callback; a refusal lets the load continue.
                if (!TextUtils.isEmpty(virtualPosId)) {
                    if (AdWorkerQueue.getInstance().tryEnqueue(virtualPosId, this)) {
                        String var7 = adPosId + " " + virtualPosId + StringDecoder.decode("");
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                    String var7 = adPosId + " " + virtualPosId + StringDecoder.decode("");
                }
            }
            // Only one flag-1 load runs at a time; a second call while loadingFlag is set returns
            // silently. The flag stays set until releaseNow or the timeout's markReleased clears
            // it.
            if (!loadingFlag.compareAndSet(false, true)) {
                StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                return;
            }
            // If the chain still has unfinished groups but already holds an unshown ad, the caller
            // is told the ad loaded and no new work starts.
            if (!isStrategyChainDone()) {
                AdLoader loader = getCurrentLoader();
                if (loader != null && !loader.isHasTransferShow()) {
                    StringDecoder.decode("");
                    AdListenerWrapper listener = this.adListener;
                    if (listener != null) {
                        listener.onAdLoaded();
                    }
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return;
                }
            }
            String adSceneKey = getWorkerParams() != null ? getWorkerParams().getAdScene() : null;
            trackingHelper.beginRecord(adSceneKey);
            // With no cached config, or no pooled ad, this branch falls through to the network
            // fetch at the end of the method.
            if (positionConfigBean != null) {
                virtualPosId = positionConfigBean.getVAdPosId();
                adPositionType = positionConfigBean.getAdPositionType();
                adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                AdLoader adLoader = selectLoader(positionConfigBean);
                if (adLoader != null) {
                    bindAndShowLoader(positionConfigBean, adLoader, platformSessionId);
                    // With a pooled ad bound, the config is still refreshed, but with a null
                    // listener so that no second chain is built from it.
                    AdRequestController.getInstance(context).loadAd(sceneProductId, adPosId, platformSessionId, null);
                    for (int i = 0; i < 10; i++) {}
                    return;
                }
            }
        }
        // Flag 8 (setLoaderAndLoad) with a cached config binds the supplied loader and returns
        // even when that loader is null, in which case nothing else happens. Without a cached
        // config it falls through to the fetch, and onConfigLoaded binds the loader instead.
        if (hasLocalCacheFlag() && positionConfigBean != null) {
            virtualPosId = positionConfigBean.getVAdPosId();
            adPositionType = positionConfigBean.getAdPositionType();
            adPositionTypeName = positionConfigBean.getAdPositionTypeName();
            poolKey = getEffectivePosId();
            AdLoader loader = currentLoader;
            if (loader != null) {
                bindCacheLoader(positionConfigBean, loader);
                String var6 = adPosId + " " + virtualPosId + StringDecoder.decode("");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        // Flag 128 answers onAdLoaded when the position's own cache already holds an ad, without
        // removing it; otherwise a normal fetch follows.
        if (isPreloadFlag() && positionConfigBean != null) {
            virtualPosId = positionConfigBean.getVAdPosId();
            String cacheKey = getEffectivePosId();
            if (AdCachePool.createCacheStrategy().getAdLoader(cacheKey) != null) {
                String var6 = adPosId + " " + virtualPosId + StringDecoder.decode("");
                AdListenerWrapper listener = this.adListener;
                if (listener != null) {
                    listener.onAdLoaded();
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
        }
        String var = StringDecoder.decode("") + adPosId + StringDecoder.decode("");
        // The end-time slot holds the config request's start time: onConfigFailed subtracts it
        // from the uptime at failure, and onConfigLoaded reports it as the start time.
        getPositionState(platformSessionId).setEndTime(SystemClock.uptimeMillis());
        AdRequestController.getInstance(context)
                .loadAd(sceneProductId, adPosId, platformSessionId, new AdRequestListener(this, platformSessionId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private void addFlag(int flag) {
        stateFlags = flag | stateFlags;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Called by the wrapper on every load success or failure, before the caller is told. It
     * removes the pending timeout, clears loadingFlag and sets loadCompleted, so a timeout that
     * runs anyway does not report a failure to AdWorkerQueue.
     */
    private void releaseNow() {
        mainHandler.removeCallbacksAndMessages(null);
        loadingFlag.compareAndSet(true, false);
        loadCompleted = true;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Null when no high-eCPM config was supplied; otherwise the item's Double, which may itself be
     * null.
     */
    public Double getBidLimitEcpm() {
        HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highEcpmConfig = this.highEcpmItem;
        if (highEcpmConfig == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Double ecpm = highEcpmConfig.bidLimitEcpm;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return ecpm;
    }

    /**
     * False until a chain exists; after that, the head group's canLoad decides.
     */
    @Keep
    public boolean isReady() {
        AdLoaderStratifyGroup group = this.strategy;
        if (group != null) {
            boolean canLoad = group.canLoad();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return canLoad;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    /**
     * Flags 2 and 128: an ad already sitting in the position's own cache is reported as loaded
     * right away; otherwise the config is fetched and a preload chain is built.
     */
    @Keep
    public void loadPushCacheSafe() {
        resetFlags();
        addFlag(2);
        addFlag(128);
        doLoad();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean isPreloaded() {
        boolean result = preloadStarted;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * The record's show count serves as the fill counter: onPositionLoaded reports it as
     * fillCount, and hasPendingRequest tests it.
     */
    public void incrementFillCount(String sessionId) {
        AdStatisticsRecord state = getPositionState(sessionId);
        state.setShowCount(state.getShowCount() + 1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the wrapper, not the caller's own listener; after construction it is never null.
     */
    public IAdListener2 getAdListener2() {
        AdListenerWrapper listener = this.adListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return listener;
    }

    public AdTrackRecord getSessionInfo() {
        AdTrackRecord record = trackingHelper.getRecord();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return record;
    }

    /**
     * This method, getPositionTypeString and getAdPositionTypeString all return the same decimal
     * string: type 5 gives "5", and "0" before any config has arrived. selectLoader and
     * pickBestLoader use these strings as pool keys.
     */
    public String getAdPositionTypeText() {
        String result = String.valueOf(adPositionType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public void setRequestTag(String newTag) {
        requestTag = newTag;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Empty unless debug mode has let appendLog record lines; the builder is created on first use.
     */
    public String getLogText() {
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        String result = logBuilder.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Null after cancel, or when no params were ever given.
     */
    public AdWorkerParams getWorkerParams() {
        AdWorkerParams params = this.workerParams;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return params;
    }

    /**
     * Null when there is no chain or the chain has no available loader.
     */
    public AdSource getAdSource() {
        AdLoader loader = getCurrentLoader();
        AdSource source = loader != null ? loader.getSource() : null;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return source;
    }

    /**
     * Flag 8: the loader is stored before doLoad so that the pool branch, or onConfigLoaded after
     * a fetch, can bind it.
     */
    public void setLoaderAndLoad(AdLoader adLoader) {
        resetFlags();
        addFlag(8);
        currentLoader = adLoader;
        doLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Slot id and a null params argument go straight to showAdWithParams, which keeps the current
     * params.
     */
    public void showAd(Activity activity, int adSlotId) {
        showAdWithParams(activity, adSlotId, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getVirtualPosId() {
        String result = this.virtualPosId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isHighEcpmCache() {
        boolean result = hasFlag(64);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * The ad goes into the pool that cacheOperateInstance chose on its first call, which may
     * differ from the one the current flags would pick.
     */
    public void putCacheLoader(String cacheKey, AdLoader adLoader) {
        cacheOperateInstance().put(cacheKey, adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Flags 512 and 2: a plain network load, reported with preload type 2 and built as a preload
     * chain.
     */
    public void preloadAdDeferred() {
        resetFlags();
        addFlag(512);
        addFlag(2);
        doLoad();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean hasLocalCacheFlag() {
        boolean result = hasFlag(8);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Flags 256 and 2: a network load reported with preload type 1.
     */
    public void preloadAd() {
        resetFlags();
        addFlag(256);
        addFlag(2);
        doLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * False when there is no chain; otherwise the chain decides whether the loader is usable.
     */
    public boolean canUseLoader(AdLoader loader) {
        AdLoaderStratifyGroup group = this.strategy;
        if (group != null) {
            boolean canUse = group.isLoaderUsable(loader);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return canUse;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * Flag 32 alone: a network load with a preload chain, reported with preload type 0.
     */
    public void loadPrefetch() {
        resetFlags();
        addFlag(32);
        doLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 设置广告事件结果
     *
     * @param adPoolItemHolder 广告池项
     */
    public void setAdResult(BottomAdPoolItemHolder adPoolItemHolder) {
        // Flag 1024 makes doLoad replay this holder's item instead of fetching. The replay reads
        // the field later on the UI thread, so a second call before it runs changes which item is
        // replayed.
        resetFlags();
        this.adResult = adPoolItemHolder;
        addFlag(1024);
        doLoad();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * A non-empty virtual id wins, so cache keys change once a config carrying a virtual id has
     * been applied.
     */
    public String getEffectivePosId() {
        if (TextUtils.isEmpty(this.virtualPosId)) {
            String result = this.adPosId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        String result = this.virtualPosId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Creates a session's record on first use, seeded with the config manager's template bean for
     * this position. A lookup for an unknown session therefore returns a fresh record rather than
     * null.
     */
    AdStatisticsRecord getPositionState(String sessionId) {
        AdStatisticsRecord result;
        if (positionStates.containsKey(sessionId)) {
            result = positionStates.get(sessionId);
        } else {
            result = new AdStatisticsRecord();
            result.setAdBean(AdConfigManager.getInstance().getAdBeanTemplate(adPosId));
            positionStates.put(sessionId, result);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Unlike selectLoader, this only peeks: it collects one candidate per pool, adding the base
     * pool when AdPoolManager allows it. It sorts the candidates by getEcpmByProperty, highest
     * first, and returns the first without removing anything. Missing candidates stay in the list
     * as null and sort as eCPM -1, so the result is null only when every pool is empty. Example:
     * high-eCPM 5, no share ad, cache 8 give [cache, high, null], so cache is returned.
     */
    public AdLoader pickBestLoader(boolean includeHighEcpm) {
        String cacheKey = getEffectivePosId();
        String highEcpmKey = getPositionTypeString();
        String shareKey = getAdPositionTypeString();
        String baseKey = getAdPositionTypeText();
        List<AdLoader> loaderList = new ArrayList<>();
        if (includeHighEcpm) {
            loaderList.add(AdCachePool.getCacheSettings().findLoaderById(highEcpmKey));
        }
        loaderList.add(AdCachePool.getCacheScheduler().peekShareLoader(shareKey, getAdPosIdStr(), getVirtualPosId()));
        loaderList.add(AdCachePool.createCacheStrategy().getAdLoader(cacheKey));
        PositionConfigBean positionConfigBean = AdConfigCache.getPositionConfig(adPosId);
        if (AdPoolManager.getInstance().isBasePoolAllowed(adPosId, positionConfigBean)) {
            loaderList.add(AdCachePool.createCacheRegistry().getLoaderByKey(baseKey));
        }
        // 按ecpm属性值降序排列
        Collections.sort(loaderList, (loader1, loader2) -> {
            double ecpm2 = -1.0;
            double ecpm1;
            if (loader1 != null) {
                ecpm1 = loader1.getEcpmByProperty();
            } else {
                ecpm1 = -1.0;
            }
            if (loader2 != null) {
                ecpm2 = loader2.getEcpmByProperty();
            }
            if (loader1 == loader2) {
                for (int i1 = 0; i1 < 10; i1++) {}
                return 0;
            }
            int order = 1;
            if (ecpm1 == ecpm2) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return 1;
            }
            // Returning -1 when the first loader has the higher eCPM puts higher eCPMs first.
            if (ecpm1 > ecpm2) {
                order = -1;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return order;
        });
        AdLoader bestLoader = loaderList.get(0);
        for (int i = 0; i < 10; i++) {}
        return bestLoader;
    }

    /**
     * The caller is notified before the loader is destroyed, so the caller's onAdClosed still sees
     * the loader through getAdInfo.
     */
    public void onAdClosedInternal() {
        AdListenerWrapper listener = this.adListener;
        if (listener != null) {
            listener.onAdClosed();
        }
        AdLoader adLoader = getCurrentLoader();
        if (adLoader != null) {
            destroyLoader(adLoader);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public int getAdPositionTypeInt() {
        int result = this.adPositionType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * The record's click count serves as the unit request counter: onPositionLoaded reports it as
     * unitRequestNum, and getPositionAdType returns it.
     */
    public void incrementLoadCount(String sessionId) {
        AdStatisticsRecord record = getPositionState(sessionId);
        record.setClickCount(record.getClickCount() + 1);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * True once onPositionLoaded has reported this session; isPositionLoaded returns the same
     * mark.
     */
    public boolean isPositionPreloaded(String sessionId) {
        boolean result = getPositionState(sessionId).isFinished();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isPositionLoaded(String sessionId) {
        boolean isFinished = getPositionState(sessionId).isFinished();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isFinished;
    }

    /** Whether the load of this session filled an ad (then a show without one means it was used up, not missing). */
    public boolean hasPendingRequest(String sessionId) {
        return getPositionState(sessionId).getShowCount() > 0;
    }

    /**
     * Null when there is no chain or no available loader.
     */
    public AdInfo2 getAdInfo() {
        AdLoader adLoader = getCurrentLoader();
        if (adLoader != null) {
            AdInfo2 adInfo = adLoader.getAdInfo();
            for (int i = 0; i < 10; i++) {}
            return adInfo;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return null;
    }

    /**
     * Flags 256 and 32: a network load reported with preload type 1.
     */
    public void markPrefetchSkipped() {
        resetFlags();
        addFlag(256);
        addFlag(32);
        doLoad();
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Flag 64: doLoad skips the fetch and replays highItem. The two longs become the config
     * request's start and finish times in the statistics. Results are then shared through the
     * high-eCPM pool.
     */
    public void setHighEcpmConfig(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem highItem, long loadTimeout, long finishRequestTime) {
        resetFlags();
        addFlag(64);
        this.highEcpmItem = highItem;
        this.loadTimeout = loadTimeout;
        this.finishRequestTime = finishRequestTime;
        doLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean isCacheSourceFlag() {
        boolean result = hasFlag(256);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Final statistics step for a session. The record's finished mark makes it report only once,
     * and synchronized stops two concurrent callers from both reporting. Whether or not it
     * reports, the worker's cache is then shared into the pool under poolKey.
     */
    public synchronized void onPositionLoaded(String sessionId) {
        AdStatisticsRecord positionState = getPositionState(sessionId);
        boolean finished = positionState.isFinished();
        int showCount = positionState.getShowCount();
        int clickCount = positionState.getClickCount();
        String adId = positionState.getAdId();
        StatisticsAdBean adBean = positionState.getAdBean();
        adBean.setMSessionId(trackingHelper.getSessionId());
        if (!finished) {
            AdLoader adLoader = getCurrentLoader();
            long startRequestTime = adBean.getStartRequestTime();
            long uptimeMillis = SystemClock.uptimeMillis();
            if (adLoader != null) {
                String var2 = StringDecoder.decode("") + adPosId;
                String var3 = StringDecoder.decode("")
                        + adLoader.getPositionId()
                        + StringDecoder.decode("")
                        + adLoader.getSceneAdId() + StringDecoder.decode("")
                        + adLoader.getEcpmByProperty();
                // A share-pool ad loaded for a different session keeps this session's record bean,
                // because the loader's own bean belongs to that other request. Otherwise the
                // loader's bean is reported.
                if (adLoader.isAdCodeSharePoolCache() && !adLoader.getSessionId().equals(sessionId)) {
                    StringDecoder.decode("");
                    String var5 = StringDecoder.decode("") + adPosId;
                    StringDecoder.decode("");
                } else {
                    adBean = adLoader.getStatisticsAdBean();
                }
                fillPreloadType(adBean, getSessionInfo());
                // Flag 4 reports the cached ad next to the current one. cacheTake is the loader's
                // cache time minus the cached placement's duration; cachePlacement comes from
                // setCachePlacement, the only entry method that sets flag 4.
                if (isHighEcpmFlag()) {
                    adBean.setStgType(StringDecoder.decode(""));
                    adBean.setCachePlacementId(cachePlacement.getName());
                    adBean.setCacheSourceId(cachePlacement.getLabel());
                    adBean.setCachePlacementEcpm(cachePlacement.getRatio());
                    adBean.setCachePlacementPriority(cachePlacement.getTitle());
                    adBean.setCurrentPlacementId(adLoader.getPositionId());
                    adBean.setCurrentSourceId(adLoader.getSource().getSourceType());
                    adBean.setCurrentPlacementEcpm(adLoader.getEcpm());
                    adBean.setCurrentPlacementPriority(adLoader.getStatisticsAdBean().getPriority());
                    adBean.setCacheTake(adLoader.getCacheTime() - cachePlacement.getDuration());
                } else if (isHighEcpmCache()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isCacheFlagSet()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isCacheSourceFlag()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isLocalCacheFlag()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                if (adLoader.getTargetWorker() != null) {
                    adBean.setTargetAdWorkerHashCode(adLoader.getTargetWorker().hashCode());
                }
                adBean.setFillCount(showCount);
                adBean.setUnitRequestNum(clickCount);
                adBean.setUnitRequestType(adId);
                adBean.setOpenShare(adLoader.getStatisticsAdBean().isOpenShare());
                // Load time runs from the start stamped in onConfigLoaded; for example, a start of
                // 10000 and a current uptime of 10450 give 450 ms. A non-positive result is
                // recomputed against a fresh uptime reading.
                long startTime = positionState.getStartTime();
                long duration = uptimeMillis - startTime;
                if (duration <= 0L) {
                    duration = SystemClock.uptimeMillis() - startTime;
                }
                trackingHelper.setStartTime(duration);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String var7 = StringDecoder.decode("") + adBean.getPlacementId()
                        + StringDecoder.decode("") + duration;
                StringDecoder.decode("");
                StringDecoder.decode("");
                StatisticsReporter.reportAdFullInfo(adBean, startTime, uptimeMillis, duration);
                positionState.setFinished(true);
                // The reported mark is consumed here, so the chain report is sent at most once per
                // session.
                if (positionState.isReported()) {
                    positionState.setReported(false);
                    trackingHelper.reportChain(strategy);
                }
                // The bid record is marked as loaded, with the loader's session, position and true
                // eCPM and the current wall-clock time.
                StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();
                BidRecordManager.getInstance()
                        .notifyLoaded(true, statisticsAdBean.getSessionId(), adLoader.getSourceSessionId(),
                                statisticsAdBean.getAdPosId(), adLoader.getPositionId(), adLoader.getPositionType(),
                                statisticsAdBean.getTrueEcpm(), statisticsAdBean.getSourceId(), false,
                                System.currentTimeMillis());
            } else {
                // With no loader, the record bean is reported with fill count 0 and this worker's
                // hash code. The bean's own request time is used as the duration.
                fillPreloadType(adBean, getSessionInfo());
                if (isHighEcpmFlag()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isHighEcpmCache()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isCacheFlagSet()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isCacheSourceFlag()) {
                    adBean.setStgType(StringDecoder.decode(""));
                } else if (isLocalCacheFlag()) {
                    adBean.setStgType(StringDecoder.decode(""));
                }
                adBean.setTargetAdWorkerHashCode(hashCode());
                adBean.setFillCount(0);
                adBean.setUnitRequestNum(clickCount);
                adBean.setUnitRequestType(adId);
                adBean.setFinishRequestTime(SystemClock.uptimeMillis());
                StatisticsReporter.reportAdFullInfo(adBean, startRequestTime, uptimeMillis, adBean.getAdRequestTake());
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String var5 = StringDecoder.decode("") + adPosId
                        + StringDecoder.decode("") + adBean.getAdRequestTake();
                StringDecoder.decode("");
                StringDecoder.decode("");
                trackingHelper.setStartTime(adBean.getAdRequestTake());
                positionState.setFinished(true);
                if (positionState.isReported()) {
                    positionState.setReported(false);
                    trackingHelper.reportChain(strategy);
                }
            }
        } else {
            String var2 = StringDecoder.decode("") + adPosId;
            StringDecoder.decode("");
        }
        // Runs on every call, finished or not, using whatever poolKey currently holds, which is
        // null if no load path has set it.
        saveToCache(poolKey);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 更新广告加载记录
     *
     * @param eventId      广告事件ID
     * @param loadStrategy 提供统计数据的加载器
     */
    public void updateStatisticsFromLoader(String eventId, AdLoader loadStrategy) {
        // Nothing is copied when the session record holds no bean. adEcpmReveal takes the loader's
        // true eCPM, while adEcpm takes its reported eCPM.
        AdStatisticsRecord positionState = getPositionState(eventId);
        StatisticsAdBean srcStatisticsAdBean = loadStrategy.getStatisticsAdBean();
        StatisticsAdBean statisticsAdBean = positionState.getAdBean();
        if (statisticsAdBean != null) {
            statisticsAdBean.setCsjRequestId(srcStatisticsAdBean.getCsjRequestId());
            statisticsAdBean.setPlacementRequestId(srcStatisticsAdBean.getPlacementRequestId());
            statisticsAdBean.setSourceId(srcStatisticsAdBean.getSourceId());
            statisticsAdBean.setPlacementId(srcStatisticsAdBean.getPlacementId());
            statisticsAdBean.setAdEcpm(srcStatisticsAdBean.getAdEcpm());
            statisticsAdBean.setAdEcpmReveal(srcStatisticsAdBean.getTrueEcpm());
            statisticsAdBean.setOpenShare(srcStatisticsAdBean.isOpenShare());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public long getRequestDuration(String sessionId) {
        long timeTook = trackingHelper.getElapsedTime(sessionId);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timeTook;
    }

    /**
     * Null when no cached placement was supplied; otherwise that placement's ratio value.
     */
    public Double getCachePlacementEcpm() {
        AdStatsInfo placement = this.cachePlacement;
        if (placement == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        Double ecpm = placement.getRatio();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ecpm;
    }

    /** Whether this worker loads against a cached ad (auto-bid from the cache), whose eCPM the items must beat. */
    public boolean hasCacheAd() {
        return cachePlacement != null;
    }

    public String getPositionTypeString() {
        String result = String.valueOf(adPositionType);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isLocalCacheFlag() {
        boolean result = hasFlag(512);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * getCurrentLoader is asked twice, once for the null check and once for the native-render
     * query.
     */
    public boolean supportsNativeRender() {
        boolean result = getCurrentLoader() != null && getCurrentLoader().isSupportNativeRender();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Package-private. The list is the one handed to every wrapper that setAdListener builds.
     */
    void addListener(IAdListener listener) {
        listeners.add(listener);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * True once cancelLoad has run; because cancel posts that work to the UI thread, it may still
     * be false just after cancel returns.
     */
    public boolean isReleased() {
        boolean result = cancelled.get();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /** Whether a show without an ad answers the listener at once: the load ended in the failure that marks the worker. */
    public boolean shouldNotifyShowFailed() {
        return loadFailed;
    }

    public boolean isLocalCacheConfigFlag() {
        boolean result = hasFlag(1);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /** Whether the position aggregates several positions; the position config carries no such kind. */
    public boolean isPolymerizationPosition() {
        return false;
    }

    /** Whether the position is a third party's; the position config carries no such kind. */
    public boolean isThirdAdPosition() {
        return false;
    }

    /** Whether the position draws on several ad sources as one; the position config carries no such kind. */
    public boolean isMultiSourcePosition() {
        return false;
    }

    /** Whether a cached bidding ad keeps its own expiry rather than the bid cache time; the config carries no such switch. */
    public boolean isOptimizeBiddingEnabled(AdLoader loader) {
        return false;
    }

    /**
     * Tests bit 4, the same bit as isHighEcpmFlag, so among the entry methods both are true
     * exactly after setCachePlacement.
     */
    public boolean hasSharePoolFlag() {
        boolean result = hasFlag(4);
        for (int i = 0; i < 10; i++) {}
        return result;
    }

    /**
     * Flag 1: first tries a pooled ad, under the loadingFlag and virtual-position queue guards,
     * and fetches only when no pool has one.
     */
    public void reloadSelf() {
        String var1 = this + StringDecoder.decode("");
        resetFlags();
        addFlag(1);
        doLoad();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads from the pool that cacheOperateInstance bound on its first call.
     */
    public AdLoader getCachedLoader(String key, String posId, int type) {
        AdLoader loader = cacheOperateInstance().getLoader(key, posId, type);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    /**
     * Wraps the given listener so the worker sees every load and show result before it is
     * forwarded. A new call replaces the wrapper but keeps the shared listeners list. Anything
     * that already holds the old wrapper, such as a loader state built earlier, keeps calling that
     * old one.
     */
    public void setAdListener(IAdListener listener) {
        adListener = new AdListenerWrapper(listener, listeners) {
            private void reportShow() {
                AdStatTracker helper = AdWorker.this.trackingHelper;
                AdWorker worker = AdWorker.this;
                helper.recordLoadSuccess(worker, worker.getCurrentLoader());
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdClosed() {
                // Recorded before forwarding, so a chain built later skips the debug warning about
                // discarding an unshown ad.
                AdWorker.this.adClosed = true;
                super.onAdClosed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdFailed(String msg) {
                String var2 = AdWorker.this + StringDecoder.decode("");
                // releaseNow runs before forwarding, so the timeout is gone and loadingFlag is
                // clear by the time the caller reacts, for example by loading again. loadFailed is
                // set only for one specific failure message.
                AdWorker.this.releaseNow();
                if (StringDecoder.decode("").equals(msg)) {
                    AdWorker.this.loadFailed = true;
                }
                super.onAdFailed(msg);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                String var1 = AdWorker.this + StringDecoder.decode("");
                AdWorker.this.releaseNow();
                super.onAdLoaded();
                // A worker cancelled before its load finished gives the ad to a pool instead of
                // dropping it: the high-eCPM pool in flag-64 mode, otherwise the position cache,
                // under poolKey. Ads that already showed, that came from a cache, or that have
                // priority 0 are not pooled.
                if (AdWorker.this.isReleased()) {
                    AdLoader loader = AdWorker.this.getCurrentLoader();
                    if (loader != null && !loader.isHasTransferShow() && !loader.isCache() && loader.getPriorityS() != 0) {
                        if (AdWorker.this.isHighEcpmCache()) {
                            AdCachePool.getCacheSettings().put(AdWorker.this.poolKey, loader);
                        } else {
                            AdCachePool.createCacheStrategy().put(AdWorker.this.poolKey, loader);
                        }
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowFailed(ErrorInfo error) {
                // A show failure is also recorded as a load failure of the current loader, on the
                // UI thread.
                AdWorker.this.reportErrorOnUi(error);
                super.onAdShowFailed(error);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                // The show is recorded as a load success on the UI thread, then forwarded
                // immediately.
                ThreadUtils.runInUIThread(() -> reportShow());
                super.onAdShowed();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }
        };
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Flag 2 alone: the plain network load, with a preload chain and preload type 0.
     */
    public void requestLoadAd() {
        resetFlags();
        addFlag(2);
        doLoad();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Cancellation is deferred to the UI thread, so the worker is not yet released when this
     * returns.
     */
    public void cancel() {
        ThreadUtils.runInUIThread(() -> cancelLoad(), false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Binary form of the mode bits, reported as loadMode; preloadAd gives 258, which is
     * "100000010".
     */
    public String getLoadMode() {
        String result = Integer.toBinaryString(stateFlags);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * The pool is chosen by mode: the high-eCPM pool for flag 64, the registry for flag 1024, and
     * the position cache otherwise. shareFrom receives this worker's cache operator.
     */
    public void saveToCache(String poolKey) {
        ICacheOperate operate = cacheOperateInstance();
        if (isHighEcpmCache()) {
            AdCachePool.getCacheSettings().shareFrom(poolKey, operate);
        } else if (isCacheFlagSet()) {
            AdCachePool.createCacheRegistry().shareFrom(poolKey, operate);
        } else {
            AdCachePool.createCacheStrategy().shareFrom(poolKey, operate);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * A null path is ignored. Otherwise the path goes into the request object, which copyFrom
     * shares, so copies see it too.
     */
    public void setAdPath(SceneAdPath path) {
        if (path == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        String var5 = StringDecoder.decode("") + path.getActivityEntrance()
                + StringDecoder.decode("") + path.getActivitySource();
        request.setAdPath(path);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public String getRequestTag() {
        String result = requestTag;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Bit 16 is set only by setBidFlag, and the next entry method clears it.
     */
    public boolean hasCacheFlag16() {
        boolean result = hasFlag(16);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Returns the unit request type that recordUnitRequestType stored, or null if it never ran for
     * this session.
     */
    public String getPositionAdId(String sessionId) {
        String result = getPositionState(sessionId).getAdId();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    /**
     * True when there is no chain; otherwise true only when every group reports all its loads
     * finished.
     */
    public boolean isStrategyChainDone() {
        AdLoaderStratifyGroup strategyGroup = this.strategy;
        if (strategyGroup == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        while (strategyGroup != null) {
            if (!strategyGroup.isAllLoadFinished()) {
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return false;
            }
            strategyGroup = strategyGroup.getNextGroup();
        }
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    public void setCachePlacement(AdStatsInfo placement) {
        // Flag 4: a network load reported with preload type 3. The placement is kept for
        // onPositionLoaded, which compares it with the ad that loads.
        resetFlags();
        addFlag(4);
        this.cachePlacement = placement;
        doLoad();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Returns the record's click count, the same counter incrementLoadCount raises.
     */
    public int getPositionAdType(String sessionId) {
        int result = getPositionState(sessionId).getClickCount();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Asks the head group for its available loader on every call; returns null when there is no
     * chain.
     */
    public AdLoader getCurrentLoader() {
        AdLoaderStratifyGroup group = this.strategy;
        if (group != null) {
            AdLoader adLoader = group.selectAvailableLoader();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return adLoader;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }

    /**
     * Outside debug mode nothing is recorded and a fixed string from StringDecoder is returned. In
     * debug mode the line and a newline are appended, and the whole log so far is returned.
     */
    public String appendLog(String str) {
        if (!AdCoreFacade.isDebug()) {
            String ret = StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return ret;
        }
        if (logBuilder == null) {
            logBuilder = new StringBuilder("");
        }
        logBuilder.append(str);
        logBuilder.append("\n");
        String ret = logBuilder.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ret;
    }

    public boolean isCacheFlagSet() {
        boolean result = hasFlag(1024);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public AdLoaderStratifyGroup getStrategy() {
        AdLoaderStratifyGroup result = strategy;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Same value as prepareCacheKeys: the current poolKey.
     */
    public String getSourceKey() {
        String key = poolKey;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return key;
    }

    /** The key the worker's loaded ads are pooled under (the caches are searched with it); null before a load set it. */
    public String prepareCacheKeys() {
        return poolKey;
    }

    /**
     * A null params argument keeps the current ones; a non-null one replaces them before the show
     * is posted to the UI thread.
     */
    public void showAdWithParams(Activity activity, int adSlotId, AdWorkerParams adWorkerParams) {
        if (adWorkerParams != null) {
            this.workerParams = adWorkerParams;
        }
        ThreadUtils.runInUIThread(() -> showAdOnUi(activity, adSlotId));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public String getAdPosIdStr() {
        String adPosIdStr = this.adPosId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adPosIdStr;
    }

    /**
     * For an AbstractStratifyGroup head, it counts the inner chain that group holds instead.
     * Example: an inner chain of three groups gives 3, and onConfigLoaded multiplies the chain's
     * load timeout by this count. With no chain the count is 0.
     */
    public int countStrategies() {
        AdLoaderStratifyGroup strategyGroup = this.strategy;
        if (strategyGroup instanceof AbstractStratifyGroup) {
            strategyGroup = ((AbstractStratifyGroup) strategyGroup).getStrategy();
        }
        int strategyCount = 0;
        while (strategyGroup != null) {
            strategyGroup = strategyGroup.getNextGroup();
            strategyCount++;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return strategyCount;
    }

    public boolean isPreloadFlag() {
        boolean result = hasFlag(128);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    public boolean isCacheHitFlag() {
        boolean result = hasFlag(2);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    public String getAdPositionTypeString() {
        String positionTypeString = String.valueOf(adPositionType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return positionTypeString;
    }

    /**
     * Adds bit 16 without clearing the flags or starting a load. Any entry method called
     * afterwards starts with resetFlags and wipes it.
     */
    public void setBidFlag() {
        addFlag(16);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Slot id -1 is passed through to the chain's show unchanged.
     */
    public void showAdDefault(Activity activity) {
        showAdWithParams(activity, -1, null);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Flags 512 and 32: a network load reported with preload type 2.
     */
    public void resetExpiredFlags() {
        resetFlags();
        addFlag(512);
        addFlag(32);
        doLoad();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public boolean isHighEcpmFlag() {
        boolean result = hasFlag(4);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }

    public boolean isPrefetchFlag() {
        boolean result = hasFlag(32);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * Created once and reused afterwards. The pool type and poolKey at the first call decide it
     * for the worker's lifetime, so a call made before poolKey is set binds to a null key.
     */
    public ICacheOperate cacheOperateInstance() {
        ICacheOperate operate = this.cacheOperate;
        if (operate != null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return operate;
        }
        if (isHighEcpmCache()) {
            this.cacheOperate = AdCachePool.createCacheSettings(poolKey);
        } else if (isCacheFlagSet()) {
            this.cacheOperate = AdCachePool.createCacheRegistry(poolKey);
        } else {
            this.cacheOperate = AdCachePool.createCacheStrategy(poolKey);
        }
        ICacheOperate result = this.cacheOperate;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * If a flag-1 load is still marked in progress, this call is reported as error 500 through the
     * load-failure tracking.
     */
    @Keep
    public void trackMGet() {
        trackingHelper.recordLoad(getCurrentLoader(), getWorkerParams());
        if (loadingFlag.get()) {
            reportErrorOnUi(new ErrorInfo(500, StringDecoder.decode("")));
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The toast duration 0 is Toast.LENGTH_SHORT. Params may be null, in which case the tracker
     * receives a null scene.
     */
    @Deprecated
    @Keep
    public void trackMPrepare() {
        if (AdCoreFacade.isDebug()) {
            Toast.makeText(context,
                    StringDecoder.decode(""),
                    0).show();
        }
        AdStatTracker helper = this.trackingHelper;
        AdWorkerParams params = this.workerParams;
        helper.onRequest(params != null ? params.getAdScene() : null);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Receives the fetched or replayed position config for one session and turns it into a load;
     * positionKey is that session's id. It reads and writes the worker's private fields directly,
     * and both callbacks do nothing once the worker is cancelled.
     */
    private static class AdRequestListener implements IPositionConfigListener {

        private final String positionKey;

        private final AdWorker worker;

        public AdRequestListener(AdWorker _worker, String _key) {
            this.positionKey = _key;
            this.worker = _worker;
        }

        /**
         * The caller's failure message is the position name followed by a StringDecoder suffix.
         */
        private void onPosFailed(PositionConfigBean positionConfigBean) {
            worker.appendLog(positionConfigBean.getAdPosName());
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(positionConfigBean.getAdPosName() + StringDecoder.decode(""));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        private void onFailedOnUi(String msg) {
            worker.appendLog(msg);
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(msg);
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * Reached when no chain could be built. In flag-4 mode it first finishes the session's
         * statistics through onPositionLoaded, then fails the load with a message naming both ids.
         */
        private void retryOnUi() {
            if (worker.isHighEcpmFlag()) {
                StringDecoder.decode("");
                worker.onPositionLoaded(positionKey);
            }
            if (worker.adListener != null) {
                worker.adListener.onAdFailed(StringDecoder.decode("")
                        + worker.sceneProductId
                        + StringDecoder.decode("")
                        + worker.adPosId
                        + StringDecoder.decode(""));
            }
            for (int i = 0; i < 10; i++) {}
        }

        /**
         * A result code of -2 changes only the log text. Any failure reports a strategy statistics
         * bean, sends a type-3 event to StatisticsManager, and fails the caller with the error
         * message on the UI thread.
         */
        @Override
        public void onConfigFailed(int resultCode, String errorMsg) {
            AdWorker adWorker = this.worker;
            if (adWorker != null && !adWorker.isReleased()) {
                // The end-time slot holds the request's start time, written by doLoad or by a
                // replay method.
                long configRequestTime = worker.getPositionState(positionKey).getEndTime();
                if (resultCode == -2) {
                    StringDecoder.decode("");
                    String var2 = StringDecoder.decode("")
                            + worker.adPosId
                            + StringDecoder.decode("") + resultCode + " " + errorMsg
                            + StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    String var1 = worker.adPosId
                            + StringDecoder.decode("") + resultCode + " " + errorMsg;
                }
                long duration = SystemClock.uptimeMillis() - configRequestTime;
                String var1 = StringDecoder.decode("")
                        + worker.adPosId
                        + StringDecoder.decode("") + duration;
                StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
                statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                statisticsAdBean.setSessionId(positionKey);
                statisticsAdBean.setAdPosId(worker.adPosId);
                statisticsAdBean.setStartRequestTime(configRequestTime);
                // In flag-64 mode the finish time is the one supplied to setHighEcpmConfig, not
                // the current uptime.
                if (worker.isHighEcpmCache()) {
                    statisticsAdBean.setFinishRequestTime(worker.finishRequestTime);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                // The strategy type comes from the first matching flag in the order 4, 64, 1024,
                // 256, 512. onConfigLoaded repeats this order for each bean it builds, and
                // onPositionLoaded uses the same order without the default case.
                if (worker.isHighEcpmFlag()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isHighEcpmCache()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheFlagSet()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheSourceFlag()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isLocalCacheFlag()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                }
                statisticsAdBean.setConfigResultCode(resultCode);
                statisticsAdBean.setConfigResultMessage(errorMsg);
                statisticsAdBean.setLoadMode(worker.getLoadMode());
                if (worker.workerParams != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                }
                StatisticsReporter.reportAdStrategy(statisticsAdBean);
                StatisticsManager.getInstance(worker.context)
                        .trackAdEvent(3, worker.adPosId, "", "", errorMsg);
                ThreadUtils.runInUIThread(() -> onFailedOnUi(errorMsg));
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        /**
         * Applies the config to the worker, then retries doLoad's pool shortcuts that needed this
         * config. If none of them applies, it reports the strategy, builds the chain, starts it
         * and arms the timeout.
         */
        @Override
        public void onConfigLoaded(PositionConfigBean positionConfigBean) {
            AdWorker adWorker = this.worker;
            if (adWorker != null && !adWorker.isReleased()) {
                worker.virtualPosId = positionConfigBean.getVAdPosId();
                worker.adPositionType = positionConfigBean.getAdPositionType();
                worker.adPositionTypeName = positionConfigBean.getAdPositionTypeName();
                worker.trackingHelper.fillPositionConfig(positionConfigBean, positionKey);
                // Flag-64 and flag-1024 loads are pooled by position type; every other load is
                // pooled by the effective position id.
                if (!worker.isHighEcpmCache() && !worker.isCacheFlagSet()) {
                    worker.poolKey = worker.getEffectivePosId();
                } else {
                    worker.poolKey = String.valueOf(positionConfigBean.getAdPositionType());
                }
                // Flag 1 repeats doLoad's queue and pool check now that the virtual id is known.
                // Unlike doLoad, a bound pool ad triggers no config refresh here, and a miss falls
                // through to building a chain.
                if (worker.isLocalCacheConfigFlag()) {
                    if (!TextUtils.isEmpty(worker.virtualPosId)) {
                        if (AdWorkerQueue.getInstance().tryEnqueue(worker.virtualPosId, worker)) {
                            String var3 = StringDecoder.decode("")
                                    + worker.adPosId
                                    + StringDecoder.decode("")
                                    + worker.virtualPosId
                                    + StringDecoder.decode("");
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("i am a java");
                            }
                            return;
                        }
                        String var3 = StringDecoder.decode("")
                                + worker.adPosId
                                + StringDecoder.decode("")
                                + worker.virtualPosId
                                + StringDecoder.decode("");
                    }
                    AdLoader adLoader = worker.selectLoader(positionConfigBean);
                    if (adLoader != null) {
                        worker.bindAndShowLoader(positionConfigBean, adLoader, positionKey);
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                        return;
                    }
                }
                // Flag 8 binds the loader supplied by setLoaderAndLoad; without one, the load goes
                // on to build a chain.
                if (worker.hasLocalCacheFlag() && worker.currentLoader != null) {
                    worker.bindCacheLoader(positionConfigBean, worker.currentLoader);
                    String var3 = worker.adPosId + " " + worker.virtualPosId
                            + StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                // Flag 128 reports an ad already in the position cache under poolKey as loaded,
                // without removing it.
                if (worker.isPreloadFlag() && AdCachePool.createCacheStrategy().getAdLoader(worker.poolKey) != null) {
                    String var3 = worker.adPosId + " " + worker.virtualPosId
                            + StringDecoder.decode("");
                    if (worker.adListener != null) {
                        worker.adListener.onAdLoaded();
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                }
                int adPositionType = positionConfigBean.getAdPositionType();
                // The per-type overTime is reported as the stratify best-waiting value on both
                // statistics beans.
                int waitingTime = AdConfigManager.getInstance().getPositionAdTypeConfig(adPositionType).overTime;
                AdStatisticsRecord state = worker.getPositionState(positionKey);
                long configRequestTime = state.getEndTime();
                // A config with no ads but with a strategy id counts as an empty strategy: it is
                // reported, and the caller gets onAdFailed naming the position.
                if (positionConfigBean.isEmpty() && !TextUtils.isEmpty(positionConfigBean.getStgId())) {
                    StatisticsAdBean emptyBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                    emptyBean.setTargetAdWorkerHashCode(worker.hashCode());
                    StatisticsReporter.applyPositionLimits(emptyBean, positionConfigBean);
                    emptyBean.setSessionId(positionKey);
                    emptyBean.setAdPosId(worker.adPosId);
                    emptyBean.setStartRequestTime(SystemClock.uptimeMillis());
                    if (worker.isHighEcpmFlag()) {
                        emptyBean.setStgType(StringDecoder.decode(""));
                    } else if (worker.isHighEcpmCache()) {
                        emptyBean.setStgType(StringDecoder.decode(""));
                    } else if (worker.isCacheFlagSet()) {
                        emptyBean.setStgType(StringDecoder.decode(""));
                    } else if (worker.isCacheSourceFlag()) {
                        emptyBean.setStgType(StringDecoder.decode(""));
                    } else if (worker.isLocalCacheFlag()) {
                        emptyBean.setStgType(StringDecoder.decode(""));
                    } else {
                        emptyBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("")
                                : StringDecoder.decode(""));
                    }
                    emptyBean.setUseLocalStg(positionConfigBean.isCache());
                    if (worker.isHighEcpmCache()) {
                        emptyBean.setFinishRequestTime(worker.finishRequestTime);
                    } else {
                        emptyBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    }
                    emptyBean.setFinishRequestTime(SystemClock.uptimeMillis());
                    emptyBean.setConfigResultCode(0);
                    emptyBean.setStratifyBestWaiting(waitingTime);
                    emptyBean.setLoadMode(worker.getLoadMode());
                    if (worker.workerParams != null) {
                        emptyBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                    }
                    StatisticsReporter.reportAdStrategy(emptyBean);
                    String var3 = worker.adPosId + " " + worker.virtualPosId
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> onPosFailed(positionConfigBean));
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                long uptimeMillis = SystemClock.uptimeMillis();
                // This start stamp is what onPositionLoaded subtracts to report the session's load
                // duration.
                state.setStartTime(uptimeMillis);
                StatisticsAdBean statisticsAdBeanForState = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                statisticsAdBeanForState.setSessionId(positionKey);
                statisticsAdBeanForState.setAdPosId(worker.adPosId);
                statisticsAdBeanForState.setStartRequestTime(uptimeMillis);
                if (worker.isHighEcpmFlag()) {
                    statisticsAdBeanForState.setStgType(StringDecoder.decode(""));
                } else if (worker.isHighEcpmCache()) {
                    statisticsAdBeanForState.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheFlagSet()) {
                    statisticsAdBeanForState.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheSourceFlag()) {
                    statisticsAdBeanForState.setStgType(StringDecoder.decode(""));
                } else if (worker.isLocalCacheFlag()) {
                    statisticsAdBeanForState.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBeanForState.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
                }
                long waiting = waitingTime;
                statisticsAdBeanForState.setStratifyBestWaiting(waiting);
                statisticsAdBeanForState.setUseLocalStg(positionConfigBean.isCache());
                ArrayList<PositionConfigBean.PositionConfigItem> adConfigList = positionConfigBean.getAdConfig();
                if (adConfigList != null && adConfigList.size() > 0) {
                    // The reported priority is the last config item's priorityS; a null or empty
                    // list leaves it unset.
                    statisticsAdBeanForState.setPriority(String.valueOf(adConfigList.get(adConfigList.size() - 1).getPriorityS()));
                }
                statisticsAdBeanForState.setLoadMode(worker.getLoadMode());
                if (worker.workerParams != null) {
                    statisticsAdBeanForState.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                }
                StatisticsReporter.applyPositionLimits(statisticsAdBeanForState, positionConfigBean);
                state.setAdBean(statisticsAdBeanForState);
                // A second bean reports the config step itself, running from the start time in the
                // end-time slot to now, or to finishRequestTime in flag-64 mode. The first bean
                // stays in the record for onPositionLoaded.
                StatisticsAdBean statisticsAdBean = StatisticsAdBean.makeCommonStatisticsAdBean(positionConfigBean);
                StatisticsReporter.applyPositionLimits(statisticsAdBean, positionConfigBean);
                statisticsAdBean.setSessionId(positionKey);
                statisticsAdBean.setTargetAdWorkerHashCode(worker.hashCode());
                statisticsAdBean.setAdPosId(worker.adPosId);
                statisticsAdBean.setStartRequestTime(configRequestTime);
                if (worker.isHighEcpmFlag()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isHighEcpmCache()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheFlagSet()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isCacheSourceFlag()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else if (worker.isLocalCacheFlag()) {
                    statisticsAdBean.setStgType(StringDecoder.decode(""));
                } else {
                    statisticsAdBean.setStgType(positionConfigBean.isCache() ? StringDecoder.decode("")
                            : StringDecoder.decode(""));
                }
                statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
                if (worker.isHighEcpmCache()) {
                    statisticsAdBean.setFinishRequestTime(worker.finishRequestTime);
                } else {
                    statisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
                }
                statisticsAdBean.setConfigResultCode(0);
                statisticsAdBean.setStratifyBestWaiting(waiting);
                statisticsAdBean.setLoadMode(worker.getLoadMode());
                if (worker.workerParams != null) {
                    statisticsAdBean.setEventDataJsonObject(worker.workerParams.getEventDataJsonObject());
                }
                StatisticsReporter.reportAdStrategy(statisticsAdBean);
                worker.appendLog(StringDecoder.decode("") + worker.sceneProductId);
                worker.appendLog(StringDecoder.decode("") + worker.adPosId);
                worker.appendLog(StringDecoder.decode("") + positionConfigBean.getCpAdPosId());
                worker.appendLog(StringDecoder.decode("") + positionConfigBean.getVAdPosId());
                worker.appendLog(StringDecoder.decode("") + positionConfigBean.getAdPosName());
                worker.appendLog(StringDecoder.decode("") + positionConfigBean.getStgId());
                String var9 = StringDecoder.decode("")
                        + worker.sceneProductId
                        + StringDecoder.decode("")
                        + worker.adPosId
                        + StringDecoder.decode("");
                String var11 = StringDecoder.decode("")
                        + worker.sceneProductId
                        + StringDecoder.decode("")
                        + worker.adPosId
                        + StringDecoder.decode("") + positionConfigBean.getVAdPosId();
                // createStrategy leaves strategy null when the config has no ad list on a first
                // load, or when the dispatcher returns null; both lead to retryOnUi.
                worker.createStrategy(positionKey, positionConfigBean);
                if (worker.strategy == null) {
                    String var13 = StringDecoder.decode("")
                            + worker.sceneProductId
                            + StringDecoder.decode("")
                            + worker.adPosId
                            + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> retryOnUi());
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                }
                worker.recordUnitRequestType(positionKey);
                String var13 = StringDecoder.decode("") + worker.adPosId;
                // loadCompleted is cleared before the chain starts, so a result arriving at any
                // point afterwards marks it. The old timeout is removed before the new one is
                // posted, so only the latest load can time out.
                worker.loadCompleted = false;
                worker.strategy.release();
                int strategyCount = worker.countStrategies();
                worker.mainHandler.removeCallbacksAndMessages(null);
                Handler handler = worker.mainHandler;
                AdWorker timeoutWorker = worker;
                // 按策略层数计算整体超时时间
                handler.postDelayed(() -> {
                    timeoutWorker.markReleased();
                    for (int i1 = 0; i1 < 10; i1++) {}
                }, worker.strategy.getLoadTimeout() * strategyCount);
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return;
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
