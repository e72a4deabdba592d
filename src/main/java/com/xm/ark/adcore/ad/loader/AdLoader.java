/*
 * Abstract base for one ad source request inside a waterfall or bidding group. It turns a position
 * config item into statistics and ad info, starts the platform request under a main-thread
 * timeout, and records the outcome only once. Subclasses supply loadAfterInit and doShow. Platform
 * callbacks return through the inner listener wrapper, which updates flags and statistics before
 * forwarding to the caller's listener. Loaders are chained through nextLoader and report results
 * to their parent stratify group. A loaded loader can be parked with toCache and rebound to a
 * later request with toEntity, after which show takes its statistics from the rebinding worker and
 * refills the cache pools.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.AppUtils;
import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;
import com.xm.ark.adcore.ad.controller.AdViewHelper;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.AdInfo2;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.StatisticsCache;
import com.xm.ark.adcore.ad.loader.cache.AdConfigCache;
import com.xm.ark.adcore.ad.loader.cache.AdCachePool;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.loader.manager.ShowTracker;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.view.NativeInteractionDialog;
import com.xm.ark.adcore.ad.view.NativeInteractionView2;
import com.xm.ark.adcore.ad.view.style.BaseNativeAdRender;
import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SdkConfigService;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.IAdListenerProxy;
import com.xm.ark.adcore.core.ParamEncoder;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;
import com.xm.ark.adcore.core.managers.BidRecordManager;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.adcore.utils.ap.InstallTimeRecorder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.AdInstallTracker;
import unnamed.AdRecord;
import unnamed.AdRequestTracker;
import unnamed.AdShowTracker;
import unnamed.StatisticsReporter;

/**
 * Lifecycle of one instance: construct, optionally attach group, worker and session, call load,
 * wait for the wrapper's onAdLoaded or for loadNext, then show at most once. Two independent bit
 * sets are kept: mode, which records how the loader reached a request (normal, cache, pool kind),
 * and loadingStatus, which records bidding progress. The once-only flags (hadCallLoadNext,
 * hasCallLoadFailStat, hadShowFailStat, hasTransferShow, mIsNotifyShowEvent) mean each report is
 * sent at most once per instance, so reusing a loader for a new request does not repeat them.
 */
public abstract class AdLoader extends LifeCycleLoader {

    /**
     * 正常请求
     */
    private static final int MODE_NORMAL = 1;
    /**
     * 二级缓存模式
     */
    private static final int MODE_CACHE = 1 << 1;
    /**
     * 高价广告池模式
     */
    private static final int MODE_HIGH_ECPM_POOL_CACHE = 1 << 3;
    /**
     * 广告位code直接请求模式
     */
    private static final int MODE_VAD_POS_ID_REQUEST = 1 << 2;
    /**
     * 广告位code池子模式
     */
    private static final int MODE_AD_CODE_SHARE_POOL_CACHE = 1 << 4;
    /**
     * 兜底广告池模式
     */
    private static final int MODE_BOTTOM_AD_POOL_CACHE = 1 << 5;
    /**
     * 最多尝试加载的次数
     */
    private static final int ERROR_THRESHOLD = 1;

    /**
     * Set from AdCoreFacade rather than from the constructor's context, so it stays non-null after
     * destroy or toCache set context to null.
     */
    protected Application application;

    /**
     * Starts from a decoded constant and is rebuilt by setParentAdLoaderStratifyGroup as the group
     * name plus the source type.
     */
    protected String AD_LOG_TAG = StringDecoder.decode("");
    /**
     * Always an AdListenerWrapper while the loader is bound to a request; toCache sets it to null
     * and toEntity installs a new wrapper.
     */
    protected IAdListener adListener;
    /**
     * Null until setTargetWorker runs; show, the statistics helpers and showFailStat check it
     * before use.
     */
    @Nullable
    private AdWorker mTargetWorker;
    protected String vAdPosId;
    protected int adType;
    protected int adStyle;
    protected int randomCsjSeqId;

    /**
     * 原始广告位
     */
    protected String sceneAdId;

    @Keep
    protected long bestWaiting;
    private final String recordShowCountKey;

    /**
     * Only when true does onAdShowed count a show under recordShowCountKey.
     */
    private boolean needRecordShowCount;
    /**
     * Not read or written by the code of this class.
     */
    protected boolean hasCallBackADLoadORADFailed;
    /**
     * 产品加载广告位
     */
    protected String productADId;
    protected String positionId;
    protected String portionId;
    protected String portionId2;
    /**
     * Taken from the config item; not read by the code of this class.
     */
    protected final String ip;
    protected int positionType;
    protected String targetCSJPrimeId;
    /**
     * adcode 配置的属性
     */
    protected final int property;
    protected boolean enablePutSharePool;
    private int errorClickRate;
    private int maxCountDownTime;


    /**
     * Null when the loader is not in a group or after toCache; every call on it is guarded, so an
     * orphan loader simply does not notify anyone.
     */
    private AdLoaderStratifyGroup parentAdLoaderStratifyGroup;
    /**
     * s2s 获取价格成功
     */
    @Deprecated
    protected boolean biddingS2sGetPriceSucceed;
    /**
     * Set only by the wrapper's onAdLoaded; show and getSucceedLoader treat it as the sign that
     * there is something to display.
     */
    protected boolean loadSucceed;
    /**
     * Becomes true on either outcome, success in onAdLoaded or failure in loadNext.
     */
    protected boolean mHasLoadResult;
    protected boolean mIsClose;
    /**
     * 是否回传过showed事件
     */
    protected boolean mIsNotifyShowEvent;
    /**
     * 从缓存池取动态请求的那个worker
     */
    private AdWorker showCacheAdWorker;
    @Deprecated
    protected boolean biddingS2sHadLoadGetNoAD;
    protected NativeAd<?> nativeAdData;
    /**
     * Request-level session id supplied from outside through setSessionId; distinct from
     * mSessionId, which this loader creates for its own source.
     */
    private String sessionId;
    /**
     * Set through markParentHasProcess; only exposed to callers here.
     */
    private boolean parentHasProcess;
    /**
     * Forward link in the loader chain; getSucceedLoader and destroy walk it recursively.
     */
    private AdLoader nextLoader;
    private AdLoader preLoader;
    /**
     * Set by the timeout callbacks; once true, loadNext, loadFailStat, showFailStat, onAdLoaded
     * and onAdFailed all return early, so a late platform answer is ignored.
     */
    protected boolean isTimeOut;
    /**
     * Guards loadNext so that the parent group is told about this loader at most once.
     */
    private boolean hadCallLoadNext;
    private boolean hasCallLoadFailStat;
    private boolean hadShowFailStat;
    protected boolean mIsClick;
    /**
     * Starts at STATUS_NONE (bit 1); the BIDDING_STATUS_* bits are added and removed on top of it,
     * so STATUS_NONE stays set unless something removes it.
     */
    protected int loadingStatus = STATUS_NONE;
    protected SceneAdRequest mSceneAdRequest;

    /**
     * Stored and returned only; the class itself never reads it.
     */
    protected long cacheTime;

    /**
     * 初始加载状态
     */
    protected static final int STATUS_NONE = 1;

    /**
     * 竞价模式
     */
    protected static final int PROPERTY_IS_BIDDING_MODE = 5;

    /**
     * 多级流程模式
     */
    protected static final int PROPERTY_IS_MULTILEVEL_MODE = 2;

    /**
     * s2s 获取价格成功
     */
    protected static final int BIDDING_STATUS_S2S_GET_PRICE_SUCCESS = 1 << 1;

    /**
     * Set by loadNext and cleared by onAdLoaded for S2S bidding loaders; the two HAS_LOAD bits are
     * kept mutually exclusive.
     */
    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_NO_AD = 1 << 4;

    protected static final int BIDDING_STATUS_S2S_HAS_LOAD_AD = 1 << 5;

    /**
     * c2s 竞价成功
     */
    protected static final int BIDDING_STATUS_SUCCESS = 1 << 2;

    /**
     * c2s 竞价失败
     */
    protected static final int BIDDING_STATUS_LOSS = 1 << 3;
    /**
     * 广告平台sdk的加载时间
     */
    private long adLoadedTakeTime;
    protected Double thirdEcpm;
    //第三方平台
    private AdSource source;
    protected Context context;
    private boolean isWriteLog;
    /**
     * Replaced by toEntity and by fillRealStatistics with the worker's params, and cleared by
     * destroy and toCache; renderNativeView returns early when it is null.
     */
    protected AdWorkerParams params;
    private int impressionOrder;
    /**
     * Set on the first real show so any later show is redirected to the group or reported as
     * already shown.
     */
    private boolean hasTransferShow;
    /**
     * 展示时的实价
     */
    protected Double curADSourceEcpmPrice;
    /**
     * Random id created once per loader and passed with every tracked request, fill, show and
     * click event, so these events share one key.
     */
    private String mCsjCallbackId;
    /**
     * The configured third-party eCPM multiplied by 100000, or 0 when none is set; for example 1.5
     * becomes 150000.0.
     */
    private Double mEcpmPrice;
    /**
     * Counts load attempts that got past the cache and threshold checks; with ERROR_THRESHOLD at
     * 1, any second load call on the same instance goes straight to loadNext.
     */
    private int tryLoadCount = 0;
    protected StatisticsAdBean mStatisticsAdBean;
    /**
     * Created once per loader in the constructor; keys StatisticsCache in onAdShowed and is sent
     * with reward data and transparent statistics.
     */
    private String mSessionId;
    /**
     * 权重
     */
    private int weightL;
    private int priorityS;

    /**
     * 加载超时的handler
     */
    private final Handler timeOutHandler;
    /**
     * 请求配置广告位的耗时
     */
    private long mRequestConfigTimeCost;
    protected NativeInteractionDialog mNativeInteractionDialog;
    /**
     * Bit set of the MODE_* flags; starts at 0, so no mode, not even MODE_NORMAL, is set until one
     * of the setters runs.
     */
    private int mode = 0;
    private AdInfo2 mAdInfo;
    protected final int mutedConfig;
    /**
     * 摇一摇控制
     */
    private final boolean enableShakeViewNRender;
    /**
     * Number of requests currently quoting this cached loader, kept through addCacheQuoteCount and
     * subCacheQuoteCount; checkPushCache reloads a position only when it is above 1.
     */
    private int cacheQuoteCount;
    /**
     * -1 means no style override; show stores its argument here and uses it only when it is 0 or
     * greater.
     */
    private int mSpecifyAdStyle = -1;

