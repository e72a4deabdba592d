/*
 * Holds one ad's statistics as a mutable bean: ids for the position, strategy, source and
 * placement, several ecpm figures, cache, fill, limit and preload codes, and raw timestamps for
 * the request, s2s and show phases. makeCommonStatisticsAdBean seeds a bean from a
 * PositionConfigBean, and callers then fill the rest through setters as the ad moves through
 * loading and showing. The *Take methods turn pairs of those timestamps into durations floored at
 * zero when they are read, and some measure against the current uptime instead. The share flag is
 * read from AdConfigManager when the bean is constructed, and setOpenShare forces it to false
 * whenever sharing is disabled there. equals and hashCode combine inherited state with the fields
 * declared here, and toString prints them in a fixed order.
 */
package com.xm.ark.adcore.ad.statistics.bean;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.Keep;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@Keep
public class StatisticsAdBean extends StatisticsAdBaseBean {

    /**
     * Cache event codes, numbered from 1 with no zero entry, so an int still at its default 0
     * matches none of them.
     */
    public static final int CACHE_EVENT_EXPIRED = 1;
    public static final int CACHE_EVENT_HAD_SHOW = 2;
    public static final int CACHE_EVENT_REMOVE = 3;
    /**
     * Fill type codes. FILL_TYPE_NORMAL is 0, the same value the int field fillType holds until
     * setFillType runs, so a bean never given a fill type reads as this code.
     */
    public static final int FILL_TYPE_AD_SHARE_POOL = 2;
    public static final int FILL_TYPE_BOTTOM_AD_POOL = 4;
    public static final int FILL_TYPE_HIGH_ECPM_POOL = 3;
    public static final int FILL_TYPE_NORMAL = 0;
    public static final int FILL_TYPE_V_AD_POS = 1;
    /**
     * Limit codes numbered 1 to 4; limitType starts at 0, which matches none of them, so an
     * untouched limit type can be told apart from every code here.
     */
    public static final int LIMIT_AD_POS_TYPE = 2;
    public static final int LIMIT_CODE_BIT = 4;
    public static final int LIMIT_PRODUCT = 1;
    public static final int LIMIT_SOURCE = 3;
    /**
     * Marker value -1; stratifyBestWaiting starts at it, and passing it to setStratifyBestWaiting
     * puts that field back into its initial state.
     */
    public static final int NOT_SET = -1;
    /**
     * Preload type codes 0 to 4. PRELOAD_TYPE_REAL_TIME_REQUEST is 0, the default of the int field
     * preloadType, so a bean whose preload type was never set compares equal to this code.
     */
    public static final int PRELOAD_TYPE_CACHE_COMPARISON = 3;
    public static final int PRELOAD_TYPE_FILL_HIGH_ECPM = 4;
    public static final int PRELOAD_TYPE_PRELOAD_AFTER_IMPRESSION = 2;
    public static final int PRELOAD_TYPE_REAL_TIME_REQUEST = 0;
    public static final int PRELOAD_TYPE_START_PRELOAD = 1;
    /**
     * Strategy-source labels resolved once, during class initialization, through
     * StringDecoder.decode; after that they are ordinary String constants, so the decode cost is
     * paid once per class load and values arriving from elsewhere should be compared with equals.
     */
    public static final String STG_FROM_REQUEST = StringDecoder.decode("");
    public static final String STG_FROM_CACHE = StringDecoder.decode("");
    public static final String STG_FROM_REQUEST_COMPARE_ECPM = StringDecoder.decode("");
    public static final String STG_FROM_HIGH_ECPM_POOL = StringDecoder.decode("");
    public static final String STG_FROM_APP_START_PRELOAD = StringDecoder.decode("");
    public static final String STG_FROM_AD_SHOW_RELOAD = StringDecoder.decode("");
    public static final String STG_FROM_BOTTOM_AD_POOL = StringDecoder.decode(""); // 底部广告池
    /**
     * Two labels distinguishing an ad that came from a request from one taken out of the cache,
     * resolved once at class initialization like the strategy labels above.
     */
    public static final String AD_FROM_REQUEST = StringDecoder.decode("");
    public static final String AD_FROM_CACHE = StringDecoder.decode("");
    /**
     * Bid type labels resolved at class initialization. setBidType stores any String it is given,
     * so nothing in this class limits bidType to these three values.
     */
    public static final String BID_TYPE_C2S = StringDecoder.decode("");
    public static final String BID_TYPE_S2S = StringDecoder.decode("");
    public static final String BID_TYPE_C2C = StringDecoder.decode("");
    private String adAppDeveloperName;    // 开发者名称
    private String adAppName;             // 应用名称
    private String adAppPackageName;      // 应用包名
    private String adDesc;
    /**
     * Raw ecpm of the ad. getTrueEcpm falls back to adEcpmReveal when this holds exactly zero,
     * which includes the initial value of a fresh bean that never had setAdEcpm called.
     */
    private double adEcpm;
    private double adEcpmReveal;
    private String adFromId;
    private String adIcon;
    private String adImage;
    private String adMode;
    private String adModule;
    private String adModuleName;
    private String adReflectionAbnormalClassName;
    private int adSdkVersionCode;
    private String adSdkVersionName;
    private String adStyle;
    private String adStyleName;
    private String adTitle;
    private int adType;
    private String aderIds;
    private String adpoolAdposId;
    private String advertiser;
    /**
     * Boxed so that null can mean never set. setBeforeShowTime takes a primitive, so after any
     * call the field is non-null. getAdImpressingTake subtracts it from startShowTime, so both
     * must be taken from the same clock for the result to mean anything.
     */
    private Long beforeShowTime;
    private String bidType;
    private String cachePlacementId;
    private String cachePlacementPriority;
    private String cachePoolStrWhenAdShow;
    private String cacheSourceId;
    private long cacheTake;
    private int configResultCode;
    private String configResultMessage;
    private String crowdId;  // 人群id
    /**
     * Deprecated yet still part of equals, hashCode and toString, so a value stored here still
     * makes two otherwise identical beans unequal.
     */
    @Deprecated
    private String csjRequestId;
    private String currentPlacementId;
    private String currentPlacementPriority;
    private String currentSourceId;
    /**
     * Holds the reference handed to setEventDataJsonObject, not a copy; later edits to that
     * JSONObject by the caller show up in this bean's toString, equals and hashCode.
     */
    private JSONObject eventDataJsonObject;
    private String fillAdpos;
    private int fillCount;
    private int fillType;
    /**
     * Request end mark. getAdRequestTake subtracts startRequestTime from it and
     * getAdImpressionTake subtracts it from startShowTime, so these three fields must come from
     * one clock.
     */
    private long finishRequestTime;
    private int impressionOrder;
    private String impressionType;
    /**
     * The three Boolean fields here stay null until their setters run, giving a third state
     * besides true and false; equals treats two nulls as equal and hashCode gives null the
     * constant 43.
     */
    private Boolean isCilckSame;
    private boolean isInstall;
    private boolean isPredict;
    private Boolean isSameResource;
    private Boolean isShowWithView;
    private boolean isSingleAdOpenShare;
    private boolean isSourceRequestUpload;
    private boolean isSubPackage;
    private boolean isUseLocalStg;
    /**
     * Both lists are kept as the references given to their setters. equals relies on List.equals,
     * so two beans match when their lists hold equal elements in the same order, even if they are
     * different list objects.
     */
    private List<String> limitAdId;
    private List<String> limitPlatform;
    private String limitStg;
    private int limitType;
    private String mSessionId;
    private String mediation;
    private String mediationId;
    private String placementId;
    private String placementRequestId;
    /**
     * Text form of the predicted ecpm map built by setPredictEcpm; the map itself is not kept, so
     * only this string takes part in equals, hashCode and toString.
     */
    private String predictEcpm;
    private String predictId;
    private int preloadType;
    private String priority;
    private String projectId;
    /**
     * Boxed so it can stay null. equals uses Double.equals here, under which NaN matches NaN and
     * 0.0 does not match -0.0, the same results Double.compare gives for the primitive ecpm
     * fields.
     */
    private Double promotionPrdEcpm;
    private long s2sRequestMaterialTime;
    private long s2sRequestPriceTime;
    private long s2sStartRequestMaterialTime;
    private String sourceId;
    private String sourceSessionId;
    /**
     * Request start mark; a value of 0 or less makes getAdRequestTake and getS2SRequestPriceTake
     * return 0 instead of a difference.
     */
    private long startRequestTime;
    /**
     * Show start mark. getAdClickTake, getAdCloseTake, getAdRewardCloseTake and getAdRewardTake
     * measure from it to SystemClock.uptimeMillis(), so it must be recorded on that clock for
     * their results to be elapsed time; 0 or less makes all four return 0.
     */
    private long startShowTime;
    private String stgId;   // 策略id
    private String stgName;  // 策略名称
    private String stgType; // 策略类型
    private int todayImpTimes;
    private int totalImpTimes;
    private int unitRequestNum;
    private String unitRequestType;
    private int weight;
    private long stratifyBestWaiting = NOT_SET; // 默认-1为未设置
    /**
     * These four ecpm fields start at -1 instead of the numeric default 0, so a bean that never
     * received them reports -1, which equals and hashCode then treat as an ordinary value.
     */
    private double cachePlacementEcpm = -1;
    private double currentPlacementEcpm = -1;
    private double adPoolCachePlacementEcpm = -1;
    private double winAdPoolCachePlacementEcpm = -1;
    private int showLimit = 0;
    /**
     * Starts at Integer.MAX_VALUE; makeCommonStatisticsAdBean overwrites it from the position
     * config, so the maximum survives only on beans built some other way or never given a limit.
     */
    private int ecpmLimit = Integer.MAX_VALUE;
    /**
     * Starts at -1 until setTargetAdWorkerHashCode stores a value. Being an int, it holds only a
     * hash number and no reference to any worker object.
     */
    private int targetAdWorkerHashCode = -1;
    /**
     * Evaluated once per instance during construction, so a later change in AdConfigManager's
     * share setting does not reach existing beans unless setOpenShare is called on them
     * afterwards.
     */
    private boolean isOpenShare = AdConfigManager.isShareEnabled();

