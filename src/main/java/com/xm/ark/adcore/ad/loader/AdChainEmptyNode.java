/*
 * Wraps one chain of ad loaders in a stratify group so the chain can be loaded and shown as a
 * single unit, with each bound loader's parent group set to this node. create builds the node and
 * binds the head loader. Load outcomes arrive through onLoaderFailed, onLoaderFailure or release,
 * and each ends in handleLoadResult, where the loader's loadSucceed flag sets the shared selected
 * field and posts onAdLoaded or onAdFailed to the UI thread. show and selectLoader read selected,
 * so they only yield an ad after a successful result has been handled. Before showing, show may
 * swap the head loader for one polled from the worker or returned by requestLoader or
 * requestLoaders, then shows an entity built from the chosen loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import unnamed.StatisticsReporter;

/**
 * AdChainEmptyNode就是一个空壳子。
 * 头节点的parentAdLoaderStratifyGroup指向AdChainEmptyNode。
 */
public class AdChainEmptyNode extends AdLoaderStratifyGroup {

    /**
     * Builds logTag from groupKey, the placement, positionType and a cache-state part that is
     * picked by AdSwitchConfig.isEnabled().
     */
    public AdChainEmptyNode(AdLoaderState adLoaderState) {
        super(adLoaderState);
        String useLocalCache = StringDecoder.decode("");
        String cacheState = AdSwitchConfig.isEnabled() ? StringDecoder.decode("") : useLocalCache;
        logTag = StringDecoder.decode("") + groupKey
                + StringDecoder.decode("") + adLoaderState.getPlacement()
                + StringDecoder.decode("") + positionType
                + StringDecoder.decode("") + cacheState
                + StringDecoder.decode("");
    }

    /**
     * 返回一个新的节点对象
     */
    public static AdChainEmptyNode create(AdLoaderState adLoaderState, AdLoader adLoader) {
        // bindLoader needs a constructed node, because it sets this instance as the loader's
        // parent group.
        AdChainEmptyNode adLoaderEmptyGroup = new AdChainEmptyNode(adLoaderState);
        adLoaderEmptyGroup.bindLoader(adLoader);
        return adLoaderEmptyGroup;
    }


