/*
 * Keeps one layer of an ad request's loaders as a doubly linked chain from headLoader to
 * lastLoader, with each loader pointing back to its group, and links layers to one another through
 * nextGroup. Subclasses start loading, choose loaders and handle failures, while this base class
 * adds, moves and removes chain members and compares loaders by eCPM, then priority, then weight.
 * It can also swap the chain's head for a loader taken from the shared cache pool. Failure
 * callbacks are posted to the UI thread and guarded by a per-loader flag, so each loader is
 * handled once. logBuffer traces every chain edit and is reported when a cycle is found.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.StatisticsReporter;

/**
 * Abstract layer whose settings are copied from an AdLoaderState in the constructor; subclasses
 * supply the loading, selection, show and failure hooks.
 */
public abstract class AdLoaderStratifyGroup {
    public String groupName;
    public String logTag;
    protected final AdWorker worker;
    /**
     * Read from the worker's source key; used as the key for putting loaders into the worker's
     * cache and for saveToCache.
     */
    protected final String sessionKey;
    /**
     * Slot id from the state, passed to AdLoaderSelector as the group key.
     */
    protected final String groupKey;
    @Nullable
    protected IAdListener2 adListener;    // 外部广告监听
    /**
     * Extra value from the state; used for worker cache lookups and fill counting.
     */
    protected String positionCode;
    /**
     * Platform value from the state; returned by both getPositionType and getGroupType.
     */
    protected final int positionType;
    private final int groupId;
    protected AdLoader headLoader;          // 广告加载器链表头
    protected AdLoader lastLoader;          // 广告加载器链表尾
    protected final AdWorkerParams workerParams;
    protected final Context context;
    protected AdLoaderStratifyGroup nextGroup;  // 下一个分层组
    protected long loadTimeout;
    protected boolean bidRecordEnabled; // 出价记录是否启用
    protected StringBuffer logBuffer;   // 日志记录
    protected boolean finished;
    protected boolean selected; // 是否已从缓存中取得加载器
    /**
     * Read once from AdConfigManager at construction.
     */
    protected boolean sortByWeight;
    protected boolean sortEnabled;
    protected boolean shown;

    protected List<AdLoader> loaderList;

    /**
     * Both sessionKey and groupName are read from the worker, so the state must supply a worker
     * here.
     */
    public AdLoaderStratifyGroup(AdLoaderState settingParam) {
        worker = settingParam.getWorker();
        positionCode = settingParam.getExtra();

        positionType = settingParam.getPlatform();
        groupKey = settingParam.getSlotId();
        sessionKey = worker.getSourceKey();

        adListener = settingParam.getListener();
        workerParams = settingParam.getParams();

        context = settingParam.getContext();
        groupId = settingParam.getAdType();
        shown = false;
        groupName = worker.getRequestTag() + StringDecoder.decode("");
        loaderList = new ArrayList<>();
        sortByWeight = AdConfigManager.getInstance().isSortByWeight();

        logBuffer = new StringBuffer();
    }

    public String getPositionCode() {
        return positionCode;
    }
//--------------------------------------------子类方法 --------------------------------------------

    protected abstract void startLoading();    // 开始加载

    public abstract void release();

    public abstract void show(Activity adView, int showAdType);


    /**
     * selectAvailableLoader calls this with true and isFirstLoader with false.
     */
    public abstract AdLoader selectLoader(boolean allowRandom);

    public abstract boolean canLoad();


    /**
     * Reached through notifyLoaderFailedOnUi; shares its once-only guard with onLoaderFailure, so
     * a loader that went through one of them never reaches the other.
     */
    protected abstract void onLoaderFailed(AdLoader adLoader);

    /**
     * Reached through handleLoaderFailedOnUi, after the same once-per-loader guard.
     */
    protected abstract void onLoaderFailure(AdLoader adLoader);
//--------------------------------------------对外方法 --------------------------------------------

