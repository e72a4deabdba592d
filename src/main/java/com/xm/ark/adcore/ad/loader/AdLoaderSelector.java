/*
 * Picks the ad loader to show for a slot by weighing the loader about to be shown against
 * candidates from up to four cache pools, each queried only when its own gate allows. Both entry
 * points read the slot's position config, take key strings from the worker and call
 * prepareCacheKeys before any pool lookup. The single-result path folds the pool candidates
 * pairwise by eCPM. The list path sorts every candidate in a TreeSet and also reports a fallback.
 * A chosen pool loader gets addCacheQuoteCount unless the caller skips it, and pool priority
 * settles exact eCPM ties with the current loader.
 */
package com.xm.ark.adcore.ad.loader;

import androidx.annotation.Nullable;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.cache.EcpmLoaderWrapper;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * 广告加载器选择器。
 *
 * <p>负责在多个缓存池中选择 eCPM 最优的 {@link AdLoader} 加载器来展示广告。</p>
 *
 * <p>核心流程：</p>
 * <ol>
 *   <li>从多个缓存池分别获取最佳加载器</li>
 *   <li>取各池最佳中 eCPM 最高的那个</li>
 *   <li>与当前待展示加载器比较，若更优则使用缓存池方案</li>
 * </ol>
 *
 * @see AdLoader
 * @see AdCachePool
 * @see HighEcpmAdLoader
 */
public class AdLoaderSelector {

    /**
     * 选择最佳广告加载器，并累加配额计数。
     *
     * @param slotId       广告位ID，用于查询缓存
     * @param worker       广告工作器
     * @param loader       待展示的广告加载器
     * @param isPreloading 是否预加载模式
     * @return 最佳广告加载器，无更优方案时为 null
     */
    public static AdLoader pickBestAdLoaderCounted(String slotId, AdWorker worker, AdLoader loader, boolean isPreloading) {
        // Passes false for skipQuoteCount, so a loader returned from here has already had its
        // quote count increased.
        return pickBestAdLoader(slotId, worker, loader, isPreloading, false);
    }

    /**
     * 选择最佳广告加载器。
     *
     * <p>从多个缓存池中选取 eCPM 最高的加载器，若优于当前加载器则返回该池的加载器。</p>
     *
     * @param slotId          广告位ID，用于查询缓存
     * @param worker          广告工作器
     * @param loader          待展示的广告加载器
     * @param isPreloading    是否预加载模式
     * @param skipQuoteCount  是否跳过配额计数
     * @return 最佳广告加载器，无更优方案时为 null
     */
    public static AdLoader pickBestAdLoader(String slotId, AdWorker worker, AdLoader loader,
            boolean isPreloading, boolean skipQuoteCount) {
        // With no current loader the baseline is -1, so any pool candidate with a non-negative
        // eCPM wins; a candidate at 0.0 is returned rather than null.
        double ecpm = -1;
        if (loader != null) {
            ecpm = loader.getEcpm();
        }
        // 配置
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(slotId);

        String effectivePosId = worker.getEffectivePosId();
        // 广告类型分组
        String item = worker.getAdPositionTypeString();
        String item2 = worker.getPositionTypeString();
        String positionTypeText = worker.getAdPositionTypeText();
        // Runs after the key strings are read and before any pool is queried with them.
        worker.prepareCacheKeys();

        AdLoader firstSettingTree;
        // Each of the four lookups has its own gate; a closed gate leaves that candidate null,
        // which higherEcpmLoader treats as absent.
        if (HighEcpmAdLoader.getInstance().canLoadPosition(slotId, configBean)) {
            // 获取缓存树
            firstSettingTree = AdCachePool.getCacheSettings().fetchLoader(item, loader, isPreloading);
        } else {
            firstSettingTree = null;
        }

        AdLoader red_packages;
        if (AdConfigManager.isShareEnabled()) {
            red_packages = AdCachePool.getCacheScheduler().findBestSchedulerLoader(item2, slotId, worker.getAdPositionTypeInt(), loader, isPreloading);
        } else {
            red_packages = null;
        }

        AdLoader adCacheRegistry;
        if (configBean != null && configBean.isEnableCache()) {
            adCacheRegistry = AdCachePool.createCacheStrategy().takeAdLoader(effectivePosId, loader, isPreloading);
        } else {
            adCacheRegistry = null;
        }

        AdLoader redPackageWithdrawCache;
        if (AdPoolManager.getInstance().isBasePoolAllowed(slotId, configBean)) {
            // 获取缓存池
            redPackageWithdrawCache = AdCachePool.createCacheRegistry().getLoaderOrDefault(positionTypeText, loader, isPreloading);
        } else {
            redPackageWithdrawCache = null;
        }

        // 取各缓存池中 eCPM 最高的加载器，相同时靠前的优先
        AdLoader min = higherEcpmLoader(adCacheRegistry, higherEcpmLoader(firstSettingTree, higherEcpmLoader(redPackageWithdrawCache, red_packages)));

        if (min != null) {
            // 挑选的就是现在的Loader，无缓存方案
            if (min == loader) {
                return null;
            }
            double minEcpm = min.getEcpm();

            // While preloading, a loader in impression cooldown is replaced by the pool candidate
            // even if that candidate's eCPM is lower.
            if (isPreloading && loader != null && ImpressionLimiter.isInCooldown(loader)) {
                // 跳过 eCPM 比较
            } else {
                if (minEcpm < ecpm) {
                    return null;
                } else if (minEcpm == ecpm) {
                    int pool = getPoolPriority(min);
                    int poolSrcPool = getPoolPriority(loader);
                    if (poolSrcPool >= pool) {
                        return null;
                    }
                }
            }

            // 最终选择缓存方案，累加引用计数
            if (!skipQuoteCount) {
                min.addCacheQuoteCount();
            }
            return min;
        }
        return null;
    }

