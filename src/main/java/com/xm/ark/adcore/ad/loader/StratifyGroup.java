/*
 * Runs one layer in a chain of ad loader groups and decides which loader actually gets shown.
 * canLoad and show both start from the head loader returned by selectLoader. When a layer has no
 * head, both methods pass the call on to nextGroup. A head flagged for transfer show is swapped
 * for a better loader and the method recurses. Any other head may be replaced by a requested
 * loader, either a single request or parallel requests chosen by sortByWeight. The winner is then
 * rebuilt with toEntity and shown. A replaced head that is not from the cache is attached to the
 * session key and saved to the worker cache.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;

import unnamed.StatisticsReporter;

/**
 * 广告分层组
 */
public class StratifyGroup extends AbstractAdChainLoader {

    public StratifyGroup(AdLoaderState state) {
        super(state);
        // The tag combines group key, placement and position type so log lines from different
        // groups can be told apart.
        this.logTag = StringDecoder.decode("") + groupKey + StringDecoder.decode("") + state.getPlacement() + StringDecoder.decode("") + positionType + StringDecoder.decode("");
    }

    /**
     * 获取出ecpm分值最高的广告加载器
     */
    private AdLoader pickBestLoader(List<AdLoader> adLoaders) {
        // Starts as null, so an empty list returns null, and the first loader becomes the initial
        // best. Example: ecpm 5 against 8 picks the 8. With equal ecpm 8, priority 2 against 3
        // picks priority 3. With ecpm and priority both equal, the larger weight wins. A full tie
        // keeps the earlier loader because every comparison is strict.
        AdLoader bestLoader = null;
        // 比较ecpm，小比大，大的赢；ecpm相同时比较优先级，再比较权重
        for (final AdLoader adLoaderAdLoader : adLoaders) {
            if (bestLoader == null) {
                bestLoader = adLoaderAdLoader;
                continue;
            }
            boolean isGT;
            if (bestLoader.getEcpm() == adLoaderAdLoader.getEcpm()) {
                if (bestLoader.getPriorityS() == adLoaderAdLoader.getPriorityS()) {
                    isGT = bestLoader.getWeightL() < adLoaderAdLoader.getWeightL();
                } else {
                    isGT = bestLoader.getPriorityS() < adLoaderAdLoader.getPriorityS();
                }
            } else {
                isGT = bestLoader.getEcpm() < adLoaderAdLoader.getEcpm();
            }
            if (isGT) {
                bestLoader = adLoaderAdLoader;
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return bestLoader;
    }

    @Override
    public boolean canLoad() {
        // The head is checked for transfer show only when it is also cached, a VAD position
        // request or in the high-ecpm pool.
        AdLoader firstLoader = selectLoader(true);
        if (firstLoader != null) {
            if ((firstLoader.isCache() ||
                    firstLoader.isVADPosIdRequest() ||
                    firstLoader.isHighEcpmPoolCache()
            )
                    && firstLoader.isHasTransferShow()) {
                // The poll uses the head's high-ecpm pool flag. A polled loader replaces the head,
                // the old head is removed and disconnected, and canLoad recurses. The recursion
                // ends once a head does not match these conditions or the poll returns null.
                AdLoader adLoader = pollWorkerLoader(firstLoader.isHighEcpmPoolCache());
                if (adLoader != null) {
                    String switchMsg = logTag + StringDecoder.decode("") + adLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDisconnect(firstLoader);
                    insertLoaderAtHead(adLoader);
                    boolean result = canLoad();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return result;
                }
            }
            //默认有可加载广告loader
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // A head that is not swapped counts as loadable with no further checks.
            return true;
        } else if (nextGroup != null) {
            // With no head, the answer comes from the next group down the chain. Only a group with
            // no head and no next group returns false.
            boolean result = nextGroup.canLoad();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return result;
        }
        //没有loader没有 nextGroup了，说明不能继续展示广告了
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void show(Activity activity, int pageId) {
        String showMsg = logTag + StringDecoder.decode("");
        AdLoader firstLoader = selectLoader(true);

        // The best loader is computed from the list before the head is examined. The worker saves
        // the session cache only when the list is non-empty.
        AdLoader oldBestLoader = pickBestLoader(loaderList);
        if (loaderList.size() > 0) {
            getWorker().saveToCache(sessionKey);
        }

        AdLoader finalLoader;
        AdLoader rewardLoader;

        if (firstLoader != null) {
            firstLoader.setParentAdLoaderStratifyGroup(this);
            String groupMsg = logTag + StringDecoder.decode("");

            // A transfer-show head is never shown directly. The list's best loader, taken out of
            // the list, replaces it; if there is no best loader, a loader polled from the worker
            // replaces it. show then recurses with the new head.
            boolean isFromCache = firstLoader.isHasTransferShow();
            if (isFromCache) {
                String sourceMsg = logTag + StringDecoder.decode("") + firstLoader.getPositionId();
                AdLoader bestLoader;
                if (oldBestLoader != null) {
                    bestLoader = oldBestLoader;
                    loaderList.remove(bestLoader);
                    String resultMsg = logTag + StringDecoder.decode("") + bestLoader.getPositionId();
                } else {
                    bestLoader = pollWorkerLoader(firstLoader.isHighEcpmPoolCache());
                    if (bestLoader != null) {
                        String resultMsg = logTag + StringDecoder.decode("") + bestLoader.getPositionId();
                    }
                }
                if (bestLoader != null) {
                    String resultMsg = logTag + StringDecoder.decode("") + bestLoader.getPositionId();
                    logBuffer.append(StringDecoder.decode(""));
                    removeLoader(firstLoader, false);
                    insertLoaderAtHead(bestLoader);
                    show(activity, pageId);
                } else {
                    // With no replacement, the head records a show failure and the listener gets
                    // code 503. Both branches return, so a transfer-show head never reaches the
                    // request logic below.
                    String resultMsg = logTag + StringDecoder.decode("");
                    firstLoader.showFailStat(StringDecoder.decode("") );
                    if (adListener != null) {
                        adListener.onAdShowFailed(new ErrorInfo(503, StringDecoder.decode("") ));
                    }
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return;
            }
            String sourceMsg = logTag + StringDecoder.decode("") + firstLoader.getPositionId();
            // The impression-limit flag is computed once and passed to whichever request strategy
            // runs.
            boolean hasImpressionLimit = ImpressionLimiter.hasImpressionLimit(firstLoader);
            //单一请求模式
            if (!sortByWeight) {
                // When sortByWeight is false, one request is made. A returned loader takes the
                // head, and the old head is saved to the session cache only if it was not already
                // a cached loader.
                finalLoader = requestLoader(firstLoader, hasImpressionLimit);
                if (finalLoader != null) {
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDisconnect(firstLoader);
                    insertLoaderAtHead(finalLoader);
                    if (!firstLoader.isCache()) {
                        attachLoader(sessionKey, firstLoader);
                        getWorker().saveToCache(sessionKey);
                    }
                    String resultMsg = logTag + StringDecoder.decode("") + finalLoader.getEcpm() + StringDecoder.decode("") + firstLoader.getEcpm() + StringDecoder.decode("");
                } else {
                    // With no replacement and the head in cooldown, the request result is reported
                    // with 1. A non-cached head is moved into the session cache, while a cached
                    // head has its quote count lowered instead. selected is then cleared and the
                    // listener gets code -500.
                    if (ImpressionLimiter.isInCooldown(firstLoader)) {
                        StringDecoder.decode("");
                        String failMsg = logTag + StringDecoder.decode("");
                        StatisticsReporter.reportAdRequestResult(firstLoader.getStatisticsAdBean(), 1);
                        // 对于非缓存池广告，及时上报统计数据
                        if (!firstLoader.isCache()) {
                            logBuffer.append(StringDecoder.decode(""));
                            removeAndDisconnect(firstLoader);
                            attachLoader(sessionKey, firstLoader);
                            getWorker().saveToCache(sessionKey);
                        } else {
                            String cacheMsg = logTag + StringDecoder.decode("");
                            firstLoader.subCacheQuoteCount();
                        }
                        selected = false;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        for (int i = 0; i < 10; i++) {
                        }
                        return;
                    }
                    String resultMsg = logTag + StringDecoder.decode("");
                    // Outside cooldown, the head itself becomes the loader to show.
                    finalLoader = firstLoader;
                }
            } else {
                //多任务并行加载策略
                AdLoader[] loaders = requestLoaders(firstLoader, hasImpressionLimit);
                // requestLoaders returns a pair. Index 0 is the loader to show and index 1 goes to
                // the bidding report as its third argument.
                finalLoader = loaders[0];
                rewardLoader = loaders[1];
                if (finalLoader != null) {
                    // In the parallel path, a cached head's quote count is lowered as soon as a
                    // replacement wins, unlike the single-request path, which lowers it only on
                    // the cooldown failure.
                    if (firstLoader.isCache()) {
                        firstLoader.subCacheQuoteCount();
                    }
                    logBuffer.append(StringDecoder.decode(""));
                    removeAndDisconnect(firstLoader);
                    insertLoaderAtHead(finalLoader);
                    if (!firstLoader.isCache()) {
                        attachLoader(sessionKey, firstLoader);
                        getWorker().saveToCache(sessionKey);
                    }
                    // Cooldown is still reported here even though a replacement was found.
                    if (ImpressionLimiter.isInCooldown(firstLoader)) {
                        StatisticsReporter.reportAdRequestResult(firstLoader.getStatisticsAdBean(), 1);
                    }
                    String resultMsg = logTag + StringDecoder.decode("") + finalLoader.getEcpm() + StringDecoder.decode("") + firstLoader.getEcpm() + StringDecoder.decode("");
                } else {
                    if (ImpressionLimiter.isInCooldown(firstLoader)) {
                        StringDecoder.decode("");
                        String failMsg = logTag + StringDecoder.decode("");
                        StatisticsReporter.reportAdRequestResult(firstLoader.getStatisticsAdBean(), 1);
                        if (!firstLoader.isCache()) {
                            logBuffer.append(StringDecoder.decode(""));
                            removeAndDisconnect(firstLoader);
                            attachLoader(sessionKey, firstLoader);
                            getWorker().saveToCache(sessionKey);
                        } else {
                            String cacheMsg = logTag + StringDecoder.decode("");
                            firstLoader.subCacheQuoteCount();
                        }
                        selected = false;
                        if (adListener != null) {
                            adListener.onAdShowFailed(new ErrorInfo(-500, StringDecoder.decode("")));
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        return;
                    }
                    String resultMsg = logTag + StringDecoder.decode("");
                    // Outside cooldown, the head is shown itself and is passed to the bidding
                    // report as both the winner and the first loader.
                    finalLoader = firstLoader;
                }
                //广告竞价上报
                AdBiddingUtils.reportBiddingWin(finalLoader, firstLoader, rewardLoader);
            }

            //复用真实展示的loader，创建新的对象
            AdLoader newLoader = finalLoader.toEntity(context, getWorker(), workerParams, positionCode, adListener);
            // The object toEntity builds from the winner is what gets shown, not the winner
            // itself, and it is linked to this group as its parent.
            newLoader.setParentAdLoaderStratifyGroup(this);

            newLoader.show(activity, pageId);

        } else {
            if (nextGroup != null) {
                String groupMsg = logTag + StringDecoder.decode("");
                // With no head in this layer, showing is delegated to the next group down the
                // chain.
                nextGroup.show(activity, pageId);
            } else {
                //所有策略均加载失败
                String groupMsg = logTag + StringDecoder.decode("");
                selected = false;

                String tips;
                int code;
                // Code 509 is used when the worker still has a pending request for this position
                // code, and 500 otherwise. selected is cleared before the listener is told.
                if (getWorker().hasPendingRequest(positionCode)) {
                    code = 509;
                    tips = StringDecoder.decode("");
                } else {
                    code = 500;
                    tips = StringDecoder.decode("");
                }

                if (adListener != null) {
                    adListener.onAdShowFailed(new ErrorInfo(code, tips));
                }
            }
        }

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