    /**
     * Builds a new bean from a position config by copying its position, strategy, crowd, module,
     * limit and prediction settings. A null argument throws NullPointerException at the first
     * getter call. Fields not copied here, such as timestamps, source ids and ecpm values, keep
     * their initial values, and the share flag keeps the value read when the bean was constructed.
     */
    public static StatisticsAdBean makeCommonStatisticsAdBean(PositionConfigBean positionConfigBean) {
        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        // Position ids and names go through setters inherited from StatisticsAdBaseBean; from
        // setStgId onward the values land in fields declared in this class.
        statisticsAdBean.setAdPosDbId(positionConfigBean.getCpAdPosId());
        statisticsAdBean.setvAdPosId(positionConfigBean.getVAdPosId());
        statisticsAdBean.setvAdPosName(positionConfigBean.getVadPosName());
        statisticsAdBean.setAdPosName(positionConfigBean.getAdPosName());
        statisticsAdBean.setAdPositionType(positionConfigBean.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(positionConfigBean.getAdPositionTypeName());
        statisticsAdBean.setStgId(positionConfigBean.getStgId());
        statisticsAdBean.setStgName(positionConfigBean.getStgName());
        statisticsAdBean.setCrowdId(positionConfigBean.getCrowdId());
        statisticsAdBean.setAdModule(positionConfigBean.getModuleId());
        statisticsAdBean.setAdModuleName(positionConfigBean.getModuleName());
        // These two replace the initial values Integer.MAX_VALUE and 0 with the limits carried by
        // the config.
        statisticsAdBean.setEcpmLimit(positionConfigBean.getEcpmLimit());
        statisticsAdBean.setShowLimit(positionConfigBean.getShowLimit());
        // The config's cache flag becomes the local-strategy flag and its algorithm-strategy flag
        // becomes the predict flag, so the names differ between the two beans while the values
        // pass through unchanged.
        statisticsAdBean.setUseLocalStg(positionConfigBean.isCache());
        statisticsAdBean.setPredict(positionConfigBean.isAlgStrategy());
        // The predicted ecpm map is turned into a String here; a null or empty map yields an empty
        // string, not null.
        statisticsAdBean.setPredictEcpm(positionConfigBean.getPredictEcpmMap());
        statisticsAdBean.setPredictId(positionConfigBean.getPredictId());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return statisticsAdBean;
    }

    /**
     * Returns whether other may be treated as equal to a StatisticsAdBean. equals calls this on
     * the other object, so a subclass that overrides it to require its own type makes comparisons
     * fail from both sides and keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        boolean result = other instanceof StatisticsAdBean;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof StatisticsAdBean)) return false;
        final StatisticsAdBean other = (StatisticsAdBean) o;
        // Asks the other object rather than this one, so a subclass with a stricter canEqual
        // rejects a plain StatisticsAdBean even when the plain bean is the one calling equals.
        if (!other.canEqual(this)) return false;
        // Inherited fields are compared before local ones, and the outcome here depends entirely
        // on how StatisticsAdBaseBean defines its equals.
        if (!super.equals(o)) return false;
        // Ints, longs and booleans are compared with != and checked before any reference field, so
        // beans that differ in a number fail without reaching any string comparison.
        if (this.getConfigResultCode() != other.getConfigResultCode()) return false;
        if (this.getStratifyBestWaiting() != other.getStratifyBestWaiting()) return false;
        if (this.getFillCount() != other.getFillCount()) return false;
        if (this.getUnitRequestNum() != other.getUnitRequestNum()) return false;
        if (this.getImpressionOrder() != other.getImpressionOrder()) return false;
        if (this.getAdType() != other.getAdType()) return false;
        if (this.getWeight() != other.getWeight()) return false;
        // Double.compare is used instead of == so that two NaN values count as equal and 0.0
        // against -0.0 counts as different, matching the bit-based hashing in hashCode. For
        // example adEcpm of NaN on both beans passes this check, where == would fail it.
        if (Double.compare(this.getAdEcpm(), other.getAdEcpm()) != 0) return false;
        if (Double.compare(this.getAdEcpmReveal(), other.getAdEcpmReveal()) != 0) return false;
        if (this.getStartRequestTime() != other.getStartRequestTime()) return false;
        if (this.getFinishRequestTime() != other.getFinishRequestTime()) return false;
        if (this.getS2sRequestPriceTime() != other.getS2sRequestPriceTime()) return false;
        if (this.getS2sStartRequestMaterialTime() != other.getS2sStartRequestMaterialTime()) return false;
        if (this.getS2sRequestMaterialTime() != other.getS2sRequestMaterialTime()) return false;
        if (this.getStartShowTime() != other.getStartShowTime()) return false;
        // The ecpm fields that start at -1 are compared the same way, so a bean never given a
        // cache ecpm differs from one explicitly given 0.
        if (Double.compare(this.getCachePlacementEcpm(), other.getCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getCurrentPlacementEcpm(), other.getCurrentPlacementEcpm()) != 0) return false;
        if (this.getAdSdkVersionCode() != other.getAdSdkVersionCode()) return false;
        if (this.getTodayImpTimes() != other.getTodayImpTimes()) return false;
        if (this.getTotalImpTimes() != other.getTotalImpTimes()) return false;
        if (this.getCacheTake() != other.getCacheTake()) return false;
        if (Double.compare(this.getAdPoolCachePlacementEcpm(), other.getAdPoolCachePlacementEcpm()) != 0) return false;
        if (Double.compare(this.getWinAdPoolCachePlacementEcpm(), other.getWinAdPoolCachePlacementEcpm()) != 0) return false;
        if (this.getShowLimit() != other.getShowLimit()) return false;
        if (this.getEcpmLimit() != other.getEcpmLimit()) return false;
        if (this.isSubPackage() != other.isSubPackage()) return false;
        if (this.isSourceRequestUpload() != other.isSourceRequestUpload()) return false;
        if (this.isInstall() != other.isInstall()) return false;
        // Compared as a plain int, so two beans pointing at different workers whose hashes happen
        // to collide are equal on this field.
        if (this.getTargetAdWorkerHashCode() != other.getTargetAdWorkerHashCode()) return false;
        if (this.getFillType() != other.getFillType()) return false;
        if (this.getLimitType() != other.getLimitType()) return false;
        if (this.isUseLocalStg() != other.isUseLocalStg()) return false;
        if (this.getPreloadType() != other.getPreloadType()) return false;
        // The share flag takes part in equality, so two beans filled with identical data still
        // differ if AdConfigManager's share setting changed between their constructions.
        if (this.isOpenShare() != other.isOpenShare()) return false;
        if (this.isPredict() != other.isPredict()) return false;
        if (this.isSingleAdOpenShare() != other.isSingleAdOpenShare()) return false;
        // Nullable references all follow the same rule: both null matches, exactly one null fails,
        // otherwise the value's own equals decides.
        final Object this$beforeShowTime = this.getBeforeShowTime();
        final Object other$beforeShowTime = other.getBeforeShowTime();
        if (this$beforeShowTime == null ? other$beforeShowTime != null : !this$beforeShowTime.equals(other$beforeShowTime)) return false;
        final Object this$promotionPrdEcpm = this.getPromotionPrdEcpm();
        final Object other$promotionPrdEcpm = other.getPromotionPrdEcpm();
        if (this$promotionPrdEcpm == null ? other$promotionPrdEcpm != null : !this$promotionPrdEcpm.equals(other$promotionPrdEcpm)) return false;
        final Object this$isShowWithView = this.getIsShowWithView();
        final Object other$isShowWithView = other.getIsShowWithView();
        if (this$isShowWithView == null ? other$isShowWithView != null : !this$isShowWithView.equals(other$isShowWithView)) return false;
        final Object this$isCilckSame = this.getIsCilckSame();
        final Object other$isCilckSame = other.getIsCilckSame();
        if (this$isCilckSame == null ? other$isCilckSame != null : !this$isCilckSame.equals(other$isCilckSame)) return false;
        final Object this$isSameResource = this.getIsSameResource();
        final Object other$isSameResource = other.getIsSameResource();
        if (this$isSameResource == null ? other$isSameResource != null : !this$isSameResource.equals(other$isSameResource)) return false;
        final Object this$stgType = this.getStgType();
        final Object other$stgType = other.getStgType();
        if (this$stgType == null ? other$stgType != null : !this$stgType.equals(other$stgType)) return false;
        final Object this$stgId = this.getStgId();
        final Object other$stgId = other.getStgId();
        if (this$stgId == null ? other$stgId != null : !this$stgId.equals(other$stgId)) return false;
        final Object this$stgName = this.getStgName();
        final Object other$stgName = other.getStgName();
        if (this$stgName == null ? other$stgName != null : !this$stgName.equals(other$stgName)) return false;
        final Object this$crowdId = this.getCrowdId();
        final Object other$crowdId = other.getCrowdId();
        if (this$crowdId == null ? other$crowdId != null : !this$crowdId.equals(other$crowdId)) return false;
        final Object this$adModule = this.getAdModule();
        final Object other$adModule = other.getAdModule();
        if (this$adModule == null ? other$adModule != null : !this$adModule.equals(other$adModule)) return false;
        final Object this$adModuleName = this.getAdModuleName();
        final Object other$adModuleName = other.getAdModuleName();
        if (this$adModuleName == null ? other$adModuleName != null : !this$adModuleName.equals(other$adModuleName)) return false;
        final Object this$configResultMessage = this.getConfigResultMessage();
        final Object other$configResultMessage = other.getConfigResultMessage();
        if (this$configResultMessage == null ? other$configResultMessage != null : !this$configResultMessage.equals(other$configResultMessage)) return false;
        final Object this$impressionType = this.getImpressionType();
        final Object other$impressionType = other.getImpressionType();
        if (this$impressionType == null ? other$impressionType != null : !this$impressionType.equals(other$impressionType)) return false;
        final Object this$unitRequestType = this.getUnitRequestType();
        final Object other$unitRequestType = other.getUnitRequestType();
        if (this$unitRequestType == null ? other$unitRequestType != null : !this$unitRequestType.equals(other$unitRequestType)) return false;
        final Object this$sourceId = this.getSourceId();
        final Object other$sourceId = other.getSourceId();
        if (this$sourceId == null ? other$sourceId != null : !this$sourceId.equals(other$sourceId)) return false;
        final Object this$placementId = this.getPlacementId();
        final Object other$placementId = other.getPlacementId();
        if (this$placementId == null ? other$placementId != null : !this$placementId.equals(other$placementId)) return false;
        final Object this$mediation = this.getMediation();
        final Object other$mediation = other.getMediation();
        if (this$mediation == null ? other$mediation != null : !this$mediation.equals(other$mediation)) return false;
        final Object this$mediationId = this.getMediationId();
        final Object other$mediationId = other.getMediationId();
        if (this$mediationId == null ? other$mediationId != null : !this$mediationId.equals(other$mediationId)) return false;
        final Object this$adStyle = this.getAdStyle();
        final Object other$adStyle = other.getAdStyle();
        if (this$adStyle == null ? other$adStyle != null : !this$adStyle.equals(other$adStyle)) return false;
        final Object this$adStyleName = this.getAdStyleName();
        final Object other$adStyleName = other.getAdStyleName();
        if (this$adStyleName == null ? other$adStyleName != null : !this$adStyleName.equals(other$adStyleName)) return false;
        final Object this$adMode = this.getAdMode();
        final Object other$adMode = other.getAdMode();
        if (this$adMode == null ? other$adMode != null : !this$adMode.equals(other$adMode)) return false;
        final Object this$priority = this.getPriority();
        final Object other$priority = other.getPriority();
        if (this$priority == null ? other$priority != null : !this$priority.equals(other$priority)) return false;
        final Object this$advertiser = this.getAdvertiser();
        final Object other$advertiser = other.getAdvertiser();
        if (this$advertiser == null ? other$advertiser != null : !this$advertiser.equals(other$advertiser)) return false;
        final Object this$adTitle = this.getAdTitle();
        final Object other$adTitle = other.getAdTitle();
        if (this$adTitle == null ? other$adTitle != null : !this$adTitle.equals(other$adTitle)) return false;
        final Object this$adDesc = this.getAdDesc();
        final Object other$adDesc = other.getAdDesc();
        if (this$adDesc == null ? other$adDesc != null : !this$adDesc.equals(other$adDesc)) return false;
        final Object this$adIcon = this.getAdIcon();
        final Object other$adIcon = other.getAdIcon();
        if (this$adIcon == null ? other$adIcon != null : !this$adIcon.equals(other$adIcon)) return false;
        final Object this$adImage = this.getAdImage();
        final Object other$adImage = other.getAdImage();
        if (this$adImage == null ? other$adImage != null : !this$adImage.equals(other$adImage)) return false;
        final Object this$cachePlacementId = this.getCachePlacementId();
        final Object other$cachePlacementId = other.getCachePlacementId();
        if (this$cachePlacementId == null ? other$cachePlacementId != null : !this$cachePlacementId.equals(other$cachePlacementId)) return false;
        final Object this$cacheSourceId = this.getCacheSourceId();
        final Object other$cacheSourceId = other.getCacheSourceId();
        if (this$cacheSourceId == null ? other$cacheSourceId != null : !this$cacheSourceId.equals(other$cacheSourceId)) return false;
        final Object this$cachePlacementPriority = this.getCachePlacementPriority();
        final Object other$cachePlacementPriority = other.getCachePlacementPriority();
        if (this$cachePlacementPriority == null ? other$cachePlacementPriority != null : !this$cachePlacementPriority.equals(other$cachePlacementPriority)) return false;
        final Object this$currentPlacementId = this.getCurrentPlacementId();
        final Object other$currentPlacementId = other.getCurrentPlacementId();
        if (this$currentPlacementId == null ? other$currentPlacementId != null : !this$currentPlacementId.equals(other$currentPlacementId)) return false;
        final Object this$currentSourceId = this.getCurrentSourceId();
        final Object other$currentSourceId = other.getCurrentSourceId();
        if (this$currentSourceId == null ? other$currentSourceId != null : !this$currentSourceId.equals(other$currentSourceId)) return false;
        final Object this$currentPlacementPriority = this.getCurrentPlacementPriority();
        final Object other$currentPlacementPriority = other.getCurrentPlacementPriority();
        if (this$currentPlacementPriority == null ? other$currentPlacementPriority != null : !this$currentPlacementPriority.equals(other$currentPlacementPriority)) return false;
        final Object this$adpoolAdposId = this.getAdpoolAdposId();
        final Object other$adpoolAdposId = other.getAdpoolAdposId();
        if (this$adpoolAdposId == null ? other$adpoolAdposId != null : !this$adpoolAdposId.equals(other$adpoolAdposId)) return false;
        final Object this$adSdkVersionName = this.getAdSdkVersionName();
        final Object other$adSdkVersionName = other.getAdSdkVersionName();
        if (this$adSdkVersionName == null ? other$adSdkVersionName != null : !this$adSdkVersionName.equals(other$adSdkVersionName)) return false;
        final Object this$aderIds = this.getAderIds();
        final Object other$aderIds = other.getAderIds();
        if (this$aderIds == null ? other$aderIds != null : !this$aderIds.equals(other$aderIds)) return false;
        final Object this$adFromId = this.getAdFromId();
        final Object other$adFromId = other.getAdFromId();
        if (this$adFromId == null ? other$adFromId != null : !this$adFromId.equals(other$adFromId)) return false;
        final Object this$adAppName = this.getAdAppName();
        final Object other$adAppName = other.getAdAppName();
        if (this$adAppName == null ? other$adAppName != null : !this$adAppName.equals(other$adAppName)) return false;
        final Object this$adAppDeveloperName = this.getAdAppDeveloperName();
        final Object other$adAppDeveloperName = other.getAdAppDeveloperName();
        if (this$adAppDeveloperName == null ? other$adAppDeveloperName != null : !this$adAppDeveloperName.equals(other$adAppDeveloperName)) return false;
        final Object this$adAppPackageName = this.getAdAppPackageName();
        final Object other$adAppPackageName = other.getAdAppPackageName();
        if (this$adAppPackageName == null ? other$adAppPackageName != null : !this$adAppPackageName.equals(other$adAppPackageName)) return false;
        final Object this$adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        final Object other$adReflectionAbnormalClassName = other.getAdReflectionAbnormalClassName();
        if (this$adReflectionAbnormalClassName == null ? other$adReflectionAbnormalClassName != null : !this$adReflectionAbnormalClassName.equals(other$adReflectionAbnormalClassName)) return false;
        final Object this$projectId = this.getProjectId();
        final Object other$projectId = other.getProjectId();
        if (this$projectId == null ? other$projectId != null : !this$projectId.equals(other$projectId)) return false;
        final Object this$csjRequestId = this.getCsjRequestId();
        final Object other$csjRequestId = other.getCsjRequestId();
        if (this$csjRequestId == null ? other$csjRequestId != null : !this$csjRequestId.equals(other$csjRequestId)) return false;
        final Object this$placementRequestId = this.getPlacementRequestId();
        final Object other$placementRequestId = other.getPlacementRequestId();
        if (this$placementRequestId == null ? other$placementRequestId != null : !this$placementRequestId.equals(other$placementRequestId)) return false;
        final Object this$eventDataJsonObject = this.getEventDataJsonObject();
        final Object other$eventDataJsonObject = other.getEventDataJsonObject();
        if (this$eventDataJsonObject == null ? other$eventDataJsonObject != null : !this$eventDataJsonObject.equals(other$eventDataJsonObject)) return false;
        final Object this$cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        final Object other$cachePoolStrWhenAdShow = other.getCachePoolStrWhenAdShow();
        if (this$cachePoolStrWhenAdShow == null ? other$cachePoolStrWhenAdShow != null : !this$cachePoolStrWhenAdShow.equals(other$cachePoolStrWhenAdShow)) return false;
        final Object this$fillAdpos = this.getFillAdpos();
        final Object other$fillAdpos = other.getFillAdpos();
        if (this$fillAdpos == null ? other$fillAdpos != null : !this$fillAdpos.equals(other$fillAdpos)) return false;
        final Object this$sourceSessionId = this.getSourceSessionId();
        final Object other$sourceSessionId = other.getSourceSessionId();
        if (this$sourceSessionId == null ? other$sourceSessionId != null : !this$sourceSessionId.equals(other$sourceSessionId)) return false;
        final Object this$limitStg = this.getLimitStg();
        final Object other$limitStg = other.getLimitStg();
        if (this$limitStg == null ? other$limitStg != null : !this$limitStg.equals(other$limitStg)) return false;
        final Object this$limitPlatform = this.getLimitPlatform();
        final Object other$limitPlatform = other.getLimitPlatform();
        if (this$limitPlatform == null ? other$limitPlatform != null : !this$limitPlatform.equals(other$limitPlatform)) return false;
        final Object this$limitAdId = this.getLimitAdId();
        final Object other$limitAdId = other.getLimitAdId();
        if (this$limitAdId == null ? other$limitAdId != null : !this$limitAdId.equals(other$limitAdId)) return false;
        final Object this$mSessionId = this.getMSessionId();
        final Object other$mSessionId = other.getMSessionId();
        if (this$mSessionId == null ? other$mSessionId != null : !this$mSessionId.equals(other$mSessionId)) return false;
        final Object this$predictEcpm = this.getPredictEcpm();
        final Object other$predictEcpm = other.getPredictEcpm();
        // predictEcpm is compared as the flattened string, so maps with the same entries but a
        // different iteration order give different strings and unequal beans.
        if (this$predictEcpm == null ? other$predictEcpm != null : !this$predictEcpm.equals(other$predictEcpm)) return false;
        final Object this$predictId = this.getPredictId();
        final Object other$predictId = other.getPredictId();
        if (this$predictId == null ? other$predictId != null : !this$predictId.equals(other$predictId)) return false;
        final Object this$bidType = this.getBidType();
        final Object other$bidType = other.getBidType();
        if (this$bidType == null ? other$bidType != null : !this$bidType.equals(other$bidType)) return false;
        // Reached only after every compared field matched.
        return true;
    }

    public String getAdAppDeveloperName() {
        for (int i = 0; i < 10; i++) {}
        return adAppDeveloperName;
    }

    public String getAdAppName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adAppName;
    }

    public String getAdAppPackageName() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adAppPackageName;
    }

    /**
     * Time since the show started, measured at the moment of the call rather than stored: 0 when
     * startShowTime is 0 or negative, otherwise uptimeMillis minus startShowTime. For example
     * startShowTime 5000 read at uptime 8200 gives 3200.
     */
    public long getAdClickTake() {
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Floored at 0 so a startShowTime later than the current uptime, such as one taken from a
        // different time base, yields 0 instead of a negative duration; startShowTime 9000 read at
        // uptime 8200 gives 0.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    /**
     * Same computation as getAdClickTake. The value depends on when it is called, so it covers the
     * span up to the close only if read when the close happens.
     */
    public long getAdCloseTake() {
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // SystemClock.uptimeMillis does not advance while the device is in deep sleep, so time
        // spent asleep after the show is not counted in this duration.
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    public String getAdDesc() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adDesc;
    }

    public double getAdEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adEcpm;
    }

    public double getAdEcpmReveal() {
        for (int i = 0; i < 10; i++) {}
        return adEcpmReveal;
    }

    public String getAdFromId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adFromId;
    }