    /**
     * 返回加载器来源池的优先级（eCPM 相同时数值越高越优先）。
     *
     * @param loader 广告加载器
     * @return 优先级值
     */
    private static int getPoolPriority(@Nullable AdLoader loader) {
        // A null loader ranks below every real loader, so any tied pool candidate beats an absent
        // current loader.
        if (loader == null) {
            return -1;
        }
        boolean isUseScenePool = loader.isHighEcpmPoolCache();
        boolean isUseAdTypePool = loader.isBottomAdPoolCache();
        boolean isUsePositionPool = loader.isAdCodeSharePoolCache();
        boolean isUseDefaultPool = loader.isCache() && !isUseScenePool && !isUseAdTypePool && !isUsePositionPool;

        int poolPriority;
        // Checks run in order, so a cached loader flagged for several pools takes the first
        // matching rank; high-eCPM and bottom flags together give 8.
        if (!loader.isCache()) {
            poolPriority = 10;
        } else if (isUseDefaultPool) {
            poolPriority = 9;
        } else if (isUseScenePool) {
            poolPriority = 8;
        } else if (isUseAdTypePool) {
            poolPriority = 7;
        } else if (isUsePositionPool) {
            poolPriority = 6;
        } else {
            poolPriority = 0;
        }
        return poolPriority;
    }

