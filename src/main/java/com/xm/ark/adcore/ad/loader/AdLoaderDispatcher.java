/*
 * Builds the chain of ad loaders for one ad position request from that position's configuration.
 * loadAds turns each bid item and then each ordinary item into a loader through createAdLoader,
 * which gets it from newLoader. Each item then passes through ItemFilter and, for ordinary items,
 * a show-count limit. Bid loaders that can calculate eCPM go into one bid group: an
 * EcpmComparisonStrategy when preloading, otherwise a TransferShowStratifyGroup. Ordinary loaders
 * are split into a linked list of groups, one per run of equal priority, and the bid group is
 * registered as an observer on each of those groups. fillCsjId then copies the shared target id
 * and sequence number onto matching bid loaders, and the method returns the bid group with the
 * first ordinary group as its strategy, or the first ordinary group alone.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.Build;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.source.NamedAdSource;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;

import unnamed.FeedAdLoaderFactory;
import unnamed.StatisticsReporter;

public class AdLoaderDispatcher {

    /**
     * Inputs for one loadAds call. preLoad selects the preload group types and also drops loaders
     * that cannot preload; requestTimeCost is passed unchanged to every created loader.
     */
    public static final class LoadParams {
        public Context context;
        public boolean preLoad;
        public PositionConfigBean positionConfig;
        public AdWorker adWorker;
        public SceneAdRequest sceneRequest;
        public String positionKey;
        public long requestTimeCost;
    }

    /**
     * Returns the head of the request chain, or null when no item produced a usable loader. Both
     * loops must run in this order, because the ordinary groups need the bid group that the first
     * loop built so they can register it as an observer.
     */
    public static AdLoaderStratifyGroup loadAds(LoadParams loadParams) {
        String positionKey = loadParams.positionKey;
        boolean preLoad = loadParams.preLoad;
        Context context = loadParams.context;
        PositionConfigBean positionConfig = loadParams.positionConfig;
        AdWorker adWorker = loadParams.adWorker;
        String adPositionId = adWorker.getAdPosIdStr();
        IAdListener2 listener = adWorker.getAdListener2();
        AdWorkerParams params = adWorker.getWorkerParams();
        SceneAdRequest sceneAdRequest = loadParams.sceneRequest;
        long requestConfigTimeCost = loadParams.requestTimeCost;

        // A single random sequence number is shared by every loader whose platform matches the
        // compared name, in both the bid group and the ordinary groups.
        int randomCsjSeqId = SceneUtil.newRandomIdInt();
        String targetCSJPrimeId = null;
        String sessionId = StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + randomCsjSeqId;

        ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs;
        ArrayList<PositionConfigBean.PositionConfigItem> adConfig;
        int adPositionType = positionConfig.getAdPositionType();
        // The per-type config provides expireTime, which becomes each loader's cache expire time,
        // and overTime, which becomes the load timeout of every group built below.
        GlobalConfigBean.PositionAdTypeConfig positionAdTypeConfig = AdConfigManager.getInstance().getPositionAdTypeConfig(adPositionType);
        int expireTime = positionAdTypeConfig.expireTime;
        int maxWaitTime = positionAdTypeConfig.overTime;

        bidConfigs = positionConfig.getBidConfigs();
        adConfig = positionConfig.getAdConfig();

        // --------------------------- bidAd---------------------------
        //如果有bid广告单独生成一个Group，进行bid广告的竞价策略
        AdLoader adLoader;
        TransferShowStratifyGroup bestBidStg = null;
        EcpmComparisonStrategy biddingEcpmComparisonChainRequester = null;
        // Bid items, in config order. Each one that survives becomes a member of a single bid
        // group, never one group per item.
        for (PositionConfigBean.PositionConfigItem item : bidConfigs) {
            adLoader = createAdLoader(positionKey, context, item, listener, params, sceneAdRequest, requestConfigTimeCost, adPositionId, adWorker, expireTime);
            // createAdLoader has already reported why it returned null (code 501 or 502), so here
            // the item is only skipped.
            if (adLoader == null) {
                String adPlatform = item.getAdPlatform();
                String failMessage = StringDecoder.decode("") + adPlatform;
                String platformMessage = adPlatform + StringDecoder.decode("");
                continue;
            }
            adLoader.setLimitConfig(positionConfig);

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            //策略过滤
            ItemFilter icFilter = new ItemFilter();
            if (icFilter.isFilteredPlatform(item)) {
                StatisticsReporter.reportFilterReason(adLoader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            if (icFilter.isPlatformExcluded(item)) {
                StatisticsReporter.reportFilterReason(adLoader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            if (icFilter.isOverLimit(item)) {
                //达到限制
                StatisticsReporter.reportFilterReason(adLoader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            //比较价格排序
            if (adLoader.isSupportCalculateECPM()) {
                AdLoaderState adLoaderState = new AdLoaderState();
                adLoaderState.setWorker(adWorker);
                // The bid group's state uses platform 0. Ordinary groups pass their priority value
                // in this slot instead.
                adLoaderState.setPlatform(0);
                adLoaderState.setSlotId(adPositionId);
                adLoaderState.setListener(listener);
                adLoaderState.setContext(context);
                adLoaderState.setParams(params);
                adLoaderState.setPlacement(positionConfig.getStgId());
                adLoaderState.setAdType(adPositionType);
                adLoaderState.setExtra(positionKey);
                // When preloading, a loader without preload support reports code 508 and is left
                // out. Here that check comes after the filters, while in the ordinary loop it
                // comes before them.
                if (preLoad) {
                    if (!adLoader.isSupportPreLoad()) {
                        StatisticsReporter.reportAdRequest(adLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                        String skipMessage = StringDecoder.decode("") + item.getAdPlatform();
                    } else {
                        // The strategy is created lazily on the first eligible loader, so its
                        // state and timeout come from that first pass. Later loaders are only
                        // appended.
                        if (biddingEcpmComparisonChainRequester == null) {
                            biddingEcpmComparisonChainRequester = new EcpmComparisonStrategy(adLoaderState);
                            biddingEcpmComparisonChainRequester.setLoadTimeout(maxWaitTime);
                        }
                        biddingEcpmComparisonChainRequester.addLoader(adLoader);

                        //统计最佳之前等待时间
                        adLoader.getStatisticsAdBean().setStratifyBestWaiting(biddingEcpmComparisonChainRequester.getLoadTimeout());
                    }
                } else {
                    // The non-preload counterpart: every eCPM-capable bid loader is collected into
                    // one TransferShowStratifyGroup, also created lazily.
                    if (bestBidStg == null) {
                        //将bid广告添加到集合
                        bestBidStg = new TransferShowStratifyGroup(adLoaderState);
                        bestBidStg.setLoadTimeout(maxWaitTime);
                    }
                    bestBidStg.addLoader(adLoader);
                    adLoader.getStatisticsAdBean().setStratifyBestWaiting(bestBidStg.getLoadTimeout());
                }
            }
        }

        // --------------------------- nonBidAd---------------------------
        AdLoader currentLoader;
        AbstractAdChainLoader stratifyGroup = null;
        AbstractAdChainLoader currentStratifyGroup = null;
        AbstractAdChainLoader firstStratifyGroup = null;
        // Starts at -1 so the first surviving item always opens a group. This assumes priorityS is
        // never -1; if it were, currentStratifyGroup would still be null when addLoader is called.
        int lastPriority = -1;
        for (PositionConfigBean.PositionConfigItem item : adConfig) {
            Double thirdEcpm = item.getThirdEcpm();
            // 可在缓存对象中取ecpm
            if (adWorker.hasCacheAd() && adWorker.getCachePlacementEcpm() != null && thirdEcpm != null && adWorker.getCachePlacementEcpm() >= thirdEcpm) {
                continue;
            }
            currentLoader = createAdLoader(positionKey, context, item, listener, params, sceneAdRequest, requestConfigTimeCost, adPositionId, adWorker, expireTime);
            if (currentLoader == null) {
                String failMessage = StringDecoder.decode("") + item.getAdPlatform();
                continue;
            }
            currentLoader.setLimitConfig(positionConfig);
            // Unlike the bid loop, the preload check runs before the filters, so a skipped loader
            // reports 508 and nothing else.
            if (preLoad && !currentLoader.isSupportPreLoad()) {
                StatisticsReporter.reportAdRequest(currentLoader.getStatisticsAdBean(), 508, StringDecoder.decode(""));
                String skipMessage = StringDecoder.decode("") + item.getAdPlatform();
                continue;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            item.getAdId();

            ItemFilter icFilter = new ItemFilter();
            if (icFilter.isFilteredPlatform(item)) {
                StatisticsReporter.reportFilterReason(currentLoader.getStatisticsAdBean(), 1);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            if (icFilter.isPlatformExcluded(item)) {
                StatisticsReporter.reportFilterReason(currentLoader.getStatisticsAdBean(), 2);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }
            if (icFilter.isOverLimit(item)) {
                //达到限制
                StatisticsReporter.reportFilterReason(currentLoader.getStatisticsAdBean(), 3);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                continue;
            }

            // Cleared first, so that only the branch below where the limit actually applies turns
            // show-count recording on.
            currentLoader.setNeedRecordShowCount(false);
            StringDecoder.decode("");
            StringDecoder.decode("");

            //如果cpm达到指定的ecpm，需要记录显示次数
            String recordShowCountByPlatformKey = item.getRecordShowCountKey();
            if (recordShowCountByPlatformKey == null) {
                //没有记录显示次数的key，则不需要控制显示个数
                StringDecoder.decode("");
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String keyMessage = StringDecoder.decode("") + recordShowCountByPlatformKey;
                //控制显示个数
                int ecpmLimit = positionConfig.getEcpmLimit();
                StringDecoder.decode("");
                String limitMessage = StringDecoder.decode("") + ecpmLimit;
                if (ecpmLimit == Integer.MAX_VALUE) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    String ecpmMessage = StringDecoder.decode("") + thirdEcpm;
                    if (thirdEcpm != null) {
                        // Worked case: ecpmLimit 50, thirdEcpm 60.0 and maxShowCount 3. A stored
                        // count of 3 reports reason 4 and skips the item. A count of 2 keeps the
                        // item, and it now records its shows so the count can reach the cap.
                        if (thirdEcpm >= ecpmLimit) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            int maxShowCount = item.getMaxShowCount();
                            StringDecoder.decode("");
                            String maxShowMessage = StringDecoder.decode("") + maxShowCount;
                            // The count is read from AdLoadStats under the item's record key, so
                            // items that share a key also share one count.
                            int showCount = AdLoadStats.getInstance().getSceneCount(recordShowCountByPlatformKey);
                            StringDecoder.decode("");
                            String showCountMessage = StringDecoder.decode("") + showCount;
                            currentLoader.setNeedRecordShowCount(true);
                            if (showCount >= maxShowCount) {
                                StatisticsReporter.reportFilterReason(currentLoader.getStatisticsAdBean(), 4);
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                StringDecoder.decode("");
                                continue;
                            }
                        } else {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                        }
                    } else {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                    }
                }
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");

            // The first matching ordinary item, in config order, fixes targetCSJPrimeId for the
            // whole call. Later matching items reuse that id rather than their own ad id.
            if (StringDecoder.decode("").equals(item.getAdPlatform())) {
                if (targetCSJPrimeId == null) {
                    targetCSJPrimeId = item.getAdId();
                    String csjMessage = StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + randomCsjSeqId
                            + StringDecoder.decode("") + targetCSJPrimeId;
                }
                currentLoader.targetCSJPrimeId = targetCSJPrimeId;
                currentLoader.randomCsjSeqId = randomCsjSeqId;
            }

            // A new group starts only when the priority differs from the previous surviving item.
            // For example, priorities 1, 1, 2, 1 give three groups, [1,1], [2] and [1]; equal
            // priorities that are not adjacent never merge.
            int priorityS = item.getPriorityS();
            if (lastPriority != priorityS) {

                AdLoaderState adLoaderState = new AdLoaderState();
                adLoaderState.setWorker(adWorker);
                adLoaderState.setPlatform(priorityS);
                adLoaderState.setSlotId(adPositionId);
                adLoaderState.setListener(listener);
                adLoaderState.setContext(context);
                adLoaderState.setParams(params);
                adLoaderState.setPlacement(positionConfig.getStgId());
                adLoaderState.setExtra(positionKey);
                adLoaderState.setAdType(adPositionType);

                AbstractAdChainLoader newGroup;
                // The observer attached to each group is the bid group of the same mode, and only
                // if one was built. A preload run never attaches bestBidStg, and a normal run
                // never attaches the strategy.
                if (preLoad) {
                    SingleStratifyGroup singleStratifyGroup = new SingleStratifyGroup(adLoaderState);
                    newGroup = singleStratifyGroup;
                    if (biddingEcpmComparisonChainRequester != null) {
                        singleStratifyGroup.addChainObserver(biddingEcpmComparisonChainRequester);
                    }
                    singleStratifyGroup.setLoadTimeout(maxWaitTime);
                } else {
                    StratifyGroup stratifyGroup1 = new StratifyGroup(adLoaderState);
                    newGroup = stratifyGroup1;
                    //如果有，设置优先级
                    if (bestBidStg != null) {
                        stratifyGroup1.addChainObserver(bestBidStg);
                    }
                    stratifyGroup1.setLoadTimeout(maxWaitTime);
                }

                // The first group is kept as the head of the list. Each later group is linked
                // after the current tail through setNextGroup, so the list follows config order.
                if (stratifyGroup == null) {
                    stratifyGroup = newGroup;
                    firstStratifyGroup = newGroup;
                } else {
                    currentStratifyGroup.setNextGroup(newGroup);
                }
                lastPriority = priorityS;
                currentStratifyGroup = newGroup;
            }
            currentStratifyGroup.addLoader(currentLoader);

            //统计最佳之前等待时间
            currentLoader.getStatisticsAdBean().setStratifyBestWaiting(currentStratifyGroup.getLoadTimeout());
        }

        //填充穿山甲主id和序号
        fillCsjId(bestBidStg, biddingEcpmComparisonChainRequester, targetCSJPrimeId, randomCsjSeqId, adPositionId);

        // --------------------------- 分割点---------------------------
        //最后返回 链式请求器
        if (preLoad) {
            // If a preload run built no bid strategy, control falls through and the plain ordinary
            // chain is returned. The non-preload branch below behaves the same way for bestBidStg.
            if (biddingEcpmComparisonChainRequester != null) {
                if (firstStratifyGroup != null) {
                    biddingEcpmComparisonChainRequester.setStrategy(firstStratifyGroup);
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return biddingEcpmComparisonChainRequester;
            }
        } else if (bestBidStg != null) {
            if (firstStratifyGroup != null) {
                // The ordinary chain hangs off the bid group as its strategy. With no surviving
                // ordinary items, the bid group is returned alone.
                bestBidStg.setStrategy(firstStratifyGroup);
            }
            for (int i = 0; i < 10; i++) {}
            return bestBidStg;
        }
        for (int i = 0; i < 10; i++) {}
        // Null when neither loop produced a loader.
        return firstStratifyGroup;
    }

    /**
     * Per-item checks used by both loops. Each method receives the config item and answers whether
     * to skip it.
     */
    private static final class ItemFilter {

        public boolean isFilteredPlatform(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            //策略过滤
            if (item.getAdPlatform().equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return false;
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }

        public boolean isPlatformExcluded(PositionConfigBean.PositionConfigItem item) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            String adPlatform = item.getAdPlatform();
            int adPositionType = item.getAdPositionType();
            if (adPlatform.equals(StringDecoder.decode(""))) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return false;
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

        /**
         * As written this returns false for every item, so the over-limit branch in loadAds never
         * fires.
         */
        public boolean isOverLimit(PositionConfigBean.PositionConfigItem item) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }

    }

    /**
     * Returns null, after reporting a reason, both for a platform with no registered AdSource
     * (code 501) and for a loader that only came from the SceneAdLoader fallback (code 502).
     * Otherwise it returns a fully configured factory loader.
     */
    private static AdLoader createAdLoader(String positionKey, Context context, PositionConfigBean.PositionConfigItem item,
                                           IAdListener2 listener, AdWorkerParams params, SceneAdRequest sceneAdRequest, long requestConfigTimeCost,
                                           String adPositionId, AdWorker adWorker, int expireTime) {
        String adPlatform = item.getAdPlatform();
        AdSource adSource = AdSourceManager.getInstance().getSource(adPlatform);
        if (null == adSource) {
            String failMessage = StringDecoder.decode("") + adPlatform;
            // A NamedAdSource is wrapped in a throwaway SceneAdLoader only to get a statistics
            // bean for the 501 report. That loader is never returned.
            AdSource adSourceNamed = new NamedAdSource(adPlatform);
            StatisticsReporter.reportAdRequest(new SceneAdLoader(context, adSourceNamed, item, listener, params, adPositionId).getStatisticsAdBean(), 501, StringDecoder.decode(""));
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        // The loader is configured before the type check, so the 502 report below already carries
        // the session id and other fields set here.
        AdLoader adLoader1 = newLoader(context, adSource, item, listener, params, adPositionId);
        adLoader1.setSceneAdRequest(sceneAdRequest);
        adLoader1.setRequestConfigTimeCost(requestConfigTimeCost);
        adLoader1.setTargetWorker(adWorker, positionKey);
        // The session id on both the loader and its statistics bean is positionKey itself.
        adLoader1.setSessionId(positionKey);
        adLoader1.setCacheExpireTime(expireTime);
        adLoader1.getStatisticsAdBean().setSessionId(positionKey);
        // newLoader returns a SceneAdLoader only when both factories returned null, so this test
        // rejects that fallback after reporting it.
        if (adLoader1 instanceof SceneAdLoader) {
            StatisticsReporter.reportAdRequest(adLoader1.getStatisticsAdBean(), 502, StringDecoder.decode(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return null;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader1;
    }

    /**
     * Never returns null. It tries FeedAdLoaderFactory first and then AdComponentLoaderFactory,
     * and the first non-null result wins; otherwise it builds a SceneAdLoader. Public, so callers
     * other than createAdLoader also get the fallback instead of null.
     */
    public static AdLoader newLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem adConfig,
                                     IAdListener listener, AdWorkerParams params, String adPositionId) {
        AdLoader adLoader = FeedAdLoaderFactory.createAdLoader(context, adSource, adConfig, listener, params, adPositionId);
        if (adLoader != null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return adLoader;
        }

        adLoader = AdComponentLoaderFactory.createLoader(context, adSource, adConfig, listener, params, adPositionId);
        if (adLoader != null) {
            for (int i = 0; i < 10; i++) {}
            return adLoader;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return new SceneAdLoader(context, adSource, adConfig, listener, params, adPositionId);
    }

    /**
     * Gives bid loaders the same target id and sequence number that the ordinary loop set on
     * matching ordinary loaders. Bid loaders were grouped before that id was known, so this has to
     * run after the ordinary loop.
     */
    private static void fillCsjId(TransferShowStratifyGroup bestBidStg, AbstractStratifyGroup ecpmComparisonStrategy, String targetCSJPrimeId, int randomCsjSeqId, String adPositionId) {
        String csjMessage = StringDecoder.decode("") + adPositionId + StringDecoder.decode("") + randomCsjSeqId
                + StringDecoder.decode("") + targetCSJPrimeId;
        AdLoader adLoader = null;
        // At most one of the two bid groups is built in a call, because preLoad chooses which one.
        // The else branch therefore reaches the strategy only in preload runs.
        if (bestBidStg != null) {
            adLoader = bestBidStg.headLoader;
        } else {
            if (ecpmComparisonStrategy != null) {
                adLoader = ecpmComparisonStrategy.headLoader;
            }
        }

        // Walks the group's loader list from headLoader through getNextLoader until null. If no
        // ordinary item matched, targetCSJPrimeId is null and that null is what gets copied.
        for (; adLoader != null; adLoader = adLoader.getNextLoader()) {
            // A loader with no source yields null, which never equals the decoded name, so such
            // loaders are left unchanged.
            String configAdPlatform = adLoader.getSource() != null ? adLoader.getSource().getSourceType() : null;
            if (StringDecoder.decode("").equals(configAdPlatform)) {
                adLoader.targetCSJPrimeId = targetCSJPrimeId;
                adLoader.randomCsjSeqId = randomCsjSeqId;
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