    public static final int FAILED_DEFAULT = -500;
    /**
     * 广告源加载超时
     */
    public static final int FAILED_AD_SOURCE_LOADING_TIMEOUT = 500;
    /**
     * 未配置第三方源id
     */
    public static final int FAILED_NOT_CONFIGURED_SOURCE_ID = 501;
    /**
     * 未配置广告源sdk
     */
    public static final int FAILED_NOT_SOURCE_SDK = 502;
    public static final int FAILED_AD_HAS_SHOW = 503;
    /**
     * s2s竞价获取token失败
     */
    public static final int GDT_S2S_GET_TOKEN_FAILED = 504;
    /**
     * s2s竞价失败
     */
    public static final int GDT_S2S_BIDDING_FAILED = 505;
    /**
     * 广告展示时，发现正在加载中
     */
    public static final int SCENEAD_AD_SHOW_IS_LOADING = 506;
    /**
     * 展示错误状态码
     */
    public static final int SCENEAD_AD_SHOW_CODE_ERROR = 507;

    public static final int SCENEAD_AD_NOT_SUPPORT_PRE_LOAD = 508;
    public static final int SCENEAD_AD_NOT_SUPPORT_LOADSHOW_DIFF_ACTIVITY = 509;
    public static final int FAIL_ALL_AD_LOAD_FAIL = 509;