    public String getAdIcon() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adIcon;
    }

    public String getAdImage() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adImage;
    }

    /**
     * Gap between the before-show mark and the show mark, both stored fields, so it does not
     * change between calls. Returns 0 when beforeShowTime is null or not positive, 0 when
     * startShowTime is not positive, and otherwise their difference floored at 0. For example
     * beforeShowTime 1000 and startShowTime 1450 give 450, while a show mark of 900 gives 0.
     */
    public long getAdImpressingTake() {
        Long beforeShowTime = this.beforeShowTime;
        // The null check must run first, because comparing a null Long with > 0 unboxes it and
        // throws NullPointerException.
        if (beforeShowTime != null && beforeShowTime > 0) {
            long startShowTime = this.startShowTime;
            if (startShowTime > 0) {
                long take = Math.max(0, startShowTime - this.beforeShowTime.longValue());
                String message = StringDecoder.decode("")
                        + this.beforeShowTime + StringDecoder.decode("")
                        + this.startShowTime + StringDecoder.decode("")
                        + take + StringDecoder.decode("");
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return take;
            }
        }
        for (int i = 0; i < 10; i++) {}
        return 0;
    }

    /**
     * Time from request finish to show start, both stored fields. Returns 0 when finishRequestTime
     * is not positive; when startShowTime is still 0 the difference is negative and the floor
     * gives 0 as well. Example: finishRequestTime 2000 and startShowTime 2600 give 600.
     */
    public long getAdImpressionTake() {
        if (finishRequestTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        long take = Math.max(0, startShowTime - finishRequestTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    public String getAdMode() {
        for (int i = 0; i < 10; i++) {}
        return adMode;
    }

    public String getAdModule() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adModule;
    }

    public String getAdModuleName() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adModuleName;
    }

    public double getAdPoolCachePlacementEcpm() {
        for (int i = 0; i < 10; i++) {}
        return adPoolCachePlacementEcpm;
    }

    public String getAdReflectionAbnormalClassName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adReflectionAbnormalClassName;
    }

    /**
     * Request duration from the stored start and finish marks. Only the start is checked; if the
     * finish is still 0 the difference is negative and Math.max turns it into 0. Example: start
     * 1000 and finish 1800 give 800.
     */
    public long getAdRequestTake() {
        if (startRequestTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        long take = Math.max(0, finishRequestTime - startRequestTime);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return take;
    }

    // 激励视频关闭耗时
    public long getAdRewardCloseTake() {
        // Same computation as getAdCloseTake: 0 without a positive startShowTime, otherwise uptime
        // since the show began, floored at 0, taken at the moment this is called.
        if (startShowTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    // 激励视频奖励发放耗时
    public long getAdRewardTake() {
        // Also measured from startShowTime to the current uptime, so it counts up to the moment of
        // the call; reading it when the reward is granted gives the time from show to reward.
        // Example: show at uptime 10000, reward read at 40000 gives 30000.
        if (startShowTime <= 0) {
            for (int i = 0; i < 10; i++) {}
            return 0;
        }
        long take = Math.max(0, SystemClock.uptimeMillis() - startShowTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    public int getAdSdkVersionCode() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adSdkVersionCode;
    }

    public String getAdSdkVersionName() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adSdkVersionName;
    }

    public String getAdStyle() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adStyle;
    }

    public String getAdStyleName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adStyleName;
    }

    public String getAdTitle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adTitle;
    }

    public int getAdType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adType;
    }

    public String getAderIds() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return aderIds;
    }

    public String getAdpoolAdposId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adpoolAdposId;
    }

    public String getAdvertiser() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return advertiser;
    }

    /**
     * May return null when setBeforeShowTime was never called; unboxing the result into a long
     * without a null check would throw.
     */
    public Long getBeforeShowTime() {
        for (int i = 0; i < 10; i++) {}
        return beforeShowTime;
    }

    public String getBidType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return bidType;
    }

    public double getCachePlacementEcpm() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementEcpm;
    }

    public String getCachePlacementId() {
        for (int i = 0; i < 10; i++) {}
        return cachePlacementId;
    }

    public String getCachePlacementPriority() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePlacementPriority;
    }

    public String getCachePoolStrWhenAdShow() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cachePoolStrWhenAdShow;
    }

    public String getCacheSourceId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return cacheSourceId;
    }

    /**
     * Returns the duration exactly as stored by setCacheTake, unlike the *Take methods, which
     * derive their values from timestamps on each call.
     */
    public long getCacheTake() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return cacheTake;
    }

    public int getConfigResultCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return configResultCode;
    }

    public String getConfigResultMessage() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configResultMessage;
    }

    public String getCrowdId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return crowdId;
    }

    @Deprecated
    public String getCsjRequestId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return csjRequestId;
    }

    public String getCurrentPlacementId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return currentPlacementId;
    }

    public String getCurrentPlacementPriority() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return currentPlacementPriority;
    }

    public double getCurrentPlacementEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return currentPlacementEcpm;
    }

    public String getCurrentSourceId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return currentSourceId;
    }

    public int getEcpmLimit() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return ecpmLimit;
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this bean's equality,
     * hash and string form.
     */
    public JSONObject getEventDataJsonObject() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return eventDataJsonObject;
    }

    public String getFillAdpos() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fillAdpos;
    }

    public int getFillCount() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return fillCount;
    }

    public int getFillType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return fillType;
    }

    public long getFinishRequestTime() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return finishRequestTime;
    }

    public int getImpressionOrder() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return impressionOrder;
    }

    public String getImpressionType() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return impressionType;
    }

    /**
     * Returns the Boolean as stored, which is null until setIsCilckSame runs; using it directly as
     * an if condition unboxes it and throws on null.
     */
    public Boolean getIsCilckSame() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isCilckSame;
    }

    public Boolean getIsSameResource() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isSameResource;
    }

    public Boolean getIsShowWithView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isShowWithView;
    }

    /**
     * Returns the list reference as stored, possibly null; edits made through it change this
     * bean's equals and hashCode results.
     */
    public List<String> getLimitAdId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return limitAdId;
    }

    public List<String> getLimitPlatform() {
        for (int i = 0; i < 10; i++) {}
        return limitPlatform;
    }

    public String getLimitStg() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return limitStg;
    }

    public int getLimitType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return limitType;
    }

    public String getMSessionId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mSessionId;
    }

    public String getMediation() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return mediation;
    }

    public String getMediationId() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mediationId;
    }

    public String getPlacementId() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return placementId;
    }

    public String getPlacementRequestId() {
        for (int i = 0; i < 10; i++) {}
        return placementRequestId;
    }

    /**
     * Returns null on a bean that never had setPredictEcpm called, but an empty string after a
     * call with a null or empty map.
     */
    public String getPredictEcpm() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return predictEcpm;
    }

    public String getPredictId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return predictId;
    }

    public int getPreloadType() {
        for (int i = 0; i < 10; i++) {}
        return preloadType;
    }

    public String getPriority() {
        for (int i = 0; i < 10; i++) {}
        return priority;
    }

    public String getProjectId() {
        for (int i = 0; i < 10; i++) {}
        return projectId;
    }

    /**
     * May return null; unboxing into a double without a null check throws NullPointerException.
     */
    public Double getPromotionPrdEcpm() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return promotionPrdEcpm;
    }

    // s2s 素材请求耗时
    public long getS2SRequestMaterialTake() {
        // Returns 0 when the material start mark is not positive; otherwise end minus start
        // floored at 0, so an end mark still at 0 also gives 0. Example: start 3000 and end 3350
        // give 350.
        if (s2sStartRequestMaterialTime <= 0) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        long take = Math.max(0, s2sRequestMaterialTime - s2sStartRequestMaterialTime);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return take;
    }

    // 从开始请求到 s2s 价格返回的耗时
    public long getS2SRequestPriceTake() {
        // Uses startRequestTime as the base rather than an s2s-specific start: 0 when it is not
        // positive, otherwise s2sRequestPriceTime minus it, floored at 0. Example: request start
        // 1000 and price returned at 1120 give 120.
        if (startRequestTime <= 0) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        long take = Math.max(0, s2sRequestPriceTime - startRequestTime);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return take;
    }

    public long getS2sRequestMaterialTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s2sRequestMaterialTime;
    }

    public long getS2sRequestPriceTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return s2sRequestPriceTime;
    }

    public long getS2sStartRequestMaterialTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return s2sStartRequestMaterialTime;
    }

    public int getShowLimit() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return showLimit;
    }

    public String getSourceId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceId;
    }

    public String getSourceSessionId() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return sourceSessionId;
    }

    public long getStartRequestTime() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return startRequestTime;
    }

    /**
     * Raw stored value; the derived durations treat 0 or below as not yet shown and return 0.
     */
    public long getStartShowTime() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return startShowTime;
    }

    public String getStgId() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return stgId;
    }

    public String getStgName() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return stgName;
    }

    public String getStgType() {
        String stgType = this.stgType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return stgType;
    }

    public long getStratifyBestWaiting() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return stratifyBestWaiting;
    }

    public int getTargetAdWorkerHashCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return targetAdWorkerHashCode;
    }

    public int getTodayImpTimes() {
        for (int i = 0; i < 10; i++) {}
        return todayImpTimes;
    }

    public int getTotalImpTimes() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return totalImpTimes;
    }

    /**
     * 获取真实 ecpm，adEcpm 为 0 时取 adEcpmReveal
     *
     * @return 广告 ecpm
     */
    public double getTrueEcpm() {
        double trueEcpm = getAdEcpm();
        // Reads through the getters, not the fields. The test is exact equality with 0, so -0.0
        // also falls back to adEcpmReveal while NaN does not, and a small nonzero value such as
        // 0.001 is returned as is. Example: adEcpm 0 with adEcpmReveal 12.5 returns 12.5; adEcpm 8
        // returns 8 whatever the reveal holds.
        if (trueEcpm == 0) {
            trueEcpm = getAdEcpmReveal();
            for (int i = 0; i < 10; i++) {}
            return trueEcpm;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return trueEcpm;
    }

    public int getUnitRequestNum() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return unitRequestNum;
    }

    public String getUnitRequestType() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return unitRequestType;
    }

    public int getWeight() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return weight;
    }

    //从广告池对比的ecpm值
    public double getWinAdPoolCachePlacementEcpm() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return winAdPoolCachePlacementEcpm;
    }

    @Override
    public int hashCode() {
        // Mixes the same fields equals compares, starting from the inherited hash, by multiplying
        // the running result by 59 and adding each field's part; int overflow simply wraps. Equal
        // beans get equal hashes as long as StatisticsAdBaseBean keeps its own equals and hashCode
        // consistent, and any setter call can change the result.
        final int PRIME = 59;
        int result = super.hashCode();
        result = result * PRIME + this.getConfigResultCode();
        final long $stratifyBestWaiting = this.getStratifyBestWaiting();
        // A long is folded into an int by XORing its high half into its low half, since >>> binds
        // tighter than ^. For stratifyBestWaiting of -1, all bits are set, the shifted value is
        // 0x00000000FFFFFFFF, the XOR is 0xFFFFFFFF00000000, and the cast keeps the low 32 bits,
        // giving 0.
        result = result * PRIME + (int) ($stratifyBestWaiting >>> 32 ^ $stratifyBestWaiting);
        result = result * PRIME + this.getFillCount();
        result = result * PRIME + this.getUnitRequestNum();
        result = result * PRIME + this.getImpressionOrder();
        result = result * PRIME + this.getAdType();
        result = result * PRIME + this.getWeight();
        // Doubles are hashed through Double.doubleToLongBits, the same bit view Double.compare
        // relies on in equals, so NaN hashes consistently and 0.0 and -0.0 hash differently just
        // as they compare differently.
        final long $adEcpm = Double.doubleToLongBits(this.getAdEcpm());
        result = result * PRIME + (int) ($adEcpm >>> 32 ^ $adEcpm);
        final long $adEcpmReveal = Double.doubleToLongBits(this.getAdEcpmReveal());
        result = result * PRIME + (int) ($adEcpmReveal >>> 32 ^ $adEcpmReveal);
        final long $startRequestTime = this.getStartRequestTime();
        result = result * PRIME + (int) ($startRequestTime >>> 32 ^ $startRequestTime);
        final long $finishRequestTime = this.getFinishRequestTime();
        result = result * PRIME + (int) ($finishRequestTime >>> 32 ^ $finishRequestTime);
        final long $s2sRequestPriceTime = this.getS2sRequestPriceTime();
        result = result * PRIME + (int) ($s2sRequestPriceTime >>> 32 ^ $s2sRequestPriceTime);
        final long $s2sStartRequestMaterialTime = this.getS2sStartRequestMaterialTime();
        result = result * PRIME + (int) ($s2sStartRequestMaterialTime >>> 32 ^ $s2sStartRequestMaterialTime);
        final long $s2sRequestMaterialTime = this.getS2sRequestMaterialTime();
        result = result * PRIME + (int) ($s2sRequestMaterialTime >>> 32 ^ $s2sRequestMaterialTime);
        final long $startShowTime = this.getStartShowTime();
        result = result * PRIME + (int) ($startShowTime >>> 32 ^ $startShowTime);
        final long $cachePlacementEcpm = Double.doubleToLongBits(this.getCachePlacementEcpm());
        result = result * PRIME + (int) ($cachePlacementEcpm >>> 32 ^ $cachePlacementEcpm);
        final long $currentPlacementEcpm = Double.doubleToLongBits(this.getCurrentPlacementEcpm());
        result = result * PRIME + (int) ($currentPlacementEcpm >>> 32 ^ $currentPlacementEcpm);
        result = result * PRIME + this.getAdSdkVersionCode();
        result = result * PRIME + this.getTodayImpTimes();
        result = result * PRIME + this.getTotalImpTimes();
        final long $cacheTake = this.getCacheTake();
        result = result * PRIME + (int) ($cacheTake >>> 32 ^ $cacheTake);
        final long $adPoolCachePlacementEcpm = Double.doubleToLongBits(this.getAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($adPoolCachePlacementEcpm >>> 32 ^ $adPoolCachePlacementEcpm);
        final long $winAdPoolCachePlacementEcpm = Double.doubleToLongBits(this.getWinAdPoolCachePlacementEcpm());
        result = result * PRIME + (int) ($winAdPoolCachePlacementEcpm >>> 32 ^ $winAdPoolCachePlacementEcpm);
        result = result * PRIME + this.getShowLimit();
        result = result * PRIME + this.getEcpmLimit();
        // Booleans add 79 for true and 97 for false rather than 1 and 0, so a false flag still
        // moves the running hash.
        result = result * PRIME + (this.isSubPackage() ? 79 : 97);
        result = result * PRIME + (this.isSourceRequestUpload() ? 79 : 97);
        result = result * PRIME + (this.isInstall() ? 79 : 97);
        result = result * PRIME + this.getTargetAdWorkerHashCode();
        result = result * PRIME + this.getFillType();
        result = result * PRIME + this.getLimitType();
        result = result * PRIME + (this.isUseLocalStg() ? 79 : 97);
        result = result * PRIME + this.getPreloadType();
        result = result * PRIME + (this.isOpenShare() ? 79 : 97);
        result = result * PRIME + (this.isPredict() ? 79 : 97);
        result = result * PRIME + (this.isSingleAdOpenShare() ? 79 : 97);
        final Object $beforeShowTime = this.getBeforeShowTime();
        // A null reference adds the constant 43; a non-null value adds its own hashCode.
        result = result * PRIME + ($beforeShowTime == null ? 43 : $beforeShowTime.hashCode());
        final Object $promotionPrdEcpm = this.getPromotionPrdEcpm();
        result = result * PRIME + ($promotionPrdEcpm == null ? 43 : $promotionPrdEcpm.hashCode());
        final Object $isShowWithView = this.getIsShowWithView();
        result = result * PRIME + ($isShowWithView == null ? 43 : $isShowWithView.hashCode());
        final Object $isCilckSame = this.getIsCilckSame();
        result = result * PRIME + ($isCilckSame == null ? 43 : $isCilckSame.hashCode());
        final Object $isSameResource = this.getIsSameResource();
        result = result * PRIME + ($isSameResource == null ? 43 : $isSameResource.hashCode());
        final Object $stgType = this.getStgType();
        result = result * PRIME + ($stgType == null ? 43 : $stgType.hashCode());
        final Object $stgId = this.getStgId();
        result = result * PRIME + ($stgId == null ? 43 : $stgId.hashCode());
        final Object $stgName = this.getStgName();
        result = result * PRIME + ($stgName == null ? 43 : $stgName.hashCode());
        final Object $crowdId = this.getCrowdId();
        result = result * PRIME + ($crowdId == null ? 43 : $crowdId.hashCode());
        final Object $adModule = this.getAdModule();
        result = result * PRIME + ($adModule == null ? 43 : $adModule.hashCode());
        final Object $adModuleName = this.getAdModuleName();
        result = result * PRIME + ($adModuleName == null ? 43 : $adModuleName.hashCode());
        final Object $configResultMessage = this.getConfigResultMessage();
        result = result * PRIME + ($configResultMessage == null ? 43 : $configResultMessage.hashCode());
        final Object $impressionType = this.getImpressionType();
        result = result * PRIME + ($impressionType == null ? 43 : $impressionType.hashCode());
        final Object $unitRequestType = this.getUnitRequestType();
        result = result * PRIME + ($unitRequestType == null ? 43 : $unitRequestType.hashCode());
        final Object $sourceId = this.getSourceId();
        result = result * PRIME + ($sourceId == null ? 43 : $sourceId.hashCode());
        final Object $placementId = this.getPlacementId();
        result = result * PRIME + ($placementId == null ? 43 : $placementId.hashCode());
        final Object $mediation = this.getMediation();
        result = result * PRIME + ($mediation == null ? 43 : $mediation.hashCode());
        final Object $mediationId = this.getMediationId();
        result = result * PRIME + ($mediationId == null ? 43 : $mediationId.hashCode());
        final Object $adStyle = this.getAdStyle();
        result = result * PRIME + ($adStyle == null ? 43 : $adStyle.hashCode());
        final Object $adStyleName = this.getAdStyleName();
        result = result * PRIME + ($adStyleName == null ? 43 : $adStyleName.hashCode());
        final Object $adMode = this.getAdMode();
        result = result * PRIME + ($adMode == null ? 43 : $adMode.hashCode());
        final Object $priority = this.getPriority();
        result = result * PRIME + ($priority == null ? 43 : $priority.hashCode());
        final Object $advertiser = this.getAdvertiser();
        result = result * PRIME + ($advertiser == null ? 43 : $advertiser.hashCode());
        final Object $adTitle = this.getAdTitle();
        result = result * PRIME + ($adTitle == null ? 43 : $adTitle.hashCode());
        final Object $adDesc = this.getAdDesc();
        result = result * PRIME + ($adDesc == null ? 43 : $adDesc.hashCode());
        final Object $adIcon = this.getAdIcon();
        result = result * PRIME + ($adIcon == null ? 43 : $adIcon.hashCode());
        final Object $adImage = this.getAdImage();
        result = result * PRIME + ($adImage == null ? 43 : $adImage.hashCode());
        final Object $cachePlacementId = this.getCachePlacementId();
        result = result * PRIME + ($cachePlacementId == null ? 43 : $cachePlacementId.hashCode());
        final Object $cacheSourceId = this.getCacheSourceId();
        result = result * PRIME + ($cacheSourceId == null ? 43 : $cacheSourceId.hashCode());
        final Object $cachePlacementPriority = this.getCachePlacementPriority();
        result = result * PRIME + ($cachePlacementPriority == null ? 43 : $cachePlacementPriority.hashCode());
        final Object $currentPlacementId = this.getCurrentPlacementId();
        result = result * PRIME + ($currentPlacementId == null ? 43 : $currentPlacementId.hashCode());
        final Object $currentSourceId = this.getCurrentSourceId();
        result = result * PRIME + ($currentSourceId == null ? 43 : $currentSourceId.hashCode());
        final Object $currentPlacementPriority = this.getCurrentPlacementPriority();
        result = result * PRIME + ($currentPlacementPriority == null ? 43 : $currentPlacementPriority.hashCode());
        final Object $adpoolAdposId = this.getAdpoolAdposId();
        result = result * PRIME + ($adpoolAdposId == null ? 43 : $adpoolAdposId.hashCode());
        final Object $adSdkVersionName = this.getAdSdkVersionName();
        result = result * PRIME + ($adSdkVersionName == null ? 43 : $adSdkVersionName.hashCode());
        final Object $aderIds = this.getAderIds();
        result = result * PRIME + ($aderIds == null ? 43 : $aderIds.hashCode());
        final Object $adFromId = this.getAdFromId();
        result = result * PRIME + ($adFromId == null ? 43 : $adFromId.hashCode());
        final Object $adAppName = this.getAdAppName();
        result = result * PRIME + ($adAppName == null ? 43 : $adAppName.hashCode());
        final Object $adAppDeveloperName = this.getAdAppDeveloperName();
        result = result * PRIME + ($adAppDeveloperName == null ? 43 : $adAppDeveloperName.hashCode());
        final Object $adAppPackageName = this.getAdAppPackageName();
        result = result * PRIME + ($adAppPackageName == null ? 43 : $adAppPackageName.hashCode());
        final Object $adReflectionAbnormalClassName = this.getAdReflectionAbnormalClassName();
        result = result * PRIME + ($adReflectionAbnormalClassName == null ? 43 : $adReflectionAbnormalClassName.hashCode());
        final Object $projectId = this.getProjectId();
        result = result * PRIME + ($projectId == null ? 43 : $projectId.hashCode());
        final Object $csjRequestId = this.getCsjRequestId();
        result = result * PRIME + ($csjRequestId == null ? 43 : $csjRequestId.hashCode());
        final Object $placementRequestId = this.getPlacementRequestId();
        result = result * PRIME + ($placementRequestId == null ? 43 : $placementRequestId.hashCode());
        final Object $eventDataJsonObject = this.getEventDataJsonObject();
        result = result * PRIME + ($eventDataJsonObject == null ? 43 : $eventDataJsonObject.hashCode());
        final Object $cachePoolStrWhenAdShow = this.getCachePoolStrWhenAdShow();
        result = result * PRIME + ($cachePoolStrWhenAdShow == null ? 43 : $cachePoolStrWhenAdShow.hashCode());
        final Object $fillAdpos = this.getFillAdpos();
        result = result * PRIME + ($fillAdpos == null ? 43 : $fillAdpos.hashCode());
        final Object $sourceSessionId = this.getSourceSessionId();
        result = result * PRIME + ($sourceSessionId == null ? 43 : $sourceSessionId.hashCode());
        final Object $limitStg = this.getLimitStg();
        result = result * PRIME + ($limitStg == null ? 43 : $limitStg.hashCode());
        final Object $limitPlatform = this.getLimitPlatform();
        // List.hashCode depends on the elements and their order, matching the content comparison
        // that equals uses for these lists.
        result = result * PRIME + ($limitPlatform == null ? 43 : $limitPlatform.hashCode());
        final Object $limitAdId = this.getLimitAdId();
        result = result * PRIME + ($limitAdId == null ? 43 : $limitAdId.hashCode());
        final Object $mSessionId = this.getMSessionId();
        result = result * PRIME + ($mSessionId == null ? 43 : $mSessionId.hashCode());
        final Object $predictEcpm = this.getPredictEcpm();
        result = result * PRIME + ($predictEcpm == null ? 43 : $predictEcpm.hashCode());
        final Object $predictId = this.getPredictId();
        result = result * PRIME + ($predictId == null ? 43 : $predictId.hashCode());
        final Object $bidType = this.getBidType();
        result = result * PRIME + ($bidType == null ? 43 : $bidType.hashCode());
        return result;
    }

    public boolean isInstall() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isInstall;
    }

    /**
     * Can be true only if sharing was enabled at the last point that assigned the flag,
     * construction or setOpenShare; turning the global switch off later does not clear it by
     * itself.
     */
    public boolean isOpenShare() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isOpenShare;
    }

    /**
     * Holds the config's algorithm-strategy flag when the bean came from
     * makeCommonStatisticsAdBean.
     */
    public boolean isPredict() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isPredict;
    }

    public boolean isSingleAdOpenShare() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isSingleAdOpenShare;
    }

    public boolean isSourceRequestUpload() {
        for (int i = 0; i < 10; i++) {}
        return isSourceRequestUpload;
    }

    public boolean isSubPackage() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isSubPackage;
    }

    /**
     * Holds the config's cache flag when the bean came from makeCommonStatisticsAdBean.
     */
    public boolean isUseLocalStg() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return isUseLocalStg;
    }

    public void setAdAppDeveloperName(String adAppDeveloperName) {
        this.adAppDeveloperName = adAppDeveloperName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdAppName(String adAppName) {
        this.adAppName = adAppName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdAppPackageName(String adAppPackageName) {
        this.adAppPackageName = adAppPackageName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdDesc(String adDesc) {
        this.adDesc = adDesc;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Storing 0 here makes getTrueEcpm report adEcpmReveal instead of this value.
     */
    public void setAdEcpm(double adEcpm) {
        this.adEcpm = adEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Consulted by getTrueEcpm only when adEcpm is exactly 0.
     */
    public void setAdEcpmReveal(double adEcpmReveal) {
        this.adEcpmReveal = adEcpmReveal;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdFromId(String adFromId) {
        this.adFromId = adFromId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdIcon(String adIcon) {
        this.adIcon = adIcon;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdImage(String adImage) {
        this.adImage = adImage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdMode(String adMode) {
        this.adMode = adMode;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdModule(String adModule) {
        this.adModule = adModule;
        for (int i = 0; i < 10; i++) {}
    }

    public void setAdModuleName(String adModuleName) {
        this.adModuleName = adModuleName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdPoolCachePlacementEcpm(double adPoolCachePlacementEcpm) {
        this.adPoolCachePlacementEcpm = adPoolCachePlacementEcpm;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdReflectionAbnormalClassName(String adReflectionAbnormalClassName) {
        this.adReflectionAbnormalClassName = adReflectionAbnormalClassName;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdSdkVersionCode(int adSdkVersionCode) {
        this.adSdkVersionCode = adSdkVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdSdkVersionName(String adSdkVersionName) {
        this.adSdkVersionName = adSdkVersionName;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdStyle(String adStyle) {
        this.adStyle = adStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAdStyleName(String adStyleName) {
        this.adStyleName = adStyleName;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setAdType(int adType) {
        this.adType = adType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setAderIds(String aderIds) {
        this.aderIds = aderIds;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdpoolAdposId(String adpoolAdposId) {
        this.adpoolAdposId = adpoolAdposId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Takes a primitive that is boxed on assignment, so this setter can never put the field back
     * to null.
     */
    public void setBeforeShowTime(long beforeShowTime) {
        this.beforeShowTime = beforeShowTime;
        for (int i = 0; i < 10; i++) {}
    }

    public void setBidType(String bidType) {
        this.bidType = bidType;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any value is stored as is, so a deliberate -1 looks the same as the initial one.
     */
    public void setCachePlacementEcpm(double cachePlacementEcpm) {
        this.cachePlacementEcpm = cachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCachePlacementId(String cachePlacementId) {
        this.cachePlacementId = cachePlacementId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setCachePlacementPriority(String cachePlacementPriority) {
        this.cachePlacementPriority = cachePlacementPriority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setCachePoolStrWhenAdShow(String cachePoolStrWhenAdShow) {
        this.cachePoolStrWhenAdShow = cachePoolStrWhenAdShow;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCacheSourceId(String cacheSourceId) {
        this.cacheSourceId = cacheSourceId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCacheTake(long cacheTake) {
        this.cacheTake = cacheTake;
        for (int i = 0; i < 10; i++) {}
    }

    public void setConfigResultCode(int configResultCode) {
        this.configResultCode = configResultCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setConfigResultMessage(String configResultMessage) {
        this.configResultMessage = configResultMessage;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCrowdId(String crowdId) {
        this.crowdId = crowdId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Deprecated
    public void setCsjRequestId(String csjRequestId) {
        this.csjRequestId = csjRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentPlacementId(String currentPlacementId) {
        this.currentPlacementId = currentPlacementId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentPlacementPriority(String currentPlacementPriority) {
        this.currentPlacementPriority = currentPlacementPriority;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setCurrentPlacementEcpm(double currentPlacementEcpm) {
        this.currentPlacementEcpm = currentPlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setCurrentSourceId(String currentSourceId) {
        this.currentSourceId = currentSourceId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setEcpmLimit(int ecpmLimit) {
        this.ecpmLimit = ecpmLimit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setEventDataJsonObject(JSONObject eventDataJsonObject) {
        this.eventDataJsonObject = eventDataJsonObject;
        for (int i = 0; i < 10; i++) {}
    }

    public void setFillAdpos(String fillAdpos) {
        this.fillAdpos = fillAdpos;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setFillCount(int fillCount) {
        this.fillCount = fillCount;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Any int is stored; nothing here checks it against the FILL_TYPE codes.
     */
    public void setFillType(int fillType) {
        this.fillType = fillType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Must be positive for getAdImpressionTake to compute a difference, and on the same clock as
     * startRequestTime and startShowTime.
     */
    public void setFinishRequestTime(long finishRequestTime) {
        this.finishRequestTime = finishRequestTime;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setImpressionOrder(int impressionOrder) {
        this.impressionOrder = impressionOrder;
        for (int i = 0; i < 10; i++) {}
    }

    public void setImpressionType(String impressionType) {
        this.impressionType = impressionType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setInstall(boolean install) {
        isInstall = install;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Accepts null, which returns the field to its unset state.
     */
    public void setIsCilckSame(Boolean isCilckSame) {
        this.isCilckSame = isCilckSame;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setIsSameResource(Boolean isSameResource) {
        this.isSameResource = isSameResource;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setIsShowWithView(Boolean isShowWithView) {
        this.isShowWithView = isShowWithView;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Keeps the caller's list rather than a copy, so later edits to that list by the caller change
     * this bean's equals, hashCode and toString.
     */
    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any int is stored; nothing here checks it against the LIMIT codes.
     */
    public void setLimitType(int limitType) {
        this.limitType = limitType;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setMSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setMediation(String mediation) {
        this.mediation = mediation;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setMediationId(String mediationId) {
        this.mediationId = mediationId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setOpenShare(boolean openShare) {
        // Checks the global share switch on every call, so true is stored only while
        // AdConfigManager reports sharing enabled; with sharing disabled any argument leaves the
        // flag false.
        if (!AdConfigManager.isShareEnabled()) {
            isOpenShare = false;
        } else {
            isOpenShare = openShare;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPlacementRequestId(String placementRequestId) {
        this.placementRequestId = placementRequestId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPredict(boolean predict) {
        isPredict = predict;
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * @param ecpmList 策略配置中存放的预算ecpm数据
     */
    public void setPredictEcpm(Map<String, Double> ecpmList) {
        // Writes each entry as key, a separator, value and a trailing separator, in the map's own
        // iteration order, so a HashMap may give an order unlike the config's. A null or empty map
        // leaves the builder empty, and a null value is appended as the text null by
        // StringBuilder.
        StringBuilder formatBannerList = new StringBuilder();
        if (ecpmList != null) {
            for (Map.Entry<String, Double> entry : ecpmList.entrySet()) {
                formatBannerList.append(entry.getKey());
                formatBannerList.append(StringDecoder.decode(""));
                formatBannerList.append(entry.getValue());
                formatBannerList.append(StringDecoder.decode(""));
            }
        }

        // Replaces any earlier value outright, so repeated calls do not accumulate entries.
        this.predictEcpm = formatBannerList.toString();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setPredictId(String predictId) {
        this.predictId = predictId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Any int is stored; nothing here checks it against the PRELOAD_TYPE codes.
     */
    public void setPreloadType(int preloadType) {
        this.preloadType = preloadType;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setPriority(String priority) {
        this.priority = priority;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setPromotionPrdEcpm(Double promotionPrdEcpm) {
        this.promotionPrdEcpm = promotionPrdEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * End mark for getS2SRequestMaterialTake; must share a clock with s2sStartRequestMaterialTime.
     */
    public void setS2sRequestMaterialTime(long s2sRequestMaterialTime) {
        this.s2sRequestMaterialTime = s2sRequestMaterialTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Subtracted against startRequestTime rather than an s2s start, so it must be taken on the
     * same clock as the request start.
     */
    public void setS2sRequestPriceTime(long s2sRequestPriceTime) {
        this.s2sRequestPriceTime = s2sRequestPriceTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Gate for getS2SRequestMaterialTake, which returns 0 until this is positive.
     */
    public void setS2sStartRequestMaterialTime(long s2sStartRequestMaterialTime) {
        this.s2sStartRequestMaterialTime = s2sStartRequestMaterialTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Unlike setOpenShare, this flag is stored as given, with no check of AdConfigManager.
     */
    public void setSingleAdOpenShare(boolean singleAdOpenShare) {
        isSingleAdOpenShare = singleAdOpenShare;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
        for (int i = 0; i < 10; i++) {}
    }

    public void setSourceRequestUpload(boolean sourceRequestUpload) {
        isSourceRequestUpload = sourceRequestUpload;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSourceSessionId(String sourceSessionId) {
        this.sourceSessionId = sourceSessionId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Base for both getAdRequestTake and getS2SRequestPriceTake; leaving it at 0 makes both return
     * 0.
     */
    public void setStartRequestTime(long startRequestTime) {
        this.startRequestTime = startRequestTime;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Should come from SystemClock.uptimeMillis, because the show-based durations subtract it from
     * that clock, and also share a clock with beforeShowTime and finishRequestTime for the
     * impression durations.
     */
    public void setStartShowTime(long startShowTime) {
        this.startShowTime = startShowTime;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgId(String stgId) {
        this.stgId = stgId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgName(String stgName) {
        this.stgName = stgName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setStgType(String stgType) {
        this.stgType = stgType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setStratifyBestWaiting(long stratifyBestWaiting) {
        this.stratifyBestWaiting = stratifyBestWaiting;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setSubPackage(boolean subPackage) {
        isSubPackage = subPackage;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void setTargetAdWorkerHashCode(int targetAdWorkerHashCode) {
        this.targetAdWorkerHashCode = targetAdWorkerHashCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setTodayImpTimes(int todayImpTimes) {
        this.todayImpTimes = todayImpTimes;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setTotalImpTimes(int totalImpTimes) {
        this.totalImpTimes = totalImpTimes;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUnitRequestNum(int unitRequestNum) {
        this.unitRequestNum = unitRequestNum;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
        for (int i = 0; i < 10; i++) {}
    }

    public void setUseLocalStg(boolean useLocalStg) {
        isUseLocalStg = useLocalStg;
        for (int i = 0; i < 10; i++) {}
    }

    public void setWeight(int weight) {
        this.weight = weight;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    //从广告池对比的ecpm值
    public void setWinAdPoolCachePlacementEcpm(double winAdPoolCachePlacementEcpm) {
        this.winAdPoolCachePlacementEcpm = winAdPoolCachePlacementEcpm;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public String toString() {
        // Concatenates this class's getters in a fixed order with separators from StringDecoder;
        // super.toString() is not called, so inherited position fields do not appear. Null
        // references, the Long and Boolean wrappers included, print as null, while the JSONObject
        // and lists print through their own toString.
        return StringDecoder.decode("") + this.getStgType()
                + StringDecoder.decode("") + this.getStgId()
                + StringDecoder.decode("") + this.getStgName()
                + StringDecoder.decode("") + this.getCrowdId()
                + StringDecoder.decode("") + this.getAdModule()
                + StringDecoder.decode("") + this.getAdModuleName()
                + StringDecoder.decode("") + this.getConfigResultCode()
                + StringDecoder.decode("") + this.getConfigResultMessage()
                + StringDecoder.decode("") + this.getImpressionType()
                + StringDecoder.decode("") + this.getStratifyBestWaiting()
                + StringDecoder.decode("") + this.getFillCount()
                + StringDecoder.decode("") + this.getUnitRequestNum()
                + StringDecoder.decode("") + this.getUnitRequestType()
                + StringDecoder.decode("") + this.getImpressionOrder()
                + StringDecoder.decode("") + this.getSourceId()
                + StringDecoder.decode("") + this.getPlacementId()
                + StringDecoder.decode("") + this.getMediation()
                + StringDecoder.decode("") + this.getMediationId()
                + StringDecoder.decode("") + this.getAdType()
                + StringDecoder.decode("") + this.getAdStyle()
                + StringDecoder.decode("") + this.getAdStyleName()
                + StringDecoder.decode("") + this.getAdMode()
                + StringDecoder.decode("") + this.getPriority()
                + StringDecoder.decode("") + this.getWeight()
                + StringDecoder.decode("") + this.getAdEcpm()
                + StringDecoder.decode("") + this.getAdEcpmReveal()
                + StringDecoder.decode("") + this.getAdvertiser()
                + StringDecoder.decode("") + this.getAdTitle()
                + StringDecoder.decode("") + this.getAdDesc()
                + StringDecoder.decode("") + this.getAdIcon()
                + StringDecoder.decode("") + this.getAdImage()
                + StringDecoder.decode("") + this.getStartRequestTime()
                + StringDecoder.decode("") + this.getFinishRequestTime()
                + StringDecoder.decode("") + this.getS2sRequestPriceTime()
                + StringDecoder.decode("") + this.getS2sStartRequestMaterialTime()
                + StringDecoder.decode("") + this.getS2sRequestMaterialTime()
                + StringDecoder.decode("") + this.getStartShowTime()
                + StringDecoder.decode("") + this.getBeforeShowTime()
                + StringDecoder.decode("") + this.getCachePlacementId()
                + StringDecoder.decode("") + this.getCacheSourceId()
                + StringDecoder.decode("") + this.getCachePlacementEcpm()
                + StringDecoder.decode("") + this.getCachePlacementPriority()
                + StringDecoder.decode("") + this.getCurrentPlacementId()
                + StringDecoder.decode("") + this.getCurrentSourceId()
                + StringDecoder.decode("") + this.getCurrentPlacementEcpm()
                + StringDecoder.decode("") + this.getCurrentPlacementPriority()
                + StringDecoder.decode("") + this.getPromotionPrdEcpm()
                + StringDecoder.decode("") + this.getAdpoolAdposId()
                + StringDecoder.decode("") + this.getAdSdkVersionName()
                + StringDecoder.decode("") + this.getAdSdkVersionCode()
                + StringDecoder.decode("") + this.getTodayImpTimes()
                + StringDecoder.decode("") + this.getTotalImpTimes()
                + StringDecoder.decode("") + this.getAderIds()
                + StringDecoder.decode("") + this.getAdFromId()
                + StringDecoder.decode("") + this.getAdAppName()
                + StringDecoder.decode("") + this.getAdAppDeveloperName()
                + StringDecoder.decode("") + this.getAdAppPackageName()
                + StringDecoder.decode("") + this.getAdReflectionAbnormalClassName()
                + StringDecoder.decode("") + this.getCacheTake()
                + StringDecoder.decode("") + this.getAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + this.getWinAdPoolCachePlacementEcpm()
                + StringDecoder.decode("") + this.getShowLimit()
                + StringDecoder.decode("") + this.getEcpmLimit()
                + StringDecoder.decode("") + this.getProjectId()
                + StringDecoder.decode("") + this.isSubPackage()
                + StringDecoder.decode("") + this.isSourceRequestUpload()
                + StringDecoder.decode("") + this.getCsjRequestId()
                + StringDecoder.decode("") + this.getPlacementRequestId()
                + StringDecoder.decode("") + this.isInstall()
                + StringDecoder.decode("") + this.getTargetAdWorkerHashCode()
                + StringDecoder.decode("") + this.getEventDataJsonObject()
                + StringDecoder.decode("") + this.getCachePoolStrWhenAdShow()
                + StringDecoder.decode("") + this.getFillType()
                + StringDecoder.decode("") + this.getFillAdpos()
                + StringDecoder.decode("") + this.getSourceSessionId()
                + StringDecoder.decode("") + this.getLimitType()
                + StringDecoder.decode("") + this.getLimitStg()
                + StringDecoder.decode("") + this.getLimitPlatform()
                + StringDecoder.decode("") + this.getLimitAdId()
                + StringDecoder.decode("") + this.isUseLocalStg()
                + StringDecoder.decode("") + this.getMSessionId()
                + StringDecoder.decode("") + this.getIsShowWithView()
                + StringDecoder.decode("") + this.getIsCilckSame()
                + StringDecoder.decode("") + this.getIsSameResource()
                + StringDecoder.decode("") + this.getPreloadType()
                + StringDecoder.decode("") + this.isOpenShare()
                + StringDecoder.decode("") + this.isPredict()
                + StringDecoder.decode("") + this.getPredictEcpm()
                + StringDecoder.decode("") + this.getPredictId()
                + StringDecoder.decode("") + this.isSingleAdOpenShare()
                + StringDecoder.decode("") + this.getBidType()
                + StringDecoder.decode("");
    }

}