    /**
     * 选择最佳广告加载器列表。
     *
     * <p>从多个缓存池中收集所有加载器，取 eCPM 最高的，
     * 并返回需要展示的加载器及备选加载器。</p>
     *
     * @param slotId          广告位ID，用于查询缓存
     * @param worker          广告工作器
     * @param loader          待展示的广告加载器
     * @param isPreloading    是否预加载模式
     * @param skipQuoteCount  是否跳过配额计数
     * @return 包含 [0] 缓存方案，[1] 备选加载器；两者可能均为 null
     */
    public static AdLoader[] pickBestAdLoaders(String slotId, AdWorker worker, AdLoader loader, boolean isPreloading, boolean skipQuoteCount) {
        double ecpm = -1;
        if (loader != null) {
            ecpm = loader.getEcpm();
        }
        // 配置
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(slotId);

        String effectivePosId = worker.getEffectivePosId();
        // 广告类型分组
        String item = worker.getAdPositionTypeString();
        String item2 = worker.getPositionTypeString();
        String positionTypeText = worker.getAdPositionTypeText();
        worker.prepareCacheKeys();

        AdLoader[] settingTreeResult = null;
        if (HighEcpmAdLoader.getInstance().canLoadPosition(slotId, configBean)) {
            // 获取缓存树
            settingTreeResult = AdCachePool.getCacheSettings().fetchLoaders(item, loader, isPreloading);
        }

        AdLoader[] schedulerResult = null;
        if (AdConfigManager.isShareEnabled()) {
            schedulerResult = AdCachePool.getCacheScheduler().findBestSchedulerLoaders(item2, slotId, worker.getAdPositionTypeInt(), loader, isPreloading);
        }

        AdLoader[] defaultCacheResult = null;
        if (configBean != null && configBean.isEnableCache()) {
            defaultCacheResult = AdCachePool.createCacheStrategy().takeAdLoaders(effectivePosId, loader, isPreloading);
        }

        AdLoader[] registryResult = null;
        if (AdPoolManager.getInstance().isBasePoolAllowed(slotId, configBean)) {
            // 获取缓存池
            registryResult = AdCachePool.createCacheRegistry().getLoaders(positionTypeText, loader, isPreloading);
        }

        // 获取所有符合条件的
        NavigableSet<EcpmLoaderWrapper> loaderWrappers = new TreeSet<>();
        addNonNullLoaders(loaderWrappers, defaultCacheResult);
        addNonNullLoaders(loaderWrappers, settingTreeResult);
        addNonNullLoaders(loaderWrappers, registryResult);
        addNonNullLoaders(loaderWrappers, schedulerResult);
        EcpmLoaderWrapper min = null;
        if (!loaderWrappers.isEmpty()) {
            min = loaderWrappers.first();
        }
        // The best is fixed before the current loader joins the set, so the current loader can
        // only surface as the fallback, never in slot 0.
        AdLoader minLoader = min == null ? null : min.loader;
        // 将当前加载器本身也加入，作为备选
        addNonNullLoaders(loaderWrappers, loader);
        // 取排在最佳之后的一个作为备选
        EcpmLoaderWrapper nextMin = min == null || loaderWrappers.isEmpty() ? null : loaderWrappers.higher(min);
        AdLoader nextMinLoader = nextMin == null ? null : nextMin.loader;
        AdLoader[] resultList = new AdLoader[2];
        // 备选
        resultList[1] = nextMinLoader;
        if (minLoader != null) {
            // 挑选的就是现在的Loader，无缓存方案
            if (minLoader == loader) {
                // The pool returned the current loader as its best, so slot 0 stays null and only
                // the fallback is reported.
                return resultList;
            }
            double minEcpm = minLoader.getEcpm();

            if (isPreloading && loader != null && ImpressionLimiter.isInCooldown(loader)) {
                // 跳过 eCPM 比较
            } else {
                if (minEcpm < ecpm) {
                    // When the current loader pays more, the pool's best becomes the fallback,
                    // replacing what higher found, and slot 0 stays null.
                    resultList[1] = minLoader;
                    return resultList;
                } else if (minEcpm == ecpm) {
                    int pool = getPoolPriority(minLoader);
                    int poolSrcPool = getPoolPriority(loader);
                    if (poolSrcPool >= pool) {
                        // Tie lost on pool priority: slot 0 stays null and the fallback from
                        // higher is kept.
                        return resultList;
                    }
                }
            }

            // 最终选择缓存方案，累加引用计数
            if (!skipQuoteCount) {
                minLoader.addCacheQuoteCount();
            }
            // Slot 0 is filled only on this path, after the optional quote count.
            resultList[0] = minLoader;
        }
        return resultList;
    }

    /**
     * 将加载器包装为 {@link EcpmLoaderWrapper} 并添加到集合中（忽略 null）。
     *
     * @param collection 目标集合
     * @param loaders    加载器数组
     */
    private static void addNonNullLoaders(Collection<EcpmLoaderWrapper> collection, AdLoader... loaders) {
        // A null array, from a pool whose gate was closed, adds nothing.
        if (loaders != null) {
            for (AdLoader loader : loaders) {
                if (loader != null) {
                    collection.add(new EcpmLoaderWrapper(loader));
                }
            }
        }
    }

    /**
     * 比较两个加载器 eCPM，返回 eCPM 更高的那个。
     *
     * <p>当 loader1 的 eCPM 高于或等于 loader2 时返回 loader1；
     * 任一为 null 时返回另一个。</p>
     *
     * @param loader1 候选加载器，eCPM 相同时优先
     * @param loader2 候选加载器
     * @return eCPM 更高的加载器
     */
    private static AdLoader higherEcpmLoader(AdLoader loader1, AdLoader loader2) {
        if (loader2 != null) {
            if (loader1 != null) {
                // With >= loader1 wins ties: 2.0 against 2.0 returns loader1, 1.9 against 2.0
                // returns loader2.
                if (loader1.getEcpm() >= loader2.getEcpm()) {
                    return loader1;
                } else {
                    return loader2;
                }
            }
            return loader2;
        }
        return loader1;
    }
}
