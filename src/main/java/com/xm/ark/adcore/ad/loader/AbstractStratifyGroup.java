/*
 * Coordinates one group of ad loaders competing against a separate strategy chain for an ad
 * position, choosing by eCPM which loader is delivered and then telling the worker and the
 * listener. release() starts every loader and arms a load window of loadTimeout; each result
 * arrives through onLoaderPrepared, onLoaderFailed or onLoaderFailure and, by sortByWeight, goes
 * either to the bidding path (handleLoaderEvent, then dispatchBidding) or to the priority path
 * (handleLoaderOutcome, then dispatchLoaders). The strategy reports through update(), which sets
 * currentLoader, strategyLoaded, strategyMissing and the minEcpm floor that the dispatchers
 * compare against. A dispatch puts the winner at the head of the group, fills the cache, announces
 * on the UI thread and sets requesting, after which later results are only passed to the session
 * cache. s2s bidding loaders have a second, separately timed phase after their price arrives,
 * tracked in s2sLoaderStatus and s2sPendingLoader.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

import unnamed.StatisticsReporter;

/**
 * Observes the strategy chain as an AdChainObserver and runs every loader result through either
 * the bidding path or the priority path, depending on the inherited sortByWeight flag; subclasses
 * only supply onWinnerSelected.
 */
public abstract class AbstractStratifyGroup extends AdLoaderStratifyGroup implements AdChainObserver {

    /**
     * Posts the load-window expiry, the bid timeout and the s2s material timeout; every
     * removeCallbacksAndMessages(null) on it cancels all three at once, which is how a decided
     * result stops a pending timeout.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Receives the per-loader s2s timeout posted by scheduleTimeout; handling runs on the main
     * looper, the same thread as mainHandler's callbacks.
     */
    protected final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            // Message 1 carries the loader whose material wait ran out; marking it true lets
            // allLoadersReported count it as reported and lets a late success in handleLoaderEvent
            // go straight to the session cache instead of re-entering selection.
            if (msg.what == 1) {
                AdLoader loader = (AdLoader) msg.obj;
                s2sLoaderStatus.put(loader, true);
                String name = groupName;
                String message = logTag + StringDecoder.decode("") + loader.getSource().getSourceType()
                        + StringDecoder.decode("") + loader.getPositionId()
                        + StringDecoder.decode("");
                boolean sorted = sortEnabled;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    };
    /**
     * Tracks s2s loaders in their second phase: no entry means not tracked, false means its
     * material request is under the scheduleTimeout countdown, true means that countdown expired.
     * The entry is removed when the loader's next event is processed.
     */
    private final Map<AdLoader, Boolean> s2sLoaderStatus = new HashMap<>();
    /**
     * Strategy chain configured for this group; release() starts it and clearAdListener() clears
     * its listener, while currentStrategy is only set once a chain is reported through update().
     */
    protected AbstractAdChainLoader strategy;
    protected AbstractAdChainLoader currentStrategy;
    /**
     * Set by dispatchLoaders when an s2s loader reaches the cache bid limit but has not loaded
     * yet; when that loader later succeeds, handleLoaderOutcome attaches it under sessionKey and
     * clears this field.
     */
    private AdLoader fallbackLoader;
    /**
     * True once a strategy result is known, either from onStrategyAttached or from release() when
     * no strategy exists; until then the bidding path proceeds only if the floor is met and the
     * priority path only if its candidate beats the strategy's loaders.
     */
    protected boolean strategyLoaded;
    /**
     * Set after a result has been delivered to the listener; from then on dispatchLoaders and
     * dispatchBidding only push loaders to the session cache. resetAndRedispatch clears it to
     * allow a new selection.
     */
    protected boolean requesting;
    /**
     * Becomes true when the load window posted by release() expires; after that, late results stop
     * competing and are reported or handed to the cache instead.
     */
    protected boolean started;

    /**
     * The strategy chain's chosen loader, the bar this group's loaders must beat; it is null when
     * the strategy had nothing available, which strategyMissing also records.
     */
    protected AdLoader currentLoader;

    /**
     * Set by resetAndRedispatch so that dispatchLoaders no longer offers a loader from this group
     * and falls back to the strategy's loader or the cache; startLoading also waits for it while
     * an s2s bid is pending.
     */
    private boolean queueFinished;
    /**
     * Makes the early bidding dispatch in handleLoaderEvent fire at most once, the first time the
     * chain is valid before all loaders have reported.
     */
    private boolean fallbackTriggered = false;
    /**
     * Set by either timeout; it lets dispatchLoaders run before the load window ends, and makes
     * handleLoaderOutcome park a late successful pending s2s loader in loaderList instead of
     * delivering it.
     */
    protected boolean loadTimedOut;
    /**
     * Set when the chosen winner is an s2s bidding loader, so the dispatch path can wait for its
     * material instead of finishing right away.
     */
    private boolean s2sBidPending;
    /**
     * The s2s winner whose material is still being fetched; its result is routed through the first
     * branch of handleLoaderOutcome.
     */
    private AdLoader s2sPendingLoader;
    /**
     * True when the strategy produced no loader or none was configured, so this group's candidates
     * win without comparison against the strategy and an empty group falls back to the cache.
     */
    protected boolean strategyMissing;

    /**
     * Floor eCPM from the strategy's eCPM event; a negative value, such as the initial -1, means
     * no floor, so dispatchBidding only skips waiting for the strategy when a floor of 0 or more
     * is met.
     */
    private double minEcpm = -1;

    /**
     * Called with the selected bidding or multilevel loader and the strategy's currentLoader,
     * which may be null, just before the result is cached and announced.
     */
    protected abstract void onWinnerSelected(AdLoader winner, AdLoader previous);

    /**
     * Keeps settleBiddingLosses to a single run, since it clears the group and losses must be
     * reported only once.
     */
    private boolean biddingLossSettled = false;
    /**
     * Set when dispatchLoaders finds a cached ad after neither this group nor the strategy had a
     * candidate.
     */
    private boolean loadedFromCache;

    public AbstractStratifyGroup(AdLoaderState adLoaderState) {
        super(adLoaderState);
    }

