/*
 * Keeps a set of callbacks that are told, on the UI thread, the position type, ecpm and remaining
 * expiry time of each cached ad passed to onAdsLoaded. Registrations made before start() are
 * queued as MonitorEntry items and replayed once start() sets the started flag and subscribes the
 * instance to EventBus and to the process foreground listener. A StartEvent(true) posted by a
 * registration starts a repeating countdown whose steps run the CacheSelector load on a worker
 * thread; StartEvent(false), moving to background and stopRefresh reset it. The global high-price
 * unshown recycle switch gates registration and restarts.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.CachedAdLoader;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.managers.ProcessLifecycleObserver;
import com.xm.ark.adcore.global.AdPositionType;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ForegroundListener;
import unnamed.StatisticsReporter;

/**
 * 广告剩余时长回调管理器
 */
public class AdCacheMonitor implements ForegroundListener, AdsLoadedListener {
    /**
     * Shared by all instances; notifyAdShown walks it, and unregisterListener posts a stop event
     * once it becomes empty.
     */
    private static final List<CacheCallback> listeners = new ArrayList<>();

    /**
     * Set only by start(); until then registerListener queues into entries instead of adding
     * listeners.
     */
    private static volatile boolean started = false;
    /**
     * Set by each post-start registration; checkStartEvent needs both this and started before it
     * starts the countdown.
     */
    private static volatile boolean registerRequested = false;
    /**
     * Registrations made before start(), replayed and then cleared by registerPending.
     */
    private static List<MonitorEntry> entries = new ArrayList<>();

    /**
     * Built with this monitor; its loadAndDispatch is what each countdown step runs.
     */
    private final CacheSelector refresher = new CacheSelector(this);

    /**
     * Built with 60000 and 1000; each onStep hands the CacheSelector load to the global work
     * thread, so the load runs off the thread that delivers the step.
     */
    private final CountDownLoop tickCountdown = new CountDownLoop(60000, 1000) {
        @Override
        protected void onStep(int i) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + (i == Integer.MAX_VALUE ? StringDecoder.decode("") : i)
                    + StringDecoder.decode("") + Thread.currentThread().getName();
            ThreadUtils.runInGlobalWorkThread(refresher::loadAndDispatch);
        }