    public void removeAndDisconnect(AdLoader adLoader) {
        removeLoader(adLoader, true);
    }

    /**
     * Only a group of the same concrete class may follow this one; any other class throws
     * IllegalArgumentException.
     */
    public void setNextGroup(AdLoaderStratifyGroup group) {
        if (group.getClass() != this.getClass()) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.nextGroup = group;

    }

    public AdWorker getWorker() {
        return worker;
    }

    /**
     * Walks from the head toward the target and answers false as soon as an earlier loader is
     * still pending or has succeeded. It answers true on reaching the target, or when the walk
     * ends or meets a loader of higher weight than the target. Example: chain A(weight 1, failed),
     * B(weight 3), C(weight 2), target C: A passes, then B's weight 3 exceeds 2, so the result is
     * true without checking B. The chain must not be empty.
     */
    protected boolean allPreviousFailed(AdLoader loader) {
        AdLoader current = headLoader;
        do {
            if (current == loader) {
                return true;
            }
            if (!current.mHasLoadResult) {
                return false; // 前面的加载器还没有结果
            }
            if (current.loadSucceed) {
                return false; // 前面的加载器已加载成功
            }
            current = current.getNextLoader();

            // 到达链表末尾或后面的权重大于目标加载器时停止检查
            if (current == null || current.getWeightL() > loader.getWeightL()) {
                return true;
            }

        } while (true);
    }

    public AdLoader selectAvailableLoader() {
        return selectLoader(true);
    }

    /**
     * 校验链表是否合法
     *
     * @return 链表上的加载器是否都已处理
     */
    public boolean isChainValid() {
        AdLoader currentLoader = headLoader;
        Set<AdLoader> visitedLoaders = new HashSet<>();

        // 遍历链表
        while (currentLoader != null) {
            // 存在未处理完的加载器
            if (!currentLoader.isParentHasProcess()) {
                return false;
            }

            // A loader seen twice means a cycle. The chain up to that loader is logged, the next
            // link of that loader's predecessor is cleared, error code 1 is reported with the log,
            // and the walk stops with true.
            if (visitedLoaders.contains(currentLoader)) {
                // 链表出现环：记录链表并在此处断开
                logBuffer.append(StringDecoder.decode(""));
                appendLoaderChain(headLoader, currentLoader);
                logBuffer.append(StringDecoder.decode(""));

                AdLoader previousLoader = currentLoader.getPreLoader();
                if (previousLoader != null) {
                    previousLoader.setNextLoader(null);
                }
                currentLoader = null;

                StatisticsReporter.reportErrorCode(1, logBuffer.toString());
            } else {
                // 将当前加载器添加到 visitedLoaders 集合
                visitedLoaders.add(currentLoader);
                // 转到链表中的下一个加载器
                currentLoader = currentLoader.getNextLoader();
            }
        }
        return true;
    }

//--------------------------------------------内部方法 --------------------------------------------

    protected int indexOfLoader(AdLoader adLoader) {
        AdLoader loader = headLoader;
        if (loader == null) {
            return -1;
        }
        int currentIndex = 0;

        while (loader != null && loader != adLoader) {
            loader = loader.getNextLoader();
            currentIndex++;
        }

        return currentIndex;
    }

    /**
     * Appends position ids from start to end inclusive, stopping at end so a looping chain still
     * terminates.
     */
    private void appendLoaderChain(AdLoader startLoader, AdLoader endLoader) {
        AdLoader loader = startLoader;
        while (loader != null) {
            logBuffer.append(loader.getPositionId());
            logBuffer.append(StringDecoder.decode(""));
            if (loader == endLoader) {
                loader = null;
            } else {
                loader = loader.getNextLoader();
            }
        }

    }


    /**
     * Appends at the tail; lastLoader must be set whenever headLoader is, or the tail link fails.
     * The index is found by walking the chain.
     */
    public void addLoader(AdLoader adLoader) {
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL())
                .append(StringDecoder.decode(""));

