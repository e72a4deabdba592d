/*
 * Runs one tier of ad loaders together as a chain and decides which loaded ad becomes the result.
 * release() starts every loader in the chain and arms a timeout; each loader's outcome comes back
 * through onLoaderResult, which delivers a success at once if every earlier loader has failed, and
 * otherwise keeps the loaded loader with the lowest weight as a fallback. When the timeout fires
 * first, startLoading2 switches into bidding mode, takes a cached or already loaded ad if one
 * exists, and later successes are only stored for the session. When nothing is selected,
 * finishChain either releases the next group or reports the final outcome. Registered chain
 * observers, when present, receive ChainEvent objects in place of the direct listener and worker
 * calls.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Observable;

public abstract class AbstractAdChainLoader extends AdLoaderStratifyGroup {


    /**
     * Holds this tier's own progress, but getChainState hands out the next group's state once that
     * group has a first loader.
     */
    private final ChainState chainState = new ChainState();

    /**
     * Created lazily by addChainObserver; stays null while no observer has been added, which
     * hasObservers checks.
     */
    protected ChainNotifier notifier;

    /**
     * Set once a result has been dispatched or the chain was finished at the last group, so later
     * successes are stored instead of delivered again.
     */
    protected boolean resultDelivered;

    private boolean isBidding; // the load window ran out: late results go to the cache

    /**
     * Bound to the main looper; used only for the load timeout, and every
     * removeCallbacksAndMessages(null) on it cancels that timeout.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Stays -1 until release() records the ecpm of the final loader in the chain; finishChain only
     * reports it to observers when it is zero or more.
     */
    private double lastEcpm = -1;

    /**
     * Either the loader that was dispatched, or the loaded loader with the lowest weight seen so
     * far while an earlier loader is still pending.
     */
    private AdLoader fallbackLoader;

    /**
     * Prefers the next group's state once that group has a first loader, so the state always
     * reflects the furthest tier that has reported results.
     */
    private ChainState getChainState() {
        if (nextGroup != null && nextGroup instanceof AbstractAdChainLoader) {
            ChainState state = ((AbstractAdChainLoader) nextGroup).getChainState();
            if (state.firstLoader != null) {
                return state;
            }
        }
        return chainState;
    }

    public AbstractAdChainLoader(AdLoaderState state) {
        super(state);
    }


    /**
     * When loadTimeout expires before any result is delivered, startLoading2 runs on the main
     * thread and switches the chain into bidding mode.
     */
    private void scheduleTimeout() {

        mainHandler.postDelayed(() -> {
            startLoading2();
        }, loadTimeout);

    }

    /**
     * Handles a success that arrives after the timeout. The loader is moved into the session and
     * added to loaderList without being dispatched, and it is saved to the worker cache only if
     * the position is preloaded. fallbackToWorker runs on every path, including a null loader.
     */
    private void handleSucceedLoader(AdLoader loader) {
        if (loader != null) {
            String s = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
            logBuffer.append(StringDecoder.decode(""));

            removeAndDisconnect(loader);
            attachLoader(sessionKey, loader);

            logBuffer.append(StringDecoder.decode(""));
            addLoader(loader);
            finished = true;
            loaderList.add(loader);
            boolean shouldSave = getWorker() != null && getWorker().isPositionPreloaded(positionCode);
            if (shouldSave) {
                worker.saveToCache(sessionKey);
            }
        } else {
            String s = logTag + StringDecoder.decode("");
        }

        fallbackToWorker();
    }

    /**
     * Runs on the UI thread. Worker log entries come from whatever selectAvailableLoader returns
     * now, and that can differ from the loader that was dispatched.
     */
    private void notifyAdLoadedOnUi() {
        if (worker != null) {
            AdLoader loader = selectAvailableLoader();
            if (loader != null) {
                worker.appendLog(StringDecoder.decode("") + loader.getSource().getSourceType());
                worker.appendLog(StringDecoder.decode("") + positionType);
                worker.appendLog(StringDecoder.decode("") + loader.getWeightL());
                worker.appendLog(StringDecoder.decode("") + worker.isPreloaded());
                worker.appendLog(StringDecoder.decode("") + loader.getPositionId());
            }
        }
        String posIdTemp = "";
        AdLoader loader = selectAvailableLoader();
        if (loader != null){
            posIdTemp = loader.getPositionId();
        }
        String s = logTag + StringDecoder.decode("") + posIdTemp + StringDecoder.decode("");
        // adListener is read once, so the null check and the call use the same reference even if
        // clearAdListener runs in between.
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Posted by advanceOrFail when the final group still has an available loader; it only needs
     * the loader for its log line.
     */
    private void notifyAdLoaded(AdLoader loader) {
        String s = logTag + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    /**
     * Posted by advanceOrFail when neither the cache nor the loaders give an ad, so the listener
     * sees a failure.
     */
    private void notifyAdFailed() {
        AdWorker worker = this.worker;
        if (worker != null) {
            worker.appendLog(StringDecoder.decode(""));
        }
        String s = logTag + StringDecoder.decode("");

        IAdListener listener = adListener;
        if (listener != null) {
            listener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Publishes a chosen result. With observers, they get an event that carries this chain and
     * decide what happens next. Without observers, the cache is filled from the currently
     * available loader, onAdLoaded is posted to the UI thread, and the session is saved.
     */
    protected void dispatchLoad(AdLoader loader) {
        if (hasObservers()) {
            ChainEvent evt = new ChainEvent(StringDecoder.decode(""));
            evt.chain = this;
            notifier.notifyObservers(evt);
        } else {
            tryFillCache(selectAvailableLoader());
            String s = logTag + StringDecoder.decode("");
            ThreadUtils.runInUIThread(this::notifyAdLoadedOnUi);
            AdWorker innerWorker = worker;
            if (innerWorker != null) {
                innerWorker.saveToCache(sessionKey);
            }
        }
    }

    /**
     * Final decision for the last group. tryFillCache(null) or an available loader marks the chain
     * selected. When a candidate exists it is also marked shown and onAdLoaded is posted;
     * otherwise onAdFailed is posted. Both paths then save the session to the worker cache.
     */
    protected void advanceOrFail() {
        if (hasObservers()) {
            ChainEvent evt = new ChainEvent(StringDecoder.decode(""));
            notifier.notifyObservers(evt);
        } else {
            if (tryFillCache(null)) {
                selected = true;
            }

            AdLoader candidate = selectAvailableLoader();
            if (candidate != null) {
                shown = true;
                selected = true;
                String s = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(() -> notifyAdLoaded(candidate));
            } else {
                String s = logTag + StringDecoder.decode("");
                ThreadUtils.runInUIThread(this::notifyAdFailed);
            }

            AdWorker innerWorker = worker;
            if (innerWorker != null) {
                innerWorker.saveToCache(sessionKey);
            }
        }
    }


    /**
     * Timeout path. It first tries a loader the worker already holds for this session. If there is
     * none and this is the last group, it walks every group of the worker's strategy and
     * dispatches the best loaded ad from the first group that has one. If nothing was selected,
     * the chain is finished.
     */
    private void startLoading2() {
        // From here on, onLoaderResult stores late successes through handleSucceedLoader and
        // ignores failures.
        isBidding = true;
        // Cleared so the !selected check below shows whether this timeout pass itself found an ad.
        selected = false;
        AdLoader loader = findWorkerLoader(sessionKey, 0);
        if (loader != null) {
            String s = logTag + StringDecoder.decode("") + loader.getPositionId();
            replaceHead(loader);
            selected = true;
            dispatchLoad(loader);
            String s1 = logTag + StringDecoder.decode("");
            startLoading();
        } else {
            String s = logTag + StringDecoder.decode("");
            AdLoaderStratifyGroup next = nextGroup;
            if (next == null) {
                next = getWorker().getStrategy();
                while (next != null) {
                    // take the best already loaded ad from any group of the strategy
                    if (next.loaderList.size() > 0) {
                        loader = selectBestLoader(next.loaderList);

                        if (loader != null) {
                            String s1 = logTag + StringDecoder.decode("") + loader.getPositionId();
                            replaceHead(loader);
                            selected = true;
                            // The ad now comes from another group, so this group's own loaded list
                            // is dropped.
                            loaderList.clear();
                            dispatchLoad(loader);
                            break;
                        }
                    }

                    next = next.getNextGroup();
                }

                String s1 = logTag + StringDecoder.decode("");
                startLoading();
            }
            // Also reached when a next group exists and no cached loader was found; finishChain
            // then releases the next group.
            if (!selected) {
                finishChain();
            }
        }
    }

    StringBuffer getLogBuffer() {
        return logBuffer;
    }

    protected ChainState getState() {
        return getChainState();
    }

    /**
     * Once any observer is registered, dispatchLoad, advanceOrFail and startLoading only send
     * events and skip their direct listener and worker calls.
     */
    public void addChainObserver(AdChainObserver o) {
        if (notifier == null) {
            notifier = new ChainNotifier();
        }
        notifier.addObserver(o);
    }

    protected boolean hasObservers() {
        return notifier != null && notifier.countObservers() > 0;
    }

    /**
     * Central handler for every loader outcome, whether from success or failure callbacks. Before
     * the timeout, a success is delivered at once only if all earlier loaders have failed;
     * otherwise it waits as a fallback. Each failure rechecks whether the held fallback has now
     * become deliverable.
     */
    protected void onLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            String s = logTag + StringDecoder.decode("");
            return;
        }
        // Must run before the branches below, because it reads fallbackLoader as it stood before
        // this result.
        updateChainState();
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getPositionId());
        logBuffer.append(StringDecoder.decode(""));
        logBuffer.append(loader.getWeightL());
        logBuffer.append(StringDecoder.decode(""));
        if (loader.loadSucceed) {
            logFailure(loader);
            if (isBidding) {
                handleSucceedLoader(loader);
                return;
            }
            boolean isAllFailed = allPreviousFailed(loader);
            // Example: with loaders A, B and C, a success from B is dispatched here only once A
            // has already failed; if A is still pending, B becomes the fallback instead.
            if (!resultDelivered && isAllFailed) {
                // Cancels the pending timeout so startLoading2 cannot run after a result has been
                // delivered.
                mainHandler.removeCallbacksAndMessages(null);
                selected = true;
                logBuffer.append(StringDecoder.decode(""));
                removeAndDisconnect(loader);
                attachLoader(sessionKey, loader);
                replaceHead(loader);
                String s = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
                fallbackLoader = loader;
                dispatchLoad(loader);
                resultDelivered = true;
            } else {
                // keep the loaded loader with the lowest weight as fallback
                if (fallbackLoader == null || fallbackLoader.getWeightL() > loader.getWeightL()) {
                    fallbackLoader = loader;
                }
                String s = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
                logBuffer.append(StringDecoder.decode(""));
                removeAndDisconnect(loader);
                attachLoader(sessionKey, loader);
            }

        } else {
            String s = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getPositionId();
            if (isBidding) {
                String s1 = logTag + StringDecoder.decode("");
                return;
            }
            // The failure may have been the last earlier loader blocking the fallback; once all
            // loaders before the fallback have failed, the fallback is delivered.
            if (fallbackLoader != null && !resultDelivered && allPreviousFailed(fallbackLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                selected = true;

                String s1 = logTag + StringDecoder.decode("")
                        + fallbackLoader.getIndex() + StringDecoder.decode("") + fallbackLoader.getPositionId() + StringDecoder.decode("") + fallbackLoader.getPositionId();
                replaceHead(fallbackLoader);
                dispatchLoad(fallbackLoader);
                resultDelivered = true;
            } else {
                // Every loader finished and none succeeded, so the loaders are cleared and the
                // chain moves on to the next group or the final failure.
                if (isAllLoadFinished() && fallbackLoader == null) {
                    mainHandler.removeCallbacksAndMessages(null);
                    selected = false;
                    clearLoaders(true);

                    if (!isBidding) {
                        String s1 = logTag + StringDecoder.decode("");
                        finishChain();
                    }
                }
                fallbackToWorker();
            }

        }
    }


    /**
     * Logs the loader's priority, position and weight, then runs the shared result handling before
     * startLoading.
     */
    @Override
    protected void onLoaderFailed(AdLoader loader) {

        String s = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("") + loader.getEcpm();
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS()).append(StringDecoder.decode(""));
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        onLoaderResult(loader);
        startLoading();
    }

    /**
     * Same sequence as onLoaderFailed, without the ecpm in its log line.
     */
    @Override
    protected void onLoaderFailure(AdLoader loader) {
        String s = logTag + StringDecoder.decode("") + loader.getIndex() + StringDecoder.decode("") + loader.getPositionId() + StringDecoder.decode("");
        logBuffer.append(StringDecoder.decode("")).append(loader.getPriorityS()).append(StringDecoder.decode(""));
        logBuffer.append(StringDecoder.decode("")).append(loader.getPositionId()).append(StringDecoder.decode("")).append(loader.getWeightL()).append(StringDecoder.decode(""));
        onLoaderResult(loader);
        startLoading();
    }

    /**
     * Tells the worker the position has finished loading. With a next group present, the first two
     * branches do nothing, so only the last group reports there. In bidding mode, any available
     * loader or the lack of a next group is enough to report.
     */
    @Override
    protected void startLoading() {
        if (hasObservers()) {
            ChainEvent event = new ChainEvent(StringDecoder.decode(""));
            notifier.notifyObservers(event);
        } else if (isAllLoadFinished()) {
            AdLoaderStratifyGroup next = nextGroup;
            if (next == null) {
                getWorker().onPositionLoaded(positionCode);
            }
        } else if (isChainValid() && !selected) {
            AdLoaderStratifyGroup next = nextGroup;
            if (next == null) {
                getWorker().onPositionLoaded(positionCode);
            }
        } else {
            if (isBidding) {
                if (selectAvailableLoader() != null) {
                    getWorker().onPositionLoaded(positionCode);
                    return;
                }
                if (nextGroup == null) {
                    getWorker().onPositionLoaded(positionCode);
                    return;
                }
            }
            if (isChainValid()) {
                getWorker().onPositionLoaded(positionCode);
            }
        }
    }

    /**
     * Ends this tier. Observers get an event with lastEcpm when one was recorded. A next group is
     * then released with a cleared log buffer; at the last group, advanceOrFail decides the
     * outcome and resultDelivered is set.
     */
    protected void finishChain() {

        if (hasObservers() && lastEcpm >= 0) {
            ChainEvent event = new ChainEvent(StringDecoder.decode(""));
            event.ecpm = lastEcpm;
            notifier.notifyObservers(event);
        }

        if (nextGroup != null) {
            String s = logTag + StringDecoder.decode("");
            logBuffer.setLength(0);
            nextGroup.release();
        } else {
            String s = logTag + StringDecoder.decode("");
            advanceOrFail();
            resultDelivered = true;
        }
    }

    @Override
    public AdLoader selectLoader(boolean useWorker) {
        AdLoader loader = findSucceedLoader(useWorker);
        if (loader != null) {
            return loader;
        }

        AdLoaderStratifyGroup next = nextGroup;
        if (next != null) {
            loader = next.selectLoader(useWorker);
        }
        return loader;
    }

    @Override
    public void clearAdListener() {
        // Cancels the pending timeout first, so startLoading2 cannot fire after the listener has
        // been removed.
        mainHandler.removeCallbacksAndMessages(null);
        super.clearAdListener();
    }

    /**
     * Walks the leading loaders that already have results. firstLoader moves forward whenever the
     * current one did not succeed. Example: A failed, B succeeded and C failed gives firstLoader
     * B, because A is replaced and B is kept. pendingLoader is then the fallback, the loader after
     * firstLoader, or the next group's head.
     */
    private void updateChainState() {
        AdLoader cur = headLoader;
        while (cur != null && cur.mHasLoadResult) {
            if (chainState.firstLoader != null) {
                if (!chainState.firstLoader.loadSucceed) {
                    chainState.firstLoader = cur;
                }
            } else {
                chainState.firstLoader = cur;
            }
            cur = cur.getNextLoader();
        }
        if (chainState.firstLoader != null) {

            if (fallbackLoader != null) {
                chainState.pendingLoader = fallbackLoader;
            } else {
                AdLoader next = chainState.firstLoader.getNextLoader();
                if (next != null) {
                    chainState.pendingLoader = next;
                } else if (nextGroup != null && nextGroup.headLoader != null) {
                    chainState.pendingLoader = nextGroup.headLoader;
                }
            }
        }
    }

    @Override
    public void release() {
        loaderList.clear();
        if (!isEmpty()) {
            AdLoader curLoader = headLoader;
            while (curLoader != null) {
                String s = logTag + StringDecoder.decode("") + curLoader.getIndex() + StringDecoder.decode("") + curLoader.getPositionId() + StringDecoder.decode("") + curLoader.getSource().getSourceType() + StringDecoder.decode("");
                logBuffer.append(StringDecoder.decode("")).append(getPositionType()).append(StringDecoder.decode(""));
                curLoader.load();
                getWorker().incrementLoadCount(positionCode);
                AdLoader next = curLoader.getNextLoader();
                if (next == null) {
                    lastEcpm = curLoader.getEcpm();
                }
                curLoader = next;
            }
            scheduleTimeout();
            chainState.pendingLoader = headLoader;
        } else {
            finishChain();
        }
    }


    /**
     * Returns null until the chain is selected. With no head loader and useWorker set, it takes a
     * loader from the worker, makes it the head, and recurses once; the recursion stops because
     * the head is then set.
     */
    public AdLoader findSucceedLoader(boolean useWorker) {
        if (!selected) {
            return null;
        }

        if (headLoader != null) {
            return headLoader.getSucceedLoader();
        } else if (useWorker) {
            AdLoader cachableLoader = pollWorkerLoader(false);
            if (cachableLoader != null) {
                String s = logTag + StringDecoder.decode("") + cachableLoader.getPositionId();
                selected = true;
                replaceHead(cachableLoader);
                return findSucceedLoader(useWorker);
            }
        }
        return null;
    }

    /**
     * Shared progress record read through getState(): the first loader with a usable result and
     * the loader expected to report next.
     */
    public static final class ChainState {
        public AdLoader firstLoader;
        public AdLoader pendingLoader;
    }

    /**
     * Payload sent to chain observers. ecpm is set only by finishChain, and chain only by
     * dispatchLoad.
     */
    public static final class ChainEvent {

        public static final String TAG_START = StringDecoder.decode("");
        public static final String TAG_END = StringDecoder.decode("");

        public static final String TAG_EVENT = StringDecoder.decode("");

        public final String type;
        public double ecpm;
        public AbstractAdChainLoader chain;

        public ChainEvent(String type) {
            this.type = type;
        }

    }

    /**
     * Observable ignores notifyObservers unless its changed flag is set, so each call sets it
     * first; observers run on the caller's thread.
     */
    public static final class ChainNotifier extends Observable {

        @Override
        public void notifyObservers(Object event) {
            setChanged();
            super.notifyObservers(event);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