        @Override
        public void onTick(long l) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + l / 1000 + StringDecoder.decode("");
        }
    };

    /**
     * Before start() the call only queues the pair. After it, the listener is added only when the
     * frequency switch is on, is removed on the owner's ON_DESTROY, and a StartEvent(true) is
     * posted so the countdown begins.
     */
    public static void registerListener(@Nullable LifecycleOwner lifecycleOwner, @NonNull final CacheCallback listener) {
        if (!started) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            addEntry(lifecycleOwner, listener);
            return;
        }

        // Set before the switch check, so even a refused registration lets a later
        // StartEvent(true) start the countdown.
        registerRequested = true;

        if (!isFrequencyEnabled()) {
            /*
             * when frequency switch not opened, never add listener or start timer
             */
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        listeners.add(listener);
        StringDecoder.decode("");
        String registerMsg = StringDecoder.decode("") + listener;

        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        StringDecoder.decode("");
                        String clearMsg = StringDecoder.decode("") + listener;
                        unregisterListener(listener);
                    }
                }
            });
        } else {
            // without a lifecycle owner the listener stays until unregisterListener is called
            StringDecoder.decode("");
            String unboundMsg = StringDecoder.decode("") + listener;
        }

        postStartEvent(true);
    }

    /**
     * The class lock guards the list against releaseEntry; the destroy observer marks the entry so
     * registerPending skips it, then removes itself.
     */
    private static void addEntry(@Nullable LifecycleOwner lifecycleOwner, @NonNull final CacheCallback listener) {
        synchronized (AdCacheMonitor.class) {
            entries.add(new MonitorEntry(lifecycleOwner, listener));
        }
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        releaseEntry(lifecycleOwner, listener);
                        lifecycleOwner.getLifecycle().removeObserver(this);
                    }
                }
            });
        }
    }

    /**
     * Matches by reference on both owner and listener and stops at the first hit; entries with a
     * null owner get no observer, so they are never released here.
     */
    private static synchronized void releaseEntry(@Nullable LifecycleOwner lifecycleOwner, @NonNull final CacheCallback listener) {
        for (MonitorEntry entry : entries) {
            if (entry.owner == lifecycleOwner && entry.listener == listener) {
                entry.handled = true;
                entry.clear();
                break;
            }
        }
    }

    private static void postStartEvent(boolean enabled) {
        EventBus.getDefault().post(new StartEvent(enabled));
    }

    /**
     * Called from start() after started is true, so each unhandled entry now takes the full
     * registerListener path; the list is emptied afterwards so no entry is replayed twice.
     */
    private synchronized void registerPending() {
        if (entries.size() != 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (MonitorEntry entry : entries) {
                if (!entry.handled) {
                    registerListener(entry.owner, entry.listener);
                }
            }
            entries.clear();
        }
    }

    /**
     * Each listener gets its own UI-thread post carrying the same values; an empty list returns
     * without posting anything.
     */
    static void notifyAdShown(@AdPositionType final int type, final double ecpm, final long time) {
        List<CacheCallback> tempListeners = listeners;
        if (tempListeners.size() == 0) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        for (final CacheCallback listener : tempListeners) {
            ThreadUtils.runInUIThread(() -> listener.onCacheResult(type, ecpm, time));
        }
    }

    /**
     * Returns true only when the global config and its frequency section exist and
     * highPriceUnshowRecycleStatus is 1; a missing config or a value of 0 gives false.
     */
    private static boolean isFrequencyEnabled() {
        //检查开关
        boolean enabled = false;
        GlobalConfigBean config = AdConfigCache.getGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            /*
             * 最高ecpm未展示缓存器回收状态 0关闭;1开启
             */
            enabled = (config.adFrequencyConfig.highPriceUnshowRecycleStatus == 1);
        }
        return enabled;
    }

    /**
     * Removing the last listener posts StartEvent(false), which stops the countdown; this also
     * happens when the listener was absent and the list was already empty.
     */
    public static void unregisterListener(@NonNull CacheCallback listener) {
        List<CacheCallback> tempListeners = listeners;
        tempListeners.remove(listener);
        if (tempListeners.size() == 0) {
            postStartEvent(false);
        }
    }

    public void stopRefresh() {
        tickCountdown.resetCountdown();
    }

    /**
     * Delivered on the main thread only after start() has registered this instance with EventBus;
     * postStartIfEnabled calls it directly on the caller's thread instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkStartEvent(StartEvent event) {
        if (event.isEnabled()) {
            // Needs start() to have run and at least one registration after it; otherwise the
            // enable request does nothing.
            if (started && registerRequested) {
                tickCountdown.start();
            } else {
                if (!started) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        } else {
            stopRefresh();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    public void resumeIfEnabled() {
        if (isFrequencyEnabled()) {
            postStartIfEnabled();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Undoes the two registrations made in start(); the started flag stays true.
     */
    public void unregisterObservers() {
        ProcessLifecycleObserver.getInstance().removeListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * started is set before the replay so replayed calls skip the queue, and EventBus registration
     * comes first so the StartEvent(true) each replayed call posts has a subscriber.
     */
    public void start() {
        started = true;
        ProcessLifecycleObserver.getInstance().addListener(this);
        EventBus.getDefault().register(this);

        registerPending();
    }

    @Override
    public void onForegroundChanged(boolean inForeground) {
        GlobalConfigBean globalConfigBean = AdConfigCache.getGlobalConfig();
        /*
         * 拉高ecpm未展示后缓存，后台是否通知
         */
        boolean osAppNotifyEnabled = globalConfigBean != null && globalConfigBean.adFrequencyConfig != null
                && globalConfigBean.adFrequencyConfig.highPriceBackendNotify == 1;
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + inForeground + StringDecoder.decode("") + osAppNotifyEnabled;

        // When backend notify is 1, foreground changes leave the countdown alone; otherwise coming
        // to foreground resumes it if the switch allows, and going to background resets it.
        if (!osAppNotifyEnabled) {// 开关未开，跟随前后台自动控制,自动控制
            if (inForeground) {
                resumeIfEnabled();
            } else {
                stopRefresh();
            }
        }
    }

    public void postStartIfEnabled() {
        if (isFrequencyEnabled()) {
            checkStartEvent(new StartEvent(true));
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Each loader in the map is marked expired, its position type, ecpm and remaining expiry are
     * sent to every listener, and its statistics bean is reported; an empty map does nothing.
     */
    @Override
    public void onAdsLoaded(HashMap<Integer, CachedAdLoader> loaderMap) {
        if (loaderMap.size() == 0) {
            return;
        }

        for (Map.Entry<Integer, CachedAdLoader> entry : loaderMap.entrySet()) {
            CachedAdLoader cachedAdLoader = entry.getValue();
            cachedAdLoader.setExpired(true);// mark as expired

            StringDecoder.decode("");
            String msg = StringDecoder.decode("")
                    + cachedAdLoader.loader.getPositionType() + StringDecoder.decode("")
                    + cachedAdLoader.loader.getPositionId() + StringDecoder.decode("")
                    + cachedAdLoader.loader.getEcpm();

            notifyAdShown(cachedAdLoader.loader.getPositionType(), cachedAdLoader.loader.getEcpm(), cachedAdLoader.getRemainingExpireMillis());

            StatisticsReporter.reportAdSourceTimes(cachedAdLoader.loader.getStatisticsAdBean());
        }
    }

    /**
     * A queued pre-start registration; handled is set when the owner is destroyed before the
     * replay, and clear drops the owner and listener references.
     */
    private static final class MonitorEntry {
        private LifecycleOwner owner;

        private CacheCallback listener;

        private boolean handled;

        public MonitorEntry(LifecycleOwner owner, CacheCallback listener) {
            this.owner = owner;
            this.listener = listener;
        }

        private void clear() {
            owner = null;
            listener = null;
        }
    }
}