        // Step 1: 挂到链表尾部
        if (headLoader == null) {
            headLoader = adLoader;
        } else {
            lastLoader.setNextLoader(adLoader);
            adLoader.setPreLoader(lastLoader);
        }

        // Step 2: 重新设置链表尾、父节点引用和索引
        lastLoader = adLoader;
        adLoader.setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup.this);
        // 设置索引
        adLoader.setCurrentIndex(indexOfLoader(adLoader));
    }

    public boolean isSelected() {
        return selected;
    }

    /** Whether this layer picked the ad that the request delivers. */
    public boolean isMatched() {
        return selected;
    }

    /** Whether every loader of this layer ended without an ad. */
    public boolean isFailed() {
        // isAllLoadFinished is true for an empty chain, so an empty layer also reports failed.
        return isAllLoadFinished();
    }

    /** Whether the chain ends at this layer without its having picked an ad. */
    public boolean isTerminal() {
        return nextGroup == null && !selected;
    }

    /** Whether this layer holds no loader (its loaders failed and were cleared, or it had none). */
    public boolean isSkipped() {
        return isEmpty();
    }

    /** Whether this layer ended without an ad and handed the request on to the next layer. */
    public boolean isPassThrough() {
        return !selected && isAllLoadFinished() && nextGroup != null;
    }

    /**
     * When z is true, the head's destroy runs first. Only the head reference is then dropped,
     * after which isEmpty is true and countLoaders returns 0.
     */
    public void clearLoaders(boolean z) {
        if (headLoader == null) {
            return;
        }
        if (z) {
            headLoader.destroy();
        }
        headLoader = null;
    }

    public boolean isBidRecordEnabled() {
        return bidRecordEnabled;
    }

    public boolean isFirstLoader(AdLoader adLoader) {
        // Uses the non-random selection, so the answer is true only when the subclass's fixed pick
        // is this very loader.
        AdLoader adLoader1 = selectLoader(false);
        return adLoader1 != null && adLoader1 == adLoader;
    }

    /**
     * 依次按出价、优先级、权重比较两个加载器
     *
     * @param adLoader1
     * @param adLoader2
     * @return
     */
    protected int compareLoaders(AdLoader adLoader1, AdLoader adLoader2) {
        // Step 1: [加载器都不为空]
        if (adLoader1 != null && adLoader2 != null) {
            // 若ECPM相同则进行优先级和权重比较
            if (adLoader1.getEcpm() == adLoader2.getEcpm()) {
                // Equal eCPM falls back to priority, and equal priority falls back to weight.
                // Example: eCPM 10 against 10 with priority 3 against 1 gives 1.
                return adLoader1.getPriorityS() == adLoader2.getPriorityS() ? (adLoader1.getWeightL() > adLoader2.getWeightL() ? 1 : -1) : (adLoader1.getPriorityS() > adLoader2.getPriorityS() ? 1 : -1);
            }

            return adLoader1.getEcpm() > adLoader2.getEcpm() ? 1 : -1;
        }

        // Step 2:
        if (adLoader1 != null && adLoader2 == null) {
            return 1;
        } else if (adLoader1 == null && adLoader2 != null) {
            return -1;
        } else {
            return 0;// 相等
        }
    }

    /**
     * Makes the loader the chain's only member by pointing both head and tail at it. The links of
     * the previous members are not changed here.
     */
    public void replaceHead(AdLoader adLoader) {
        logBuffer.append(StringDecoder.decode(""));
        headLoader = adLoader;
        lastLoader = adLoader;

        // 尚无所属分组的加载器加入本分组
        if (adLoader.getParentAdLoaderStratifyGroup() == null) {
            logBuffer.append(StringDecoder.decode(""));
            removeAndDisconnect(adLoader);
            headLoader = adLoader;
            lastLoader = adLoader;
            adLoader.setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup.this);
        }
    }

    /**
     * Gives false without a worker or when the worker's local cache flag is off. Otherwise it
     * peeks the cache pool by position type, ad position id and virtual position id. Whenever it
     * gives true, a cached loader has become the sole head and selected is set.
     */
    protected boolean tryFillCache(AdLoader currentLoader) {
        // 检查 worker 是否可用
        if (worker == null) {
            return false;
        }

        // 检查 worker 的本地缓存配置是否启用
        if (!worker.isLocalCacheConfigFlag()) {
            String s = logTag
                    + StringDecoder.decode("");
            return false;
        }

        // 获取缓存池中的缓存加载器
        AdLoader cachedLoader = AdCachePool.getCacheScheduler().peekCacheLoader(worker.getPositionTypeString(), worker.getAdPosIdStr(), worker.getVirtualPosId());
        if (cachedLoader != null) {
            // A cached loader whose target worker is this group's own worker is not reused; the
            // method ends with false.
            if (cachedLoader.getTargetWorker() != this.worker) {
                String s = logTag
                        + StringDecoder.decode("");
                // With no current loader, the cached loader is polled and taken as it is, without
                // comparing eCPM.
                if (currentLoader == null) {
                    // 从缓存池中取出缓存加载器
                    AdLoader extractedCachedLoader = AdCachePool.getCacheScheduler().pollCacheLoader(worker.getPositionTypeString(), worker.getAdPosIdStr(), worker.getVirtualPosId());
                    if (extractedCachedLoader != null) {
                        String s1 = logTag
                                + StringDecoder.decode("");
                        logBuffer.append(StringDecoder.decode(""));

                        replaceHead(extractedCachedLoader);

                        selected = true;
                        return true;
                    }
                } else {
                    // The swap needs a strictly higher cached eCPM. Example: current 8 against
                    // cached 12 swaps; 12 against 12 keeps the current loader and gives false.
                    if (currentLoader.getEcpm() < cachedLoader.getEcpm()) {
                        // 缓存出价更高时用缓存替换当前加载器
                        String s1 = logTag
                                + StringDecoder.decode("");
                        // Polled again after the peek; if the poll yields nothing, the current
                        // loader stays and the method gives false.
                        AdLoader cachedLoader1 = AdCachePool.getCacheScheduler().pollCacheLoader(worker.getPositionTypeString(), worker.getAdPosIdStr(), worker.getVirtualPosId());
                        if (cachedLoader1 != null) {
                            logBuffer.append(StringDecoder.decode(""));

                            // 移除当前加载器
                            removeAndDisconnect(currentLoader);

                            // 将当前加载器放入 worker 的缓存
                            attachLoader(sessionKey, currentLoader);
                            if (currentLoader.getTargetWorker() != null)
                                currentLoader.getTargetWorker().updateStatisticsFromLoader(currentLoader.getSessionId(), currentLoader);
                            logBuffer.append(StringDecoder.decode(""));
                            replaceHead(cachedLoader1);

                            selected = true;
                            return true;
                        }
                    }
                }
            } else {
                String s = logTag
                        + StringDecoder.decode("");
            }
        } else {
            String s = logTag + StringDecoder.decode("");
            // 检查基础池是否允许
            boolean isBasePoolAllowed = AdPoolManager.getInstance().isBasePoolAllowed(worker.getAdPosIdStr(), AdConfigCache.getPositionConfig(worker.getAdPosIdStr()));
            // With nothing in the cache pool, the base pool is tried only when there is no current
            // loader and the pool manager allows it for this position's config.
            if (currentLoader == null && isBasePoolAllowed) {
                String s1 = logTag
                        + StringDecoder.decode("");
                // 从基础池中提取缓存加载器
                AdLoader cachedAdLoader = AdCachePool.createCacheRegistry().peekLoader(worker.getAdPositionTypeText());
                if (cachedAdLoader != null) {
                    String str = logTag + StringDecoder.decode("") + cachedAdLoader.getPositionId() + StringDecoder.decode("") + cachedAdLoader.getEcpmByProperty();
                    logBuffer.append(StringDecoder.decode(""));

                    // 替换链表头
                    replaceHead(cachedAdLoader);

                    // 标记已从缓存中取得加载器
                    selected = true;
                    return true;
                }
            } else if (!isBasePoolAllowed) {
                //基础池不可用
                String str = StringDecoder.decode("") + worker.getAdPosIdStr() + StringDecoder.decode("");
            }
        }

        return false; // 未能从缓存填充
    }

    /**
     * Only the last group in the layer chain releases, and only once every loader has been
     * processed. isChainValid may also cut a cycle while checking.
     */
    protected void checkAllProcessed() {
        if (nextGroup == null && isChainValid()) {
            String s = logTag
                    + StringDecoder.decode("");
            release();
        }
    }

    public boolean isShown() {
        return shown;
    }

    /**
     * A server-to-server bidding loader whose price fetch succeeded counts as usable before it has
     * a load result, as long as no load or fail callback was recorded. Every other loader needs a
     * successful result.
     */
    public boolean isLoaderUsable(AdLoader adLoader) {
        if ((adLoader.isBiddingMode() && adLoader.isBiddingModeS2s() && adLoader.isBiddingStatusS2sGetPriceSuccess())
                && !adLoader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return adLoader.mHasLoadResult && adLoader.loadSucceed;
    }

    protected void notifyAdShowFailed(ErrorInfo info) {
        // A missing listener, such as after clearAdListener, makes this a no-op.
        IAdListener2 listener = this.adListener;
        if (listener == null) {
            return;
        }
        listener.onAdShowFailed(info);
    }

    protected AdLoader findWorkerLoader(String s, int i) {
        // The lookup combines the given key, this group's positionCode and the index.
        return worker.getCachedLoader(s, positionCode, i);
    }


    /**
     * Moves the loader to the front without disconnecting it; a loader that is already the head is
     * left in place.
     */
    public void insertLoaderAtHead(AdLoader adLoader) {
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL())
                .append(StringDecoder.decode(""));

        if (adLoader == headLoader) {
            return;
        }
        logBuffer.append(StringDecoder.decode(""));

        // Step 1: 从原位置移除
        removeLoader(adLoader, false);

        // Step 2: 挂到原链表头之前
        if (headLoader != null) {
            headLoader.setPreLoader(adLoader);
            adLoader.setNextLoader(headLoader);
            // An old head with no successor becomes the tail.
            if (headLoader.getNextLoader() == null) {
                lastLoader = headLoader;
            }
        } else {
            adLoader.setPreLoader(null);
            adLoader.setNextLoader(null);
            lastLoader = adLoader;
        }

        // Step 3: 设为链表头
        headLoader = adLoader;

        // Step 4: 重新设置父节点引用和索引
        adLoader.setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup.this);
        // 设置索引
        adLoader.setCurrentIndex(indexOfLoader(adLoader));
    }

    /**
     * True only when every loader has a result and none succeeded. Example: failed, failed,
     * pending gives false; an empty chain gives true.
     */
    public boolean isAllLoadFinished() {
        AdLoader current = headLoader;
        while (current != null) {
            if (!current.mHasLoadResult) { // 仍有加载器没有结果
                return false;
            } else if (current.loadSucceed) { // 有加载器加载成功
                return false;
            }
            current = current.getNextLoader();
        }

        return true;
    }

    /**
     * 移除指定的广告加载器
     *
     * @param adLoader 广告加载器
     * @param z        是否断开
     */
    public void removeLoader(AdLoader adLoader, boolean z) {
        logBuffer.append(StringDecoder.decode("")).append(adLoader.getPositionId()).append(StringDecoder.decode("")).append(adLoader.getWeightL())
                .append(StringDecoder.decode(""));

        // The log entry is written first; the unlinking itself happens in removeFromGroup.
        removeFromGroup(adLoader, z);
    }

    /**
     * A null loader is ignored. A loader owned by another group is handed to that group, and one
     * without a parent that is still linked is only logged.
     */
    private void removeFromGroup(AdLoader adLoader, boolean z) {
        if (adLoader == null) {
            return;
        }

        AdLoaderStratifyGroup parentGroup = adLoader.getParentAdLoaderStratifyGroup();

        // 属于本分组
        if (parentGroup == this) {
            AdLoader current = headLoader;
            if (adLoader != current) {
                // 遍历链表查找指定 adLoader
                while (current != null && current != adLoader) {
                    current = current.getNextLoader();
                }
                if (current == headLoader) {
                    current = null;
                }
            }

            // If the loader is not found, nothing is unlinked, but disconnect still runs when z is
            // true.
            if (current != null) {
                if (current == headLoader) {
                    headLoader = current.getNextLoader();
                } else if (current == lastLoader) {
                    lastLoader = current.getPreLoader();
                    if (current.getPreLoader() != null) {
                        current.getPreLoader().setNextLoader(null);
                    }
                } else {
                    if (current.getPreLoader() != null) {
                        current.getPreLoader().setNextLoader(current.getNextLoader());
                    }
                    if (current.getNextLoader() != null) {
                        current.getNextLoader().setPreLoader(current.getPreLoader());
                    }
                }
                // The removed loader's own links are cleared; its parent group reference is left
                // as it is.
                current.setPreLoader(null);
                current.setNextLoader(null);
            }

            if (z) {
                adLoader.disconnect();
            }
        } else if (parentGroup != null) {// 属于其他分组
            // 交给所属分组移除
            parentGroup.removeFromGroup(adLoader, z);
            return;
        } else if (adLoader.getPreLoader() != null||adLoader.getNextLoader()!=null) {
            // 无所属分组却仍在链表中，记录异常
            logBuffer.append(StringDecoder.decode(""));
            logBuffer.append(StringDecoder.decode(""));
        }
    }


    /**
     * Clears the listener on this group and recursively on every following group.
     */
    public void clearAdListener() {
        adListener = null;

        AdLoaderStratifyGroup stratifyGroup = nextGroup;
        if (stratifyGroup != null) {
            stratifyGroup.clearAdListener();
        }
    }

    public int getPositionType() {
        return positionType;
    }

    /** The layer's kind by its stratify priority (0 the bidding layer, then the waterfall layers). */
    public int getGroupType() {
        // Returns the same value as getPositionType, the platform read from the state.
        return positionType;
    }

    protected AdLoader requestLoader(AdLoader usedAdLoader, boolean z) {
        // Delegates to AdLoaderSelector with this group's groupKey and worker.
        return AdLoaderSelector.pickBestAdLoaderCounted(groupKey, worker, usedAdLoader, z);
    }

    public AdLoaderStratifyGroup getNextGroup() {
        return nextGroup;
    }

    protected AdLoader pollWorkerLoader(boolean z) {
        // Delegates to the worker's own best-loader pick.
        return worker.pickBestLoader(z);
    }

    public long getLoadTimeout() {
        return loadTimeout;
    }

    public boolean isFinished() {
        return finished;
    }

    protected boolean isEmpty() {
        return headLoader == null;
    }

    public void attachLoader(String sessionKey, AdLoader adLoader) {
        // Stores the loader in the worker's cache under the given key; tryFillCache passes
        // sessionKey.
        worker.putCacheLoader(sessionKey, adLoader);
    }

    /**
     * Counts by walking from the head.
     */
    public int countLoaders() {
        int num = 0;

        AdLoader cur = headLoader;
        while (cur != null) {
            cur = cur.getNextLoader();
            num++;
        }
        return num;
    }

    public void setLoadTimeout(long loadTimeout) {
        this.loadTimeout = loadTimeout;
    }

    /** Hands the loaders that this layer put in the worker's cache on to the worker's pool. */
    protected void fallbackToWorker() {
        if (worker != null) {
            worker.saveToCache(sessionKey);
        }
    }

    protected void logFailure(AdLoader adLoader) {
        // Counts one fill against this group's positionCode on the worker.
        getWorker().incrementFillCount(positionCode);
    }

    /**
     * The hasCallBackADLoadORADFailed flag is shared with handleLoaderFailed, so each loader gets
     * at most one failure hook. Marking the parent as processed lets isChainValid pass for this
     * loader.
     */
    private void notifyLoadFailed(AdLoader adLoader) {
        // Step 1: [AdLoader已处理]
        if (adLoader.hasCallBackADLoadORADFailed) {
            return;
        }

        // Step 2: [标记AdLoader处理]
        adLoader.markParentHasProcess();
        adLoader.hasCallBackADLoadORADFailed = true;
        // 调用子类处理
        onLoaderFailed(adLoader);

        // When bid recording is on, a failed load is recorded with the loader's session, position,
        // type, true eCPM, source and the current time.
        if (bidRecordEnabled)
            BidRecordManager.getInstance().notifyLoaded(false,
                    adLoader.getStatisticsAdBean().getSessionId(), adLoader.getSourceSessionId(),
                    adLoader.getStatisticsAdBean().getAdPosId(), adLoader.getPositionId(), adLoader.getPositionType(),
                    adLoader.getStatisticsAdBean().getTrueEcpm(), adLoader.getStatisticsAdBean().getSourceId(), false,
                    System.currentTimeMillis());
    }

    /**
     * Posts the failure to the UI thread; the guard and onLoaderFailed run there.
     */
    protected void notifyLoaderFailedOnUi(AdLoader adLoader) { // 通知加载器失败
        // 在UI线程中执行
        ThreadUtils.runInUIThread(() -> {
            notifyLoadFailed(adLoader);
        }, false);
    }

    /**
     * Posts to the UI thread; the guard and onLoaderFailure run there.
     */
    protected void handleLoaderFailedOnUi(AdLoader adLoader) {
        // 在UI线程中执行
        ThreadUtils.runInUIThread(() -> {
            handleLoaderFailed(adLoader);
        }, false);
    }

    /**
     * 根据出价选取广告加载器
     */
    protected AdLoader selectBestLoader(List<AdLoader> adLoaderList) {
        if (adLoaderList == null || adLoaderList.size() == 0) {
            return null;
        }

        AdLoader adLoader = null;
        for (AdLoader item : adLoaderList) {
            if (item.isHasTransferShow()) continue;

            if (item.loadSucceed) {
                if (adLoader == null) {
                    adLoader = item;
                } else {
                    if (adLoader.getEcpm() < item.getEcpm()) {
                        adLoader = item;
                    } else if (adLoader.getEcpm() == item.getEcpm()) {
                        if (adLoader.getPriorityS() < item.getPriorityS()) {
                            adLoader = item;
                        } else if (adLoader.getPriorityS() == item.getPriorityS()) {
                            if (adLoader.getWeightL() < item.getWeightL()) {
                                adLoader = item;
                            }
                        }
                    }
                }
            }
        }
        return adLoader;
    }

    /**
     * Delegates to AdLoaderSelector with this group's groupKey and worker, passing false as the
     * last flag.
     */
    protected AdLoader[] requestLoaders(AdLoader adLoader, boolean z) {
        // 获取广告加载器数组
        return AdLoaderSelector.pickBestAdLoaders(groupKey, worker, adLoader, z, false);
    }


    /**
     * Uses the same once-only guard as notifyLoadFailed but calls onLoaderFailure and records no
     * bid result.
     */
    private void handleLoaderFailed(AdLoader adLoader) {
        // 已处理过则直接退出
        if (adLoader.hasCallBackADLoadORADFailed) {
            return;
        }
        adLoader.markParentHasProcess();
        adLoader.hasCallBackADLoadORADFailed = true;

        // 调用子类处理
        onLoaderFailure(adLoader);
    }

    public String getGroupKey() {
        return groupKey;
    }

}