    /**
     * Runs on the UI thread when posted from handleLoadResult; does nothing when adListener is
     * null.
     */
    private void notifyAdLoaded() {
        String log = logTag + StringDecoder.decode("");
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /**
     * Turns a finished load into group state: selected mirrors adLoader.loadSucceed, and the
     * matching listener callback is posted to the UI thread. An empty group returns early, leaving
     * selected and the listener untouched. Because it reads loadSucceed rather than which hook
     * called it, onLoaderFailed, onLoaderFailure and release can all report a success.
     */
    private void handleLoadResult(AdLoader adLoader) {
        if (isEmpty()) {
            return;
        }

        if (adLoader.loadSucceed) {
            //加载成功
            selected = true;
            // A null result here still leads to onAdLoaded below; it only leaves logMsg empty.
            AdLoader succeedLoader = selectAvailableLoader();
            String logMsg = "";
            if (succeedLoader != null) {
                logMsg = StringDecoder.decode("") + succeedLoader.getSceneAdId() +
                        StringDecoder.decode("") + succeedLoader.getPositionId() +
                        StringDecoder.decode("") + succeedLoader.getEcpmByProperty() +
                        StringDecoder.decode("");
            }
            String log = logTag + StringDecoder.decode("") + adLoader.getIndex() +
                    StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("") + adLoader.getPositionId();
            log = logTag + StringDecoder.decode("") + logMsg;
            ThreadUtils.runInUIThread(this::notifyAdLoaded);
        } else {
            selected = false;
            ThreadUtils.runInUIThread(this::notifyAdFailed);
        }

    }

    /**
     * Reports the head loader's current outcome through onLoaderFailed, which returns without
     * effect if headLoader is null.
     */
    private void loadCurrent() {
        onLoaderFailed(headLoader);
    }

    /**
     * Does nothing without a listener.
     */
    private void notifyAdFailed() {

        if (adListener != null) {
            adListener.onAdFailed(StringDecoder.decode(""));
        }
    }

    /**
     * Makes adLoader both head and last, so the chain starts and ends at it until
     * insertLoaderAtHead adds more.
     */
    private void bindLoader(AdLoader adLoader) {

        headLoader = adLoader;
        lastLoader = adLoader;

        // A loader not yet owned by an AdChainEmptyNode is first detached with
        // removeAndDisconnect, then head and last are assigned again so the node ends with
        // adLoader as its whole chain, and its parent becomes this node. A loader already under
        // some AdChainEmptyNode keeps its parent.
        if (adLoader.getParentAdLoaderStratifyGroup() == null
                || !(adLoader.getParentAdLoaderStratifyGroup() instanceof AdChainEmptyNode)) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndDisconnect(adLoader);
            headLoader = lastLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * 是否可以进行接下来的广告加载
     */
    @Override
    public boolean canLoad() {
        // With no available loader the group cannot load.
        AdLoader currentAdLoader = selectAvailableLoader();
        if (currentAdLoader == null) {
            return false;
        }
        // Only a cache, VAD position request or high-eCPM pool cache loader whose
        // isHasTransferShow() is true gets replaced; any other available loader lets canLoad
        // return true.
        if (currentAdLoader.isCache() || currentAdLoader.isVADPosIdRequest() || currentAdLoader.isHighEcpmPoolCache()) {
            if (currentAdLoader.isHasTransferShow()) {
                //一个缓存显示过了，后面找到一个可以转交显示的，去加载就好
                AdLoader adLoader = pollWorkerLoader(currentAdLoader.isHighEcpmPoolCache());
                if (adLoader != null) {
                    //找到了继续加载的loader
                    String log = logTag + StringDecoder.decode("") + adLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDisconnect(currentAdLoader);
                    insertLoaderAtHead(adLoader);
                    // Recursion re-checks the new head and stops once no replacement is polled or
                    // the head no longer needs one. If pollWorkerLoader returns null, the shown
                    // loader stays and canLoad still returns true.
                    return canLoad();
                }
            }
        }
        boolean canLoad = true;
        return canLoad;
    }

    /**
     * Shows only while selected is true, otherwise fails with -500. The head loader is resolved
     * and possibly replaced, and toEntity then returns the loader that is actually shown, with
     * this node as its parent.
     */
    @Override
    public void show(Activity activity, int needPrompt) {
        String log = logTag + StringDecoder.decode("");

        if (selected) {
            AdLoader currentAdLoader = selectAvailableLoader();
            // With no loader, the worker's shouldNotifyShowFailed decides: if true and a listener
            // exists, the listener gets 506 directly; otherwise notifyAdShowFailed gets 509.
            if (currentAdLoader == null) {
                if (getWorker() != null && getWorker().shouldNotifyShowFailed()) {
                    if (adListener != null) {
                        adListener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));
                        return;
                    }
                }
                log = logTag + StringDecoder.decode("");
                notifyAdShowFailed(new ErrorInfo(509, StringDecoder.decode("")));
                return;
            }
            // The loader is re-parented to this node even if it was bound elsewhere.
            currentAdLoader.setParentAdLoaderStratifyGroup(this);
            log = logTag + StringDecoder.decode("");

            // A loader already handed on for display is not shown again: a polled replacement
            // takes the head slot and show recurses. Without one, the failure is recorded with
            // showFailStat and reported as 506 or 503 under the same rule as the empty case.
            if (currentAdLoader.isHasTransferShow()) {
                log = logTag + StringDecoder.decode("") +
                        currentAdLoader.getPositionId();

                //已经展示过了，就重新找一个显示
                AdLoader adLoader = pollWorkerLoader(currentAdLoader.isHighEcpmPoolCache());
                if (adLoader != null) {
                    log = logTag + StringDecoder.decode("") +
                            adLoader.getPositionId();
                    //有一个可以转交出去
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(currentAdLoader, false);
                    insertLoaderAtHead(adLoader);
                    show(activity, needPrompt);
                } else {
                    log = logTag + StringDecoder.decode("");
                    if (getWorker() != null && getWorker().shouldNotifyShowFailed()) {
                        if (adListener != null) {
                            currentAdLoader.showFailStat(StringDecoder.decode(""));
                            adListener.onAdShowFailed(new ErrorInfo(506, StringDecoder.decode("")));

                            return;
                        }
                    }
                    currentAdLoader.showFailStat(StringDecoder.decode(""));
                    notifyAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                return;
            } else {
                log = logTag + StringDecoder.decode("")
                        + currentAdLoader.getPositionId();

                // The impression-limit flag goes to the request calls, and the cooldown checks
                // below decide whether the current loader may still be shown when no other loader
                // is returned.
                boolean hasImpressionLimit = ImpressionLimiter.hasImpressionLimit(currentAdLoader);
                //找到可用的，去填充，然后show
                AdLoader bestAdLoader = currentAdLoader;
                // Without weight sorting, requestLoader may return another loader. If so it takes
                // the head slot, and a non-cache current loader is attached back under sessionKey
                // and saved to the worker cache.
                if (!sortByWeight) {
                    bestAdLoader = requestLoader(currentAdLoader, hasImpressionLimit);
                    if (bestAdLoader != null) {
                        logBuffer.append(StringDecoder.decode(""));
                        removeAndDisconnect(currentAdLoader);
                        insertLoaderAtHead(bestAdLoader);
                        if (!currentAdLoader.isCache()) {
                            //当前层级不是缓存时，把它重新挂回去
                            attachLoader(sessionKey, currentAdLoader);
                            getWorker().saveToCache(sessionKey);
                        }
                        log = logTag + StringDecoder.decode("") +
                                bestAdLoader.getEcpm() + StringDecoder.decode("") + currentAdLoader.getEcpm() +
                                StringDecoder.decode("");
                    } else {
                        // No other loader and the current one is in cooldown: a cache loader's
                        // quote count is decreased, the request result is reported with 1,
                        // selected is cleared so selectLoader returns null until a new result, and
                        // the listener gets -500. Outside cooldown the current loader is shown as
                        // is.
                        if (ImpressionLimiter.isInCooldown(currentAdLoader)) {
                            StringDecoder.decode("");
                            log = logTag + StringDecoder.decode("");
                            if (currentAdLoader.isCache()) {
                                log = logTag + StringDecoder.decode("");
                                currentAdLoader.subCacheQuoteCount();
                            }

                            StatisticsReporter.reportAdRequestResult(currentAdLoader.getStatisticsAdBean(), 1);

                            selected = false;
                            if (adListener != null) {
                                adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            return;
                        } else {
                            log = logTag + StringDecoder.decode("");
                            bestAdLoader = currentAdLoader;
                        }

                    }
                } else {
                    // requestLoaders must return at least two entries or indexing throws.
                    // requested[0] replaces the head if non-null, and requested[1] is only passed
                    // to reportBiddingWin. In this branch a cache current loader has its quote
                    // count decreased when it is replaced.
                    AdLoader[] requested = requestLoaders(currentAdLoader, hasImpressionLimit);
                    AdLoader r1 = requested[0];
                    AdLoader r2 = requested[1];
                    if (r1 != null) {
                        if (currentAdLoader.isCache()) {
                            currentAdLoader.subCacheQuoteCount();
                        }
                        bestAdLoader = r1;
                        logBuffer.append(StringDecoder.decode(""));
                        removeAndDisconnect(currentAdLoader);
                        insertLoaderAtHead(r1);
                        if (!currentAdLoader.isCache()) {
                            attachLoader(sessionKey, currentAdLoader);
                            getWorker().saveToCache(sessionKey);
                        }
                        if (ImpressionLimiter.isInCooldown(currentAdLoader)) {
                            StatisticsReporter.reportAdRequestResult(currentAdLoader.getStatisticsAdBean(), 1);
                        }
                        log = logTag + StringDecoder.decode("") +
                                bestAdLoader.getEcpm() + StringDecoder.decode("") + currentAdLoader.getEcpm() +
                                StringDecoder.decode("");
                    } else {
                        // Same cooldown failure path as the unsorted branch; outside cooldown
                        // bestAdLoader stays the current loader.
                        if (ImpressionLimiter.isInCooldown(currentAdLoader)) {
                            StringDecoder.decode("");
                            log = logTag + StringDecoder.decode("");
                            if (currentAdLoader.isCache()) {
                                log = logTag + StringDecoder.decode("");
                                currentAdLoader.subCacheQuoteCount();
                            }
                            StatisticsReporter.reportAdRequestResult(currentAdLoader.getStatisticsAdBean(), 1);

                            selected = false;
                            if (adListener != null) {
                                adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                            }
                            return;
                        } else {
                            log = logTag + StringDecoder.decode("");
                        }

                    }
                    // Reached whenever the sorted branch does not fail, with bestAdLoader being
                    // either requested[0] or the current loader.
                    AdBiddingUtils.reportBiddingWin(bestAdLoader, currentAdLoader, r2);

                }


                AdLoader entity = bestAdLoader.toEntity(context, getWorker(), workerParams, positionCode, adListener);
                entity.setParentAdLoaderStratifyGroup(this);
                entity.show(activity, needPrompt);
            }
        } else {

            // selected is only set true by a successful handleLoadResult, so showing before that,
            // or after a cooldown failure, ends here with -500.
            log = logTag + StringDecoder.decode("");
            notifyAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
        }
    }

    /**
     * A null loader is ignored; any other result, success or not, goes to handleLoadResult.
     */
    @Override
    protected void onLoaderFailed(AdLoader adLoader) {
        if (adLoader == null) {
            return;
        }
        String log = logTag + StringDecoder.decode("") +
                adLoader.getIndex() + StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("");
        handleLoadResult(adLoader);
    }

    /**
     * After a successful result, a non-null head answers with its getSucceedLoader(). With no head
     * and limit set, a loader polled from the worker becomes the head and selectAvailableLoader
     * decides. Every other case, including selected being false, returns null.
     */
    @Override
    public AdLoader selectLoader(boolean limit) {
        if (selected) {
            if (headLoader != null) {
                AdLoader succeedLoader = headLoader.getSucceedLoader();
                return succeedLoader;
            }
            //走到这，意味着上次选中了当前层级
            //需要重新去添加头部
            if (limit) {


                AdLoader result = pollWorkerLoader(false);
                if (result != null) {
                    String log = logTag + StringDecoder.decode("") +
                            result.getPositionId();

                    insertLoaderAtHead(result);
                    return selectAvailableLoader();
                }

            }
        }
        return null;
    }

    /**
     * Starting a load is a no-op here; results reach this node through onLoaderFailed,
     * onLoaderFailure and release.
     */
    @Override
    protected void startLoading() {

    }

    /**
     * adLoader must not be null, since getIndex() is called before handleLoadResult.
     */
    @Override
    protected void onLoaderFailure(AdLoader adLoader) {

        String log = logTag + StringDecoder.decode("") + adLoader.getIndex() +
                StringDecoder.decode("") + adLoader.getPositionId() + StringDecoder.decode("");
        handleLoadResult(adLoader);
    }

    /**
     * Frees nothing here: for a non-empty group it posts loadCurrent to the UI thread, which
     * re-reports the head loader's outcome through onLoaderFailed, setting selected and notifying
     * the listener.
     */
    @Override
    public void release() {
        if (isEmpty()) {
            return;
        }
        String log = logTag + StringDecoder.decode("") + headLoader.getPositionId();
        ThreadUtils.runInUIThread(this::loadCurrent, false);
    }

}
