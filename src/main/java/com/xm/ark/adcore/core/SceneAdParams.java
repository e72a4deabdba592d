/*
 * Holds the ad SDK's startup configuration: app identity, user and activity channels,
 * per-ad-network ids, keys and secrets, feature switches, privacy options, and callback or class
 * hooks. Instances are made only through Builder, either fresh from builder() or as a copy of an
 * existing instance via toBuilder(). build() fills a selected set of fields with defaults, but
 * only when their setter was never called; per-field set flags track this. Most ad-network getters
 * go through the private get(). It prefers a non-empty id, key or secret from AdConfigManager's ad
 * source configs, looked up by an upper-cased source name, and otherwise falls back to the locally
 * configured value. A few setters, plus setAppKeysByAdSource, change a built instance in place.
 * List, map and array fields are shared by reference with the builder and with callers.
 */
package com.xm.ark.adcore.core;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.logout.IBeforeLogoutHint;
import com.xm.ark.base.common.statistics.IThirdPartyStatistics;
import com.xm.ark.base.log.LogConfigE;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import unnamed.CustomAttributionController;
import unnamed.Filter2;
import unnamed.LoadCallback;
import unnamed.ShuMengInitListener;

/**
 * 配置文件
 */
public class SceneAdParams {
    public static final int FlAG_AUDIT_MODE_AUTO = 1;

    /**
     * Slot selectors for get(): each picks which AdSourceIDConfig field is read, 0 for appId, 1
     * for appKey, 2 for appSecret. Any other value except -1 matches no switch case and leaves the
     * remote value null, so the local value is returned instead.
     */
    public static final int APP_ID = 0;
    /**
     * Passed to get() by key-type getters such as getSigmobAppKey, getTuiaAppKey and
     * getMercuryMediaKey, so a non-empty remote appKey overrides the stored key.
     */
    public static final int APP_KEY = 1;
    /**
     * getTuiaAppSecret is the only getter here that passes this slot, making Tuia the one network
     * whose getters read all three remote fields.
     */
    public static final int APP_SECRET = 2;
    /**
     * 用户渠道号
     */
    private String channel;
    /**
     * 活动渠道
     */
    private String activityChannel;
    /**
     * Returned unchanged by getPrdid; getMustangAppId does not read this field and instead returns
     * AdCoreFacade.getPrdid().
     */
    private String prdid;                       //产品id
    /**
     * APP名
     */
    private String appName;
    /**
     * 应用包名
     */
    private String appPackageName;
    /**
     * APP版本名
     */
    private String appVersion;
    /**
     * APP版本号
     */
    private int appVersionCode;
    /**
     * 小版本号
     */
    private int appPversionCode;

    /**
     * Builder keeps no set flag for this, so it is false unless isDebug(true) was called before
     * build().
     */
    private boolean isDebug;
    /**
     * Stored and returned exactly as given, with no default and no masking; 0 when the builder
     * never received flags().
     */
    private int flags;


    /**
     * 联网请求模式，默认 1
     */
    private int netMode;
    /**
     * 用户标识
     */
    private String userIdentify;
    /**
     * 用户隐私政策页面地址：
     */
    private String policyPageUrl;
    /**
     * 用户使用协议页面地址：
     */
    private String agreementPageUrl;
    /**
     * GDT（广点通） 广告应用 appid
     */
    private String gdtAppId;
    /**
     * CSJ（穿山甲）APPID
     */
    private String csjAppId;
    /**
     * CSJ（穿山甲）媒体ID
     */
    private String csjMediationAppId;
    /**
     * YmNovel(阅米小说ID)
     */
    private String ymNovelAppId;
    /**
     * 百度联盟APPID
     */
    private String baiduAppId;
    /**
     * 小米 APPID
     */
    private String xiaomiAppId;
    /**
     * Unlike most network ids here, getDianjoyAppId returns this value directly without consulting
     * the remote ad source configs.
     */
    private String dianjoyAppId;
    /**
     * mercury广告
     */
    private String mercuryMediaId;
    /**
     * mercury广告
     */
    private String mercuryMediaKey;
    /**
     * Read through get() with APP_ID, so a non-empty remote appId replaces it at read time.
     */
    private String oneWayAppId;
    /**
     * Returned as stored; neither this nor uMiAppSecret passes through get(), so remote configs
     * cannot override them.
     */
    private String uMiAppId;
    /**
     * Paired with uMiAppId and likewise returned as stored by its getter.
     */
    private String uMiAppSecret;
    /**
     * 微信相关开发者信息
     */
    private String wxAppId;
    /**
     * Returned as stored by getWxSecret, with no remote lookup and no default.
     */
    private String wxSecret;
    /**
     * Plain stored value, like bQGameAppHost below; both are copied by toBuilder and neither is
     * overridden remotely.
     */
    private String bQGameAppid;
    private String bQGameAppHost;

    /**
     * Mobvista
     */
    private String mobvistaAppId;
    /**
     * Resolved through get() with APP_KEY, while mobvistaAppId goes through get() with APP_ID, so
     * each reads a different field of its remote entry.
     */
    private String mobvistaAppKey;
    /**
     * 广告的奖励单位
     */
    private String rewardUnit;
    /**
     * Resolved through get() with APP_ID; null stays null only when no non-empty remote appId
     * exists.
     */
    private String bingomobiAppId;

    /**
     * 推啊广告
     */

    private String tuiaAppId;
    /**
     * Resolved with APP_KEY; together with tuiaAppId and tuiaAppSecret it covers all three remote
     * slots.
     */
    private String tuiaAppKey;
    private String tuiaAppSecret;
    /**
     * 同玩游戏
     */
    private String tongWanAppKey;
    /**
     * Callback held by reference and handed back by getGotoLoginHandler; null unless the builder
     * set it.
     */
    private AdCoreFacade.Callback2 gotoLoginHandler;
    /**
     * Provider object kept by reference, with no default; null when requestHeaderHandler() was not
     * called on the builder.
     */
    private RequestHeaderProvider requestHeaderHandler;
    /**
     * Resolved through get() with APP_ID by getKuaiShouAppId.
     */
    private String kuaiShouAppId;//快手
    /**
     * Resolved through get() with APP_KEY by getkuaiShouAppKey, so a non-empty remote appKey wins.
     */
    private String kuaiShouAppKey;//快手appkey
    /**
     * Unlike the id and key above, getkuaiShouAppWebKey returns this as stored, with no remote
     * override.
     */
    private String kuaiShouAppWebKey;//快手webkey
    //洪一广告id
    private String hongYiAppId;

    /**
     * sigmob
     */
    private String sigmobAppId;
    /**
     * Resolved with APP_KEY, while sigmobAppId is resolved with APP_ID; both prefer non-empty
     * remote values.
     */
    private String sigmobAppKey;

    /**
     * adTalk
     */
    private String adTalkAppKey;
    /**
     * Both vloveplayer values pass through get(): the id with APP_ID, the api key below with
     * APP_KEY.
     */
    private String vloveplayerAppId;
    private String vloveplayerApiKey;
    /**
     * Klein广告
     */
    private String kleinAppId;
    /**
     * Passed through get() by getPlbAppKey, so a non-empty remote value can replace it.
     */
    private String plbAppKey;
    /**
     * mobTech
     */
    private String mobtechAppKey;
    /**
     * Passed through get() by getMobTechAppSecret; its sibling key is resolved separately by
     * getMobTechAppKey.
     */
    private String mobtechAppSecret;
    /**
     * 友盟统计
     */
    private String umAppKey;
    /**
     * Passed through get() by getUmAppSecret; umAppKey is resolved separately by getUmAppKey.
     */
    private String umAppSecret;
    /**
     * InMobi广告
     */
    private String inmobiAppId;
    /**
     * 爱奇艺
     */
    private String iqiyiAppId;
    /**
     * 是否需要初始化oaid
     */
    private boolean needInitOaid;

    /**
     * 是否是特殊的华为获取oaid的方式
     */
    private boolean specialHuaweiOaid;

    /**
     * Has a set flag in Builder: when yingyongbaoChannel() was never called, build() substitutes
     * defaultYingyongbaoChannel(), while an explicit null is kept as null.
     */
    private String yingyongbaoChannel;
    /**
     * Same rule as yingyongbaoChannel, with defaultXiaomiChannel() as the fallback when the setter
     * was never called.
     */
    private String xiaomiChannel;

    /**
     * 不获取oaid的渠道
     */
    private List<String> forbiddenOaidChannels;

    /**
     * List kept by reference, with no default; null if never set, and caller edits to the list
     * show through the getter.
     */
    private List<String> privacyDelayCallbackChannels;

    /**
     * 是否需要申请IMEI
     */
    private boolean needRequestIMEI;

    /**
     * 是否开启内部追踪
     */
    private boolean enableInnerTrack;
    /**
     * Mustang agent key
     */
    private String mustangAppKey;
    /**
     * Mustang 通信密钥
     */
    private String mustangSecurityKey;

    /**
     * OPPO应用ID
     */
    private String oppoAppId;

    /**
     * vivo应用ID
     */
    private String vivoAppId;

    /**
     * 启动页文案
     */
    private String SplashSlogan;

    /**
     * 是否开启内部归因
     */
    private boolean enableInnerAttribution;

    /**
     * 是否开启位置归因
     */
    private boolean enableLocationAttribution;

    /**
     * Defaults to false through defaultForceNatureUser when unset; an explicit true or false is
     * kept.
     */
    private boolean forceNatureUser;

    /**
     * 网脉广告的key
     */
    private String wangMaiAppKey;

    /**
     * 网脉广告的token
     */
    private String wangMaiApptoken;

    /**
     * 是否使用穿山甲广告自定义IMEI
     */
    @Deprecated
    private boolean useTTCustomImei;

    /**
     * 通知栏的文字说明
     */
    private String notificationContent;

    /**
     * 是否需要显示通知栏
     */
    private boolean canShowNotification;


    /**
     * 数盟 AppKey
     */
    private String shuMengAppKey;

    /**
     * 数美 AppId
     */
    private String shumeiAppId;

    /**
     * 穿山甲（游戏版本）APPId
     */
    private String csjGameAppId;

    /**
     * 穿山甲广告ID
     */
    private String csjGameMinimumAdId;

    /**
     * 自定义的通知栏视图
     */
    private RemoteViews notificationContentView;

    /**
     * No set flag exists for this in Builder, so it is false unless explicitly enabled.
     */
    private boolean useLocalAndroid;

    /**
     * 是否输出日志文件，默认false
     */
    private boolean canWriteLogFile;

    /**
     * 广告缓存时间（分钟），默认 -1
     */
    private int maxAdCacheMinute;

    /**
     * 是否支持分组包名，默认false
     */
    private boolean supportGroupPackages;

    /**
     * 是否开启 prdid，默认false
     */
    private boolean enableProductId;

    /**
     * 统计使用时长的 Activity 全名
     */
    private String listenUsageTimeActivityFullName;

    /**
     * Defaults to false via defaultEnableAidRiskManagement when the builder never set it.
     */
    private boolean enableAidRiskManagement;

    /**
     * 第三方统计
     */
    private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;

    /**
     * 退出登录前确认二次提示
     */
    private Class<? extends IBeforeLogoutHint> beforeLogoutHint;

    /**
     * Provider object returned as is by getCurrentStepHandle; null when not supplied.
     */
    private ValueProvider<String> currentStepHandle;

    /**
     * 是否是审核模式
     */
    private ResultCallback<Boolean> auditModeHandler;

    /**
     * 数盟初始化回调
     */
    private ShuMengInitListener shumengInitListener;

    /**
     * 隐私政策窗口回调
     */
    private LoadCallback privacyPolicyListener;

    /**
     * Class reference only; this class does not instantiate it.
     */
    private Class<? extends Activity> mainActivityClass;

    /**
     * Stored as a Class, not an instance; no Filter2 object is created here.
     */
    private Class<? extends Filter2<Runnable>> launchPageChecker;

