/*
 * Decides whether this group of ad loaders can serve a placement and shows one of them. A head
 * loader flagged for transfer-show is swapped for a loader polled from the worker. Both canLoad
 * and show start from selectAvailableLoader and call themselves again after each swap until the
 * head no longer changes. show then either runs a weighted request that returns a winner and
 * loser, or compares the head with the first listed loader and requests a replacement. It then
 * converts the chosen loader into an entity and shows it.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import unnamed.StatisticsReporter;

/**
 * canLoad and show may both rewrite the head of loaderList, so a canLoad call can change which
 * loader a later show starts from.
 */
public class TransferShowStratifyGroup extends AbstractStratifyGroup {

    public TransferShowStratifyGroup(AdLoaderState state) {
        super(state);
        // The tag combines groupKey, the placement and positionType with decoded separators, and
        // is built only after super(state) has run.
        this.logTag = StringDecoder.decode("") +
                this.groupKey + StringDecoder.decode("") +
                state.getPlacement() + StringDecoder.decode("") +
                this.positionType + StringDecoder.decode("");
    }

    @Override
    public boolean canLoad() {
        AdLoader firstLoader = selectAvailableLoader();
        if (firstLoader != null) {
            // Only a head that has transfer-show set and is also cached, a VAD position-id request
            // or from the high-eCPM pool gets swapped. Any other available loader makes canLoad
            // return true at once.
            if ((firstLoader.isCache() || firstLoader.isVADPosIdRequest() || firstLoader.isHighEcpmPoolCache()) && firstLoader.isHasTransferShow()) {
                // The head's high-eCPM flag picks which worker pool is polled. A null result keeps
                // the head and falls through to true.
                AdLoader workerLoader = pollWorkerLoader(firstLoader.isHighEcpmPoolCache());
                if (workerLoader != null) {
                    String message = logTag + StringDecoder.decode("") + workerLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    // After the swap, canLoad repeats. For example, if the polled loader also
                    // qualifies and the pool yields another, a second swap happens. The recursion
                    // ends when the head stops qualifying or the pool returns null.
                    removeAndDisconnect(firstLoader);
                    insertLoaderAtHead(workerLoader);
                    boolean result = canLoad();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return result;
                }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    @Override
    public void show(Activity activity, int container) {
        String message = logTag + StringDecoder.decode("") + logBuffer.toString();
        AdLoader showAdLoader = selectAvailableLoader();
        // The first listed loader is read before any removal, so it can serve as the transfer
        // target or as the rival passed to compareLoaders.
        AdLoader nextAdLoader = loaderList.size() > 0 ? loaderList.get(0) : null;
        if (showAdLoader != null) {
            showAdLoader.setParentAdLoaderStratifyGroup(this);
            message = logTag + StringDecoder.decode("");
            // A transfer-show head is never shown itself. It is replaced by nextAdLoader, or by a
            // loader polled from the matching pool when the list is empty, and show runs again on
            // the new head.
            if (showAdLoader.isHasTransferShow()) {
                message = logTag + StringDecoder.decode("") + showAdLoader.getPositionId();
                if (nextAdLoader != null) {
                    message = logTag + StringDecoder.decode("") + nextAdLoader.getPositionId();
                } else {
                    nextAdLoader = pollWorkerLoader(showAdLoader.isHighEcpmPoolCache());
                    if (nextAdLoader != null) {
                        message = logTag + StringDecoder.decode("") +
                                nextAdLoader.getPositionId();
                    }
                }
                if (nextAdLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(showAdLoader, false);
                    insertLoaderAtHead(nextAdLoader);
                    show(activity, container);
                } else {
                    // With no replacement available, the show fails with code 503 and stops.
                    message = logTag + StringDecoder.decode("");
                    showAdLoader.showFailStat(StringDecoder.decode(""));
                    notifyAdShowFailed(new ErrorInfo(503, StringDecoder.decode("")));
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return;
            }
        } else {
            // When nothing is available, selected is cleared. The failure code is 509 if the
            // worker still has a request pending for positionCode, and 500 otherwise.
            message = logTag + StringDecoder.decode("");
            selected = false;
            if (getWorker().hasPendingRequest(positionCode)) {
                notifyAdShowFailed(new ErrorInfo(509, StringDecoder.decode("")));
            } else {
                notifyAdShowFailed(new ErrorInfo(500, StringDecoder.decode("")));
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        message = logTag + StringDecoder.decode("") + showAdLoader.getPositionId();

        boolean hasImpressionLimit = ImpressionLimiter.hasImpressionLimit(showAdLoader);
        // In weighted mode, requestLoaders returns a two-element array holding the winner and the
        // loser. A non-null winner displaces the head.
        if (sortByWeight) {
            AdLoader[] result = requestLoaders(showAdLoader, hasImpressionLimit);
            AdLoader winner = result[0];
            AdLoader loser = result[1];
            if (winner != null) {
                // A displaced cached head gives up one cache quote. A non-cached head is instead
                // attached under sessionKey and saved to the worker cache, so it can be used
                // later.
                if (showAdLoader.isCache()) {
                    showAdLoader.subCacheQuoteCount();
                }
                logBuffer.append(StringDecoder.decode(""));
                removeAndDisconnect(showAdLoader);
                insertLoaderAtHead(winner);
                if (!showAdLoader.isCache()) {
                    attachLoader(sessionKey, showAdLoader);
                    getWorker().saveToCache(sessionKey);
                }
                // A displaced head still in cooldown is reported with result 1.
                if (ImpressionLimiter.isInCooldown(showAdLoader)) {
                    StatisticsReporter.reportAdRequestResult(showAdLoader.getStatisticsAdBean(), 1);
                }
                message = logTag + StringDecoder.decode("") + winner.getEcpm() +
                        StringDecoder.decode("") + showAdLoader.getEcpm() + StringDecoder.decode("");
            } else {
                // No winner plus a cooldown head abandons the show. The head is kept through the
                // cache or its quote, and adListener gets -500 directly rather than through
                // notifyAdShowFailed.
                if (ImpressionLimiter.isInCooldown(showAdLoader)) {
                    StringDecoder.decode("");
                    message = logTag + StringDecoder.decode("");
                    selected = false;
                    StatisticsReporter.reportAdRequestResult(showAdLoader.getStatisticsAdBean(), 1);
                    if (!showAdLoader.isCache()) {
                        attachLoader(sessionKey, showAdLoader);
                        getWorker().saveToCache(sessionKey);
                    } else {
                        message = logTag + StringDecoder.decode("");
                        showAdLoader.subCacheQuoteCount();
                    }
                    if (adListener != null) {
                        adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return;
                } else {
                    message = logTag + StringDecoder.decode("");
                    winner = showAdLoader;
                }
            }
            // The bid is reported with the final winner, the original head and the loser, before
            // showAdLoader is reassigned.
            AdBiddingUtils.reportBiddingWin(winner, showAdLoader, loser);
            showAdLoader = winner;
        } else {
            // A negative compare result means the first listed loader beats the available one.
            // That loader moves to the head before a replacement is requested for it.
            int compareRet = compareLoaders(showAdLoader, nextAdLoader);
            if (compareRet < 0) {
                showAdLoader = nextAdLoader;
                logBuffer.append(StringDecoder.decode(""));
                removeAndDisconnect(nextAdLoader);
                insertLoaderAtHead(showAdLoader);
            }
            // A non-null request result displaces the head as a weighted winner would. Unlike that
            // path, a cached head does not lose a quote here.
            AdLoader requestLoader = requestLoader(showAdLoader, hasImpressionLimit);
            if (requestLoader != null) {
                logBuffer.append(StringDecoder.decode(""));
                removeAndDisconnect(showAdLoader);
                insertLoaderAtHead(requestLoader);
                if (!showAdLoader.isCache()) {
                    attachLoader(sessionKey, showAdLoader);
                    getWorker().saveToCache(sessionKey);
                }
                message = logTag + StringDecoder.decode("") + requestLoader.getEcpm() +
                        StringDecoder.decode("") + showAdLoader.getEcpm() + StringDecoder.decode("");
                showAdLoader = requestLoader;
            } else {
                // This failure path follows the weighted branch: the head is kept for reuse and
                // -500 goes to adListener.
                if (ImpressionLimiter.isInCooldown(showAdLoader)) {
                    StringDecoder.decode("");
                    message = logTag + StringDecoder.decode("");
                    selected = false;
                    StatisticsReporter.reportAdRequestResult(showAdLoader.getStatisticsAdBean(), 1);
                    if (!showAdLoader.isCache()) {
                        attachLoader(sessionKey, showAdLoader);
                        getWorker().saveToCache(sessionKey);
                    } else {
                        message = logTag + StringDecoder.decode("");
                        showAdLoader.subCacheQuoteCount();
                    }
                    if (adListener != null) {
                        adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                    }
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return;
                } else {
                    message = logTag + StringDecoder.decode("");
                }
            }
        }
        // toEntity returns the object that is actually shown, bound to this context, worker,
        // params and listener. Because it replaces the reference, the parent group is set on it
        // again before show.
        showAdLoader = showAdLoader.toEntity(context, getWorker(), workerParams, positionCode, adListener);
        showAdLoader.setParentAdLoaderStratifyGroup(this);
        showAdLoader.show(activity, container);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The loser leaves whichever group owns it, and each non-cached loader involved is attached
     * under sessionKey.
     */
    @Override
    protected void onWinnerSelected(AdLoader winner, AdLoader loser) {
        if (loser != null) {
            if (loser.getParentAdLoaderStratifyGroup() != null) {
                logBuffer.append(StringDecoder.decode(""));
                loser.getParentAdLoaderStratifyGroup().removeAndDisconnect(loser);
            }
            if (!loser.isCache()) {
                attachLoader(sessionKey, loser);
            }
        }
        // A non-cached winner is removed, attached and reinserted at the head, making it the first
        // loader this group offers next. A cached winner stays where it is.
        if (!winner.isCache()) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndDisconnect(winner);
            attachLoader(sessionKey, winner);
            insertLoaderAtHead(winner);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