    /**
     * Bidding-path handler for one loader result. In order: late successes skip selection and go
     * to the session cache; results after the load window are only reported; the first result on a
     * valid chain triggers an early dispatch; an s2s price result starts the material phase;
     * otherwise the best succeeded loader moves to the head and dispatch runs once every loader
     * has reported, or the group restarts if all failed.
     */
    protected void handleLoaderEvent(AdLoader eventAdLoader) {
        if (isEmpty()) {
            return;
        }

        // Read before any change so that a success can be matched against an s2s timeout that
        // already fired.
        Boolean prevStatus = s2sLoaderStatus.get(eventAdLoader);
        if (eventAdLoader.loadSucceed) {
            boolean bypassTimeSource = false;
            // An s2s loader whose material countdown expired (entry true), or any bidding or
            // multilevel loader finishing after the load window, is not entered into selection
            // again.
            if (eventAdLoader.isBiddingModeS2s() && Boolean.TRUE.equals(prevStatus)) {
                s2sLoaderStatus.remove(eventAdLoader);
                bypassTimeSource = true;
            } else if (eventAdLoader.isBiddingMode() || eventAdLoader.isMultilevelMode()) {
                if (started) {
                    bypassTimeSource = true;
                }
            }

            // The loader is unlinked from this group and attached under sessionKey; saving to the
            // worker's cache happens here only once a result was already delivered.
            if (bypassTimeSource) {
                String message = groupName + StringDecoder.decode("") + eventAdLoader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                removeAndDisconnect(eventAdLoader);
                attachLoader(sessionKey, eventAdLoader);
                if (requesting) {
                    if (worker != null) {
                        worker.saveToCache(sessionKey);
                    }
                }
                return;
            }
        }

        // After the load window, an s2s loader that got a price but never entered the material
        // phase is stamped with one uptime value for both finish and price times and reported with
        // code 500; nothing else is done with late results here.
        if (started) {
            if (eventAdLoader.isBiddingModeS2s() && eventAdLoader.isBiddingStatusS2sGetPriceSuccess() && !s2sLoaderStatus.containsKey(eventAdLoader)) {
                long currentTime = SystemClock.uptimeMillis();
                eventAdLoader.getStatisticsAdBean().setFinishRequestTime(currentTime);
                if (eventAdLoader.isBiddingModeS2s()) {
                    eventAdLoader.getStatisticsAdBean().setS2sRequestPriceTime(currentTime);
                }
                String message = logTag + StringDecoder.decode("");
                StatisticsReporter.reportAdRequest(eventAdLoader.getStatisticsAdBean(), 500
                        , StringDecoder.decode(""));
            } else {
                String message = logTag + StringDecoder.decode("");
            }
            return;
        }

        // With the chain already valid, pending timeouts are cancelled and, once only, a dispatch
        // is scheduled even though some loaders are still out; processing continues below.
        if (isChainValid()) {
            mainHandler.removeCallbacksAndMessages(null);
            if (!fallbackTriggered && !allLoadersReported()) {
                fallbackTriggered = true;

                String message = logTag +
                        StringDecoder.decode("");
                scheduleBiddingDispatch();
            }
        }

        // An s2s bidding loader reporting its price (not yet loaded, no failure callback) enters
        // the material phase: status false, a loadTimeout message, its bid countdown and a start
        // timestamp. Its next event passes this check because it is now in the map.
        if (!s2sLoaderStatus.containsKey(eventAdLoader) && eventAdLoader instanceof S2sBiddingAdLoader
                && eventAdLoader.isBiddingMode() && eventAdLoader.isBiddingModeS2s() && !eventAdLoader.loadSucceed
                && !eventAdLoader.hasCallBackADLoadORADFailed) {
            s2sLoaderStatus.put(eventAdLoader, false);
            scheduleTimeout(eventAdLoader);
            String message = logTag + StringDecoder.decode("") + eventAdLoader.getSceneAdId() + StringDecoder.decode("") + eventAdLoader.getPositionId() + StringDecoder.decode("");
            S2sBiddingAdLoader biddingAdLoader = (S2sBiddingAdLoader) eventAdLoader;
            biddingAdLoader.startBidCountdown();
            eventAdLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
            return;
        }
        String message = logTag + StringDecoder.decode("") + eventAdLoader.getSceneAdId() + StringDecoder.decode("") + eventAdLoader.getPositionId() + StringDecoder.decode("");
        // Any further event ends the loader's second phase, so its timeout message, matched by the
        // loader as msg.obj, and its status entry are dropped.
        messageHandler.removeMessages(1, eventAdLoader);
        s2sLoaderStatus.remove(eventAdLoader);

        // A usable loader's result is handled here and the method always returns; a successful
        // loader is detached and re-added so that it is both attached under sessionKey and still
        // in the chain.
        if (isLoaderUsable(eventAdLoader)) {
            if (eventAdLoader.loadSucceed) {
                logFailure(eventAdLoader);
                logBuffer.append(StringDecoder.decode(""));

                removeLoader(eventAdLoader, false);
                attachLoader(sessionKey, eventAdLoader);

                logBuffer.append(StringDecoder.decode(""));
                addLoader(eventAdLoader);
            }

            // The best succeeded loader so far is adopted by this group and, while no result has
            // been delivered, moved to the head where selection reads it.
            AdLoader loader = findHighestEcpmSucceedLoader();
            if (loader != null) {
                loader.setParentAdLoaderStratifyGroup(this);
                String detail = logTag + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getEcpmByProperty();

                if (!requesting) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(loader, false);
                    insertLoaderAtHead(loader);
                }
            }

            // The choice is final only when every loader, counting timed-out s2s loaders, has
            // reported: timers are cancelled and selected is set if a winner exists, before
            // dispatchBidding weighs it against the strategy.
            if (allLoadersReported()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader != null) {
                    selected = true;
                    String detail = logTag + loader.getPositionId() + StringDecoder.decode("") + loader.getSource().getSourceType() + StringDecoder.decode("") + loader.getParentAdLoaderStratifyGroup();
                }
                scheduleBiddingDispatch();
            } else {
                String detail = logTag + StringDecoder.decode("");
            }
            return;
        }

        // Reached for a loader isLoaderUsable rejects; the group still dispatches if everything
        // reported and some usable loader succeeded with a price.
        if (allLoadersReported() && findHighestEcpmSucceedLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            selected = true;
            scheduleBiddingDispatch();
            return;
        }

        // When every loader reported and none succeeded, the chain is cleared and selection
        // restarts with selected false, leaving dispatchBidding to fall back to the strategy's
        // loader or the cache.
        if (allLoadersFailed()) {
            mainHandler.removeCallbacksAndMessages(null);
            String detail = logTag + StringDecoder.decode("");
            clearLoaders(true);
            restartLoading();
        }
    }

    /**
     * Runs once, and only after selection, because getBestSucceedLoader returns null until
     * selected is set. It tells the other loaders they lost, then empties the group and puts the
     * winner back as its only head, so later walks see just that loader.
     */
    private void settleBiddingLosses() {
        if (biddingLossSettled) {
            return;
        }
        String message = logTag + StringDecoder.decode("");
        if (headLoader == null) {
            return;
        }
        AdLoader winner = getBestSucceedLoader();
        if (winner == null) {
            return;
        }

        notifyBiddingLosses(winner);
        clearLoaders(false);
        insertLoaderAtHead(winner);
        String done = logTag + StringDecoder.decode("");
        biddingLossSettled = true;
    }

    /** Tells each bidding loader of the group, but the winner, that it lost to the winner. */
    private void notifyBiddingLosses(AdLoader winner) {
        for (AdLoader loader = headLoader; loader != null; loader = loader.getNextLoader()) {
            if (loader == winner) {
                continue;
            }
            // s2s bidders are told of the loss whatever their state, client-side bidders only when
            // they actually loaded, and non-bidding loaders are skipped.
            if (loader.isBiddingMode()) {
                if (loader.isBiddingModeS2s()) {
                    loader.biddingECPMLoss(winner);
                } else if (loader.mHasLoadResult && loader.loadSucceed) {
                    loader.biddingECPMLoss(winner);
                }
            }
        }
    }

    /**
     * Returns true only if each walked loader has a result and none succeeded; an empty chain
     * counts as all failed, and loaders after the 25th are not checked.
     */
    private boolean allLoadersFailed() {
        AdLoader adLoader = headLoader;
        // bounded walk in case the loader chain is cyclic
        int safeCount = 25;
        while (adLoader != null && safeCount > 0) {
            if (!adLoader.mHasLoadResult) {
                return false;
            }
            if (adLoader.loadSucceed) {
                return false;
            }
            adLoader = adLoader.getNextLoader();
            safeCount--;
        }

        if (safeCount == 0 && LogUtils.isLogEnable()) {
            String tag = logTag + StringDecoder.decode("");
            new Throwable();
        }

        return true;
    }

    /**
     * A loader counts as reported when it has a result or, for an s2s loader, when its material
     * countdown expired (status true). Example: three loaders, two with results and one s2s loader
     * marked true, gives true; an s2s loader still marked false gives false. An empty chain gives
     * true.
     */
    private boolean allLoadersReported() {
        AdLoader adLoader = headLoader;
        // bounded walk in case the loader chain is cyclic
        int safeCount = 25;
        while (adLoader != null && safeCount > 0) {
            Boolean status = s2sLoaderStatus.get(adLoader);
            boolean loaderLoaded = adLoader.isBiddingModeS2s() && Boolean.TRUE.equals(status);
            if (!adLoader.mHasLoadResult && !loaderLoaded) {
                return false;
            }
            adLoader = adLoader.getNextLoader();
            safeCount--;
        }

        if (safeCount == 0 && LogUtils.isLogEnable()) {
            String tag = logTag + StringDecoder.decode("");
            new Throwable();
        }

        return true;
    }

    /**
     * Stores the floor first, so a later dispatchBidding uses it even when this call returns
     * early; it dispatches by itself only while nothing was delivered, the load window is open and
     * every loader has reported.
     */
    private void setMinEcpm(double minEcpm) {
        this.minEcpm = minEcpm;

        if (requesting) {
            String message = logTag + StringDecoder.decode("") + minEcpm + StringDecoder.decode("");
            return;
        }

        if (started) {
            String message = logTag + StringDecoder.decode("") + minEcpm + StringDecoder.decode("");
            return;
        }

        if (!allLoadersReported()) {
            String message = logTag + StringDecoder.decode("") + minEcpm + StringDecoder.decode("");
            return;
        }

        AdLoader high = findHighestEcpmSucceedLoader();
        if (high != null) {

            // The best succeeded loader is delivered only if it meets a real floor: with a floor
            // of 10, eCPM 12 dispatches and 8 waits; with the default -1 nothing is dispatched
            // here.
            if (high.getEcpmByProperty() >= minEcpm && minEcpm >= 0) {
                String message = logTag + StringDecoder.decode("") + minEcpm + StringDecoder.decode("") + high.getEcpmByProperty() + StringDecoder.decode("");
                insertLoaderAtHead(high);
                finishDispatch();
            } else {
                String message = logTag + StringDecoder.decode("") + minEcpm + StringDecoder.decode("") + high.getEcpmByProperty() + StringDecoder.decode("");
            }

        } else {
            String message = logTag + StringDecoder.decode("") + minEcpm + StringDecoder.decode("");
        }

    }

    /**
     * Priority-path handler for one loader result. The pending s2s winner and the cache fallback
     * loader are handled first; after the load window, results go to fallbackToWorker; otherwise
     * the highest-priced usable loader moves to the head and dispatch runs when the chain is
     * valid, or the group restarts if nothing can still succeed.
     */
    protected void handleLoaderOutcome(AdLoader doneLoader) {
        if (isEmpty()) {
            return;
        }
        AdLoader pending = s2sPendingLoader;
        // The s2s winner of an earlier dispatch has finished fetching its material.
        if (pending != null && doneLoader == pending) {
            // Once either timeout fired the group has already reselected, so a late success is
            // only kept in loaderList and not announced.
            if (loadTimedOut) {
                String message = logTag + StringDecoder.decode("");
                if (doneLoader.isBiddingMode() && doneLoader.isBiddingModeS2s() && doneLoader.loadSucceed) {
                    loaderList.add(doneLoader);
                }
                return;
            }
            // A success is the final result: the s2s timeout is cancelled, the winner reported,
            // the cache filled, the listener notified, and requesting stops further selection. A
            // failure removes the loader and redispatches with queueFinished set, then processing
            // continues below.
            if (doneLoader.isBiddingMode() && doneLoader.isBiddingModeS2s()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (doneLoader.loadSucceed) {
                    logFailure(doneLoader);
                    onWinnerSelected(doneLoader, currentLoader);
                    AdLoader available = selectAvailableLoader();
                    String info = available != null ? StringDecoder.decode("") + available.getSceneAdId() + StringDecoder.decode("") + available.getPositionId() + StringDecoder.decode("") + available.getEcpmByProperty() + StringDecoder.decode("") : "";
                    String message = logTag + StringDecoder.decode("") + info;
                    String fillMessage = logTag + StringDecoder.decode("");
                    tryFillCache(available);
                    AdLoader cachedAd = selectAvailableLoader();
                    String cachedInfo = cachedAd != null ? StringDecoder.decode("") + cachedAd.getSceneAdId() + StringDecoder.decode("") + cachedAd.getPositionId() + StringDecoder.decode("") + cachedAd.getEcpmByProperty() + StringDecoder.decode("") : "";
                    String cachedMessage = logTag + StringDecoder.decode("") + cachedInfo;
                    ThreadUtils.runInUIThread(() -> notifyS2sLoaded());
                    requesting = true;
                    if (worker != null) {
                        worker.saveToCache(sessionKey);
                    }
                    return;
                }
                String message = logTag + StringDecoder.decode("") + s2sPendingLoader.getPositionId();
                String flagMessage = logTag + StringDecoder.decode("") + s2sPendingLoader.getPositionId();
                resetAndRedispatch(s2sPendingLoader);
            }
        }

        // Completes the cache path set up by dispatchLoaders: a successful fallback loader cancels
        // its bid timeout and is attached under sessionKey; either way its result takes no part in
        // selection.
        AdLoader fallback = fallbackLoader;
        if (fallback != null && doneLoader == fallback) {
            if (doneLoader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                attachLoader(sessionKey, doneLoader);
                fallbackLoader = null;
                String message = logTag + StringDecoder.decode("");
            } else {
                String message = logTag + StringDecoder.decode("");
            }
            return;
        }

        // After the load window the result is reported as in handleLoaderEvent, using
        // mHasLoadResult instead of the status map, and the loader is handed to fallbackToWorker.
        if (started) {
            if (doneLoader.isBiddingModeS2s() && doneLoader.isBiddingStatusS2sGetPriceSuccess() && !doneLoader.mHasLoadResult) {
                long currentTime = SystemClock.uptimeMillis();
                doneLoader.getStatisticsAdBean().setFinishRequestTime(currentTime);
                if (doneLoader.isBiddingModeS2s()) {
                    doneLoader.getStatisticsAdBean().setS2sRequestPriceTime(currentTime);
                }
                String message = logTag + StringDecoder.decode("");
                StatisticsReporter.reportAdRequest(doneLoader.getStatisticsAdBean(), 500, StringDecoder.decode(""));
            } else {
                String message = logTag + StringDecoder.decode("");
            }
            fallbackToWorker();
            return;
        }

        if (isLoaderUsable(doneLoader)) {
            if (doneLoader.loadSucceed) {
                logFailure(doneLoader);
            }
            // findHighestEcpmLoader ignores load results, so the head gets the highest-priced
            // usable loader even if it has not finished; dispatchLoaders decides from there.
            AdLoader available = findHighestEcpmLoader();
            if (available != null) {
                String message = logTag + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode(""));
                removeLoader(available, false);
                insertLoaderAtHead(available);
            }

            // Dispatch waits for a valid chain, and timeouts are cancelled only when it goes
            // ahead.
            if (isChainValid()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (available != null) {
                    selected = true;
                    String message = logTag + available.getPositionId() + StringDecoder.decode("") + available.getSource().getSourceType();
                }
                scheduleDispatch();
            } else {
                String message = logTag + StringDecoder.decode("");
            }
            return;
        }

        // For a loader isLoaderUsable rejects, dispatch still runs if the chain is valid and some
        // usable loader has a price.
        if (isChainValid() && hasBestLoader()) {
            mainHandler.removeCallbacksAndMessages(null);
            selected = true;
            scheduleDispatch();
            return;
        }

        // Only when nothing can still succeed is the chain cleared and selection restarted.
        if (noLoaderSucceeded()) {
            mainHandler.removeCallbacksAndMessages(null);
            String message = logTag + StringDecoder.decode("");
            clearLoaders(true);
            restartLoading();
        }
    }

    /**
     * Returns false while any loader can still produce an ad: an s2s loader with a price, one with
     * no result yet, or one that succeeded. Unlike the bounded walks, this one follows the whole
     * chain.
     */
    private boolean noLoaderSucceeded() {
        for (AdLoader adLoader = headLoader; adLoader != null; adLoader = adLoader.getNextLoader()) {
            if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess()) {
                return false;
            }
            if (!adLoader.mHasLoadResult) {
                return false;
            }
            if (adLoader.loadSucceed) {
                return false;
            }
        }

        return true;
    }

    /**
     * Drops the given loader from the group, then reopens selection: requesting and selected are
     * cleared and queueFinished is set, so the next dispatchLoaders offers no candidate from this
     * group.
     */
    private void resetAndRedispatch(AdLoader statusLoader) {
        if (statusLoader != null) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndDisconnect(statusLoader);
        }

        requesting = false;
        selected = false;
        queueFinished = true;

        if (sortByWeight) {
            scheduleBiddingDispatch();
        } else {
            scheduleDispatch();
        }
    }

    /**
     * Message 1 with the loader as its object; handleLoaderEvent cancels exactly this message with
     * removeMessages(1, loader) when the loader reports again, otherwise messageHandler marks its
     * status true after loadTimeout.
     */
    private void scheduleTimeout(AdLoader adLoader) {
        Message msg = Message.obtain(messageHandler, 1, adLoader);
        messageHandler.sendMessageDelayed(msg, loadTimeout);
    }

    /**
     * Fires when the pending s2s winner did not deliver within loadTimeout; the group drops it and
     * reselects, and its later result is only parked by handleLoaderOutcome.
     */
    private void onS2sTimeout() {
        loadTimedOut = true;
        String message = logTag + StringDecoder.decode("");
        resetAndRedispatch(s2sPendingLoader);
    }

    /**
     * Same reset for the cache fallback loader set in dispatchLoaders, when it does not succeed
     * within loadTimeout.
     */
    private void onBidTimeout(AdLoader bidLoader) {
        loadTimedOut = true;
        String message = logTag + StringDecoder.decode("");
        resetAndRedispatch(bidLoader);
    }

    /**
     * Bidding-path decision run on the UI thread. Before the strategy answers, it proceeds only if
     * the best succeeded loader meets minEcpm. After that, it keeps the strategy's currentLoader
     * when it outbids this group, otherwise puts this group's best succeeded loader at the head,
     * or falls back to the cache when neither exists; it ends in finishDispatch.
     */
    private void dispatchBidding() {
        // Once a result was delivered, later dispatches only save the current session to the
        // cache.
        if (requesting) {
            String message = logTag + StringDecoder.decode("");
            if (getWorker() != null) {
                getWorker().saveToCache(sessionKey);
            }
            return;
        }

        // Nothing is decided before the chain is valid unless the load window has already expired.
        if (!started && !isChainValid()) {
            String message = logTag + StringDecoder.decode("");
            return;
        }

        String message = logTag + StringDecoder.decode("");

        AdLoader highestLoader = findHighestEcpmLoader();
        AdLoader succeedLoader = findHighestEcpmSucceedLoader();
        if (succeedLoader == null) {
            String detail = logTag + StringDecoder.decode("");
        } else {
            String detail = logTag + StringDecoder.decode("") + succeedLoader.getPositionId() + StringDecoder.decode("") + succeedLoader.getEcpmByProperty();
        }
        boolean minEcpmReached;
        boolean keepCurrent;
        // Without a strategy result the only way forward is a met floor: floor 5 with best
        // succeeded eCPM 7 proceeds, while eCPM 4 or a floor of -1 returns and waits.
        if (!strategyLoaded) {
            String detail = logTag + StringDecoder.decode("");
            double adLoadECPM;
            if (minEcpm >= 0 && succeedLoader != null && (adLoadECPM = succeedLoader.getEcpmByProperty()) >= minEcpm) {
                String note = logTag + StringDecoder.decode("") + adLoadECPM + StringDecoder.decode("") + minEcpm + StringDecoder.decode("");
                minEcpmReached = true;
            } else {
                minEcpmReached = false;
            }

            if (!minEcpmReached) {
                String note = logTag + StringDecoder.decode("");
                return;
            }
            keepCurrent = false;
        } else {
            // keepCurrent needs a strategy loader priced strictly above this group's
            // highest-priced usable loader, using getEcpm for the current loader and
            // getEcpmByProperty for the candidate; a tie goes to this group.
            boolean hasHighest = highestLoader != null;
            keepCurrent = hasHighest && !strategyMissing && currentLoader.getEcpm() > highestLoader.getEcpmByProperty();
            if (keepCurrent) {
                String detail = logTag + StringDecoder.decode("") + currentLoader.getEcpm() + StringDecoder.decode("") + highestLoader.getEcpmByProperty() + StringDecoder.decode("");
            } else if (!hasHighest) {
                String detail = logTag + StringDecoder.decode("");
            }
            minEcpmReached = false;
        }

        // The strategy's loader moves from its own group to this group's head, so this group now
        // delivers it.
        if (keepCurrent) {
            String detail = logTag + StringDecoder.decode("") + currentLoader.getEcpm() + StringDecoder.decode("") + highestLoader.getEcpmByProperty() + StringDecoder.decode("");
            selected = true;

            AdLoaderStratifyGroup adLoaderStratifyGroup = this.currentLoader.getParentAdLoaderStratifyGroup();
            if (adLoaderStratifyGroup != null) {
                logBuffer.append(StringDecoder.decode(""));
                adLoaderStratifyGroup.removeLoader(this.currentLoader, false);
            }

            insertLoaderAtHead(this.currentLoader);
        } else if (minEcpmReached) {
            if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                this.s2sBidPending = true;
            }
            insertLoaderAtHead(succeedLoader);
        } else {
            // This branch is only reached with the strategy loaded; it still waits for every
            // loader to report unless the load window expired.
            if (!allLoadersReported() && !started) {
                String detail = logTag + StringDecoder.decode("");
                return;
            }
            if (succeedLoader != null) {
                String detail = logTag + StringDecoder.decode("");
                // With no strategy loader there is nothing to compare, so the best succeeded
                // loader wins; otherwise it must at least equal currentLoader's eCPM, so 6 against
                // 6 wins and 5 against 6 keeps currentLoader.
                if (this.strategyLoaded && this.strategyMissing) {
                    String note = logTag + StringDecoder.decode("");
                    if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                        this.s2sBidPending = true;
                    }
                    insertLoaderAtHead(succeedLoader);
                } else {
                    String note = logTag + StringDecoder.decode("") + succeedLoader.getEcpmByProperty() + StringDecoder.decode("") + this.currentLoader.getEcpmByProperty();
                    if (succeedLoader.getEcpmByProperty() >= this.currentLoader.getEcpmByProperty()) {
                        String result = logTag + StringDecoder.decode("");
                        if (succeedLoader.isBiddingMode() && succeedLoader.isBiddingModeS2s()) {
                            this.s2sBidPending = true;
                        }
                        insertLoaderAtHead(succeedLoader);
                    } else {
                        String result = logTag + StringDecoder.decode("");
                        selected = true;
                        if (this.currentLoader != null) {
                            AdLoaderStratifyGroup adLoaderStratifyGroup = this.currentLoader.getParentAdLoaderStratifyGroup();
                            if (adLoaderStratifyGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                adLoaderStratifyGroup.removeLoader(this.currentLoader, false);
                            }
                        }
                        insertLoaderAtHead(this.currentLoader);
                    }
                }
            } else {
                String detail = logTag + StringDecoder.decode("");
                // Neither side has a loader: the cache is tried, the listener gets loaded or
                // failed on the UI thread, and requesting is set so this path runs once.
                if (strategyMissing) {
                    startLoading();
                    tryFillCache(null);
                    AdLoader cached = selectAvailableLoader();
                    if (cached != null) {
                        String note = logTag + StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> notifyAdLoaded(cached));
                    } else {
                        String note = logTag + StringDecoder.decode("") + groupKey;
                        String result = logTag + StringDecoder.decode("");
                        ThreadUtils.runInUIThread(() -> notifyAdFailed());
                    }
                    requesting = true;
                    if (worker != null) {
                        worker.saveToCache(sessionKey);
                    }
                    return;
                }
                String note = logTag + StringDecoder.decode("") + groupKey;
                selected = true;
                if (this.currentLoader != null) {
                    AdLoaderStratifyGroup adLoaderStratifyGroup = this.currentLoader.getParentAdLoaderStratifyGroup();
                    if (adLoaderStratifyGroup != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        adLoaderStratifyGroup.removeLoader(this.currentLoader, false);
                    }
                }
                insertLoaderAtHead(this.currentLoader);
            }
        }
        // Records the s2s winner as pending; getBestSucceedLoader only returns it if selected is
        // set.
        if (this.s2sBidPending) {
            AdLoader s2sLoader = getBestSucceedLoader();
            if (s2sLoader instanceof S2sBiddingAdLoader
                    && s2sLoader.isBiddingMode() && s2sLoader.isBiddingModeS2s()) {
                this.s2sPendingLoader = s2sLoader;
            }
        }
        finishDispatch();
    }

    /**
     * Writes the selected loader's source, priority, weight, preload flag and position to the
     * worker log, then signals onAdLoaded; used by finishDispatch.
     */
    private void notifyLoadedWithPosition() {
        AdLoader loader = selectAvailableLoader();
        if (worker != null && loader != null) {
            worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
            worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.isPreloaded());
            worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
        }
        String posId = loader != null ? loader.getPositionId() : "";
        String message = logTag + StringDecoder.decode("") + posId + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Same log and callback as notifyLoadedWithPosition, for the s2s winner delivered from
     * handleLoaderOutcome.
     */
    private void notifyS2sLoaded() {
        if (worker != null) {
            AdLoader loader = selectAvailableLoader();
            if (loader != null) {
                worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
                worker.appendLog(StringDecoder.decode("") + loader.getPriorityS());
                worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
                worker.appendLog(StringDecoder.decode("") + worker.isPreloaded());
                worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        if (adListener != null) {
            AdLoader loader = selectAvailableLoader();
            String posId = loader != null ? loader.getPositionId() : "";
            String message = logTag + StringDecoder.decode("") + posId + StringDecoder.decode("");
            adListener.onAdLoaded();
        }
    }

    /**
     * Announces a cached loader chosen by dispatchBidding when both sides were empty.
     */
    private void notifyAdLoaded(AdLoader loader) {
        String message = logTag + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Failure counterpart used by dispatchBidding when the cache also had nothing.
     */
    private void notifyAdFailed() {
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String message = logTag + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Cache success announcement of dispatchLoaders.
     */
    private void notifyCachedAdLoaded(AdLoader loader) {
        String message = logTag + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Cache failure announcement of dispatchLoaders.
     */
    private void notifyCachedAdFailed() {
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String message = logTag + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Null until selected is set; then the head decides, through getSucceedLoaderConsiderS2S,
     * which loader counts as succeeded.
     */
    public AdLoader getBestSucceedLoader() {
        if (selected && headLoader != null) {
            return headLoader.getSucceedLoaderConsiderS2S();
        }
        return null;
    }

    /**
     * True when some usable loader has a non-null price, whatever its load state.
     */
    private boolean hasBestLoader() {
        return findHighestEcpmLoader() != null;
    }

    /**
     * Scans the whole chain for the usable loader with the highest non-null curADSourceEcpmPrice;
     * loaders without a price are never chosen and ties keep the earlier one. Example: prices 5,
     * null, 8, 8 pick the first 8.
     */
    private AdLoader findHighestEcpmLoader() {
        if (headLoader == null) {
            return null;
        }
        AdLoader best = null;
        for (AdLoader candidate = headLoader; candidate != null; candidate = candidate.getNextLoader()) {
            if (isLoaderUsable(candidate)) {
                // best only ever holds a loader with a price, so no null best price is compared: a
                // null candidate price skips, and the first priced loader is taken outright.
                if (best != null || candidate.curADSourceEcpmPrice == null) {
                    Double price = candidate.curADSourceEcpmPrice;
                    if (price == null || !(price > best.curADSourceEcpmPrice)) {
                        continue;
                    }
                }
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Same rule as findHighestEcpmLoader but only among loaders with a successful result, and the
     * walk stops after 25 loaders.
     */
    private AdLoader findHighestEcpmSucceedLoader() {
        if (headLoader == null) {
            return null;
        }
        AdLoader best = null;
        AdLoader candidate = headLoader;
        // bounded walk in case the loader chain is cyclic
        int safeCount = 25;
        for (; candidate != null && safeCount > 0; safeCount--, candidate = candidate.getNextLoader()) {
            if (isLoaderUsable(candidate) && candidate.mHasLoadResult && candidate.loadSucceed) {
                if (best != null || candidate.curADSourceEcpmPrice == null) {
                    Double price = candidate.curADSourceEcpmPrice;
                    if (price == null || !(price > best.curADSourceEcpmPrice)) {
                        continue;
                    }
                }
                best = candidate;
            }
        }
        if (safeCount == 0 && LogUtils.isLogEnable()) {
            String tag = logTag + StringDecoder.decode("");
            new Throwable();
        }
        return best;
    }

    /**
     * A failed load is logged and treated like any other result by the active path, then
     * startLoading checks whether the worker can be told the position is done.
     */
    @Override
    @SuppressLint("DefaultLocale")
    protected void onLoaderFailed(AdLoader failedLoader) {
        String.format(StringDecoder.decode(""),
                logTag, failedLoader.getIndex(),
                failedLoader.curADSourceEcpmPrice, failedLoader.getPositionId(), failedLoader.getSource().getSourceType());
        logBuffer.append(StringDecoder.decode(""))
                .append(failedLoader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(failedLoader.getWeightL())
                .append(StringDecoder.decode(""));
        if (sortByWeight) {
            handleLoaderEvent(failedLoader);
        } else {
            handleLoaderOutcome(failedLoader);
        }
        startLoading();
    }

    /**
     * Same handling as onLoaderFailed for the other failure callback.
     */
    @Override
    protected void onLoaderFailure(AdLoader failedLoader) {
        String message = logTag + StringDecoder.decode("") + failedLoader.getIndex() + StringDecoder.decode("")
                + failedLoader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode(""))
                .append(failedLoader.getPositionId())
                .append(StringDecoder.decode(""))
                .append(failedLoader.getWeightL())
                .append(StringDecoder.decode(""));
        if (sortByWeight) {
            handleLoaderEvent(failedLoader);
        } else {
            handleLoaderOutcome(failedLoader);
        }
        startLoading();
    }

    /**
     * Marks the parent as processed, then routes the result; unlike the failure callbacks,
     * startLoading is not called here.
     */
    protected void onLoaderPrepared(AdLoader adLoader) {
        adLoader.markParentHasProcess();
        if (sortByWeight) {
            handleLoaderEvent(adLoader);
        } else {
            handleLoaderOutcome(adLoader);
        }
    }

    /**
     * Beyond the listeners, both handlers are emptied so no timeout or load-window expiry can run
     * dispatch after this.
     */
    @Override
    public void clearAdListener() {
        super.clearAdListener();
        if (strategy != null) {
            strategy.clearAdListener();
        }
        mainHandler.removeCallbacksAndMessages(null);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Only answers once selected: the head's succeeded loader, or, when the group is empty and
     * strictCheck is set, a loader polled from the worker and placed at the head.
     */
    @Override
    public AdLoader selectLoader(boolean strictCheck) {
        if (selected) {
            if (headLoader != null) {
                return headLoader.getSucceedLoader();
            }
            if (!strictCheck) {
                return null;
            }
            AdLoader adLoader = pollWorkerLoader(false);
            if (adLoader != null) {
                String message = logTag + StringDecoder.decode("") + adLoader.getPositionId();
                insertLoaderAtHead(adLoader);
                return selectAvailableLoader();
            }
        }
        return null;
    }

    public AbstractAdChainLoader getStrategy() {
        return strategy;
    }

    public void setStrategy(AbstractAdChainLoader strategy) {
        this.strategy = strategy;
    }

    /**
     * Starts the round: the strategy is released alongside, or marked loaded-and-missing when
     * absent so nothing waits for it. An empty group goes straight to restartLoading; otherwise
     * every loader is loaded and counted against positionCode, and the load window is armed on
     * mainHandler.
     */
    @Override
    public void release() {
        loaderList.clear();
        if (strategy != null) {
            strategy.release();
        } else {
            strategyMissing = true;
            strategyLoaded = true;
        }

        if (isEmpty()) {
            restartLoading();
            return;
        }

        AdLoader adLoader = headLoader;
        new StringBuilder().append(logTag)
                .append(StringDecoder.decode(""))
                .append(StringDecoder.decode(sortByWeight ? "" : "")).toString();
        for (; adLoader != null; adLoader = adLoader.getNextLoader()) {
            String type = StringDecoder.decode(adLoader.isMultilevelMode() ? ""
                    : adLoader.isBiddingModeS2s() ? "" : adLoader.isBiddingMode() ? "" : "");
            String message = logTag + StringDecoder.decode("")
                    + adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId()
                    + StringDecoder.decode("") + adLoader.getSource().getSourceType()
                    + StringDecoder.decode("") + type + StringDecoder.decode("");
            adLoader.load();
            getWorker().incrementLoadCount(positionCode);
        }

        // After loadTimeout, onLoadWindowExpired forces a decision with whatever has arrived;
        // clearAdListener or a settled result cancels it first.
        mainHandler.postDelayed(() -> {
            onLoadWindowExpired();
        }, this.loadTimeout);
    }

    /**
     * Ends the load window: started is set and selected is decided from what has succeeded
     * (bidding) or what has a price (priority), before dispatch runs.
     */
    private void onLoadWindowExpired() {
        this.started = true;
        String message = logTag + StringDecoder.decode("") + this.loadTimeout;
        if (sortByWeight) {
            this.selected = findHighestEcpmSucceedLoader() != null;
            scheduleBiddingDispatch();
        } else {
            this.selected = hasBestLoader();
            scheduleDispatch();
        }
    }

    /**
     * Tells the worker the position is loaded once the group's part is settled. In bidding mode
     * that check is notifyWorkerIfBiddingReady; otherwise it waits for a loaded, valid strategy
     * chain (or, without one, a strategy result or an expired window) and, during a pending s2s
     * bid, for a delivered result or a finished queue.
     */
    @Override
    protected void startLoading() {
        if (sortByWeight) {
            notifyWorkerIfBiddingReady();
            return;
        }

        if (currentStrategy != null) {
            if (strategyLoaded == false) {
                String message = logTag + StringDecoder.decode("");
                return;
            }
            if (!currentStrategy.isChainValid()) {
                String message = logTag + StringDecoder.decode("");
                return;
            }
        } else if (!strategyLoaded && !started) {
            String message = logTag + StringDecoder.decode("");
            return;
        }

        // While an s2s winner is pending, the worker is told early only if a result is already
        // available; otherwise the group must first have been reset by a timeout or failure.
        if (s2sBidPending) {
            if (requesting && selectAvailableLoader() != null) {
                String message = logTag + StringDecoder.decode("");
                getWorker().onPositionLoaded(positionCode);
                return;
            }
            if (!queueFinished) {
                String message = logTag + StringDecoder.decode("");
                return;
            }
        }

        if (started || isChainValid()) {
            String message = logTag + StringDecoder.decode("");
            getWorker().onPositionLoaded(positionCode);
        } else {
            String message = logTag + StringDecoder.decode("");
        }
    }

    /**
     * Requires that all loaders reported or the window expired, and that the strategy side is
     * settled: no strategy configured, a strategy that reported no chain, or a chain that is valid
     * or has delivered.
     */
    private void notifyWorkerIfBiddingReady() {
        String message = logTag + StringDecoder.decode("");
        boolean ready = started || allLoadersReported();
        boolean noStrategy = strategy == null;
        boolean strategyAbsent = strategyLoaded && currentStrategy == null;
        AdLoaderStratifyGroup chainGroup = currentStrategy;
        boolean strategyDone = chainGroup != null && (chainGroup.isChainValid() || currentStrategy.resultDelivered);
        boolean canNotify = noStrategy || strategyAbsent || strategyDone;
        String detail = logTag + StringDecoder.decode("") + ready + StringDecoder.decode("") + canNotify;
        if (ready && canNotify) {
            getWorker().onPositionLoaded(positionCode);
            String note = logTag + StringDecoder.decode("");
        }
    }

    /**
     * Clears selected so that the next dispatch decides again, typically from the strategy's
     * loader or the cache once the group is empty.
     */
    protected void restartLoading() {
        selected = false;
        if (sortByWeight) {
            scheduleBiddingDispatch();
        } else {
            scheduleDispatch();
        }

    }

    /**
     * Both dispatchers are posted through ThreadUtils.runInUIThread, so dispatch runs on the UI
     * thread like the handler callbacks.
     */
    public void scheduleBiddingDispatch() {
        ThreadUtils.runInUIThread(this::dispatchBidding, false);
    }

    public void scheduleDispatch() {
        ThreadUtils.runInUIThread(this::dispatchLoaders, false);
    }

    /**
     * Priority-path decision run on the UI thread. It takes this group's highest-priced usable
     * loader and, before the strategy answers, proceeds only if that loader beats the strategy's
     * first or pending loader; with a high-eCPM cache it must also reach the bid limit. The winner
     * goes to the head, losses are settled, a pending s2s winner gets a material timeout, and
     * otherwise the result is cached and announced.
     */
    private void dispatchLoaders() {
        // After delivery, a currentLoader that is not the delivered one is attached under
        // sessionKey in its own group and saved, so it stays available from the cache.
        if (requesting) {
            if (currentLoader != null) {
                AdLoader succeed = selectAvailableLoader();
                if (succeed != null) {
                    if (succeed == currentLoader) {
                        return;
                    }
                }
                if (currentLoader.getParentAdLoaderStratifyGroup() != null) {
                    currentLoader.getParentAdLoaderStratifyGroup().attachLoader(sessionKey, currentLoader);
                    if (currentLoader.getTargetWorker() != null) {
                        currentLoader.getTargetWorker().saveToCache(sessionKey);
                    }
                }
            }
            return;
        }

        // Waits for a valid chain unless the load window or a timeout has already ended the wait.
        if (!started && !loadTimedOut && !isChainValid()) {
            String message = logTag + StringDecoder.decode("");
            return;
        }

        String message = logTag + StringDecoder.decode("");
        AdLoader adLoader;
        // After a reset this group no longer offers a candidate.
        if (queueFinished) {
            adLoader = null;
        } else {
            adLoader = findHighestEcpmLoader();
        }

        if (adLoader == null) {
            String detail = logTag + StringDecoder.decode("");
        } else {
            String detail = logTag + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getEcpmByProperty();
        }

        // the strategy's candidate this loader has to beat, if any
        AdLoader rivalLoader;
        boolean beatsStrategy;
        if (!strategyLoaded) {
            String detail = logTag + StringDecoder.decode("");
            if (adLoader != null) {
                AbstractAdChainLoader chain = strategy;
                if (chain != null) {
                    // Trace: ours 8, primary 10 not loaded, pending 6 gives a win against rival 6;
                    // with primary 10 loaded, ours loses and the method returns to wait for the
                    // strategy; with ours 12 the primary itself becomes the rival.
                    AbstractAdChainLoader.ChainState pair = chain.getState();
                    AdLoader primary = pair.firstLoader;
                    rivalLoader = pair.pendingLoader;
                    double ecpm = adLoader.getEcpm();
                    if (primary != null) {
                        double primaryEcpm = primary.getEcpm();
                        String note = logTag + StringDecoder.decode("")
                                + primary.getPositionId() + StringDecoder.decode("") + primaryEcpm;
                        if (!(ecpm >= primaryEcpm)) {
                            if (!primary.loadSucceed) {
                                if (rivalLoader == null) {
                                    String result = logTag + StringDecoder.decode("");
                                    primary = null;
                                    beatsStrategy = true;
                                } else {
                                    double secondaryEcpm = rivalLoader.getEcpm();
                                    String result = logTag + StringDecoder.decode("")
                                            + rivalLoader.getPositionId() + StringDecoder.decode("") + secondaryEcpm;
                                    if (ecpm >= secondaryEcpm) {
                                        String outcome = logTag + StringDecoder.decode("");
                                        primary = rivalLoader;
                                        beatsStrategy = true;
                                    } else {
                                        primary = null;
                                        beatsStrategy = false;
                                    }
                                }
                            } else {
                                primary = null;
                                beatsStrategy = false;
                            }
                        } else {
                            String result = logTag + StringDecoder.decode("");
                            beatsStrategy = true;
                        }
                        rivalLoader = primary;
                    } else if (rivalLoader != null) {
                        double secondaryEcpm = rivalLoader.getEcpm();
                        String note = logTag + StringDecoder.decode("")
                                + rivalLoader.getPositionId() + StringDecoder.decode("") + secondaryEcpm;
                        if (ecpm >= secondaryEcpm) {
                            String result = logTag + StringDecoder.decode("");
                            beatsStrategy = true;
                        } else {
                            rivalLoader = null;
                            beatsStrategy = false;
                        }
                    } else {
                        rivalLoader = null;
                        beatsStrategy = false;
                    }
                } else {
                    rivalLoader = null;
                    beatsStrategy = false;
                }
            } else {
                rivalLoader = null;
                beatsStrategy = false;
            }
            if (!beatsStrategy) {
                return;
            }
        } else {
            // With the strategy known, the comparison against currentLoader happens below.
            rivalLoader = null;
            beatsStrategy = false;
        }

        if (adLoader != null) {
            String detail = logTag + StringDecoder.decode("");
            // proceed starts true only without a high-eCPM cache; with one, the candidate must not
            // be below the bid limit, and a missing limit lets it through.
            boolean proceed = !worker.isHighEcpmCache();
            boolean highEcpmCache = worker.isHighEcpmCache();
            Double bidLimit = worker.getBidLimitEcpm();
            if (highEcpmCache) {
                // Below the limit, for example 4 against a limit of 5, this group gives up
                // entirely: losses are reported, the chain is cleared and currentLoader, if any,
                // becomes its only head.
                if (bidLimit != null && adLoader.getEcpmByProperty() < bidLimit) {
                    String note = logTag + StringDecoder.decode("")
                            + adLoader.positionId + StringDecoder.decode("")
                            + worker.getBidLimitEcpm() + StringDecoder.decode("");
                    // the cached loader is kept: every loader of this group lost to it
                    notifyBiddingLosses(currentLoader != null ? currentLoader : adLoader);
                    clearLoaders(false);
                    selected = true;
                    s2sBidPending = false;
                    if (currentLoader != null) {
                        AdLoaderStratifyGroup adLoaderStratifyGroup = currentLoader.getParentAdLoaderStratifyGroup();
                        if (adLoaderStratifyGroup != null) {
                            logBuffer.append(StringDecoder.decode(""));
                            adLoaderStratifyGroup.removeLoader(currentLoader, false);
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                } else {
                    String note = logTag + StringDecoder.decode("") + worker.getBidLimitEcpm();
                    proceed = true;
                }
            }
            if (proceed) {
                // A candidate that does not beat the strategy before its result already returned
                // above, so this branch means the strategy is known and has a loader, and the
                // candidate must at least equal currentLoader's eCPM.
                if (!beatsStrategy && (!strategyLoaded || !strategyMissing)) {
                    String note = logTag + StringDecoder.decode("")
                            + adLoader.getEcpmByProperty() + StringDecoder.decode("") + currentLoader.getEcpmByProperty();
                    if (adLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                        String result = logTag + StringDecoder.decode("");
                        AdLoader competitor = findCompetingLoader(adLoader);
                        AdLoader current = currentLoader;
                        // The win is reported against the competitor when it prices strictly above
                        // currentLoader, otherwise against currentLoader. Example: ours 9, current
                        // 7, competitor 8 reports 8.
                        adLoader.biddingECPMWin(competitor == null
                                || !(competitor.getEcpmByProperty() > currentLoader.getEcpmByProperty()) ? current : competitor);
                        if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()) {
                            s2sBidPending = true;
                        }
                        insertLoaderAtHead(adLoader);
                    } else {
                        String result = logTag + StringDecoder.decode("");
                        selected = true;
                        // currentLoader keeps the head, but a candidate still reaching the cache
                        // bid limit is taken out of the chain for the cache: an s2s loader not yet
                        // loaded is awaited under a bid timeout as fallbackLoader, a loaded one is
                        // attached under sessionKey.
                        if (worker.isHighEcpmCache() && worker.getBidLimitEcpm() != null && adLoader.getEcpm() >= worker.getBidLimitEcpm()) {
                            String outcome = logTag + StringDecoder.decode("") + worker.getBidLimitEcpm();
                            logBuffer.append(StringDecoder.decode(""));
                            removeLoader(adLoader, false);
                            adLoader.biddingECPMWin(null);
                            if (adLoader.isBiddingModeS2s()) {
                                if (!adLoader.loadSucceed) {
                                    requesting = true;
                                    fallbackLoader = adLoader;
                                    AdLoader pendingLoader = adLoader;
                                    mainHandler.postDelayed(() -> onBidTimeout(pendingLoader), this.loadTimeout);
                                    ((S2sBiddingAdLoader) adLoader).startBidCountdown();
                                }
                            } else if (adLoader.loadSucceed) {
                                String cacheNote = logTag + StringDecoder.decode("");
                                attachLoader(sessionKey, adLoader);
                                logFailure(adLoader);
                            }
                        }
                        if (currentLoader != null) {
                            AdLoaderStratifyGroup adLoaderStratifyGroup = currentLoader.getParentAdLoaderStratifyGroup();
                            if (adLoaderStratifyGroup != null) {
                                logBuffer.append(StringDecoder.decode(""));
                                adLoaderStratifyGroup.removeLoader(currentLoader, false);
                            }
                        }
                        insertLoaderAtHead(currentLoader);
                    }
                } else {
                    if (beatsStrategy) {
                        String note = logTag + StringDecoder.decode("");
                    }
                    if (strategyLoaded && strategyMissing) {
                        String note = logTag + StringDecoder.decode("");
                    }
                    AdLoader competitor = findCompetingLoader(adLoader);
                    // The rival is used only if it has a result and either no competitor exists or
                    // it prices strictly above the competitor; otherwise the competitor, possibly
                    // null, is passed.
                    adLoader.biddingECPMWin(rivalLoader == null || !rivalLoader.mHasLoadResult
                            || competitor != null && !(rivalLoader.getEcpmByProperty() > competitor.getEcpmByProperty())
                            ? competitor : rivalLoader);
                    if (adLoader.isBiddingMode() && adLoader.isBiddingModeS2s()) {
                        s2sBidPending = true;
                    }
                    insertLoaderAtHead(adLoader);
                }
            }
        } else {
            String detail = logTag + StringDecoder.decode("");
            // No candidate and no strategy loader: the cache is tried and announced, and
            // requesting is set so this answers once.
            if (strategyMissing) {
                startLoading();
                tryFillCache(null);
                AdLoader cached = selectAvailableLoader();
                if (cached != null) {
                    loadedFromCache = true;
                    String note = logTag + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> notifyCachedAdLoaded(cached));
                } else {
                    String note = logTag + StringDecoder.decode("") + groupKey;
                    String result = logTag + StringDecoder.decode("");
                    ThreadUtils.runInUIThread(() -> notifyCachedAdFailed());
                }
                requesting = true;
                if (worker != null) {
                    worker.saveToCache(sessionKey);
                }
                return;
            }
            // No candidate but the strategy has one: it is moved here and delivered as the result.
            String note = logTag + StringDecoder.decode("") + groupKey;
            selected = true;
            if (currentLoader != null) {
                AdLoaderStratifyGroup adLoaderStratifyGroup = currentLoader.getParentAdLoaderStratifyGroup();
                if (adLoaderStratifyGroup != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    adLoaderStratifyGroup.removeLoader(currentLoader, false);
                }
            }
            insertLoaderAtHead(currentLoader);
        }
        // Runs after the head is set, and only acts once selected is true.
        settleBiddingLosses();

        if (s2sBidPending) {
            String detail = logTag + StringDecoder.decode("");
            AdLoader s2sLoader = getBestSucceedLoader();
            if (s2sLoader == null && !selected) {
                String note = logTag + StringDecoder.decode("");
            }
            // An s2s winner without material keeps the result open: requesting blocks redispatch,
            // onS2sTimeout is armed for loadTimeout and the method returns; handleLoaderOutcome
            // delivers it when the material arrives.
            if (s2sLoader instanceof S2sBiddingAdLoader && s2sLoader.isBiddingMode() && s2sLoader.isBiddingModeS2s()
                    && !s2sLoader.loadSucceed) {
                String note = logTag + StringDecoder.decode("");
                s2sPendingLoader = s2sLoader;
                requesting = true;
                mainHandler.postDelayed(() -> onS2sTimeout(), this.loadTimeout);
                ((S2sBiddingAdLoader) s2sPendingLoader).startBidCountdown();
                s2sPendingLoader.mStatisticsAdBean.setS2sStartRequestMaterialTime(SystemClock.uptimeMillis());
                return;
            }
        }

        // The rest is the delivery sequence also used in finishDispatch: report the winner, let
        // startLoading notify the worker, fill the cache, announce on the UI thread, then set
        // requesting and save the session.
        adLoader = selectAvailableLoader();
        if (adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode())) {
            onWinnerSelected(adLoader, currentLoader);
        }

        startLoading();
        String info = adLoader != null
                ? StringDecoder.decode("")
                + adLoader.getSceneAdId() + StringDecoder.decode("")
                + adLoader.getPositionId() + StringDecoder.decode("")
                + adLoader.getEcpmByProperty() + StringDecoder.decode("")
                : "";
        String infoMessage = logTag + StringDecoder.decode("") + info;
        String fillMessage = logTag + StringDecoder.decode("");
        tryFillCache(adLoader);

        adLoader = selectAvailableLoader();
        String finalInfo = adLoader != null
                ? StringDecoder.decode("")
                + adLoader.getSceneAdId() + StringDecoder.decode("")
                + adLoader.getPositionId() + StringDecoder.decode("")
                + adLoader.getEcpmByProperty() + StringDecoder.decode("")
                : "";
        String finalMessage = logTag + StringDecoder.decode("") + finalInfo;

        ThreadUtils.runInUIThread(this::notifyLoadedOnUi);
        requesting = true;
        if (worker != null) {
            worker.saveToCache(sessionKey);
        }

    }

    /**
     * Final log and onAdLoaded for dispatchLoaders; the loader is read again when the posted call
     * runs, after tryFillCache.
     */
    private void notifyLoadedOnUi() {
        AdLoader log = selectAvailableLoader();
        if (worker != null && log != null) {
            worker.appendLog(StringDecoder.decode("") + log.getSource().getSourceType());
            worker.appendLog(StringDecoder.decode("") + log.getPriorityS());
            worker.appendLog(StringDecoder.decode("") + log.getWeightL());
            worker.appendLog(StringDecoder.decode("") + worker.isPreloaded());
            worker.appendLog(StringDecoder.decode("") + log.getPositionId());
        }
        String targetWE = log != null ? log.getPositionId() : "";
        String message = logTag + StringDecoder.decode("") + targetWE + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Reacts only to ChainEvent arguments from the observed strategy: one event type reruns
     * dispatch and startLoading, one copies the chain's log and attaches it, and one carries an
     * eCPM floor that is applied on the UI thread.
     */
    @Override
    public void update(Observable o, Object arg) {
        if (!(arg instanceof AbstractAdChainLoader.ChainEvent)) {
            return;
        }
        AbstractAdChainLoader.ChainEvent event = (AbstractAdChainLoader.ChainEvent) arg;
        String eventType = event.type;

        if (StringDecoder.decode("").equals(eventType)) {
            String message = logTag + StringDecoder.decode("");
            if (sortByWeight) {
                scheduleBiddingDispatch();
            } else {
                scheduleDispatch();
            }
            startLoading();
        } else if (StringDecoder.decode("").equals(eventType)) {
            appendStrategyLog(event.chain);
            onStrategyAttached(event.chain);
        } else if (StringDecoder.decode("").equals(eventType)) {
            String message = logTag + StringDecoder.decode("")
                    + event.ecpm;
            ThreadUtils.runInUIThread(() -> onEcpmEvent(event));
        }
    }

    private void onEcpmEvent(AbstractAdChainLoader.ChainEvent event) {
        setMinEcpm(event.ecpm);
    }

    /**
     * The chain counts as missing when it is null or has no available loader, and that loader
     * becomes currentLoader. Dispatch is scheduled only if this group's chain is valid; otherwise
     * this group's own results trigger it later.
     */
    private void onStrategyAttached(AbstractAdChainLoader chain) {
        currentStrategy = chain;
        strategyLoaded = true;
        if (chain == null) {
            strategyMissing = true;
        } else {
            currentLoader = chain.selectAvailableLoader();
            strategyMissing = currentLoader == null;
        }

        if (isChainValid()) {
            if (sortByWeight) {
                scheduleBiddingDispatch();
            } else {
                scheduleDispatch();
            }
        } else {
            String message = logTag + StringDecoder.decode("");
        }
    }

    /**
     * Copies the strategy's log into this group's log between two markers; nothing is added when
     * there is no chain or no buffer.
     */
    private void appendStrategyLog(AbstractAdChainLoader strategyChain) {
        StringBuffer strategyStringBuffer = strategyChain != null ? strategyChain.getLogBuffer() : null;
        if (strategyStringBuffer != null) {
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(strategyStringBuffer);
            logBuffer.append(StringDecoder.decode(""));
        }
    }

    /**
     * Finds what the excluded loader competed against: the first s2s bidding loader whose price
     * beats the best succeeded loader seen before it is returned at once, loaded or not; otherwise
     * the highest-priced succeeded loader. Example: succeeded A 6, s2s B 5, s2s C 7 returns C;
     * without C it returns A.
     */
    private AdLoader findCompetingLoader(AdLoader excludeLoader) {
        if (headLoader == null) {
            return null;
        }
        AdLoader best = null;
        for (AdLoader candidate = headLoader; candidate != null; candidate = candidate.getNextLoader()) {
            if (candidate == excludeLoader) {
                continue;
            }
            if (candidate.isBiddingMode() && candidate.isBiddingModeS2s() && (best == null && candidate.curADSourceEcpmPrice != null || (candidate.curADSourceEcpmPrice != null && candidate.curADSourceEcpmPrice > best.curADSourceEcpmPrice))) {
                return candidate;
            }
            if (candidate.mHasLoadResult && candidate.loadSucceed
                    && (best == null && candidate.curADSourceEcpmPrice != null
                    || (candidate.curADSourceEcpmPrice != null && candidate.curADSourceEcpmPrice > best.curADSourceEcpmPrice))) {
                best = candidate;
            }
        }
        return best;
    }

    /**
     * Delivery sequence for dispatchBidding and setMinEcpm; requesting is set here, so the group
     * delivers only once until resetAndRedispatch reopens selection.
     */
    private void finishDispatch() {
        AdLoader adLoader = selectAvailableLoader();
        if (adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode())) {
            onWinnerSelected(adLoader, currentLoader);
        }

        String empty = "";
        String info = adLoader != null
                ? StringDecoder.decode("")
                + adLoader.getSceneAdId() + StringDecoder.decode("")
                + adLoader.getPositionId() + StringDecoder.decode("")
                + adLoader.getEcpmByProperty() + StringDecoder.decode("")
                : "";
        String infoMessage = logTag + StringDecoder.decode("") + info;
        String fillMessage = logTag + StringDecoder.decode("");
        startLoading();
        tryFillCache(adLoader);

        adLoader = selectAvailableLoader();
        String finalInfo = adLoader != null
                ? StringDecoder.decode("")
                + adLoader.getSceneAdId() + StringDecoder.decode("")
                + adLoader.getPositionId() + StringDecoder.decode("")
                + adLoader.getEcpmByProperty() + StringDecoder.decode("")
                : "";
        String finalMessage = logTag + StringDecoder.decode("") + finalInfo;
        ThreadUtils.runInUIThread(this::notifyLoadedWithPosition);
        requesting = true;
        if (worker != null) {
            worker.saveToCache(sessionKey);
        }

        adLoader = selectAvailableLoader();
        String targetWEP = adLoader != null ? adLoader.getPositionId() : empty;
        String targetMessage = logTag + StringDecoder.decode("")
                + targetWEP + StringDecoder.decode("");
    }

}