    /**
     * Held as an instance, unlike the class-typed hooks nearby, and returned by reference.
     */
    private CustomAttributionController customAttributionController;

    /**
     * Plain text value with no default; null unless set on the builder.
     */
    private String companyName;
    /**
     * Returned unchanged by getPrivacyCategory; null unless set.
     */
    private String privacyCategory;

    /**
     * 日志配置
     */
    private LogConfigE[] logConfig;

    /**
     * No set flag exists for this, so unset means false.
     */
    private boolean enableAdClickStatisticsInstall;

    /**
     * Becomes 0 through defaultPrivacyMode when the builder never set it; an explicit value,
     * including 0, is kept as given.
     */
    private int privacyMode;
    /**
     * List shared by reference with the builder and with callers of getPrivacyActivityChannel.
     */
    private List<String> privacyActivityChannel;

    /**
     * 隐私弹框样式
     */
    private int privacyDialogStyle;

    /**
     * Encoder object returned as is; null unless the builder set it.
     */
    private ParamEncoder extraRewardParamCreator;
    /**
     * Defaults to true when unset, so a builder must call existsLoginModule(false) to turn it off.
     */
    private boolean existsLoginModule;

    // 是否开启 MTrack 打点
    private boolean enableMTrack;

    /**
     * 广告配置，key是广告渠道，
     * List是每个广告渠道的配置，其中每个下标代表：
     * 0 appid
     * 1 appkey
     * 2 appsecret
     */
    private Map<String, List<String>> mAppKeys;

    /**
     * Package-private, so instances come from Builder.build(). It copies each argument straight
     * into its field, with no validation, null checks or defensive copies. Lists, the map, the log
     * config array and callbacks therefore stay shared with whoever passed them in.
     */
    SceneAdParams(int netMode, boolean isDebug, String xiaomiAppId, String gdtAppId, String csjAppId,
            String csjMediationAppId, String ymNovelAppId, String baiduAppId, String uMiAppId, String uMiAppSecret,
            String dianjoyAppId, String mercuryMediaId, String mercuryMediaKey, String oneWayAppId, String prdid,
            String policyPageUrl, String agreementPageUrl, String channel, String activityChannel, String userIdentify,
            String appName, String appPackageName, String appVersion, int appVersionCode, int appPversionCode,
            String wxAppId, String wxSecret, String bQGameAppid, String bQGameAppHost, String rewardUnit,
            AdCoreFacade.Callback2 gotoLoginHandler, RequestHeaderProvider requestHeaderHandler, String mobvistaAppId,
            String mobvistaAppKey, String bingomobiAppId, String tuiaAppId, String tuiaAppKey, String tuiaAppSecret,
            String tongWanAppKey, String kuaiShouAppId, String kuaiShouAppKey, String kuaiShouAppWebKey,
            String hongYiAppId, String sigmobAppId, String sigmobAppKey, String adTalkAppKey, String vloveplayerAppId,
            String vloveplayerApiKey, String kleinAppId, String plbAppKey, String umAppKey, String umAppSecret,
            String inmobiAppId, String iqiyiAppId, String mobtechAppKey, String mobtechAppSecret, boolean needInitOaid,
            boolean specialHuaweiOaid, String yingyongbaoChannel, String xiaomiChannel,
            List<String> forbiddenOaidChannels, List<String> privacyDelayCallbackChannels, boolean needRequestIMEI,
            boolean enableInnerTrack, String mustangAppKey, String mustangSecurityKey, String oppoAppId,
            String vivoAppId, String splashSlogan, boolean enableInnerAttribution, boolean enableLocationAttribution,
            boolean forceNatureUser, String wangMaiAppKey, String wangMaiApptoken, boolean useTTCustomImei,
            String notificationContent, boolean canShowNotification, String shuMengAppKey, String shumeiAppId,
            String csjGameAppId, String csjGameMinimumAdId, RemoteViews notificationContentView,
            boolean useLocalAndroid, boolean canWriteLogFile, int maxAdCacheMinute, boolean supportGroupPackages,
            boolean enableProductId, String listenUsageTimeActivityFullName, boolean enableAidRiskManagement, int flags,
            Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass,
            Class<? extends IBeforeLogoutHint> beforeLogoutHint, ValueProvider<String> currentStepHandle,
            ResultCallback<Boolean> auditModeHandler, ShuMengInitListener shumengInitListener,
            LoadCallback privacyPolicyListener, Class<? extends Activity> mainActivityClass,
            Class<? extends Filter2<Runnable>> launchPageChecker,
            CustomAttributionController customAttributionController, String companyName, String privacyCategory,
            LogConfigE[] logConfig, boolean enableAdClickStatisticsInstall, int privacyMode,
            List<String> privacyActivityChannel, int privacyDialogStyle, ParamEncoder extraRewardParamCreator,
            boolean existsLoginModule, boolean enableMTrack, Map<String, List<String>> mAppKeys) {
        // Parameter order must match build() and each field's meaning exactly; many adjacent
        // parameters are Strings, so a swapped argument still compiles.
        this.netMode = netMode;
        this.isDebug = isDebug;
        this.xiaomiAppId = xiaomiAppId;
        this.gdtAppId = gdtAppId;
        this.csjAppId = csjAppId;
        this.csjMediationAppId = csjMediationAppId;
        this.ymNovelAppId = ymNovelAppId;
        this.baiduAppId = baiduAppId;
        this.uMiAppId = uMiAppId;
        this.uMiAppSecret = uMiAppSecret;
        this.dianjoyAppId = dianjoyAppId;
        this.mercuryMediaId = mercuryMediaId;
        this.mercuryMediaKey = mercuryMediaKey;
        this.oneWayAppId = oneWayAppId;
        this.prdid = prdid;
        this.policyPageUrl = policyPageUrl;
        this.agreementPageUrl = agreementPageUrl;
        this.channel = channel;
        this.activityChannel = activityChannel;
        this.userIdentify = userIdentify;
        this.appName = appName;
        this.appPackageName = appPackageName;
        this.appVersion = appVersion;
        this.appVersionCode = appVersionCode;
        this.appPversionCode = appPversionCode;
        this.wxAppId = wxAppId;
        this.wxSecret = wxSecret;
        this.bQGameAppid = bQGameAppid;
        this.bQGameAppHost = bQGameAppHost;
        this.rewardUnit = rewardUnit;
        this.gotoLoginHandler = gotoLoginHandler;
        this.requestHeaderHandler = requestHeaderHandler;
        this.mobvistaAppId = mobvistaAppId;
        this.mobvistaAppKey = mobvistaAppKey;
        this.bingomobiAppId = bingomobiAppId;
        this.tuiaAppId = tuiaAppId;
        this.tuiaAppKey = tuiaAppKey;
        this.tuiaAppSecret = tuiaAppSecret;
        this.tongWanAppKey = tongWanAppKey;
        this.kuaiShouAppId = kuaiShouAppId;
        this.kuaiShouAppKey = kuaiShouAppKey;
        this.kuaiShouAppWebKey = kuaiShouAppWebKey;
        this.hongYiAppId = hongYiAppId;
        this.sigmobAppId = sigmobAppId;
        this.sigmobAppKey = sigmobAppKey;
        this.adTalkAppKey = adTalkAppKey;
        this.vloveplayerAppId = vloveplayerAppId;
        this.vloveplayerApiKey = vloveplayerApiKey;
        this.kleinAppId = kleinAppId;
        this.plbAppKey = plbAppKey;
        this.umAppKey = umAppKey;
        this.umAppSecret = umAppSecret;
        this.inmobiAppId = inmobiAppId;
        this.iqiyiAppId = iqiyiAppId;
        this.mobtechAppKey = mobtechAppKey;
        this.mobtechAppSecret = mobtechAppSecret;
        this.needInitOaid = needInitOaid;
        this.specialHuaweiOaid = specialHuaweiOaid;
        this.yingyongbaoChannel = yingyongbaoChannel;
        this.xiaomiChannel = xiaomiChannel;
        this.forbiddenOaidChannels = forbiddenOaidChannels;
        this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
        this.needRequestIMEI = needRequestIMEI;
        this.enableInnerTrack = enableInnerTrack;
        this.mustangAppKey = mustangAppKey;
        this.mustangSecurityKey = mustangSecurityKey;
        this.oppoAppId = oppoAppId;
        this.vivoAppId = vivoAppId;
        // The field is named SplashSlogan with an upper-case S, while the parameter and builder
        // field are splashSlogan; getSplashSlogan and toBuilder read the upper-case field.
        this.SplashSlogan = splashSlogan;
        this.enableInnerAttribution = enableInnerAttribution;
        this.enableLocationAttribution = enableLocationAttribution;
        this.forceNatureUser = forceNatureUser;
        this.wangMaiAppKey = wangMaiAppKey;
        this.wangMaiApptoken = wangMaiApptoken;
        this.useTTCustomImei = useTTCustomImei;
        this.notificationContent = notificationContent;
        this.canShowNotification = canShowNotification;
        this.shuMengAppKey = shuMengAppKey;
        this.shumeiAppId = shumeiAppId;
        this.csjGameAppId = csjGameAppId;
        this.csjGameMinimumAdId = csjGameMinimumAdId;
        this.notificationContentView = notificationContentView;
        this.useLocalAndroid = useLocalAndroid;
        this.canWriteLogFile = canWriteLogFile;
        this.maxAdCacheMinute = maxAdCacheMinute;
        this.supportGroupPackages = supportGroupPackages;
        this.enableProductId = enableProductId;
        this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
        this.enableAidRiskManagement = enableAidRiskManagement;
        this.flags = flags;
        this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
        this.beforeLogoutHint = beforeLogoutHint;
        this.currentStepHandle = currentStepHandle;
        this.auditModeHandler = auditModeHandler;
        this.shumengInitListener = shumengInitListener;
        this.privacyPolicyListener = privacyPolicyListener;
        this.mainActivityClass = mainActivityClass;
        this.launchPageChecker = launchPageChecker;
        this.customAttributionController = customAttributionController;
        this.companyName = companyName;
        this.privacyCategory = privacyCategory;
        this.logConfig = logConfig;
        this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
        this.privacyMode = privacyMode;
        this.privacyActivityChannel = privacyActivityChannel;
        this.privacyDialogStyle = privacyDialogStyle;
        this.extraRewardParamCreator = extraRewardParamCreator;
        this.existsLoginModule = existsLoginModule;
        this.enableMTrack = enableMTrack;
        // The map reference itself is stored, so later setAppKeysByAdSource calls write into the
        // same map the builder or caller supplied.
        this.mAppKeys = mAppKeys;
    }

    /**
     * Returns an empty Builder with every set flag false, so build() without setters yields the
     * default* values for flagged fields and Java defaults for the rest.
     */
    public static Builder builder() {
        Builder builder = new Builder();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }

    /**
     * Returns the current value, which setActivityChannel may have replaced after build.
     */
    public String getActivityChannel() {
        String activityChannel = this.activityChannel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return activityChannel;
    }