    /**
     * Copies the config item into fields, builds the statistics bean and ad info, and checks the
     * source type; a source type that resolves to OTHER makes construction throw.
     */
    public AdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem adConfig,
                    IAdListener listener, AdWorkerParams params, String sceneAdId) {

        this.application = AdCoreFacade.getApplication();

        this.context = context;
        this.source = source;
        this.adType = adConfig.getAdType();
        // Every platform callback passes through this wrapper, which updates this loader's state
        // before the caller's listener sees it.
        this.adListener = new AdListenerWrapper(listener);
        this.params = params;
        this.productADId = adConfig.getAdProductID();
        this.sceneAdId = sceneAdId;
        this.vAdPosId = adConfig.getVAdPosId();
        this.adStyle = adConfig.getAdStyle();
        this.errorClickRate = adConfig.getErrorClickRate();
        this.maxCountDownTime = adConfig.getScreenAdCountDown();
        this.positionId = adConfig.getAdId();
        this.bestWaiting = adConfig.getBestWaiting();
        this.positionType = adConfig.getAdPositionType();
        this.recordShowCountKey = adConfig.getRecordShowCountKey();
        this.property = adConfig.getProperty();
        this.enablePutSharePool = adConfig.isOpenShare();
        ip = adConfig.getIp();

        // Index 1 is empty when the id cannot be split; a split giving more than two parts leaves
        // the rest unused.
        String[] strings = getConfigAdIds(adConfig.getAdId());
        portionId = strings[0];
        portionId2 = strings[1];
        mRequestConfigTimeCost = 0L;
        // A null configured eCPM counts as 0 here and below, so the unboxing in the multiplication
        // never sees null.
        mEcpmPrice = adConfig.getThirdEcpm() == null ? 0 : adConfig.getThirdEcpm() * 100000;
        mCsjCallbackId = UUID.randomUUID().toString();
        this.thirdEcpm = adConfig.getThirdEcpm() == null ? 0 : adConfig.getThirdEcpm();
        // When no third-party eCPM is configured (null or 0), the reveal eCPM from the config is
        // used as the loader's working price.
        if (this.thirdEcpm == 0) {
            thirdEcpm = adConfig.getRevealEcpm();
        }
        this.priorityS = adConfig.getPriorityS();
        this.weightL = adConfig.getWeightL();
        // Created in the constructor, so a loader should be built on a thread where the main
        // looper is available, which is the case in any app process.
        timeOutHandler = new Handler(Looper.getMainLooper());

        // Runs after the fields are set because the resolver may inspect this loader.
        assertAdSourceType();

        StatisticsAdBean statisticsAdBean = new StatisticsAdBean();
        statisticsAdBean.setPositionId(productADId);
        statisticsAdBean.setAdPosId(sceneAdId);
        statisticsAdBean.setOpenShare(enablePutSharePool);
        statisticsAdBean.setSingleAdOpenShare(enablePutSharePool);
        statisticsAdBean.setAdPosDbId(adConfig.getCpAdPosId());
        statisticsAdBean.setvAdPosId(adConfig.getVAdPosId());
        //场景id和名称
        statisticsAdBean.setvAdPosName(adConfig.getVadPosName());
        statisticsAdBean.setAdPosName(adConfig.getAdPosName());
        statisticsAdBean.setAdPositionType(adConfig.getAdPositionType());
        statisticsAdBean.setAdPositionTypeName(adConfig.getAdPositionTypeName());


        statisticsAdBean.setSourceId(source.getSourceType());
        statisticsAdBean.setPlacementId(this.positionId);
        statisticsAdBean.setMediation(StringDecoder.decode(""));
        statisticsAdBean.setMediationId(sceneAdId);
        statisticsAdBean.setPriority(priorityS == 0 ? StringDecoder.decode("") : String.valueOf(priorityS));
        statisticsAdBean.setWeight(adConfig.getWeightL());
        statisticsAdBean.setAdType(adType);
        statisticsAdBean.setAdStyle(adStyle > 0 ? String.valueOf(adStyle) : "");
        // Both branches of the inner choice are empty literals, so the value passed to setAdMode
        // does not depend on the comparison.
        statisticsAdBean.setAdMode(StringDecoder.decode(TextUtils.equals(source.getRealSourceType(), StringDecoder.decode("")) ? "" : ""));
        // Raw configured eCPM, 0 when missing, without the reveal fallback used for thirdEcpm.
        double p = adConfig.getThirdEcpm() == null ? 0 : adConfig.getThirdEcpm();
        statisticsAdBean.setAdEcpm(p);
        // Bidding and multilevel loaders report the raw configured price as revealed; others
        // report thirdEcpm, which may be the reveal value. Example: config eCPM null and reveal
        // 2.0 give a revealed 0 for property 5 but 2.0 for property 1.
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            statisticsAdBean.setAdEcpmReveal(p);
        } else {
            statisticsAdBean.setAdEcpmReveal(this.thirdEcpm);
        }
        statisticsAdBean.setStgType(StringDecoder.decode(""));
        statisticsAdBean.setStgId(adConfig.getStgId());
        statisticsAdBean.setStgName(adConfig.getStgName());

        statisticsAdBean.setCrowdId(adConfig.getCrowdId());
        statisticsAdBean.setAdModule(adConfig.getModuleId());
        statisticsAdBean.setAdModuleName(adConfig.getModuleName());

        statisticsAdBean.setAdStyleName(adConfig.getAdTypeName());
        statisticsAdBean.setAdSdkVersionCode(getThridPartAdSdkVc());
        statisticsAdBean.setAdSdkVersionName(getThridPartAdSdkVn());
        statisticsAdBean.setEcpmLimit(adConfig.getEcpmLimit());
        statisticsAdBean.setShowLimit(adConfig.getMaxShowCount());

        if (params != null) {
            statisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
        }

        this.mSessionId = StatisticsReporter.createSessionId();
        statisticsAdBean.setSourceSessionId(this.mSessionId);
        // The bid type is only filled in for bidding loaders; it depends on the real source type,
        // the global bidding mode and the subclass's S2S flag.
        if (isBiddingMode()) {
            // For one real source type, the global bidding mode must equal 1; for every other
            // source the subclass's isBiddingModeS2s decides.
            boolean isBiddingTypeEnabled = StringDecoder.decode("").equals(source.getRealSourceType()) ?
                    (1 == AdConfigManager.getInstance().getBiddingMode()) : isBiddingModeS2s();
            if (isBiddingTypeEnabled) {
                statisticsAdBean.setBidType(AdConfigManager.getInstance().isCustomS2SBidding() ? StringDecoder.decode(""): StringDecoder.decode(""));
            } else {
                statisticsAdBean.setBidType(StringDecoder.decode(""));
            }
        }
        this.mStatisticsAdBean = statisticsAdBean;
        mAdInfo = new AdInfo2();
        mAdInfo.setSourceType(source.getSourceType());
        mAdInfo.setPositionType(positionType);
        mAdInfo.setEcpm(thirdEcpm);
        mAdInfo.setStgId(adConfig.getStgId());
        mAdInfo.setSessionId(mSessionId);
        mAdInfo.setPositionId(positionId);
        // Position type 6 starts with its stimulated flag false; the wrapper later sets it true or
        // false on the stimulate callbacks.
        if (positionType == 6) {
            mAdInfo.setStimulated(false);
        }
        this.mutedConfig = adConfig.getMuted();
        this.enableShakeViewNRender = adConfig.isShakeStatus();
    }

    /**
     * Default gives no advertiser information; subclasses may override.
     */
    protected Object getAdvertisersInformation() throws Throwable {
        return null;
    }

    /**
     * Refreshes the shared AdInfo2 before returning it: the real price replaces the configured one
     * once known, and the source type and app package are read again each time.
     */
    public AdInfo2 getAdInfo() {
        if (curADSourceEcpmPrice != null) {
            mAdInfo.setEcpm(curADSourceEcpmPrice);
        }
        mAdInfo.setAdSourceType(getAdSourceTypeSafe());
        StatisticsAdBean statisticsAdBean = getStatisticsAdBean();
        mAdInfo.setAppPackageName(statisticsAdBean.getAdAppPackageName());
        return mAdInfo;
    }

    /**
     * Called by load after the source SDK is initialised; the subclass starts the platform request
     * here and later reports through adListener.
     */
    protected abstract void loadAfterInit();

    /**
     * Default null makes callers fall back to AdTypeResolver.resolveSourceType.
     */
    protected AdSourceType getAdSourceType() {
        return null;
    }

    public boolean isShow() {
        return false;
    }

    public boolean isEnablePutSharePool() {
        return enablePutSharePool;
    }

    /**
     * 是否支持缓存
     */
    public boolean isSupportCache() {
        return true;
    }


    /**
     * Same result as isSupportCache in this class; subclasses can override either.
     */
    public boolean isSupportPreLoad() {
        if (!isSupportCache()) {
            return false;
        }
        return true;
    }

    /**
     * True once a subclass has stored native data, which renderNativeView and
     * renderNativeInteraction need.
     */
    public boolean isSupportNativeRender() {
        return nativeAdData != null;
    }

    public AdWorker getTargetWorker() {
        return mTargetWorker;
    }

    public String getSceneAdId() {
        return sceneAdId;
    }

    public AdLoaderStratifyGroup getParentAdLoaderStratifyGroup() {
        return parentAdLoaderStratifyGroup;
    }

    /**
     * Also rebuilds AD_LOG_TAG from the group name and the source type; a null group throws here.
     */
    public void setParentAdLoaderStratifyGroup(AdLoaderStratifyGroup group) {
        parentAdLoaderStratifyGroup = group;
        AD_LOG_TAG = group.groupName + StringDecoder.decode("") + source.getSourceType();
    }

    /**
     * Drops the normal bit and sets the cache bit, so isCache becomes true; only toCache calls it.
     */
    @SuppressWarnings("SameParameterValue")
    private void setIsCache() {
        removeMode(MODE_NORMAL);
        addMode(MODE_CACHE);
    }

    public void setVADPosIdRequest() {
        addMode(MODE_VAD_POS_ID_REQUEST);
    }

    /**
     * The three pool setters clear the other two pool bits first, so at most one pool mode is set
     * at a time; the cache and VAD bits are left unchanged.
     */
    public void setHighEcpmPoolCache() {
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public void setAdCodeSharePoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_BOTTOM_AD_POOL_CACHE);
        addMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }

    public void setBottomAdPoolCache() {
        removeMode(MODE_HIGH_ECPM_POOL_CACHE);
        removeMode(MODE_AD_CODE_SHARE_POOL_CACHE);
        addMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public boolean isBottomAdPoolCache() {
        return hasMode(MODE_BOTTOM_AD_POOL_CACHE);
    }

    public boolean isCache() {
        return hasMode(MODE_CACHE);
    }

    public boolean isVADPosIdRequest() {
        return hasMode(MODE_VAD_POS_ID_REQUEST);
    }

    public boolean isHighEcpmPoolCache() {
        return hasMode(MODE_HIGH_ECPM_POOL_CACHE);
    }

    public boolean isAdCodeSharePoolCache() {
        return hasMode(MODE_AD_CODE_SHARE_POOL_CACHE);
    }


    public void setSceneAdRequest(SceneAdRequest request) {
        mSceneAdRequest = request;
    }

    public SceneAdRequest getSceneAdRequest() {
        return mSceneAdRequest;
    }

    public AdWorker getShowCacheAdWorker() {
        return showCacheAdWorker;
    }

    /**
     * Throws when neither the subclass nor the resolver gives a usable type, so an unsupported
     * loader fails at construction instead of at load time.
     */
    private void assertAdSourceType() {
        AdSourceType sourceType = getAdSourceType();
        if (sourceType == null) sourceType = AdTypeResolver.resolveSourceType(this);
        if (sourceType == AdSourceType.OTHER) {
            throw new NullPointerException(StringDecoder.decode(""));
        }
    }

    /**
     * 检查sdk是否已经初始化
     */
    private void checkAndInit() {
        // Uses the application context so that SDK init never holds a reference to an activity.
        final Context context = this.context != null ? this.context.getApplicationContext() : AdCoreFacade.getApplication();
        // Double-checked init: the readiness test outside the lock skips locking once the SDK is
        // up, and the test inside stops a second thread from running init again.
        if (source != null && !source.isReady()) {
            // The lock is the object returned by getSourceType, so two loaders exclude each other
            // only when they obtain the same String instance.
            synchronized (source.getSourceType()) {
                if (!source.isReady()) {
                    // These two strings are built but not used.
                    String initMsg = source.getSourceType() + StringDecoder.decode("");
                    source.init(context, AdCoreFacade.getAdParams());
                    String initDoneMsg = source.getSourceType() + StringDecoder.decode("");
                }
            }
        }
    }

    /**
     * @param rawId 原始id
     * @return 拆分后的两个id，未能拆分时第二个为空
     */
    protected String[] getConfigAdIds(String rawId) {
        // Splits only when the separator occurs and split yields more than one part; String.split
        // drops trailing empty parts, so an id that ends with the separator falls back to the
        // whole id plus an empty second part.
        if (!TextUtils.isEmpty(rawId) && rawId.contains(StringDecoder.decode(""))) {
            String[] ids = rawId.split(StringDecoder.decode(""));
            if (ids.length > 1) {
                return ids;
            }
        }
        return new String[]{rawId, ""};
    }

    /**
     * Load entry point. Cache loaders and repeat calls go straight to loadNext. Otherwise it arms
     * the timeout, checks request preconditions, initialises the SDK and calls loadAfterInit; the
     * result arrives later through the wrapper or loadNext.
     */
    public void load() {

        final String TAG = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;

        // A cached loader already holds its ad and must not request again, so it reports a failure
        // and lets the group move on.
        if (isCache()) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        // With the threshold at 1, only the first call gets past this point.
        if (tryLoadCount >= ERROR_THRESHOLD) {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            return;
        }

        // The timer is armed before the precondition check; if the check fails, loadNext cancels
        // it through resetLoadAdTimeOutHandler.
        timeOutHandler.postDelayed(() -> {
            AdRequestTracker.reportLoadResult(sessionId, positionId, source.getSourceType(), FAILED_AD_SOURCE_LOADING_TIMEOUT, StringDecoder.decode(""));
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            // Set after loadNext and loadFailStat on purpose: both return early when isTimeOut is
            // true, so setting it first would stop the group from hearing about the timeout.
            isTimeOut = true;
        }, bestWaiting);

        int errorCode = 0;

        mStatisticsAdBean.setStartRequestTime(SystemClock.uptimeMillis());

        // A non-zero code blocks the request; the request count is reported with that code and the
        // loader steps aside without calling loadFailStat or initialising the SDK.
        if ((errorCode = AdRequestTracker.checkRequestPrecondition(
            positionId, source.getSourceType(), mStatisticsAdBean.getCrowdId(),
            property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE,
            mStatisticsAdBean.getAdEcpm() == 0)) != 0) {
            mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());
            StatisticsReporter.reportAdRequestCount(mStatisticsAdBean, errorCode);
            loadNext();
            return;
        }

        // SDK init must come before loadAfterInit, because subclasses call into the platform SDK
        // there.
        checkAndInit();

        loadAfterInit();

        AdRequestTracker.reportRequestStart(sessionId, positionId, source.getSourceType());

        if (source != null) {
            StatisticsManager.getInstance(application).trackUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_request, source.getSourceType(), mEcpmPrice, null);
        }


        // Counted only after the request really starts, so calls that stopped at a precondition do
        // not use up the single attempt.
        tryLoadCount++;

    }

    /**
     * Reports a load failure at most once and never after a timeout. failInfo may carry a numeric
     * code: in the prefixed form the code comes from the second piece with a prefix added,
     * otherwise from the first piece; the last piece becomes the message. If parsing fails the
     * code stays FAILED_DEFAULT (-500).
     */
    protected void loadFailStat(String failInfo) {
        // Dereferences getSource before the null check below, so a source is always expected here.
        String TAG = getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + failInfo;
        if (isTimeOut) {
            return;
        }
        if (hasCallLoadFailStat) {
            return;
        }
        hasCallLoadFailStat = true;

        if (getSource() != null) {

            String code = failInfo;
            int errorCode = FAILED_DEFAULT;
            if (!TextUtils.isEmpty(failInfo)) {
                boolean withPrefix = failInfo.startsWith(StringDecoder.decode(""));
                // The indexOf test needs the separator after position 0, so text that only begins
                // with it is handled only by the prefixed branch.
                if (withPrefix || failInfo.indexOf(StringDecoder.decode("")) > 0) {
                    String[] codes = failInfo.split(StringDecoder.decode(""));
                    try {
                        if (withPrefix) {
                            errorCode = Integer.valueOf(StringDecoder.decode("") + codes[1]);
                        } else {
                            errorCode = Integer.valueOf(codes[0]);
                        }
                    } catch (Exception ignore) {

                    }

                    // With one piece the message is empty; with several, only the last one is
                    // kept.
                    if (codes.length > 1) {
                        code = codes[codes.length - 1];
                    } else {
                        code = "";
                    }
                }
            } else {
                code = "";
            }

            // Refresh position and fill data from the current worker before the bean is sent.
            fillRealStatistics();

            long now = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(now);
            // For S2S bidding, the price request time is stamped with the failure time when no
            // earlier time was recorded.
            if (isBiddingMode() && isBiddingModeS2s() && mStatisticsAdBean.getS2sRequestPriceTime() <= 0) {
                mStatisticsAdBean.setS2sRequestPriceTime(now);
            }
            mStatisticsAdBean.setS2sRequestMaterialTime(now);

            StatisticsReporter.reportAdRequest(mStatisticsAdBean, errorCode, code);

            AdRequestTracker.reportLoadResult(sessionId, positionId,
                    getSource().getSourceType(), errorCode, code);

        }
    }

    /**
     * Joins the numeric code and the text with the separator so that the string overload can parse
     * them apart again.
     */
    protected void loadFailStat(int code, String failInfo) {
        loadFailStat(code + StringDecoder.decode("") + failInfo);
    }

    /**
     * Marks this loader as finished without an ad and hands control to the parent group once.
     * Calls after a timeout or a previous call do nothing, so several failure paths can call it
     * safely.
     */
    protected void loadNext() {
        if (isTimeOut) {
            return;
        }
        if (hadCallLoadNext) {
            return;
        }
        hadCallLoadNext = true;
        mHasLoadResult = true;
        // For S2S bidding the no-ad bit replaces the has-ad bit, and the subclass hook runs before
        // the group is notified.
        if (isBiddingMode() && isBiddingModeS2s()) {
            addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
            biddingS2sHadLoadGetNoAD = true;
            biddingS2sHadLoadGetNoAD();
        }
        // 关闭超时
        resetLoadAdTimeOutHandler();
        // The group decides which loader to try next; without a group the chain simply stops here.
        if (parentAdLoaderStratifyGroup != null) {
            parentAdLoaderStratifyGroup.handleLoaderFailedOnUi(this);
        }
    }

    /**
     * Hook for S2S bidding subclasses, run from loadNext after the no-ad bit is set.
     */
    protected void biddingS2sHadLoadGetNoAD() {

    }

    /**
     * -1 means no style override.
     */
    public void show(Activity activity) {
        show(activity, -1);
    }

    /**
     * Reports a show failure at most once, skipped after a timeout or when there is no target
     * worker or source. It parses failInfo the same way as loadFailStat, then records impression
     * type and order and reports through the show-cache worker when there is one.
     */
    protected void showFailStat(String failInfo) {
        if (isTimeOut) {
            return;
        }
        if (hadShowFailStat) {
            return;
        }
        hadShowFailStat = true;

        if (mTargetWorker == null) {
            return;
        }
        if (getSource() == null) {
            return;
        }

        String code = failInfo;
        int errorCode = FAILED_DEFAULT;
        if (!TextUtils.isEmpty(failInfo)) {
            boolean withPrefix = failInfo.startsWith(StringDecoder.decode(""));
            if (withPrefix || failInfo.indexOf(StringDecoder.decode("")) > 0) {
                String[] codes = failInfo.split(StringDecoder.decode(""));
                try {
                    if (withPrefix) {
                        errorCode = Integer.valueOf(StringDecoder.decode("") + codes[1]);
                    } else {
                        errorCode = Integer.valueOf(codes[0]);
                    }
                } catch (Exception ignore) {

                }

                if (codes.length > 1) {
                    code = codes[codes.length - 1];
                } else {
                    code = "";
                }
            }
        } else {
            code = "";
        }

        fillRealStatistics();

        String impressionType = mTargetWorker.isPreloaded() ? StringDecoder.decode("") : StringDecoder.decode("");
        int impressionOrder = getImpressionOrder();
        mStatisticsAdBean.setImpressionType(impressionType);
        mStatisticsAdBean.setImpressionOrder(impressionOrder);
        mStatisticsAdBean.setFinishRequestTime(SystemClock.uptimeMillis());

        // The rebinding worker takes priority so that the failure is credited to the request that
        // actually tried to show.
        AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
        StatisticsReporter.reportAdImpression(mStatisticsAdBean, worker.getSessionInfo(), errorCode, code);
    }

    /**
     * Shows the ad at most once. A second show, or a show without a loaded ad, is passed to the
     * parent group when this is a cache loader and is otherwise reported as FAILED_AD_HAS_SHOW.
     * The first real show reports, calls preDoShow and doShow, and then triggers a cache refill.
     */
    public void show(Activity activity, int specifyAdStyle) {
        mSpecifyAdStyle = specifyAdStyle;
        // Runs before currentAdStyle is captured, so a style set by fixCacheAdStyle survives the
        // restore at the end while the caller's specifyAdStyle does not.
        fillRealStatistics();

        int currentAdStyle = adStyle;
        // A non-negative argument overrides adStyle only for this call; the last line of the
        // method restores the earlier value.
        if (mSpecifyAdStyle >= 0) {
            adStyle = mSpecifyAdStyle;
        }

        if (loadSucceed) {

            if (hasTransferShow) {
                if (isCache() && parentAdLoaderStratifyGroup != null) {
                    parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
                } else {
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setCode(FAILED_AD_HAS_SHOW);
                    errorInfo.setMessage(StringDecoder.decode(""));
                    onAdShowFailed(errorInfo);
                }
            } else {
                // Set before anything is reported or shown, so a reentrant show from a callback is
                // treated as a second show.
                hasTransferShow = true;
                String cacheSourceKey = null;
                if (mTargetWorker != null) {
                    // Read before showing so that checkPushCache can look up the pool entry this
                    // loader came from.
                    cacheSourceKey = mTargetWorker.getSourceKey();
                    ShowTracker.create(this, mTargetWorker, AD_LOG_TAG).report(mStatisticsAdBean, this);

                    // These message strings are built but not used.
                    String showMsg = StringDecoder.decode("") + getSceneAdId() + StringDecoder.decode("") + getPositionId() + StringDecoder.decode("");

                    final String TAG = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;


                    if (this.parentAdLoaderStratifyGroup != null) {
                        String groupMsg = this.parentAdLoaderStratifyGroup.logTag + StringDecoder.decode("") + positionId;
                    } else {
                        String groupMsg = StringDecoder.decode("") + positionId;
                    }
                }

                AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
                // worker.getRequestDuration is read from whichever worker is used for statistics;
                // one of the two workers must be set at this point.
                this.mStatisticsAdBean.setBeforeShowTime(worker.getRequestDuration(worker.getStrategy().getPositionCode()));

                preDoShow(activity);
                doShow(activity);

                // Uses both the request session and this loader's own session id.
                BidRecordManager.getInstance().notifyShowed(sessionId, mSessionId, positionType);

                // Runs the post-show step only when params exist, passing the banner container and
                // the two source types that the step is given.
                if (params != null) {
                    postDoShow(params.getBannerContainer(), positionType,
                            new AdSourceType[]{AdSourceType.BANNER, AdSourceType.FEED});
                }
                // Runs after the ad is on screen so that refilling the pools does not delay the
                // show.
                checkPushCache(cacheSourceKey);
            }
        } else {
            final String TAG = toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId;
            if (isCache() && parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.show(activity, specifyAdStyle);
            } else {
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setCode(FAILED_AD_HAS_SHOW);
                errorInfo.setMessage(StringDecoder.decode(""));
                onAdShowFailed(errorInfo);
            }
        }

        adStyle = currentAdStyle;
    }

    /**
     * IAdListener2 receives the ErrorInfo; a plain listener only learns that the show failed.
     */
    private void onAdShowFailed(ErrorInfo errorInfo) {
        if (adListener == null) {
            return;
        }
        if (adListener instanceof IAdListener2) {
            ((IAdListener2) adListener).onAdShowFailed(errorInfo);
        } else {
            adListener.onAdShowFailed();
        }
    }

    /**
     * Subclass hook that puts the loaded ad on screen; show calls it once, after preDoShow.
     */
    protected abstract void doShow(Activity activity);

    /**
     * Decides how to refill after a show. Bottom pool: refetch remote config. High-eCPM pool:
     * force-load the source key when the cache settings no longer hold it. Otherwise, when no
     * loader is cached for the worker's position, reload position info and possibly the position
     * itself; the final cacheAutoBidLoader runs only when no branch returned early.
     */
    private void checkPushCache(String cacheSourceKey) {
        if (isBottomAdPoolCache()) {
            String str = StringDecoder.decode("") + positionId + StringDecoder.decode("");
            AdPoolManager.getInstance().fetchRemoteConfig();
            return;
        } else if (isHighEcpmPoolCache()) {
            String str = StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (!AdCachePool.getCacheSettings().containsLoader(cacheSourceKey)) {
                String errorMsg = StringDecoder.decode("") + positionId + StringDecoder.decode("") + cacheSourceKey + StringDecoder.decode("");
                HighEcpmAdLoader.getInstance().forceLoadPosition(cacheSourceKey);
            }
            return;
        }
        AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : getTargetWorker();
        if (worker != null) {
            AdLoader cachedLoader = AdCachePool.createCacheStrategy().getAdLoader(worker.getEffectivePosId());
            String cachedMsg = StringDecoder.decode("") + (cachedLoader != null);
            // The refill logic below runs only when nothing is cached under the worker's effective
            // position id.
            if (cachedLoader == null) {
                final boolean positionCached = AdCachePool.getCacheScheduler().
                        isPositionCached(worker.getEffectivePosId(),
                                worker.getPositionTypeString());
                if (!positionCached) {
                    PreLoadManager.getInstance().loadPositionInfo(parentAdLoaderStratifyGroup);
                }
                if (isAdCodeSharePoolCache()) {
                    final boolean adCodeCached = AdCachePool.getCacheScheduler().isAdCodeCached(worker.getPositionTypeString(), sceneAdId, vAdPosId);
                    String adCodeMsg = StringDecoder.decode("") + adCodeCached;
                    if (!adCodeCached) {
                        String isCacheMsg = StringDecoder.decode("") + isCache();
                        if (isCache()) {
                            // Reloads only when more than one request quotes this cached loader; a
                            // count of 0 or 1 falls through to cacheAutoBidLoader.
                            if (this.cacheQuoteCount > 1) {
                                String quoteMsg = StringDecoder.decode("") + positionId
                                        + StringDecoder.decode("") + cacheQuoteCount +
                                        (cacheQuoteCount > 1 ? StringDecoder.decode("") : "");
                                // Prefers the target worker's strategy; without a target worker
                                // the parent group is used, which may be null after toCache.
                                if (getTargetWorker() != null) {
                                    PreLoadManager.getInstance().loadPosition(getTargetWorker().getStrategy(), false);
                                } else {
                                    PreLoadManager.getInstance().loadPosition(parentAdLoaderStratifyGroup, false);
                                }
                                return;
                            } else {
                                String portionMsg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                            }
                        } else {
                            String quoteCountMsg = StringDecoder.decode("") + cacheQuoteCount;
                        }
                    }
                } else if (isVADPosIdRequest()) {
                    String portionMsg = StringDecoder.decode("") + portionId + StringDecoder.decode("");
                    PreLoadManager.getInstance().loadPosition(parentAdLoaderStratifyGroup, false);
                    return;
                }
            }
        }
        if (worker != null) {
            PreLoadManager.getInstance().cacheAutoBidLoader(worker);
        }
    }

    public void addCacheQuoteCount() {
        cacheQuoteCount++;
    }

    /**
     * Decrements but never below 0, so an extra call on an unquoted loader leaves the count at 0.
     */
    void subCacheQuoteCount() {
        cacheQuoteCount--;
        if (cacheQuoteCount < 0) {
            cacheQuoteCount = 0;
        }
    }

    /**
     * Prefers the real price from the platform, then the configured or reveal price, then 0.
     */
    public double getEcpm() {
        return curADSourceEcpmPrice == null ? thirdEcpm == null ? 0 : thirdEcpm : curADSourceEcpmPrice;
    }

    /**
     * Bidding and multilevel loaders count only a real platform price. Example: property 5, no
     * real price yet and thirdEcpm 3.0 give 0 here but 3.0 from getEcpm.
     */
    public double getEcpmByProperty() {
        if (property == PROPERTY_IS_BIDDING_MODE || property == PROPERTY_IS_MULTILEVEL_MODE) {
            return curADSourceEcpmPrice == null ? 0 : curADSourceEcpmPrice;
        } else {
            return thirdEcpm == null ? 0 : thirdEcpm;
        }
    }

    @SuppressWarnings("ConstantConditions")
    protected Map<String, Object> getExtraStatistics() {
        Map<String, Object> map = new HashMap<>();
        if (nativeAdData != null) {
            map.put(StringDecoder.decode(""), nativeAdData.isIsApp());
            map.put(StringDecoder.decode("") , nativeAdData.getTitle());
        }
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        return map;
    }

    /**
     * Copies position-level limits and strategy flags into the statistics bean; config must be
     * non-null.
     */
    public void setLimitConfig(PositionConfigBean config) {
        StatisticsReporter.applyPositionLimits(mStatisticsAdBean, config);
        mStatisticsAdBean.setUseLocalStg(config.isCache());
        mStatisticsAdBean.setPredict(config.isAlgStrategy());
        mStatisticsAdBean.setPredictEcpm(config.getPredictEcpmMap());
        mStatisticsAdBean.setPredictId(config.getPredictId());
    }

    /**
     * Sends one video event of the given type together with the transparent statistics; any
     * exception is printed and ignored so that statistics never break playback.
     */
    private void doVideoAdStatistics(String type) {
        if (getSource() != null) {
            try {
                Map<String, Object> extraMap = new HashMap<>();
                extraMap.put(StringDecoder.decode(""), type);
                if (getTransparentStatistics() != null) {
                    extraMap.putAll(getTransparentStatistics());
                }
                StatisticsManager.getInstance(application).trackAdExposure(sceneAdId, getSource().getSourceType(), positionId, adStyle, extraMap);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 第三方广告平台是不是视频（激励视频、全屏视频）
     */
    protected boolean isVideo() {
        // getAdSourceType is the subclass value, so a subclass that returns null is never treated
        // as a video here, even if the resolver would say so.
        return getAdSourceType() == AdSourceType.REWARD_VIDEO || getAdSourceType() == AdSourceType.FULL_VIDEO;
    }

    /**
     * Uses this loader's position and source type.
     */
    protected void doAdClickStatistics(SceneAdRequest request) {
        doAdClickStatistics(request, positionId, getSource().getSourceType());
    }

    /**
     * Sends the scene click, fills the unit request number and type from the target worker for
     * this session and reports the click, then tracks a click event under mCsjCallbackId.
     * Exceptions are printed and swallowed.
     */
    protected void doAdClickStatistics(final SceneAdRequest request, final String positionId, final String sourceType) {
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).trackSceneAd(request, sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                if (mTargetWorker != null) {
                    StatisticsAdBean sa = getStatisticsAdBean();
                    sa.setUnitRequestNum(mTargetWorker.getPositionAdType(sessionId));
                    sa.setUnitRequestType(mTargetWorker.getPositionAdId(sessionId));
                    StatisticsReporter.reportAdClick(mStatisticsAdBean);
                }

                StatisticsManager.getInstance(application).trackUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_click,
                        getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void doAdShowStatistics(SceneAdRequest request) {
        doAdShowStatistics(request, positionId, getSource().getSourceType());
    }

    /**
     * Same pattern as the click path: scene request tracking, an impression reported with status
     * 200 when a target worker exists, then a tracked show event keyed by mCsjCallbackId.
     */
    protected void doAdShowStatistics(SceneAdRequest request, String positionId, String sourceType) {
        if (getSource() != null) {
            try {
                StatisticsManager.getInstance(application).trackSceneAdRequest(request, sourceType, positionId, adStyle, getExtraStatistics(), getTransparentStatistics());
                if (mTargetWorker != null) {
                    // Preloaded workers and direct ones give different impression types.
                    String impressionType = mTargetWorker.isPreloaded() ? StringDecoder.decode("") : StringDecoder.decode("");
                    int impressionOrder = getImpressionOrder();
                    mStatisticsAdBean.setImpressionType(impressionType);
                    mStatisticsAdBean.setImpressionOrder(impressionOrder);

                    AdWorker worker = getShowCacheAdWorker() != null ? getShowCacheAdWorker() : mTargetWorker;
                    StatisticsReporter.reportAdImpression(mStatisticsAdBean, worker.getSessionInfo(), 200, "");
                }
                StatisticsManager.getInstance(application).trackUroiAd(mCsjCallbackId, this.positionId, UROIAdEnum.Operate.ad_show,
                        getSource().getSourceType(), mEcpmPrice, nativeAdData != null ? nativeAdData.getTitle() : null);
                if (AdCoreFacade.checkActionHandler()) {
                    AdCoreFacade.getActionHandler();
                    StatisticsManager.getInstance(application);
                    throw new NullPointerException();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    protected String makeRewardCallbackExtraData() {
        return makeRewardCallbackExtraData(false);
    }

    /**
     * Formats the product id and the device's Android id with a decoded format string.
     */
    protected String makeRewardCallbackUserid() {
        final String format = StringDecoder.decode("");
        return String.format(format, AdCoreFacade.getPrdid(), Machine.getAndroidId(application));
    }

    /**
     * 生成发放奖励回调携带的额外数据，优先使用接入方自定义的参数生成器
     */
    protected String makeRewardCallbackExtraData(boolean force) {
        ParamEncoder paramEncoder = AdCoreFacade.getAdParams().getExtraRewardParamCreator();
        if (paramEncoder != null) {
            Map<String, String> extraParams = new HashMap<>();
            extraParams.put(StringDecoder.decode(""), source.getSourceType());
            extraParams.put(StringDecoder.decode(""), sceneAdId);
            extraParams.put(StringDecoder.decode(""), positionId);
            extraParams.put(StringDecoder.decode(""), String.valueOf(getEcpm()));
            extraParams.put(StringDecoder.decode(""), mSessionId);
            // The encoder receives source type, scene id, position id, eCPM as text and the source
            // session id.
            String customerExtraData = paramEncoder.encode(extraParams);
            if (!TextUtils.isEmpty(customerExtraData)) {
                String extraMsg = StringDecoder.decode("") + customerExtraData;
                return customerExtraData;
            }
        }

        JSONObject extraObj = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode(""), Machine.getAndroidId(application));
            obj.put(StringDecoder.decode(""), AdCoreFacade.getMdidInfo().getCdid());
            obj.put(StringDecoder.decode(""), getEcpm());
            obj.put(StringDecoder.decode(""), positionId);
            obj.put(StringDecoder.decode(""), positionType);
            obj.put(StringDecoder.decode(""), mSessionId);
            obj.put(StringDecoder.decode(""), mStatisticsAdBean.getSessionId());
            obj.put(StringDecoder.decode(""), makeRewardCallbackUserid());
            extraObj = obj;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return extraObj != null ? extraObj.toString() : "";

    }

    /**
     * Returns loadingStatus in binary; for example STATUS_NONE (1) plus
     * BIDDING_STATUS_S2S_GET_PRICE_SUCCESS (2) gives "11".
     */
    protected String getLoadMode() {
        return Integer.toBinaryString(loadingStatus);
    }

    protected void addLoadMode(int mode) {
        this.loadingStatus = mode | this.loadingStatus;
    }

    /**
     * Clears only the given bits and leaves the rest, so removing a bit that is not set changes
     * nothing.
     */
    protected void removeLoadMode(int mode) {
        this.loadingStatus = (~mode) & this.loadingStatus;
    }

    public boolean isBiddingMode() {
        return property == PROPERTY_IS_BIDDING_MODE;
    }

    public boolean isMultilevelMode() {
        return property == PROPERTY_IS_MULTILEVEL_MODE;
    }

    protected boolean isBiddingStatusS2sGetPriceSuccess() {
        return hasLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
    }

    protected boolean isBiddingStatusS2sHasLoadNoAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
    }

    protected boolean isBiddingStatusS2sHasLoadAd() {
        return hasLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
    }

    protected boolean isBiddingStatusSuccess() {
        return hasLoadMode(BIDDING_STATUS_SUCCESS);
    }

    protected boolean isBiddingStatusLoss() {
        return hasLoadMode(BIDDING_STATUS_LOSS);
    }

    /**
     * True for a plain cache loader or any of the three pool kinds, which all hold an already
     * loaded ad.
     */
    protected boolean isOneOfCacheAd() {
        return isCache() || isHighEcpmPoolCache() || isAdCodeSharePoolCache() || isBottomAdPoolCache();
    }

    /**
     * Requires every bit of the mask to be set, so a combined mask is true only when all its bits
     * are present.
     */
    protected boolean hasLoadMode(int mode) {
        return (this.loadingStatus & mode) == mode;
    }

    private void addMode(int mode) {
        this.mode = mode | this.mode;
    }

    private void removeMode(int mode) {
        this.mode = (~mode) & this.mode;
    }

    private boolean hasMode(int mode) {
        return (this.mode & mode) == mode;
    }

    public boolean isParentHasProcess() {
        return parentHasProcess;
    }

    public void markParentHasProcess() {
        this.parentHasProcess = true;
    }

    public AdLoader getPreLoader() {
        return preLoader;
    }

    public void setPreLoader(AdLoader preLoader) {
        this.preLoader = preLoader;
    }

    public AdLoader getNextLoader() {
        return nextLoader;
    }

    public void setNextLoader(AdLoader nextLoader) {
        this.nextLoader = nextLoader;
    }

    /**
     * Walks the chain recursively from this loader and returns the first one that loaded, or null
     * when none did; the recursion depth equals the remaining chain length.
     */
    public AdLoader getSucceedLoader() {
        if (loadSucceed) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoader() : null;
    }

    /**
     * Like getSucceedLoader but also accepts an S2S bidding loader whose price arrived and which
     * has not yet reported no ad.
     */
    public AdLoader getSucceedLoaderConsiderS2S() {
        if (loadSucceed) {
            return this;
        }
        if (isBiddingMode() && isBiddingModeS2s() && isBiddingStatusS2sGetPriceSuccess()
                && !isBiddingStatusS2sHasLoadNoAd()) {
            return this;
        }
        return nextLoader != null ? nextLoader.getSucceedLoaderConsiderS2S() : null;
    }

    @Keep
    public StatisticsAdBean getStatisticsAdBean() {
        return mStatisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.mStatisticsAdBean = statisticsAdBean;
    }

    /**
     * Default is C2S or no bidding; S2S subclasses override it, which changes the bid type,
     * failure bookkeeping and bid reporting.
     */
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * 当前广告位加载失败
     *
     * @param failedReason 失败原因
     */
    protected void onLoadAdFailed(String failedReason) {
        String failMsg = AdLoader.class.getSimpleName() + StringDecoder.decode("") + productADId
                + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + failedReason;
    }

    /**
     * Records the S2S price bit and lets an AbstractStratifyGroup parent treat this loader as
     * prepared, before the ad itself has loaded.
     */
    protected void biddingS2SGetPriceSuccess() {
        addLoadMode(BIDDING_STATUS_S2S_GET_PRICE_SUCCESS);
        biddingS2sGetPriceSucceed = true;
        AdLoaderStratifyGroup group = getParentAdLoaderStratifyGroup();
        if (group instanceof AbstractStratifyGroup) {
            ((AbstractStratifyGroup) group).onLoaderPrepared(this);
        }
    }

    /**
     * Hook for subclasses to wrap the chosen render; by default it is returned unchanged.
     */
    protected INativeAdRender wrapperRender(INativeAdRender nativeAdRender) {
        return nativeAdRender;
    }

    protected IInteractionAdRender wrapperRender(IInteractionAdRender interactionAdRender) {
        return interactionAdRender;
    }

    public boolean isHasTransferShow() {
        return hasTransferShow;
    }

    /**
     * Uses the source's own version code when positive, otherwise a registry lookup cached in
     * mVersionInfo and shared with the name lookup; 0 when both fail.
     */
    protected int getThridPartAdSdkVc() {
        int code = source.getVersionCode();
        if (code > 0) {
            return code;
        }
        // A null lookup result is not cached, so the registry is asked again on the next call.
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadTargetInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getCode();
        }
        return 0;
    }

    private AdVersionRegistry.TargetInfo mVersionInfo;

    /**
     * Same fallback chain as the version code, ending in a decoded default.
     */
    protected String getThridPartAdSdkVn() {
        String name = source.getVersionName();
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        if (mVersionInfo == null) {
            mVersionInfo = AdVersionRegistry.loadTargetInfo(source.getSourceType());
        }
        if (mVersionInfo != null) {
            return mVersionInfo.getName();
        }
        return StringDecoder.decode("");
    }


    /**
     * Builds the extra map sent with scene events: SDK version, a 1-based index (mCurrentIndex 0
     * is sent as 1), the best known price, session, position type and, when resolvable, the source
     * type.
     */
    protected Map<String, Object> getTransparentStatistics() {
        Map<String, Object> stats = new HashMap<>();
        stats.put(StringDecoder.decode(""), getThridPartAdSdkVn());
        stats.put(StringDecoder.decode(""), getThridPartAdSdkVc());
        stats.put(StringDecoder.decode(""), mCurrentIndex + 1);
        if (curADSourceEcpmPrice != null) {
            stats.put(StringDecoder.decode(""), curADSourceEcpmPrice);
        } else if (thirdEcpm != null) {
            stats.put(StringDecoder.decode(""), thirdEcpm);
        }
        stats.put(StringDecoder.decode(""), mSessionId);
        stats.put(StringDecoder.decode(""), mStatisticsAdBean.getAdPositionType());
        AdSourceType sourceType = getAdSourceTypeSafe();
        if (sourceType != null) {
            stats.put(StringDecoder.decode(""), sourceType.getType());
        }
        return stats;
    }

    /**
     * 组装广告基础信息
     */
    private void mergeAdInfoStatistcs() {
        // Nothing is copied until a subclass stores native data; only the first image URL is kept.
        if (nativeAdData == null) {
            return;
        }
        mStatisticsAdBean.setAdvertiser(nativeAdData.getSource());
        mStatisticsAdBean.setAdTitle(nativeAdData.getTitle());
        mStatisticsAdBean.setAdDesc(nativeAdData.getDescription());
        //设置icon
        mStatisticsAdBean.setAdIcon(nativeAdData.getIconUrl());
        List<String> imgUrlList = nativeAdData.getImageUrlList();
        if (imgUrlList != null && imgUrlList.size() > 0) {
            mStatisticsAdBean.setAdImage(imgUrlList.get(0));
        }
    }

    /**
     * 设置广告基础信息，广告加载成功后调用
     */
    protected void setAdvertisersEvent() {

    }

    public int getWeightL() {
        return weightL;
    }

    /**
     * Returns the configured weight; the chain position lives in mCurrentIndex.
     */
    public int getIndex() {
        return getWeightL();
    }

    public int getPriorityS() {
        return priorityS;
    }

    protected void resetLoadAdTimeOutHandler() {
        // Clears every pending message on this loader's own handler, which only ever holds the
        // timeout runnables.
        timeOutHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Restarts the timeout with bestWaiting; unlike the timer in load, it does not report a load
     * result to AdRequestTracker.
     */
    protected void startCountTime() {
        resetLoadAdTimeOutHandler();
        timeOutHandler.postDelayed(() -> {
            loadNext();
            loadFailStat(StringDecoder.decode(""));
            isTimeOut = true;
        }, bestWaiting);
    }

    public void setBestWaiting(long best) {
        bestWaiting = best;
    }

    private int mCurrentIndex = 0;

    /**
     * Records the worker that requested this loader and copies its strategy type, identity, load
     * mode and load state for key into the statistics.
     */
    public void setTargetWorker(AdWorker targetWorker, String key) {
        mTargetWorker = targetWorker;
        // The flags are checked in a fixed order and the first match sets the strategy type; a
        // worker with none gets the last value.
        if (targetWorker.isHighEcpmFlag()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isHighEcpmCache()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isCacheFlagSet()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isCacheSourceFlag()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else if (mTargetWorker.isLocalCacheFlag()) {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        } else {
            mStatisticsAdBean.setStgType(StringDecoder.decode(""));
        }
        mStatisticsAdBean.setTargetAdWorkerHashCode(mTargetWorker.hashCode());
        mStatisticsAdBean.setLoadMode(mTargetWorker.getLoadMode());
        mStatisticsAdBean.setSourceRequestUpload(mTargetWorker.isPositionLoaded(key));
    }

    public void setAdWorkerParams(AdWorkerParams params) {
        this.params = params;
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.mCurrentIndex = currentIndex;
    }

    public AdSource getSource() {
        return source;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSourceSessionId() {
        return mSessionId;
    }

    /**
     * Releases the dialog, context, listeners and params. The compare-and-set makes the chain walk
     * happen at most once per loader, so a chain that leads back to a loader cannot recurse
     * forever. Destroying the head destroys the whole tail.
     */
    public void destroy() {
        try {
            // Dialog errors, such as a window already gone, are ignored so that the rest of the
            // cleanup still runs.
            if (mNativeInteractionDialog != null) {
                mNativeInteractionDialog.dismiss();
            }
        } catch (Exception ignore) {
        }
        context = null;
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (isDestroy.compareAndSet(false, true)) {
            if (nextLoader != null) {
                nextLoader.destroy();
            }
        }
        params = null;
        removeObserver();
    }

    /**
     * Detaches the caller and native listeners while keeping everything else, so the loader can
     * still be cached or rebound later.
     */
    public void disconnect() {
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
    }

    public void setCacheTime(long cacheTime) {
        this.cacheTime = cacheTime;
    }

    public long getCacheTime() {
        return cacheTime;
    }

    public void setImpressionOrder(int order) {
        this.impressionOrder = order;
    }

    public int getImpressionOrder() {
        return impressionOrder;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getPositionType() {
        return positionType;
    }

    public String getAdPosId() {
        return vAdPosId;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public int getAdType() {
        return adType;
    }

    protected int getErrorClickRate() {
        return errorClickRate;
    }

    protected int getMaxCountDownTime() {
        return maxCountDownTime;
    }

    public NativeAd<?> getNativeADData() {
        return nativeAdData;
    }

    public String getRecordShowCountKey() {
        return recordShowCountKey;
    }

    public void setNeedRecordShowCount(boolean needRecordShowCount) {
        this.needRecordShowCount = needRecordShowCount;
    }

    /**
     * Returns the caller's listener behind the wrapper, or null when the wrapper has been detached
     * or replaced.
     */
    protected IAdListener getSourceListener() {
        if (adListener instanceof AdListenerWrapper) {
            return ((AdListenerWrapper) adListener).getSourceListener();
        }
        return null;
    }

    protected void renderNativeView() {
        renderNativeView(null);
    }

    /**
     * Renders native data into params' banner container. A custom render factory is tried first
     * and the built-in factory is the fallback. The item view is detached from any earlier parent
     * before being added, since a View can have only one parent. Nothing happens without params or
     * a container.
     */
    protected void renderNativeView(Activity activity) {
        if (params == null) {
            return;
        }

        // activity为null时使用全局的context
        ContextWrapper renderContext = activity;
        if (activity == null) {
            renderContext = application;
        }

        final ViewGroup bannerContainer = params.getBannerContainer();
        if (bannerContainer == null) {
            return;
        }

        INativeAdRender nativeAdRender = null;
        if (params.getCusStyleRenderFactory() != null) {
            nativeAdRender = params.getCusStyleRenderFactory().getNativeAdRender(adStyle, renderContext, bannerContainer,
                    nativeAdData);
        }
        if (nativeAdRender == null) {
            nativeAdRender = NativeAdLayFactory.getNativeAdRender(
                    adStyle, renderContext, bannerContainer, nativeAdData);
        }
        if (nativeAdRender instanceof BaseNativeAdRender) {
            ((BaseNativeAdRender) nativeAdRender).setAdStyle(adStyle);
            ((BaseNativeAdRender) nativeAdRender).setShakeEnable(enableShakeViewNRender);
        }
        nativeAdRender = wrapperRender(nativeAdRender);
        nativeAdRender.setEnableDownloadGuide(false);
        nativeAdRender.setWrapHeight(isWrapHeight());
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        // Width 0 means the container is not laid out yet, so the children keep their own bounds.
        int requestWith = bannerContainer.getWidth();

        ViewGroup itemContainer = nativeAdRender.getAdContainer();
        ViewGroup bannerContainerC = nativeAdRender.getBannerContainer();
        if (requestWith > 0) {
            itemContainer.setLeft(0);
            itemContainer.setRight(requestWith);
            bannerContainerC.setLeft(0);
            bannerContainerC.setRight(requestWith);
        }

        // Android refuses to add a view that still has a parent, which matters when cached native
        // data is rendered again.
        if (itemContainer.getParent() != null) {
            String parentMsg = itemContainer + StringDecoder.decode("");
            if (itemContainer.getParent() instanceof ViewGroup) {
                String removeMsg = itemContainer + StringDecoder.decode("");
                ((ViewGroup) itemContainer.getParent()).removeView(itemContainer);
            }
        }

        bannerContainer.addView(itemContainer);

        if (nativeAdRender instanceof BaseNativeAdRender) {
            ((BaseNativeAdRender) nativeAdRender).setExtraInfos(getExtraInfos());
        }
        nativeAdRender.setNativeDate(nativeAdData);
        nativeAdRender.setDisplayMarquee(params.isDisPlayMarquee());
        nativeAdRender.getAdContainer().setClickable(true);
        // The helper is given the container, the item view and a callback that unregisters the
        // native data from its view.
        AdViewHelper.attachWithCallback(bannerContainer, itemContainer, () -> nativeAdData.unRegisterView());
    }

    private Map<String, String> getExtraInfos() {
        Map<String, String> extras = new HashMap<>();
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppName())) {
            extras.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppName());
        }
        if (!TextUtils.isEmpty(mStatisticsAdBean.getAdAppDeveloperName())) {
            extras.put(StringDecoder.decode(""), mStatisticsAdBean.getAdAppDeveloperName());
        }
        return extras;
    }

    protected boolean isWrapHeight() {
        return false;
    }

    public void setRequestConfigTimeCost(long cost) {
        this.mRequestConfigTimeCost = cost;
    }

    /**
     * Builds the interaction view with forwarding callbacks and binds it. It is shown in a dialog
     * only when an activity is given; with a null activity the view is bound but not displayed.
     */
    protected void renderNativeInteraction(Activity activity) {

        final NativeInteractionView2 adView = new NativeInteractionView2(application, adStyle, params, nativeAdData,
                new AdLoadListener() {
                    @Override
                    public void onAdClosed() {
                        // The close callback dismisses this loader's dialog before telling the
                        // caller.
                        if (mNativeInteractionDialog != null && mNativeInteractionDialog.isShowing()) {
                            mNativeInteractionDialog.dismiss();
                        }
                        if (adListener != null) {
                            adListener.onAdClosed();
                        }
                    }

                    @Override
                    public void onAdShowed() {
                        if (adListener != null) {
                            adListener.onAdShowed();
                        }
                    }

                    @Override
                    public void onVideoFinish() {
                        if (adListener != null) {
                            adListener.onVideoFinish();
                        }
                    }
                }) {
            //广告平台的render
            @Override
            protected IInteractionAdRender wrapRender(IInteractionAdRender adRender) {
                return AdLoader.this.wrapperRender(adRender);
            }
        };
        adView.setErrorClickRate(errorClickRate);
        adView.setTotalCountdownTime(maxCountDownTime);
        adView.bindView();
        if (activity != null) {
            mNativeInteractionDialog = new NativeInteractionDialog(activity);
            mNativeInteractionDialog.setContentView(adView);
            mNativeInteractionDialog.show();
        }
    }

    /**
     * 把缓存的加载器重新绑定到新的请求上
     */
    public AdLoader toEntity(Context context, AdWorker worker, AdWorkerParams params, String reqSessionId, IAdListener2 adListener2) {
        String entityMsg = StringDecoder.decode("") + reqSessionId + StringDecoder.decode("") + sessionId;

        mStatisticsAdBean.setReqSessionId(reqSessionId);
        if (isCache() || isVADPosIdRequest()) {
            this.context = context;
            adListener = new AdListenerWrapper(adListener2);
            // Native data keeps its own listener reference, so it must be pointed at the new
            // wrapper too.
            if (nativeAdData != null) {
                nativeAdData.setAdListener((AdListenerWrapper) adListener);
            }
            this.params = params;
            showCacheAdWorker = worker;

            // High-eCPM pool entries also record which ad position took them.
            if (isHighEcpmPoolCache() && showCacheAdWorker != null) {
                mStatisticsAdBean.setAdpoolAdposId(worker.getAdPosIdStr());
            }
        }
        return this;
    }

    /**
     * Strips everything tied to the current request and switches the loader to cache mode. The
     * strategy type first gets a cache default and then a value from the first matching target
     * worker flag, now including the preloaded flag.
     */
    public AdLoader toCache() {
        this.context = null;
        if (nativeAdData != null) {
            nativeAdData.setAdListener(null);
        }
        if (adListener instanceof AdListenerWrapper) {
            ((AdListenerWrapper) adListener).listener = null;
        }
        adListener = null;
        parentAdLoaderStratifyGroup = null;
        params = null;
        setIsCache();
        getStatisticsAdBean().setStgType(StringDecoder.decode(""));
        if (mTargetWorker != null) {
            if (mTargetWorker.isHighEcpmFlag()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isHighEcpmCache()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheFlagSet()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isCacheSourceFlag()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isLocalCacheFlag()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            } else if (mTargetWorker.isPreloaded()) {
                getStatisticsAdBean().setStgType(StringDecoder.decode(""));
            }
        }
        return this;
    }

    /**
     * Refreshes statistics from the worker actually serving the request: the rebinding worker
     * first, otherwise the target worker. It also replaces params with that worker's params, looks
     * up the position config and sets the fill type. It ends by adjusting the cached ad style.
     */
    private void fillRealStatistics() {
        AdWorker realStatisticsWorker = getShowCacheAdWorker();
        String worker = null;
        String adPos = null;


        if (realStatisticsWorker != null) {
            if (realStatisticsWorker.getWorkerParams() != null) {
                params = realStatisticsWorker.getWorkerParams();
                mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
            }
            worker = realStatisticsWorker.getVirtualPosId();
            adPos = realStatisticsWorker.getAdPosIdStr();
            mStatisticsAdBean.setLoadMode(realStatisticsWorker.getLoadMode());
        } else {
            realStatisticsWorker = getTargetWorker();
            if (realStatisticsWorker != null) {
                worker = realStatisticsWorker.getVirtualPosId();
                adPos = realStatisticsWorker.getAdPosIdStr();
                if (realStatisticsWorker.getWorkerParams() != null) {
                    params = realStatisticsWorker.getWorkerParams();
                    mStatisticsAdBean.setEventDataJsonObject(params.getEventDataJsonObject());
                }
            }
        }
        String reqSessionMsg = StringDecoder.decode("") + mStatisticsAdBean.getReqSessionId();

        String originPos = mStatisticsAdBean.getAdPosId();
        PositionConfigBean bean = AdConfigCache.getPositionConfig(adPos);
        // Set even when adPos is null or has no config; the remaining fields are copied only when
        // a config exists.
        mStatisticsAdBean.setAdPosId(adPos);
        if (bean != null) {
            mStatisticsAdBean.setAdPosName(bean.getAdPosName());
            mStatisticsAdBean.setvAdPosId(bean.getVAdPosId());
            mStatisticsAdBean.setAdPosDbId(bean.getCpAdPosId());
            mStatisticsAdBean.setvAdPosName(bean.getVadPosName());

            mStatisticsAdBean.setPredict(bean.isAlgStrategy());
            mStatisticsAdBean.setPredictEcpm(bean.getPredictEcpmMap());
            mStatisticsAdBean.setPredictId(bean.getPredictId());
            mStatisticsAdBean.setFillAdpos(originPos);
            // Share-pool fill types: 0 when the position is the loader's own scene, 2 when the
            // loader has no VAD id or the worker's virtual id differs, 1 otherwise. High-eCPM pool
            // is 3 and bottom pool 4; outside the pools, 0 marks a VAD loader on its own scene, 1
            // the rest.
            if (isAdCodeSharePoolCache()) {
                int tp = 1;
                if (sceneAdId.equals(adPos)) {
                    tp = 0;
                } else if (TextUtils.isEmpty(vAdPosId) || !vAdPosId.equals(worker)) {
                    tp = 2;
                }
                mStatisticsAdBean.setFillType(tp);
            } else if (isHighEcpmPoolCache()) {
                mStatisticsAdBean.setFillType(3);
            } else if (isBottomAdPoolCache()) {
                mStatisticsAdBean.setFillType(4);
            } else if (!TextUtils.isEmpty(vAdPosId) && sceneAdId.equals(adPos)) {
                mStatisticsAdBean.setFillType(0);
            } else {
                mStatisticsAdBean.setFillType(1);
            }
        }
        fixCacheAdStyle();
    }

    /**
     * 缓存池中的广告取其广告位第一个配置的adStyle，作为最终展示给用户的样式
     */
    private void fixCacheAdStyle() {
        AdWorker realStatisticsWorker = getShowCacheAdWorker();
        String adPos = "";
        int adS = -1;
        if (realStatisticsWorker != null) {

            adPos = realStatisticsWorker.getAdPosIdStr();
            PositionConfigBean bean = AdConfigCache.getPositionConfig(adPos);
            if (bean != null) {
                if (bean.getAdConfig() != null && bean.getAdConfig().size() > 0) {
                    adS = bean.getAdConfig().get(0).getAdStyle();
                } else if (bean.getBidConfigs() != null && bean.getBidConfigs().size() > 0) {
                    adS = bean.getBidConfigs().get(0).getAdStyle();
                }
            }
        }
        if (adS > 0) {
            String styleMsg = StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + adStyle
                    + StringDecoder.decode("") + adPos + StringDecoder.decode("") + adS;
            mStatisticsAdBean.setAdStyle(String.valueOf(adS));
            adStyle = adS;
        }
    }

    /**
     * Prefers the subclass's type and falls back to the resolver; both getAdInfo and the
     * transparent statistics use it.
     */
    private AdSourceType getAdSourceTypeSafe() {
        final AdSourceType adSourceType = getAdSourceType();
        return adSourceType == null ? AdTypeResolver.resolveSourceType(this) : adSourceType;
    }

    /**
     * Sits between the platform SDK and the caller. Every callback first updates this loader's
     * flags and statistics and then forwards when listener is not null. Because destroy,
     * disconnect and toCache null the listener, late callbacks still update statistics but reach
     * nobody.
     */
    private class AdListenerWrapper implements IAdListenerProxy {
        IAdListener listener;

        AdListenerWrapper(IAdListener listener) {
            this.listener = listener;
        }

        /**
         * Accepts the result only before a timeout. It cancels the timer, marks success, merges
         * advertiser data, stamps times, reports the fill, and for S2S bidding swaps the no-ad bit
         * for the has-ad bit before telling the group.
         */
        @Override
        public void onAdLoaded() {
            String loadedMsg = StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");

            String detailMsg = StringDecoder.decode("") + mSessionId
                    + StringDecoder.decode("") + getEcpm()
                    + StringDecoder.decode("") + positionType
                    + StringDecoder.decode("") + sceneAdId
                    + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + source.getRealSourceType() + StringDecoder.decode("") + sessionId;

            if (isTimeOut) {
                return;
            }

            AdRequestTracker.reportLoadResult(sessionId, positionId, getSource().getSourceType(), 200, "");

            resetLoadAdTimeOutHandler();
            mHasLoadResult = true;
            loadSucceed = true;
            setAdvertisersEvent();
            //加载完成属性的写入
            mergeAdInfoStatistcs();

            long now = SystemClock.uptimeMillis();
            mStatisticsAdBean.setFinishRequestTime(now);
            mStatisticsAdBean.setS2sRequestMaterialTime(now);

            doAdLoadStatistics();

            String takeTimeMsg = AdLoader.this.toString() + StringDecoder.decode("") + productADId + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("")
                    + positionId + StringDecoder.decode("") + adLoadedTakeTime;

            if (isBiddingMode() && isBiddingModeS2s()) {
                addLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_AD);
                removeLoadMode(BIDDING_STATUS_S2S_HAS_LOAD_NO_AD);
            }
            if (parentAdLoaderStratifyGroup != null) {
                parentAdLoaderStratifyGroup.notifyLoaderFailedOnUi(AdLoader.this);
            }
        }

        /**
         * A failure after a timeout is ignored because the timeout has already reported. Otherwise
         * the timer is cancelled, the loader hook runs and the caller is told.
         */
        @Override
        public void onAdFailed(String failedReason) {

            String failMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + failedReason;
            if (isTimeOut) {
                return;
            }
            resetLoadAdTimeOutHandler();

            AdLoader.this.onLoadAdFailed(failedReason);
            if (listener != null) {
                listener.onAdFailed(failedReason);
            }
        }

        @Override
        public void onAdExtraReward(ReservedBean reserved) {
            String rewardMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");

            if (mTargetWorker != null) {
                StatisticsAdBean sa = getStatisticsAdBean();
                sa.setUnitRequestNum(mTargetWorker.getPositionAdType(sessionId));
                sa.setUnitRequestType(mTargetWorker.getPositionAdId(sessionId));
                StatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdExtraReward(reserved);
            }
        }

        /**
         * Runs once per loader because mIsNotifyShowEvent is set at the end. It updates the daily
         * and total impression counts, limiter and show trackers, stores the bean under
         * mSessionId, tells the caller and then reports video and show statistics.
         */
        @Override
        public void onAdShowed() {
            String showMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + SystemClock.uptimeMillis();
            if (mIsNotifyShowEvent) {
                return;
            }

            AdLoadStats.getInstance().recordLoad(AdLoader.this);
            mStatisticsAdBean.setTodayImpTimes(AdLoadStats.getInstance().getPositionCount(positionType));
            mStatisticsAdBean.setTotalImpTimes(AdLoadStats.getInstance().getPositionFillCount(positionType));
            ImpressionLimiter.recordImpression(AdLoader.this);
            AdShowTracker.getInstance().recordShow(AdLoader.this);
            if (needRecordShowCount) {
                AdLoadStats.getInstance().recordScene(recordShowCountKey);
            } else {
                String skipMsg = StringDecoder.decode("") + recordShowCountKey;
            }
            mStatisticsAdBean.setStartShowTime(SystemClock.uptimeMillis());

            StatisticsCache.getInstance().put(mSessionId, mStatisticsAdBean);

            if (listener != null) {
                listener.onAdShowed();
            }

            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
            doAdShowStatistics(mSceneAdRequest);
            mIsNotifyShowEvent = true;
        }

        @Override
        public void onAdShowFailed() {
            String failMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (listener != null) {
                listener.onAdShowFailed();
            }
        }

        /**
         * Only IAdListener2 callers receive the detailed form; a plain IAdListener hears nothing
         * from this overload.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            String failMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("") + errorInfo.toString();
            if (listener != null && listener instanceof IAdListener2) {
                ((IAdListener2) listener).onAdShowFailed(errorInfo);
            }
        }

        /**
         * The caller is told first. The click is then recorded for config and install timing,
         * install is flagged when the advertised package is already on the device, and the click
         * is reported and tracked for install follow-up.
         */
        @Override
        public void onAdClicked() {
            String clickMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (listener != null) {
                listener.onAdClicked();
            }
            SdkConfigService.recordAdClick();
            InstallTimeRecorder.saveInstallTime(AdCoreFacade.getApplication());
            String packageName = mStatisticsAdBean.getAdAppPackageName();
            if (!TextUtils.isEmpty(packageName) && AppUtils.isAppInstalled(packageName)) {
                mStatisticsAdBean.setInstall(true);
            }
            doAdClickStatistics(mSceneAdRequest);
            AdInstallTracker.getInstance().track(AdRecord.create(mStatisticsAdBean));
        }

        @Override
        public IAdListener getSourceListener() {
            return listener;
        }


        /**
         * Reports the close only when a target worker exists, always forwards, then removes the
         * observer.
         */
        @Override
        public void onAdClosed() {
            String closeMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            mIsClose = true;
            if (mTargetWorker != null) {
                StatisticsAdBean sa = getStatisticsAdBean();
                sa.setUnitRequestNum(mTargetWorker.getPositionAdType(sessionId));
                sa.setUnitRequestType(mTargetWorker.getPositionAdId(sessionId));
                StatisticsReporter.reportAdClose(mStatisticsAdBean);
            }
            if (listener != null) {
                listener.onAdClosed();
            }
            removeObserver();
        }

        @Override
        public void onRewardFinish() {
            String finishMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (listener != null) {
                listener.onRewardFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }

        @Override
        public void onSkippedVideo() {
            String skipMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (listener != null) {
                listener.onSkippedVideo();
            }
            doVideoAdStatistics(StringDecoder.decode(""));
        }

        @Override
        public void onVideoFinish() {
            String finishMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            if (listener != null) {
                listener.onVideoFinish();
            }
            if (isVideo()) {
                doVideoAdStatistics(StringDecoder.decode(""));
            }
        }


        /**
         * Sets the shared ad info as stimulated and reports a reward when a target worker exists.
         */
        @Override
        public void onStimulateSuccess() {
            String successMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId + StringDecoder.decode("");
            mAdInfo.setStimulated(true);

            if (mTargetWorker != null) {
                StatisticsAdBean sa = getStatisticsAdBean();
                sa.setUnitRequestNum(mTargetWorker.getPositionAdType(sessionId));
                sa.setUnitRequestType(mTargetWorker.getPositionAdId(sessionId));
                StatisticsReporter.reportAdReward(mStatisticsAdBean);
            }

            if (listener != null) {
                listener.onStimulateSuccess();
            }
        }

        /**
         * Reports the error even when info is null, marks the ad info not stimulated and forwards
         * only to IAdListener2 callers.
         */
        @Override
        public void onStimulateFail(ErrorInfo info) {
            String failMsg = getSource().getSourceType() + StringDecoder.decode("") + sceneAdId + StringDecoder.decode("") + positionId
                    + StringDecoder.decode("") + (info != null ? info.toString() : StringDecoder.decode(""));

            StatisticsReporter.reportAdError(mStatisticsAdBean, info);

            mAdInfo.setStimulated(false);
            if (listener instanceof IAdListener2) {
                ((IAdListener2) listener).onStimulateFail(info);
            }
        }


    }

    /**
     * Reports a successful request with status 200 and tracks a fill event keyed by
     * mCsjCallbackId.
     */
    protected void doAdLoadStatistics() {
        if (getSource() != null) {
            StatisticsReporter.reportAdRequest(mStatisticsAdBean, 200, "");
            StatisticsManager.getInstance(application).trackUroiAd(mCsjCallbackId, positionId, UROIAdEnum.Operate.ad_fill, getSource().getSourceType(), mEcpmPrice, null);
        }
    }

    public boolean isSupportCalculateECPM() {
        return false;
    }

    /**
     * Shows a toast only when AdCoreFacade reports debug; context must still be set.
     */
    protected void debugToast(String toast) {
        if (AdCoreFacade.isDebug()) {
            Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
        }
    }

    public int getCacheExpireTime() {
        return cacheExpireTime;
    }

    public void setCacheExpireTime(int cacheExpireTime) {
        this.cacheExpireTime = cacheExpireTime;
    }

    private int cacheExpireTime = 30;

    /**
     * A null price clears the real price but leaves the statistics bean as it is; a non-null one
     * becomes both the reported and the revealed eCPM.
     */
    protected void setCurADSourceEcpmPrice(Double curADSourceEcpmPrice) {
        this.curADSourceEcpmPrice = curADSourceEcpmPrice;
        if (mStatisticsAdBean != null
                && curADSourceEcpmPrice != null) {
            mStatisticsAdBean.setAdEcpm(curADSourceEcpmPrice);
            mStatisticsAdBean.setAdEcpmReveal(curADSourceEcpmPrice);
        }
    }

    /**
     * Used by destroy so that the chain walk runs at most once per loader.
     */
    protected AtomicBoolean isDestroy = new AtomicBoolean(false);

    /**
     * C2S竞胜
     *
     * @param champion 竞价中胜出的加载器
     */
    protected void biddingECPMWin(AdLoader champion) {
        if (champion != null) {
            String winMsg = getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpmByProperty()
                    + StringDecoder.decode("") + champion.getSource().getSourceType() + StringDecoder.decode("") + champion.getPositionId() + StringDecoder.decode("") + champion.getEcpmByProperty();
        } else {
            String winMsg = getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpmByProperty() +
                    StringDecoder.decode("");
        }
        trackC2SBidResult(true, champion);
    }

    /**
     * C2S 出价失败
     *
     * @param champion 竞价中胜出的加载器
     */
    protected void biddingECPMLoss(AdLoader champion) {
        String lossMsg = getSource().getSourceType() + StringDecoder.decode("") + positionId + StringDecoder.decode("") + getEcpmByProperty() +
                StringDecoder.decode("") + champion.getSource().getSourceType() + StringDecoder.decode("") + champion.getPositionId() + StringDecoder.decode("") + champion.getEcpmByProperty();
        trackC2SBidResult(false, champion);
    }

    /**
     * 上报C2S竞价结果，s2s 不上报
     *
     * @param result 是否竞胜
     */
    protected void trackC2SBidResult(boolean result, AdLoader champion) {
        if (!isBiddingMode() || isBiddingModeS2s()) {
            return;
        }

        int price = champion != null ? (int) (champion.getEcpm() * 100) : 0;

        StatisticsReporter.reportAdOpen(mStatisticsAdBean, result, price);

    }
}