    /**
     * Changes this built instance in place; no set flag is involved, because those flags live only
     * on Builder.
     */
    public void setActivityChannel(final String activityChannel) {
        this.activityChannel = activityChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The remote config wins when it has a value. If the ad source configs hold an entry under the
     * upper-cased decoded source name with a non-empty appId, that value is returned instead of
     * adTalkAppKey. Otherwise the local field comes back, even if it is null.
     */
    public String getAdTalkAppKey() {
        String value = get(adTalkAppKey, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returned as stored; no fallback text is supplied when it is null.
     */
    public String getAgreementPageUrl() {
        String agreementPageUrl = this.agreementPageUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return agreementPageUrl;
    }

    /**
     * Plain field read with no fallback; null unless appName() was called on the builder.
     */
    public String getAppName() {
        String appName = this.appName;
        for (int i = 0; i < 10; i++) {}
        return appName;
    }

    /**
     * Returned unchanged; the class does not check it against any installed package.
     */
    public String getAppPackageName() {
        String appPackageName = this.appPackageName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPackageName;
    }

    /**
     * Builder keeps no set flag for this int, so 0 means either not supplied or supplied as 0.
     */
    public int getAppPversionCode() {
        int appPversionCode = this.appPversionCode;
        for (int i = 0; i < 10; i++) {}
        return appPversionCode;
    }

    /**
     * Version name returned as stored, independent of the two integer version codes.
     */
    public String getAppVersion() {
        String appVersion = this.appVersion;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return appVersion;
    }

    /**
     * Like appPversionCode, this has no default; an unset builder yields 0.
     */
    public int getAppVersionCode() {
        int appVersionCode = this.appVersionCode;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appVersionCode;
    }

    /**
     * Returns the callback itself; null unless auditModeHandler was set on the builder.
     */
    public ResultCallback<Boolean> getAuditModeHandler() {
        ResultCallback<Boolean> auditModeHandler = this.auditModeHandler;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return auditModeHandler;
    }

    /**
     * Returned as stored; no remote override applies to the bQGame values.
     */
    public String getBQGameAppHost() {
        String bQGameAppHost = this.bQGameAppHost;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bQGameAppHost;
    }

    /**
     * Plain read of the stored id; null when never set.
     */
    public String getBQGameAppid() {
        String bQGameAppid = this.bQGameAppid;
        for (int i = 0; i < 10; i++) {}
        return bQGameAppid;
    }

    /**
     * For example, a remote entry whose appId is empty or null falls back to baiduAppId, while a
     * remote appId of "b1" returns "b1" whatever the local value is.
     */
    public String getBaiduAppId() {
        String value = get(baiduAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns the hint class, not an instance; null when not configured.
     */
    public Class<? extends IBeforeLogoutHint> getBeforeLogoutHint() {
        Class<? extends IBeforeLogoutHint> beforeLogoutHint = this.beforeLogoutHint;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return beforeLogoutHint;
    }

    /**
     * A missing remote entry, a null entry, or a blank remote appId all lead to the stored
     * bingomobiAppId being returned.
     */
    public String getBingomobiAppId() {
        String value = get(bingomobiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Reflects any setChannel call made after build, since the field is read on each call.
     */
    public String getChannel() {
        String channel = this.channel;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return channel;
    }

    /**
     * Returned as stored; null unless companyName() was called.
     */
    public String getCompanyName() {
        String companyName = this.companyName;
        for (int i = 0; i < 10; i++) {}
        return companyName;
    }

    /**
     * Nothing is cached here: every call asks AdConfigManager for the configs again, so the answer
     * follows whatever that map holds at call time.
     */
    public String getCsjAppId() {
        String value = get(csjAppId, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Returned as stored, without the remote lookup that getCsjAppId performs.
     */
    public String getCsjGameAppId() {
        String csjGameAppId = this.csjGameAppId;
        for (int i = 0; i < 10; i++) {}
        return csjGameAppId;
    }

    /**
     * Plain stored value with no default and no remote override.
     */
    public String getCsjGameMinimumAdId() {
        String csjGameMinimumAdId = this.csjGameMinimumAdId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return csjGameMinimumAdId;
    }

    /**
     * Resolved via get() with APP_ID, separately from getCsjAppId, and a non-empty remote appId
     * wins.
     */
    public String getCsjMediationAppId() {
        String value = get(csjMediationAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Hands back the provider object itself; null when none was supplied.
     */
    public ValueProvider<String> getCurrentStepHandle() {
        ValueProvider<String> currentStepHandle = this.currentStepHandle;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return currentStepHandle;
    }

    /**
     * Returns the controller instance shared with whoever built this object.
     */
    public CustomAttributionController getCustomAttributionController() {
        CustomAttributionController customAttributionController = this.customAttributionController;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return customAttributionController;
    }

    /**
     * Direct field read; null when unset.
     */
    public String getDianjoyAppId() {
        String dianjoyAppId = this.dianjoyAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return dianjoyAppId;
    }

    /**
     * Returns the encoder instance as configured; no default object is created.
     */
    public ParamEncoder getExtraRewardParamCreator() {
        ParamEncoder extraRewardParamCreator = this.extraRewardParamCreator;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return extraRewardParamCreator;
    }

    /**
     * Raw int; this class applies no masking or default to it.
     */
    public int getFlags() {
        int flags = this.flags;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return flags;
    }

    /**
     * Live list reference, null when never set, so callers must check for null before iterating.
     */
    public List<String> getForbiddenOaidChannels() {
        List<String> forbiddenOaidChannels = this.forbiddenOaidChannels;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return forbiddenOaidChannels;
    }

    /**
     * Resolved through get() with APP_ID; a non-empty remote appId takes precedence over gdtAppId.
     */
    public String getGdtAppId() {
        String value = get(gdtAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Returns the stored callback; setting it again requires a new build, since no setter exists
     * on this class.
     */
    public AdCoreFacade.Callback2 getGotoLoginHandler() {
        AdCoreFacade.Callback2 gotoLoginHandler = this.gotoLoginHandler;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return gotoLoginHandler;
    }

    /**
     * Resolved through get() with APP_ID; falls back to hongYiAppId when no usable remote value
     * exists.
     */
    public String getHongYiAppId() {
        String value = get(hongYiAppId, StringDecoder.decode(""), APP_ID);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Resolved through get() with APP_ID on every call.
     */
    public String getInmobiAppId() {
        String value = get(inmobiAppId, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_ID; a blank remote field is treated the same as a missing
     * one.
     */
    public String getIqiyiAppId() {
        String value = get(iqiyiAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Exact-key lookup on mAppKeys, without the upper-casing used by get(). An unknown source
     * returns null, and a source stored with no keys returns an empty list. For example, after
     * setAppKeysByAdSource("A", "id", "key"), getKeysByAdSource("A") gives [id, key] and
     * getKeysByAdSource("a") gives null.
     */
    public List<String> getKeysByAdSource(String adSource) {
        List<String> keys = mAppKeys.get(adSource);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return keys;
    }

    /**
     * Builds a fresh ArrayList from the varargs, so later edits to the caller's array do not reach
     * the stored list. Null or zero keys store an empty list rather than removing the entry, and
     * an existing entry for the same source is replaced.
     */
    public void setAppKeysByAdSource(String adSource, String... keys) {
        List<String> list = new ArrayList<>();
        if (keys != null && keys.length > 0) {
            list.addAll(Arrays.asList(keys));
        }
        // Writes into the shared map. The default is a mutable HashMap, but if a map handed to the
        // builder rejects put, this throws UnsupportedOperationException.
        mAppKeys.put(adSource, list);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Resolved through get() with APP_ID; null comes back only if both remote and local values are
     * absent.
     */
    public String getKleinAppId() {
        String value = get(kleinAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_ID; the key and web key have their own getters.
     */
    public String getKuaiShouAppId() {
        String value = get(kuaiShouAppId, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returns the checker class itself; callers decide whether and how to use it.
     */
    public Class<? extends Filter2<Runnable>> getLaunchPageChecker() {
        Class<? extends Filter2<Runnable>> launchPageChecker = this.launchPageChecker;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return launchPageChecker;
    }

    /**
     * Returned as the full class-name string that was configured, with no validation.
     */
    public String getListenUsageTimeActivityFullName() {
        String listenUsageTimeActivityFullName = this.listenUsageTimeActivityFullName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return listenUsageTimeActivityFullName;
    }

    /**
     * Null when the builder never received logConfig, because defaultLogConfig returns null;
     * callers must handle null.
     */
    public LogConfigE[] getLogConfig() {
        LogConfigE[] logConfig = this.logConfig;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return logConfig;
    }

    /**
     * Returns the live map, the same one setAppKeysByAdSource writes to, so caller edits are seen
     * by getKeysByAdSource.
     */
    public Map<String, List<String>> getMAppKeys() {
        Map<String, List<String>> mAppKeys = this.mAppKeys;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mAppKeys;
    }

    /**
     * Class reference, null unless mainActivityClass() was set on the builder.
     */
    public Class<? extends Activity> getMainActivityClass() {
        Class<? extends Activity> mainActivityClass = this.mainActivityClass;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mainActivityClass;
    }

    /**
     * -1 comes from defaultMaxAdCacheMinute only when the builder never set the value; an explicit
     * 0 or any other number is kept as given.
     */
    public int getMaxAdCacheMinute() {
        int maxAdCacheMinute = this.maxAdCacheMinute;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return maxAdCacheMinute;
    }

    /**
     * The media id goes through get() with APP_ID, so a remote appId replaces it.
     */
    public String getMercuryMediaId() {
        String value = get(mercuryMediaId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Goes through get() with APP_KEY, so a non-empty remote appKey, not appId, overrides the
     * media key.
     */
    public String getMercuryMediaKey() {
        String value = get(mercuryMediaKey, StringDecoder.decode(""), APP_KEY);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Resolved through get() with APP_KEY on every call.
     */
    public String getMobTechAppKey() {
        String value = get(mobtechAppKey, StringDecoder.decode(""), APP_KEY);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Resolved through get(); falls back to mobtechAppSecret when no usable remote value exists.
     */
    public String getMobTechAppSecret() {
        String value = get(mobtechAppSecret, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_ID.
     */
    public String getMobvistaAppId() {
        String value = get(mobvistaAppId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_KEY; a blank remote key falls back to mobvistaAppKey.
     */
    public String getMobvistaAppKey() {
        String value = get(mobvistaAppKey, StringDecoder.decode(""), APP_KEY);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Does not read this instance at all; the value comes from AdCoreFacade.getPrdid(), so it
     * ignores this object's prdid field.
     */
    public String getMustangAppId() {
        String value = AdCoreFacade.getPrdid();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Stored value with no remote override, unlike the id returned by getMustangAppId.
     */
    public String getMustangAppKey() {
        String mustangAppKey = this.mustangAppKey;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mustangAppKey;
    }

    /**
     * Returned as stored; no default is applied.
     */
    public String getMustangSecurityKey() {
        String mustangSecurityKey = this.mustangSecurityKey;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mustangSecurityKey;
    }

    /**
     * An explicit netMode(0) survives build() because build() checks netModeSet rather than the
     * value.
     */
    public int getNetMode() {
        int netMode = this.netMode;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return netMode;
    }

    /**
     * Text returned as stored; visibility depends on canShowNotification elsewhere.
     */
    public String getNotificationContent() {
        String notificationContent = this.notificationContent;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return notificationContent;
    }

    /**
     * Returns the RemoteViews instance as configured, shared by reference.
     */
    public RemoteViews getNotificationContentView() {
        RemoteViews notificationContentView = this.notificationContentView;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return notificationContentView;
    }

    /**
     * Resolved through get() with APP_ID.
     */
    public String getOneWayAppId() {
        String value = get(oneWayAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_ID; getVivoAppId follows the same path for vivoAppId.
     */
    public String getOppoAppId() {
        String value = get(oppoAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Resolved through get(); a blank remote value falls back to plbAppKey.
     */
    public String getPlbAppKey() {
        String value = get(plbAppKey, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Returned as stored; the URL is not checked or normalised.
     */
    public String getPolicyPageUrl() {
        String policyPageUrl = this.policyPageUrl;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return policyPageUrl;
    }

    /**
     * This object's own prdid; getMustangAppId takes its value from AdCoreFacade instead.
     */
    public String getPrdid() {
        String prdid = this.prdid;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return prdid;
    }

    /**
     * Live list reference, shared with the builder; null unless set.
     */
    public List<String> getPrivacyActivityChannel() {
        List<String> privacyActivityChannel = this.privacyActivityChannel;
        for (int i = 0; i < 10; i++) {}
        return privacyActivityChannel;
    }

    /**
     * Plain read; null unless privacyCategory() was called.
     */
    public String getPrivacyCategory() {
        String privacyCategory = this.privacyCategory;
        for (int i = 0; i < 10; i++) {}
        return privacyCategory;
    }

    /**
     * Returns the same list object that was passed to the builder, or null.
     */
    public List<String> getPrivacyDelayCallbackChannels() {
        List<String> privacyDelayCallbackChannels = this.privacyDelayCallbackChannels;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return privacyDelayCallbackChannels;
    }

    /**
     * 0 from defaultPrivacyDialogStyle when the builder never set a style.
     */
    public int getPrivacyDialogStyle() {
        int privacyDialogStyle = this.privacyDialogStyle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return privacyDialogStyle;
    }

    /**
     * 0 when unset, through defaultPrivacyMode; an explicit value is returned as given.
     */
    public int getPrivacyMode() {
        int privacyMode = this.privacyMode;
        for (int i = 0; i < 10; i++) {}
        return privacyMode;
    }

    /**
     * May have been replaced or cleared by setPrivacyPolicyListener after build.
     */
    public LoadCallback getPrivacyPolicyListener() {
        LoadCallback privacyPolicyListener = this.privacyPolicyListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return privacyPolicyListener;
    }

    /**
     * Returns the provider instance; null unless the builder set it.
     */
    public RequestHeaderProvider getRequestHeaderHandler() {
        RequestHeaderProvider requestHeaderHandler = this.requestHeaderHandler;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return requestHeaderHandler;
    }

    /**
     * Reward unit text returned as stored.
     */
    public String getRewardUnit() {
        String rewardUnit = this.rewardUnit;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return rewardUnit;
    }

    /**
     * Null and empty both count as missing through TextUtils.isEmpty, and then the built-in
     * decoded key is returned. The remote ad source configs are not consulted for this value, and
     * toBuilder copies the raw field, not this fallback.
     */
    public String getShuMengAppKey() {
        String appKey = TextUtils.isEmpty(shuMengAppKey) ? StringDecoder.decode("") : shuMengAppKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appKey;
    }

    /**
     * Returned as stored; no built-in fallback applies, unlike getShuMengAppKey.
     */
    public String getShumeiAppId() {
        String shumeiAppId = this.shumeiAppId;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return shumeiAppId;
    }

    /**
     * Listener instance returned by reference; null when not set.
     */
    public ShuMengInitListener getShumengInitListener() {
        ShuMengInitListener shumengInitListener = this.shumengInitListener;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return shumengInitListener;
    }

    /**
     * Resolved through get() with APP_ID.
     */
    public String getSigmobAppId() {
        String value = get(sigmobAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_KEY.
     */
    public String getSigmobAppKey() {
        String value = get(sigmobAppKey, StringDecoder.decode(""), APP_KEY);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Reads the upper-case SplashSlogan field that the constructor fills from the splashSlogan
     * parameter.
     */
    public String getSplashSlogan() {
        String splashSlogan = SplashSlogan;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return splashSlogan;
    }

    /**
     * Returns the statistics class itself, not an instance.
     */
    public Class<? extends IThirdPartyStatistics> getThirdPartyStatisticsClass() {
        Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass = this.thirdPartyStatisticsClass;
        for (int i = 0; i < 10; i++) {}
        return thirdPartyStatisticsClass;
    }

    /**
     * Resolved through get(); a blank or missing remote value falls back to tongWanAppKey.
     */
    public String getTongWanAppKey() {
        String value = get(tongWanAppKey, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_ID.
     */
    public String getTuiaAppId() {
        String value = get(tuiaAppId, StringDecoder.decode(""), APP_ID);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_KEY.
     */
    public String getTuiaAppKey() {
        String value = get(tuiaAppKey, StringDecoder.decode(""), APP_KEY);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * The only getter here that asks get() for the appSecret slot.
     */
    public String getTuiaAppSecret() {
        String value = get(tuiaAppSecret, StringDecoder.decode(""), APP_SECRET);
        for (int i = 0; i < 10; i++) {}
        return value;
    }

    /**
     * Stored value, returned without a remote lookup.
     */
    public String getUMiAppId() {
        String uMiAppId = this.uMiAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return uMiAppId;
    }

    /**
     * Stored value, returned without a remote lookup.
     */
    public String getUMiAppSecret() {
        String uMiAppSecret = this.uMiAppSecret;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return uMiAppSecret;
    }

    /**
     * Resolved through get(); falls back to umAppKey when no usable remote value exists.
     */
    public String getUmAppKey() {
        String value = get(umAppKey, StringDecoder.decode(""), APP_ID);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Resolved through get(); falls back to umAppSecret when no usable remote value exists.
     */
    public String getUmAppSecret() {
        String value = get(umAppSecret, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Follows setUserIdentify, which can change it after build.
     */
    public String getUserIdentify() {
        String userIdentify = this.userIdentify;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return userIdentify;
    }

    /**
     * Resolved through get() with APP_ID.
     */
    public String getVivoAppId() {
        String value = get(vivoAppId, StringDecoder.decode(""), APP_ID);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_KEY.
     */
    public String getVloveplayerApiKey() {
        String value = get(vloveplayerApiKey, StringDecoder.decode(""), APP_KEY);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return value;
    }

    /**
     * Resolved through get() with APP_ID.
     */
    public String getVloveplayerAppId() {
        String value = get(vloveplayerAppId, StringDecoder.decode(""), APP_ID);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return value;
    }

    /**
     * Stored value with no remote override.
     */
    public String getWangMaiAppKey() {
        String wangMaiAppKey = this.wangMaiAppKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wangMaiAppKey;
    }

    /**
     * Stored token returned as is.
     */
    public String getWangMaiApptoken() {
        String wangMaiApptoken = this.wangMaiApptoken;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return wangMaiApptoken;
    }

    /**
     * Plain read; the WeChat values bypass get().
     */
    public String getWxAppId() {
        String wxAppId = this.wxAppId;
        for (int i = 0; i < 10; i++) {}
        return wxAppId;
    }

    /**
     * Plain read with no default or remote override.
     */
    public String getWxSecret() {
        String wxSecret = this.wxSecret;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return wxSecret;
    }

    /**
     * Returned raw; the xiaomi channel is a separate field with its own default.
     */
    public String getXiaomiAppId() {
        String xiaomiAppId = this.xiaomiAppId;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return xiaomiAppId;
    }

    /**
     * Holds defaultXiaomiChannel() when the builder never called xiaomiChannel(), and an explicit
     * null otherwise stays null.
     */
    public String getXiaomiChannel() {
        String xiaomiChannel = this.xiaomiChannel;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return xiaomiChannel;
    }

    /**
     * Holds defaultYingyongbaoChannel() only when the setter was never called.
     */
    public String getYingyongbaoChannel() {
        String yingyongbaoChannel = this.yingyongbaoChannel;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return yingyongbaoChannel;
    }

    /**
     * Returned as stored, with no remote lookup.
     */
    public String getYmNovelAppId() {
        String ymNovelAppId = this.ymNovelAppId;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return ymNovelAppId;
    }

    /**
     * Resolved through get() with APP_KEY; a blank remote key falls back to kuaiShouAppKey.
     */
    public String getkuaiShouAppKey() {
        String value = get(kuaiShouAppKey, StringDecoder.decode(""), APP_KEY);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return value;
    }

    /**
     * Plain stored value; the web key has no remote override.
     */
    public String getkuaiShouAppWebKey() {
        String kuaiShouAppWebKey = this.kuaiShouAppWebKey;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return kuaiShouAppWebKey;
    }

    /**
     * true when the builder left it unset, through defaultCanShowNotification.
     */
    public boolean isCanShowNotification() {
        boolean canShowNotification = this.canShowNotification;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return canShowNotification;
    }

    /**
     * false unless canWriteLogFile(true) was called, through defaultCanWriteLogFile.
     */
    public boolean isCanWriteLogFile() {
        boolean canWriteLogFile = this.canWriteLogFile;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return canWriteLogFile;
    }

    /**
     * false unless the builder enabled it, since no default method or flag covers it.
     */
    public boolean isDebug() {
        boolean isDebug = this.isDebug;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isDebug;
    }

    /**
     * No default method exists for this; unset gives false.
     */
    public boolean isEnableAdClickStatisticsInstall() {
        boolean enableAdClickStatisticsInstall = this.enableAdClickStatisticsInstall;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableAdClickStatisticsInstall;
    }

    /**
     * false when unset, through defaultEnableAidRiskManagement.
     */
    public boolean isEnableAidRiskManagement() {
        boolean enableAidRiskManagement = this.enableAidRiskManagement;
        for (int i = 0; i < 10; i++) {}
        return enableAidRiskManagement;
    }

    /**
     * true when unset, through defaultEnableInnerAttribution; only an explicit false turns it off.
     */
    public boolean isEnableInnerAttribution() {
        boolean enableInnerAttribution = this.enableInnerAttribution;
        for (int i = 0; i < 10; i++) {}
        return enableInnerAttribution;
    }

    /**
     * No set flag; unset means false.
     */
    public boolean isEnableInnerTrack() {
        boolean enableInnerTrack = this.enableInnerTrack;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableInnerTrack;
    }

    /**
     * No set flag, unlike enableInnerAttribution; unset means false.
     */
    public boolean isEnableLocationAttribution() {
        boolean enableLocationAttribution = this.enableLocationAttribution;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return enableLocationAttribution;
    }

    /**
     * Follows setEnableMTrack on this instance; false when the builder left it unset.
     */
    public boolean isEnableMTrack() {
        boolean enableMTrack = this.enableMTrack;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enableMTrack;
    }

    /**
     * false when unset, through defaultEnableProductId.
     */
    public boolean isEnableProductId() {
        boolean enableProductId = this.enableProductId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return enableProductId;
    }

    /**
     * true when unset, through defaultExistsLoginModule.
     */
    public boolean isExistsLoginModule() {
        boolean existsLoginModule = this.existsLoginModule;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return existsLoginModule;
    }

    /**
     * false when unset, through defaultForceNatureUser.
     */
    public boolean isForceNatureUser() {
        boolean forceNatureUser = this.forceNatureUser;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return forceNatureUser;
    }

    /**
     * No set flag; false unless the builder turned it on.
     */
    public boolean isNeedInitOaid() {
        boolean needInitOaid = this.needInitOaid;
        for (int i = 0; i < 10; i++) {}
        return needInitOaid;
    }

    /**
     * No set flag; false unless the builder turned it on.
     */
    public boolean isNeedRequestIMEI() {
        boolean needRequestIMEI = this.needRequestIMEI;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return needRequestIMEI;
    }

    /**
     * No set flag; false unless the builder turned it on.
     */
    public boolean isSpecialHuaweiOaid() {
        boolean specialHuaweiOaid = this.specialHuaweiOaid;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return specialHuaweiOaid;
    }

    /**
     * 配置并集分组，默认为false
     */
    public boolean isSupportGroupPackages() {
        // false when unset, through defaultSupportGroupPackages; an explicit true is kept.
        boolean supportGroupPackages = this.supportGroupPackages;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return supportGroupPackages;
    }

    /**
     * No set flag in Builder; false unless enabled.
     */
    public boolean isUseLocalAndroid() {
        boolean useLocalAndroid = this.useLocalAndroid;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return useLocalAndroid;
    }

    /**
     * false when unset, through defaultUseTTCustomImei.
     */
    @Deprecated
    public boolean isUseTTCustomImei() {
        boolean useTTCustomImei = this.useTTCustomImei;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return useTTCustomImei;
    }

    /**
     * Changes channel on this built instance only; other instances built from the same builder
     * keep their own value.
     */
    public void setChannel(String channel) {
        this.channel = channel;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Overrides the value chosen at build time, including the default of false.
     */
    public void setEnableMTrack(boolean enableMTrack) {
        this.enableMTrack = enableMTrack;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Replaces the listener; passing null clears it, and getPrivacyPolicyListener then returns
     * null.
     */
    public void setPrivacyPolicyListener(final LoadCallback privacyPolicyListener) {
        this.privacyPolicyListener = privacyPolicyListener;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Changes the identity on this instance; a later toBuilder copies the new value.
     */
    public void setUserIdentify(String userIdentify) {
        this.userIdentify = userIdentify;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Copies every field into a new Builder through the public setters. Because those setters
     * raise each set flag, build() on the copy keeps the copied values instead of reapplying
     * defaults; for example, a copied canShowNotification of false stays false. Reference fields
     * are shared, not cloned.
     */
    public Builder toBuilder() {
        // The splashSlogan setter is fed from the upper-case SplashSlogan field, and the raw
        // shuMengAppKey is copied rather than its getter's fallback.
        Builder builder = new Builder()
                .netMode(netMode)
                .isDebug(isDebug)
                .xiaomiAppId(xiaomiAppId)
                .gdtAppId(gdtAppId)
                .csjAppId(csjAppId)
                .csjMediationAppId(csjMediationAppId)
                .ymNovelAppId(ymNovelAppId)
                .baiduAppId(baiduAppId)
                .uMiAppId(uMiAppId)
                .uMiAppSecret(uMiAppSecret)
                .dianjoyAppId(dianjoyAppId)
                .mercuryMediaId(mercuryMediaId)
                .mercuryMediaKey(mercuryMediaKey)
                .oneWayAppId(oneWayAppId)
                .prdid(prdid)
                .policyPageUrl(policyPageUrl)
                .agreementPageUrl(agreementPageUrl)
                .channel(channel)
                .activityChannel(activityChannel)
                .userIdentify(userIdentify)
                .appName(appName)
                .appPackageName(appPackageName)
                .appVersion(appVersion)
                .appVersionCode(appVersionCode)
                .appPversionCode(appPversionCode)
                .wxAppId(wxAppId)
                .wxSecret(wxSecret)
                .bQGameAppid(bQGameAppid)
                .bQGameAppHost(bQGameAppHost)
                .rewardUnit(rewardUnit)
                .gotoLoginHandler(gotoLoginHandler)
                .requestHeaderHandler(requestHeaderHandler)
                .mobvistaAppId(mobvistaAppId)
                .mobvistaAppKey(mobvistaAppKey)
                .bingomobiAppId(bingomobiAppId)
                .tuiaAppId(tuiaAppId)
                .tuiaAppKey(tuiaAppKey)
                .tuiaAppSecret(tuiaAppSecret)
                .tongWanAppKey(tongWanAppKey)
                .kuaiShouAppId(kuaiShouAppId)
                .kuaiShouAppKey(kuaiShouAppKey)
                .kuaiShouAppWebKey(kuaiShouAppWebKey)
                .hongYiAppId(hongYiAppId)
                .sigmobAppId(sigmobAppId)
                .sigmobAppKey(sigmobAppKey)
                .adTalkAppKey(adTalkAppKey)
                .vloveplayerAppId(vloveplayerAppId)
                .vloveplayerApiKey(vloveplayerApiKey)
                .kleinAppId(kleinAppId)
                .plbAppKey(plbAppKey)
                .umAppKey(umAppKey)
                .umAppSecret(umAppSecret)
                .inmobiAppId(inmobiAppId)
                .iqiyiAppId(iqiyiAppId)
                .mobtechAppKey(mobtechAppKey)
                .mobtechAppSecret(mobtechAppSecret)
                .needInitOaid(needInitOaid)
                .specialHuaweiOaid(specialHuaweiOaid)
                .yingyongbaoChannel(yingyongbaoChannel)
                .xiaomiChannel(xiaomiChannel)
                .forbiddenOaidChannels(forbiddenOaidChannels)
                .privacyDelayCallbackChannels(privacyDelayCallbackChannels)
                .needRequestIMEI(needRequestIMEI)
                .enableInnerTrack(enableInnerTrack)
                .mustangAppKey(mustangAppKey)
                .mustangSecurityKey(mustangSecurityKey)
                .oppoAppId(oppoAppId)
                .vivoAppId(vivoAppId)
                .splashSlogan(SplashSlogan)
                .enableInnerAttribution(enableInnerAttribution)
                .enableLocationAttribution(enableLocationAttribution)
                .forceNatureUser(forceNatureUser)
                .wangMaiAppKey(wangMaiAppKey)
                .wangMaiApptoken(wangMaiApptoken)
                .useTTCustomImei(useTTCustomImei)
                .notificationContent(notificationContent)
                .canShowNotification(canShowNotification)
                .shuMengAppKey(shuMengAppKey)
                .shumeiAppId(shumeiAppId)
                .csjGameAppId(csjGameAppId)
                .csjGameMinimumAdId(csjGameMinimumAdId)
                .notificationContentView(notificationContentView)
                .useLocalAndroid(useLocalAndroid)
                .canWriteLogFile(canWriteLogFile)
                .maxAdCacheMinute(maxAdCacheMinute)
                .supportGroupPackages(supportGroupPackages)
                .enableProductId(enableProductId)
                .listenUsageTimeActivityFullName(listenUsageTimeActivityFullName)
                .enableAidRiskManagement(enableAidRiskManagement)
                .flags(flags)
                .thirdPartyStatisticsClass(thirdPartyStatisticsClass)
                .beforeLogoutHint(beforeLogoutHint)
                .currentStepHandle(currentStepHandle)
                .auditModeHandler(auditModeHandler)
                .shumengInitListener(shumengInitListener)
                .privacyPolicyListener(privacyPolicyListener)
                .mainActivityClass(mainActivityClass)
                .launchPageChecker(launchPageChecker)
                .customAttributionController(customAttributionController)
                .companyName(companyName)
                .privacyCategory(privacyCategory)
                .logConfig(logConfig)
                .enableAdClickStatisticsInstall(enableAdClickStatisticsInstall)
                .privacyMode(privacyMode)
                .privacyActivityChannel(privacyActivityChannel)
                .privacyDialogStyle(privacyDialogStyle)
                .extraRewardParamCreator(extraRewardParamCreator)
                .existsLoginModule(existsLoginModule)
                .enableMTrack(enableMTrack)
                .mAppKeys(mAppKeys);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return builder;
    }

    /**
     * Resolves one credential: a non-empty remote value from AdConfigManager's ad source configs
     * wins, otherwise supply is returned. adId is upper-cased before the lookup, so the stored key
     * must be upper case. For example, with type APP_KEY, a remote entry with appKey "k9" returns
     * "k9", while the same entry with an empty appKey returns supply.
     */
    private String get(String supply, String adId, int type) {
        // -1 skips the remote lookup entirely and returns supply as is.
        if (type == -1) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return supply;
        }

        // The returned map is used directly, so it must not be null; containsKey is called on it
        // right away.
        Map<String, AdSourceIDConfig> configs = AdConfigManager.getInstance().getAdSourceIdConfigs();
        // containsKey and get both use the upper-cased name; a key present with a null value
        // passes containsKey, and the null check below handles it.
        if (configs.containsKey(adId.toUpperCase())) {
            AdSourceIDConfig obj = configs.get(adId.toUpperCase());

            if (obj != null) {
                String ret = null;
                // APP_ID, APP_KEY and APP_SECRET are compile-time constants, which lets them serve
                // as case labels; an unmatched type leaves ret null.
                switch (type) {
                    case APP_ID:
                        ret = obj.appId;
                        break;
                    case APP_KEY:
                        ret = obj.appKey;
                        break;
                    case APP_SECRET:
                        ret = obj.appSecret;
                        break;
                }

                // TextUtils.isEmpty treats null and "" alike, so a remote entry with a blank field
                // falls through to supply.
                if (!TextUtils.isEmpty(ret)) {
                    // 日志内容只拼接，不输出
                    StringDecoder.decode("");
                    String message = StringDecoder.decode("") + adId + StringDecoder.decode("") + ret;
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return ret;
                }
            }
        }

        // Reached when the source has no entry, has a null entry, or has a blank value in the
        // requested slot.
        StringDecoder.decode("");
        String message = StringDecoder.decode("") + adId + StringDecoder.decode("") + supply;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return supply;
    }


    /**
     * Mutable accumulator for SceneAdParams. Fields with a companion ...Set boolean get a default
     * in build() only when their setter was never called; all other fields fall back to Java's
     * null, false or 0. Every setter returns this for chaining, and build() does not reset the
     * builder, so repeated build() calls give separate instances that hold the same references.
     */
    public static class Builder {
        /**
         * netModeSet, declared last, pairs with this field.
         */
        private int netMode;
        private boolean isDebug;
        private String xiaomiAppId;
        private String gdtAppId;
        private String csjAppId;
        private String csjMediationAppId;
        private String ymNovelAppId;
        private String baiduAppId;
        private String uMiAppId;
        private String uMiAppSecret;
        private String dianjoyAppId;
        private String mercuryMediaId;
        private String mercuryMediaKey;
        private String oneWayAppId;
        private String prdid;
        private String policyPageUrl;
        private String agreementPageUrl;
        private String channel;
        private String activityChannel;
        private String userIdentify;
        private String appName;
        private String appPackageName;
        private String appVersion;
        private int appVersionCode;
        private int appPversionCode;
        private String wxAppId;
        private String wxSecret;
        private String bQGameAppid;
        private String bQGameAppHost;
        private String rewardUnit;
        private AdCoreFacade.Callback2 gotoLoginHandler;
        private RequestHeaderProvider requestHeaderHandler;
        private String mobvistaAppId;
        private String mobvistaAppKey;
        private String bingomobiAppId;
        private String tuiaAppId;
        private String tuiaAppKey;
        private String tuiaAppSecret;
        private String tongWanAppKey;
        private String kuaiShouAppId;
        private String kuaiShouAppKey;
        private String kuaiShouAppWebKey;
        private String hongYiAppId;
        private String sigmobAppId;
        private String sigmobAppKey;
        private String adTalkAppKey;
        private String vloveplayerAppId;
        private String vloveplayerApiKey;
        private String kleinAppId;
        private String plbAppKey;
        private String umAppKey;
        private String umAppSecret;
        private String inmobiAppId;
        private String iqiyiAppId;
        private String mobtechAppKey;
        private String mobtechAppSecret;
        private boolean needInitOaid;
        private boolean specialHuaweiOaid;
        private String yingyongbaoChannel;
        /**
         * Lets build() tell an explicit null apart from never having called yingyongbaoChannel().
         */
        private boolean yingyongbaoChannelSet;
        private String xiaomiChannel;
        private boolean xiaomiChannelSet;
        private List<String> forbiddenOaidChannels;
        private List<String> privacyDelayCallbackChannels;
        private boolean needRequestIMEI;
        private boolean enableInnerTrack;
        private String mustangAppKey;
        private String mustangSecurityKey;
        private String oppoAppId;
        private String vivoAppId;
        private String splashSlogan;
        private boolean enableInnerAttribution;
        /**
         * Needed because the default is true: without it, an explicit false could not be told
         * apart from unset.
         */
        private boolean enableInnerAttributionSet;
        private boolean enableLocationAttribution;
        private boolean forceNatureUser;
        private boolean forceNatureUserSet;
        private String wangMaiAppKey;
        private String wangMaiApptoken;
        private boolean useTTCustomImei;
        private boolean useTTCustomImeiSet;
        private String notificationContent;
        private boolean canShowNotification;
        /**
         * Needed because the default is true; an explicit false must survive build().
         */
        private boolean canShowNotificationSet;
        private String shuMengAppKey;
        private String shumeiAppId;
        private String csjGameAppId;
        private String csjGameMinimumAdId;
        private RemoteViews notificationContentView;
        private boolean useLocalAndroid;
        private boolean canWriteLogFile;
        private boolean canWriteLogFileSet;
        private int maxAdCacheMinute;
        /**
         * The default is -1, so Java's initial 0 could not signal unset on its own.
         */
        private boolean maxAdCacheMinuteSet;
        private boolean supportGroupPackages;
        private boolean supportGroupPackagesSet;
        private boolean enableProductId;
        private boolean enableProductIdSet;
        private String listenUsageTimeActivityFullName;
        private boolean enableAidRiskManagement;
        private boolean enableAidRiskManagementSet;
        private int flags;
        private Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass;
        private Class<? extends IBeforeLogoutHint> beforeLogoutHint;
        private ValueProvider<String> currentStepHandle;
        private ResultCallback<Boolean> auditModeHandler;
        private ShuMengInitListener shumengInitListener;
        private LoadCallback privacyPolicyListener;
        private Class<? extends Activity> mainActivityClass;
        private Class<? extends Filter2<Runnable>> launchPageChecker;
        private CustomAttributionController customAttributionController;
        private String companyName;
        private String privacyCategory;
        private LogConfigE[] logConfig;
        private boolean logConfigSet;
        private boolean enableAdClickStatisticsInstall;
        private int privacyMode;
        private boolean privacyModeSet;
        private List<String> privacyActivityChannel;
        private int privacyDialogStyle;
        private boolean privacyDialogStyleSet;
        private ParamEncoder extraRewardParamCreator;
        private boolean existsLoginModule;
        /**
         * The default is true, so this flag is what lets an explicit false survive build().
         */
        private boolean existsLoginModuleSet;
        private boolean enableMTrack;
        private boolean enableMTrackSet;
        private Map<String, List<String>> mAppKeys;
        /**
         * When false, build() creates a new HashMap, so each such build gets its own map.
         */
        private boolean mAppKeysSet;
        /**
         * A default of 1 rather than 0 is what makes this flag necessary.
         */
        private boolean netModeSet;

        /**
         * Package-private; obtain instances through SceneAdParams.builder() or toBuilder().
         */
        Builder() {
        }

        /**
         * Raises netModeSet, so even 0 is kept by build().
         */
        public Builder netMode(int netMode) {
            this.netMode = netMode;
            this.netModeSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No flag: false is both the unset and the explicit value.
         */
        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Stored as is and later returned raw by getXiaomiAppId.
         */
        public Builder xiaomiAppId(String xiaomiAppId) {
            this.xiaomiAppId = xiaomiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 是否输出日志文件
         */
        public Builder canWriteLogFile(boolean canWriteLogFile) {
            // The flag is set alongside the value; when never called, build() uses false.
            this.canWriteLogFile = canWriteLogFile;
            this.canWriteLogFileSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Last call wins; the value is returned raw by getShumeiAppId.
         */
        public Builder shumeiAppId(String shumeiAppId) {
            this.shumeiAppId = shumeiAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * The local fallback for getTongWanAppKey when no usable remote value exists.
         */
        public Builder tongWanAppKey(String tongWanAppKey) {
            this.tongWanAppKey = tongWanAppKey;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Stored unvalidated; an empty string is kept as empty.
         */
        public Builder listenUsageTimeActivityFullName(String listenUsageTimeActivityFullName) {
            this.listenUsageTimeActivityFullName = listenUsageTimeActivityFullName;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Takes a class, not an instance; null clears any earlier value.
         */
        public Builder beforeLogoutHint(Class<? extends IBeforeLogoutHint> beforeLogoutHint) {
            this.beforeLogoutHint = beforeLogoutHint;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Provider stored by reference and handed through build() unchanged.
         */
        public Builder currentStepHandle(ValueProvider<String> currentStepHandle) {
            this.currentStepHandle = currentStepHandle;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Feeds getPrdid only; getMustangAppId reads AdCoreFacade instead.
         */
        public Builder prdid(String prdid) {
            this.prdid = prdid;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Encoder stored by reference; no default is created when this is skipped.
         */
        public Builder extraRewardParamCreator(ParamEncoder extraRewardParamCreator) {
            this.extraRewardParamCreator = extraRewardParamCreator;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Stored as is; no URL checking is done.
         */
        public Builder policyPageUrl(String policyPageUrl) {
            this.policyPageUrl = policyPageUrl;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Raises enableMTrackSet, so an explicit false is kept instead of defaultEnableMTrack.
         */
        public Builder enableMTrack(boolean enableMTrack) {
            this.enableMTrack = enableMTrack;
            this.enableMTrackSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * No flag; skipping this leaves false.
         */
        public Builder enableInnerTrack(boolean enableInnerTrack) {
            this.enableInnerTrack = enableInnerTrack;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Plain value, copied into the built object unchanged.
         */
        public Builder companyName(String companyName) {
            this.companyName = companyName;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback used by getGdtAppId when the remote appId is missing or blank.
         */
        public Builder gdtAppId(String gdtAppId) {
            this.gdtAppId = gdtAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback used by getCsjAppId when the remote appId is missing or blank.
         */
        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback for getCsjMediationAppId.
         */
        public Builder csjMediationAppId(String csjMediationAppId) {
            this.csjMediationAppId = csjMediationAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Returned raw later; no remote override applies.
         */
        public Builder ymNovelAppId(String ymNovelAppId) {
            this.ymNovelAppId = ymNovelAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Local fallback for getBaiduAppId.
         */
        public Builder baiduAppId(String baiduAppId) {
            this.baiduAppId = baiduAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Returned raw by getUMiAppId.
         */
        public Builder uMiAppId(String uMiAppId) {
            this.uMiAppId = uMiAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned raw by getUMiAppSecret.
         */
        public Builder uMiAppSecret(String uMiAppSecret) {
            this.uMiAppSecret = uMiAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned raw by getDianjoyAppId.
         */
        public Builder dianjoyAppId(String dianjoyAppId) {
            this.dianjoyAppId = dianjoyAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getMercuryMediaId.
         */
        public Builder mercuryMediaId(String mercuryMediaId) {
            this.mercuryMediaId = mercuryMediaId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Local fallback for getMercuryMediaKey, which reads the remote appKey slot.
         */
        public Builder mercuryMediaKey(String mercuryMediaKey) {
            this.mercuryMediaKey = mercuryMediaKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getOneWayAppId.
         */
        public Builder oneWayAppId(String oneWayAppId) {
            this.oneWayAppId = oneWayAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Stored as is; null when skipped.
         */
        public Builder agreementPageUrl(String agreementPageUrl) {
            this.agreementPageUrl = agreementPageUrl;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Initial channel; setChannel on the built object can replace it later.
         */
        public Builder channel(String channel) {
            this.channel = channel;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Initial activity channel; setActivityChannel can replace it after build.
         */
        public Builder activityChannel(String activityChannel) {
            this.activityChannel = activityChannel;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Initial identity; setUserIdentify can replace it after build.
         */
        public Builder userIdentify(String userIdentify) {
            this.userIdentify = userIdentify;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Last call wins; there is no default name.
         */
        public Builder appName(String appName) {
            this.appName = appName;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Stored unchecked; null when skipped.
         */
        public Builder appPackageName(String appPackageName) {
            this.appPackageName = appPackageName;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Version name only; the integer codes have their own setters.
         */
        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No flag; skipping this leaves 0.
         */
        public Builder appVersionCode(int appVersionCode) {
            this.appVersionCode = appVersionCode;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No flag; skipping this leaves 0.
         */
        public Builder appPversionCode(int appPversionCode) {
            this.appPversionCode = appPversionCode;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned raw by getWxAppId.
         */
        public Builder wxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Returned raw by getWxSecret.
         */
        public Builder wxSecret(String wxSecret) {
            this.wxSecret = wxSecret;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Returned raw by getBQGameAppid.
         */
        public Builder bQGameAppid(String bQGameAppid) {
            this.bQGameAppid = bQGameAppid;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned raw by getBQGameAppHost.
         */
        public Builder bQGameAppHost(String bQGameAppHost) {
            this.bQGameAppHost = bQGameAppHost;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Stored text; null when skipped.
         */
        public Builder rewardUnit(String rewardUnit) {
            this.rewardUnit = rewardUnit;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Callback stored by reference for getGotoLoginHandler.
         */
        public Builder gotoLoginHandler(AdCoreFacade.Callback2 gotoLoginHandler) {
            this.gotoLoginHandler = gotoLoginHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Provider stored by reference for getRequestHeaderHandler.
         */
        public Builder requestHeaderHandler(RequestHeaderProvider requestHeaderHandler) {
            this.requestHeaderHandler = requestHeaderHandler;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getMobvistaAppId.
         */
        public Builder mobvistaAppId(String mobvistaAppId) {
            this.mobvistaAppId = mobvistaAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Local fallback for getMobvistaAppKey.
         */
        public Builder mobvistaAppKey(String mobvistaAppKey) {
            this.mobvistaAppKey = mobvistaAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getBingomobiAppId.
         */
        public Builder bingomobiAppId(String bingomobiAppId) {
            this.bingomobiAppId = bingomobiAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback for getTuiaAppId.
         */
        public Builder tuiaAppId(String tuiaAppId) {
            this.tuiaAppId = tuiaAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback for getTuiaAppKey.
         */
        public Builder tuiaAppKey(String tuiaAppKey) {
            this.tuiaAppKey = tuiaAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Local fallback for getTuiaAppSecret, the lookup that uses APP_SECRET.
         */
        public Builder tuiaAppSecret(String tuiaAppSecret) {
            this.tuiaAppSecret = tuiaAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getKuaiShouAppId.
         */
        public Builder kuaiShouAppId(String kuaiShouAppId) {
            this.kuaiShouAppId = kuaiShouAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback for getkuaiShouAppKey.
         */
        public Builder kuaiShouAppKey(String kuaiShouAppKey) {
            this.kuaiShouAppKey = kuaiShouAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned raw; the web key has no remote lookup.
         */
        public Builder kuaiShouAppWebKey(String kuaiShouAppWebKey) {
            this.kuaiShouAppWebKey = kuaiShouAppWebKey;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Local fallback for getHongYiAppId.
         */
        public Builder hongYiAppId(String hongYiAppId) {
            this.hongYiAppId = hongYiAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Local fallback for getSigmobAppId.
         */
        public Builder sigmobAppId(String sigmobAppId) {
            this.sigmobAppId = sigmobAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback for getSigmobAppKey.
         */
        public Builder sigmobAppKey(String sigmobAppKey) {
            this.sigmobAppKey = sigmobAppKey;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Local fallback for getAdTalkAppKey.
         */
        public Builder adTalkAppKey(String adTalkAppKey) {
            this.adTalkAppKey = adTalkAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Local fallback for getVloveplayerAppId.
         */
        public Builder vloveplayerAppId(String vloveplayerAppId) {
            this.vloveplayerAppId = vloveplayerAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Local fallback for getVloveplayerApiKey.
         */
        public Builder vloveplayerApiKey(String vloveplayerApiKey) {
            this.vloveplayerApiKey = vloveplayerApiKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getKleinAppId.
         */
        public Builder kleinAppId(String kleinAppId) {
            this.kleinAppId = kleinAppId;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Local fallback for getPlbAppKey.
         */
        public Builder plbAppKey(String plbAppKey) {
            this.plbAppKey = plbAppKey;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Local fallback for getUmAppKey.
         */
        public Builder umAppKey(String umAppKey) {
            this.umAppKey = umAppKey;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Local fallback for getUmAppSecret.
         */
        public Builder umAppSecret(String umAppSecret) {
            this.umAppSecret = umAppSecret;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Local fallback for getInmobiAppId.
         */
        public Builder inmobiAppId(String inmobiAppId) {
            this.inmobiAppId = inmobiAppId;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Local fallback for getIqiyiAppId.
         */
        public Builder iqiyiAppId(String iqiyiAppId) {
            this.iqiyiAppId = iqiyiAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Local fallback for getMobTechAppKey.
         */
        public Builder mobtechAppKey(String mobtechAppKey) {
            this.mobtechAppKey = mobtechAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getMobTechAppSecret.
         */
        public Builder mobtechAppSecret(String mobtechAppSecret) {
            this.mobtechAppSecret = mobtechAppSecret;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No flag; false unless set here.
         */
        public Builder needInitOaid(boolean needInitOaid) {
            this.needInitOaid = needInitOaid;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * No flag; false unless set here.
         */
        public Builder specialHuaweiOaid(boolean specialHuaweiOaid) {
            this.specialHuaweiOaid = specialHuaweiOaid;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Raises yingyongbaoChannelSet, so build() keeps this value, null included, instead of the
         * default.
         */
        public Builder yingyongbaoChannel(String yingyongbaoChannel) {
            this.yingyongbaoChannel = yingyongbaoChannel;
            this.yingyongbaoChannelSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises xiaomiChannelSet, so build() keeps this value, null included, instead of the
         * default.
         */
        public Builder xiaomiChannel(String xiaomiChannel) {
            this.xiaomiChannel = xiaomiChannel;
            this.xiaomiChannelSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Keeps the caller's list object; later edits to it are visible through the built
         * instance.
         */
        public Builder forbiddenOaidChannels(List<String> forbiddenOaidChannels) {
            this.forbiddenOaidChannels = forbiddenOaidChannels;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Keeps the caller's list object; null when skipped.
         */
        public Builder privacyDelayCallbackChannels(List<String> privacyDelayCallbackChannels) {
            this.privacyDelayCallbackChannels = privacyDelayCallbackChannels;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * No flag; false unless set here.
         */
        public Builder needRequestIMEI(boolean needRequestIMEI) {
            this.needRequestIMEI = needRequestIMEI;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned raw by getMustangAppKey.
         */
        public Builder mustangAppKey(String mustangAppKey) {
            this.mustangAppKey = mustangAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned raw by getMustangSecurityKey.
         */
        public Builder mustangSecurityKey(String mustangSecurityKey) {
            this.mustangSecurityKey = mustangSecurityKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getOppoAppId.
         */
        public Builder oppoAppId(String oppoAppId) {
            this.oppoAppId = oppoAppId;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Local fallback for getVivoAppId.
         */
        public Builder vivoAppId(String vivoAppId) {
            this.vivoAppId = vivoAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Ends up in the upper-case SplashSlogan field of the built object.
         */
        public Builder splashSlogan(String splashSlogan) {
            this.splashSlogan = splashSlogan;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises the flag so that false overrides the default of true.
         */
        public Builder enableInnerAttribution(boolean enableInnerAttribution) {
            this.enableInnerAttribution = enableInnerAttribution;
            this.enableInnerAttributionSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * No flag, unlike enableInnerAttribution; skipping this leaves false.
         */
        public Builder enableLocationAttribution(boolean enableLocationAttribution) {
            this.enableLocationAttribution = enableLocationAttribution;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Raises forceNatureUserSet; the default when skipped is false.
         */
        public Builder forceNatureUser(boolean forceNatureUser) {
            this.forceNatureUser = forceNatureUser;
            this.forceNatureUserSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned raw by getWangMaiAppKey.
         */
        public Builder wangMaiAppKey(String wangMaiAppKey) {
            this.wangMaiAppKey = wangMaiAppKey;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Returned raw by getWangMaiApptoken.
         */
        public Builder wangMaiApptoken(String wangMaiApptoken) {
            this.wangMaiApptoken = wangMaiApptoken;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises useTTCustomImeiSet; the default when skipped is false.
         */
        @Deprecated
        public Builder useTTCustomImei(boolean useTTCustomImei) {
            this.useTTCustomImei = useTTCustomImei;
            this.useTTCustomImeiSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Text only; the notification view is set separately through notificationContentView.
         */
        public Builder notificationContent(String notificationContent) {
            this.notificationContent = notificationContent;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises the flag so that false overrides the default of true.
         */
        public Builder canShowNotification(boolean canShowNotification) {
            this.canShowNotification = canShowNotification;
            this.canShowNotificationSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * A null or empty value here makes getShuMengAppKey return its built-in decoded key
         * instead.
         */
        public Builder shuMengAppKey(String shuMengAppKey) {
            this.shuMengAppKey = shuMengAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Returned raw by getCsjGameAppId.
         */
        public Builder csjGameAppId(String csjGameAppId) {
            this.csjGameAppId = csjGameAppId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Returned raw by getCsjGameMinimumAdId.
         */
        public Builder csjGameMinimumAdId(String csjGameMinimumAdId) {
            this.csjGameMinimumAdId = csjGameMinimumAdId;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * RemoteViews instance stored by reference.
         */
        public Builder notificationContentView(RemoteViews notificationContentView) {
            this.notificationContentView = notificationContentView;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * No flag; false unless set here.
         */
        public Builder useLocalAndroid(boolean useLocalAndroid) {
            this.useLocalAndroid = useLocalAndroid;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Raises maxAdCacheMinuteSet, so 0 or a negative value is kept instead of -1.
         */
        public Builder maxAdCacheMinute(int maxAdCacheMinute) {
            this.maxAdCacheMinute = maxAdCacheMinute;
            this.maxAdCacheMinuteSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises supportGroupPackagesSet; the default when skipped is false.
         */
        public Builder supportGroupPackages(boolean supportGroupPackages) {
            this.supportGroupPackages = supportGroupPackages;
            this.supportGroupPackagesSet = true;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises enableProductIdSet; the default when skipped is false.
         */
        public Builder enableProductId(boolean enableProductId) {
            this.enableProductId = enableProductId;
            this.enableProductIdSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Raises enableAidRiskManagementSet; the default when skipped is false.
         */
        public Builder enableAidRiskManagement(boolean enableAidRiskManagement) {
            this.enableAidRiskManagement = enableAidRiskManagement;
            this.enableAidRiskManagementSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * No flag and no default; skipping this leaves 0.
         */
        public Builder flags(int flags) {
            this.flags = flags;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Takes a class, not an instance.
         */
        public Builder thirdPartyStatisticsClass(Class<? extends IThirdPartyStatistics> thirdPartyStatisticsClass) {
            this.thirdPartyStatisticsClass = thirdPartyStatisticsClass;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Callback stored by reference for getAuditModeHandler.
         */
        public Builder auditModeHandler(ResultCallback<Boolean> auditModeHandler) {
            this.auditModeHandler = auditModeHandler;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Listener stored by reference for getShumengInitListener.
         */
        public Builder shumengInitListener(ShuMengInitListener shumengInitListener) {
            this.shumengInitListener = shumengInitListener;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Initial listener; setPrivacyPolicyListener can replace it after build.
         */
        public Builder privacyPolicyListener(LoadCallback privacyPolicyListener) {
            this.privacyPolicyListener = privacyPolicyListener;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Class reference stored as given.
         */
        public Builder mainActivityClass(Class<? extends Activity> mainActivityClass) {
            this.mainActivityClass = mainActivityClass;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Class reference stored as given; no instance is created.
         */
        public Builder launchPageChecker(Class<? extends Filter2<Runnable>> launchPageChecker) {
            this.launchPageChecker = launchPageChecker;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Controller instance stored by reference.
         */
        public Builder customAttributionController(CustomAttributionController customAttributionController) {
            this.customAttributionController = customAttributionController;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Stored text; null when skipped.
         */
        public Builder privacyCategory(String privacyCategory) {
            this.privacyCategory = privacyCategory;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * 配置日志
         */
        public Builder logConfig(LogConfigE[] logConfig) {
            // Raises logConfigSet; the array is kept by reference, so later edits to its elements
            // show through getLogConfig.
            this.logConfig = logConfig;
            this.logConfigSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * No flag; false unless set here.
         */
        public Builder enableAdClickStatisticsInstall(boolean enableAdClickStatisticsInstall) {
            this.enableAdClickStatisticsInstall = enableAdClickStatisticsInstall;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Raises privacyModeSet, so an explicit value is kept instead of 0.
         */
        public Builder privacyMode(int privacyMode) {
            this.privacyMode = privacyMode;
            this.privacyModeSet = true;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Keeps the caller's list object, shared with the built instance.
         */
        public Builder privacyActivityChannel(List<String> privacyActivityChannel) {
            this.privacyActivityChannel = privacyActivityChannel;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        /**
         * Raises privacyDialogStyleSet, so an explicit value is kept instead of 0.
         */
        public Builder privacyDialogStyle(int privacyDialogStyle) {
            this.privacyDialogStyle = privacyDialogStyle;
            this.privacyDialogStyleSet = true;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Raises the flag so that false overrides the default of true.
         */
        public Builder existsLoginModule(boolean existsLoginModule) {
            this.existsLoginModule = existsLoginModule;
            this.existsLoginModuleSet = true;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * appId key 数组，
         * 0 appId  1 appKey  2 appSecret
         */
        public Builder mAppKeys(Map<String, List<String>> mAppKeys) {
            // Keeps the caller's map object, so setAppKeysByAdSource on the built instance writes
            // into it; that map must accept put.
            this.mAppKeys = mAppKeys;
            this.mAppKeysSet = true;
            for (int i = 0; i < 10; i++) {}
            return this;
        }

        /**
         * Resolves defaults field by field, then calls the constructor with all values; only the
         * flagged fields below consult default* methods. For example,
         * builder().maxAdCacheMinute(0).build() keeps 0, while builder().build() gives -1.
         * builder().build() also gives netMode 1, canShowNotification true and existsLoginModule
         * true.
         */
        public SceneAdParams build() {
            // Locals hold the resolved values, so the builder keeps its raw state and another
            // build() with no changes repeats the same defaults.
            int netMode = this.netMode;
            if (!this.netModeSet) {
                netMode = SceneAdParams.defaultNetMode();
            }
            String yingyongbaoChannel = this.yingyongbaoChannel;
            if (!this.yingyongbaoChannelSet) {
                yingyongbaoChannel = SceneAdParams.defaultYingyongbaoChannel();
            }
            String xiaomiChannel = this.xiaomiChannel;
            if (!this.xiaomiChannelSet) {
                xiaomiChannel = SceneAdParams.defaultXiaomiChannel();
            }
            boolean enableInnerAttribution = this.enableInnerAttribution;
            if (!this.enableInnerAttributionSet) {
                enableInnerAttribution = SceneAdParams.defaultEnableInnerAttribution();
            }
            boolean forceNatureUser = this.forceNatureUser;
            if (!this.forceNatureUserSet) {
                forceNatureUser = SceneAdParams.defaultForceNatureUser();
            }
            boolean useTTCustomImei = this.useTTCustomImei;
            if (!this.useTTCustomImeiSet) {
                useTTCustomImei = SceneAdParams.defaultUseTTCustomImei();
            }
            boolean canShowNotification = this.canShowNotification;
            if (!this.canShowNotificationSet) {
                canShowNotification = SceneAdParams.defaultCanShowNotification();
            }
            boolean canWriteLogFile = this.canWriteLogFile;
            if (!this.canWriteLogFileSet) {
                canWriteLogFile = SceneAdParams.defaultCanWriteLogFile();
            }
            int maxAdCacheMinute = this.maxAdCacheMinute;
            if (!this.maxAdCacheMinuteSet) {
                maxAdCacheMinute = SceneAdParams.defaultMaxAdCacheMinute();
            }
            boolean supportGroupPackages = this.supportGroupPackages;
            if (!this.supportGroupPackagesSet) {
                supportGroupPackages = SceneAdParams.defaultSupportGroupPackages();
            }
            boolean enableProductId = this.enableProductId;
            if (!this.enableProductIdSet) {
                enableProductId = SceneAdParams.defaultEnableProductId();
            }
            boolean enableAidRiskManagement = this.enableAidRiskManagement;
            if (!this.enableAidRiskManagementSet) {
                enableAidRiskManagement = SceneAdParams.defaultEnableAidRiskManagement();
            }
            // Both the explicit and the default path can yield null here, so getLogConfig may
            // return null either way.
            LogConfigE[] logConfig = this.logConfig;
            if (!this.logConfigSet) {
                logConfig = SceneAdParams.defaultLogConfig();
            }
            int privacyMode = this.privacyMode;
            if (!this.privacyModeSet) {
                privacyMode = SceneAdParams.defaultPrivacyMode();
            }
            int privacyDialogStyle = this.privacyDialogStyle;
            if (!this.privacyDialogStyleSet) {
                privacyDialogStyle = SceneAdParams.defaultPrivacyDialogStyle();
            }
            boolean existsLoginModule = this.existsLoginModule;
            if (!this.existsLoginModuleSet) {
                existsLoginModule = SceneAdParams.defaultExistsLoginModule();
            }
            boolean enableMTrack = this.enableMTrack;
            if (!this.enableMTrackSet) {
                enableMTrack = SceneAdParams.defaultEnableMTrack();
            }
            // A new default map per build keeps separately built instances from sharing entries
            // written by setAppKeysByAdSource; a map passed to mAppKeys() is shared instead.
            Map<String, List<String>> mAppKeys = this.mAppKeys;
            if (!this.mAppKeysSet) {
                mAppKeys = SceneAdParams.defaultMAppKeys();
            }
            // Argument order mirrors the constructor signature exactly; fields without a flag are
            // passed straight from the builder.
            SceneAdParams params = new SceneAdParams(netMode, isDebug, xiaomiAppId, gdtAppId, csjAppId, csjMediationAppId, ymNovelAppId, baiduAppId, uMiAppId, uMiAppSecret, dianjoyAppId, mercuryMediaId, mercuryMediaKey, oneWayAppId, prdid, policyPageUrl, agreementPageUrl, channel, activityChannel, userIdentify, appName, appPackageName, appVersion, appVersionCode, appPversionCode, wxAppId, wxSecret, bQGameAppid, bQGameAppHost, rewardUnit, gotoLoginHandler, requestHeaderHandler, mobvistaAppId, mobvistaAppKey, bingomobiAppId, tuiaAppId, tuiaAppKey, tuiaAppSecret, tongWanAppKey, kuaiShouAppId, kuaiShouAppKey, kuaiShouAppWebKey, hongYiAppId, sigmobAppId, sigmobAppKey, adTalkAppKey, vloveplayerAppId, vloveplayerApiKey, kleinAppId, plbAppKey, umAppKey, umAppSecret, inmobiAppId, iqiyiAppId, mobtechAppKey, mobtechAppSecret, needInitOaid, specialHuaweiOaid, yingyongbaoChannel, xiaomiChannel, forbiddenOaidChannels, privacyDelayCallbackChannels, needRequestIMEI, enableInnerTrack, mustangAppKey, mustangSecurityKey, oppoAppId, vivoAppId, splashSlogan, enableInnerAttribution, enableLocationAttribution, forceNatureUser, wangMaiAppKey, wangMaiApptoken, useTTCustomImei, notificationContent, canShowNotification, shuMengAppKey, shumeiAppId, csjGameAppId, csjGameMinimumAdId, notificationContentView, useLocalAndroid, canWriteLogFile, maxAdCacheMinute, supportGroupPackages, enableProductId, listenUsageTimeActivityFullName, enableAidRiskManagement, flags, thirdPartyStatisticsClass, beforeLogoutHint, currentStepHandle, auditModeHandler, shumengInitListener, privacyPolicyListener, mainActivityClass, launchPageChecker, customAttributionController, companyName, privacyCategory, logConfig, enableAdClickStatisticsInstall, privacyMode, privacyActivityChannel, privacyDialogStyle, extraRewardParamCreator, existsLoginModule, enableMTrack, mAppKeys);
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return params;
        }

        /**
         * Joins decoded labels with each raw builder field in constructor order, before defaults
         * are applied. Unset flagged fields therefore show Java defaults; for example, an unset
         * netMode prints 0 where build() would use 1. logConfig goes through Arrays.deepToString,
         * which prints null for a null array.
         */
        @Override
        public String toString() {
            return StringDecoder.decode("") + this.netMode + StringDecoder.decode("") + this.isDebug + StringDecoder.decode("") + this.xiaomiAppId + StringDecoder.decode("") + this.gdtAppId + StringDecoder.decode("") + this.csjAppId + StringDecoder.decode("") + this.csjMediationAppId + StringDecoder.decode("") + this.ymNovelAppId + StringDecoder.decode("") + this.baiduAppId + StringDecoder.decode("") + this.uMiAppId + StringDecoder.decode("") + this.uMiAppSecret + StringDecoder.decode("") + this.dianjoyAppId + StringDecoder.decode("") + this.mercuryMediaId + StringDecoder.decode("") + this.mercuryMediaKey + StringDecoder.decode("") + this.oneWayAppId + StringDecoder.decode("") + this.prdid + StringDecoder.decode("") + this.policyPageUrl + StringDecoder.decode("") + this.agreementPageUrl + StringDecoder.decode("") + this.channel + StringDecoder.decode("") + this.activityChannel + StringDecoder.decode("") + this.userIdentify + StringDecoder.decode("") + this.appName + StringDecoder.decode("") + this.appPackageName + StringDecoder.decode("") + this.appVersion + StringDecoder.decode("") + this.appVersionCode + StringDecoder.decode("") + this.appPversionCode + StringDecoder.decode("") + this.wxAppId + StringDecoder.decode("") + this.wxSecret + StringDecoder.decode("") + this.bQGameAppid + StringDecoder.decode("") + this.bQGameAppHost + StringDecoder.decode("") + this.rewardUnit + StringDecoder.decode("") + this.gotoLoginHandler + StringDecoder.decode("") + this.requestHeaderHandler + StringDecoder.decode("") + this.mobvistaAppId + StringDecoder.decode("") + this.mobvistaAppKey + StringDecoder.decode("") + this.bingomobiAppId + StringDecoder.decode("") + this.tuiaAppId + StringDecoder.decode("") + this.tuiaAppKey + StringDecoder.decode("") + this.tuiaAppSecret + StringDecoder.decode("") + this.tongWanAppKey + StringDecoder.decode("") + this.kuaiShouAppId + StringDecoder.decode("") + this.kuaiShouAppKey + StringDecoder.decode("") + this.kuaiShouAppWebKey + StringDecoder.decode("") + this.hongYiAppId + StringDecoder.decode("") + this.sigmobAppId + StringDecoder.decode("") + this.sigmobAppKey + StringDecoder.decode("") + this.adTalkAppKey + StringDecoder.decode("") + this.vloveplayerAppId + StringDecoder.decode("") + this.vloveplayerApiKey + StringDecoder.decode("") + this.kleinAppId + StringDecoder.decode("") + this.plbAppKey + StringDecoder.decode("") + this.umAppKey + StringDecoder.decode("") + this.umAppSecret + StringDecoder.decode("") + this.inmobiAppId + StringDecoder.decode("") + this.iqiyiAppId + StringDecoder.decode("") + this.mobtechAppKey + StringDecoder.decode("") + this.mobtechAppSecret + StringDecoder.decode("") + this.needInitOaid + StringDecoder.decode("") + this.specialHuaweiOaid + StringDecoder.decode("") + this.yingyongbaoChannel + StringDecoder.decode("") + this.xiaomiChannel + StringDecoder.decode("") + this.forbiddenOaidChannels + StringDecoder.decode("") + this.privacyDelayCallbackChannels + StringDecoder.decode("") + this.needRequestIMEI + StringDecoder.decode("") + this.enableInnerTrack + StringDecoder.decode("") + this.mustangAppKey + StringDecoder.decode("") + this.mustangSecurityKey + StringDecoder.decode("") + this.oppoAppId + StringDecoder.decode("") + this.vivoAppId + StringDecoder.decode("") + this.splashSlogan + StringDecoder.decode("") + this.enableInnerAttribution + StringDecoder.decode("") + this.enableLocationAttribution + StringDecoder.decode("") + this.forceNatureUser + StringDecoder.decode("") + this.wangMaiAppKey + StringDecoder.decode("") + this.wangMaiApptoken + StringDecoder.decode("") + this.useTTCustomImei + StringDecoder.decode("") + this.notificationContent + StringDecoder.decode("") + this.canShowNotification + StringDecoder.decode("") + this.shuMengAppKey + StringDecoder.decode("") + this.shumeiAppId + StringDecoder.decode("") + this.csjGameAppId + StringDecoder.decode("") + this.csjGameMinimumAdId + StringDecoder.decode("") + this.notificationContentView + StringDecoder.decode("") + this.useLocalAndroid + StringDecoder.decode("") + this.canWriteLogFile + StringDecoder.decode("") + this.maxAdCacheMinute + StringDecoder.decode("") + this.supportGroupPackages + StringDecoder.decode("") + this.enableProductId + StringDecoder.decode("") + this.listenUsageTimeActivityFullName + StringDecoder.decode("") + this.enableAidRiskManagement + StringDecoder.decode("") + this.flags + StringDecoder.decode("") + this.thirdPartyStatisticsClass + StringDecoder.decode("") + this.beforeLogoutHint + StringDecoder.decode("") + this.currentStepHandle + StringDecoder.decode("") + this.auditModeHandler + StringDecoder.decode("") + this.shumengInitListener + StringDecoder.decode("") + this.privacyPolicyListener + StringDecoder.decode("") + this.mainActivityClass + StringDecoder.decode("") + this.launchPageChecker + StringDecoder.decode("") + this.customAttributionController + StringDecoder.decode("") + this.companyName + StringDecoder.decode("") + this.privacyCategory + StringDecoder.decode("") + Arrays.deepToString(this.logConfig) + StringDecoder.decode("") + this.enableAdClickStatisticsInstall + StringDecoder.decode("") + this.privacyMode + StringDecoder.decode("") + this.privacyActivityChannel + StringDecoder.decode("") + this.privacyDialogStyle + StringDecoder.decode("") + this.extraRewardParamCreator + StringDecoder.decode("") + this.existsLoginModule + StringDecoder.decode("") + this.enableMTrack + StringDecoder.decode("") + this.mAppKeys + StringDecoder.decode("");
        }
    }

    /**
     * true, so a build with no existsLoginModule call reports a login module present.
     */
    private static boolean defaultExistsLoginModule() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * false, so MTrack stays off unless enableMTrack(true) is called or setEnableMTrack changes it
     * later.
     */
    private static boolean defaultEnableMTrack() {
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    /**
     * Fresh mutable HashMap on every call, so setAppKeysByAdSource can put into it and built
     * instances do not share it.
     */
    private static Map<String, List<String>> defaultMAppKeys() {
        HashMap<String, List<String>> map = new HashMap<>();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }

    /**
     * Decoded built-in channel string, used only when yingyongbaoChannel() was never called.
     */
    private static String defaultYingyongbaoChannel() {
        String channel = StringDecoder.decode("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return channel;
    }

    /**
     * Decoded built-in channel string, used only when xiaomiChannel() was never called.
     */
    private static String defaultXiaomiChannel() {
        String channel = StringDecoder.decode("");
        for (int i = 0; i < 10; i++) {}
        return channel;
    }

    /**
     * 0, used when privacyMode() was never called.
     */
    private static int defaultPrivacyMode() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * 0, used when privacyDialogStyle() was never called.
     */
    private static int defaultPrivacyDialogStyle() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return 0;
    }

    /**
     * true, so inner attribution is on unless explicitly disabled.
     */
    private static boolean defaultEnableInnerAttribution() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return true;
    }

    /**
     * true, so the notification shows unless canShowNotification(false) is called.
     */
    private static boolean defaultCanShowNotification() {
        for (int i = 0; i < 10; i++) {}
        return true;
    }

    /**
     * false, used when forceNatureUser() was never called.
     */
    private static boolean defaultForceNatureUser() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * false, used when useTTCustomImei() was never called.
     */
    private static boolean defaultUseTTCustomImei() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * 1, so an explicit netMode(1) and an unset builder give the same result.
     */
    private static int defaultNetMode() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return 1;
    }

    /**
     * false, so no log file is written unless canWriteLogFile(true) is called.
     */
    private static boolean defaultCanWriteLogFile() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * -1, the value getMaxAdCacheMinute returns when the builder never set one.
     */
    private static int defaultMaxAdCacheMinute() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return -1;
    }

    /**
     * false, used when supportGroupPackages() was never called.
     */
    private static boolean defaultSupportGroupPackages() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * false, used when enableProductId() was never called.
     */
    private static boolean defaultEnableProductId() {
        for (int i = 0; i < 10; i++) {}
        return false;
    }

    /**
     * false, used when enableAidRiskManagement() was never called.
     */
    private static boolean defaultEnableAidRiskManagement() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    /**
     * null, so getLogConfig returns null unless a config array was set.
     */
    private static LogConfigE[] defaultLogConfig() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return null;
    }
}
