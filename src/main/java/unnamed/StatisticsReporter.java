/*
 * Builds analytics events for each stage of an ad's life as JSON and hands them to
 * AdEventReporter; the stages are strategy fetch, request, fill, show, impression, click, close,
 * reward, errors, cache and tracking. The report methods read a StatisticsAdBean or AdTrackRecord
 * through shared helpers. putPositionInfo adds position, config and user context, putBaseInfo adds
 * source, strategy and creative fields, and putLimitInfo and addEventData add limits and per-bean
 * extras. Each then calls sendEvent or sendEventWithUpload on a lazily created singleton. The
 * singleton keeps a read-only device map built once. buildReportJson copies that map into every
 * payload and adds channel, city, a timestamp and the event fields. sendEventWithUpload also
 * forwards two specific event names to a third-party upload holder, and the codeMessages table
 * decides which request results from certain strategy types are sent at all.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.blankj.utilcode.util.JsonUtils;
import com.xm.ark.adcore.ad.controller.AdEventReporter;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.AdTrackRecord;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsBaseBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.SceneUtil;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.net.NetUtil;
import com.xm.ark.sensorsdata.StatisticsDataAUtils;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {
    public static String defaultTag = StringDecoder.decode("");

    /**
     * Maps a request result code to the message text that isBlockedCode compares against; an entry
     * may hold several accepted messages joined by a separator. It is filled once in the static
     * block below and only read afterwards.
     */
    private final static Map<Integer, String> codeMessages = new HashMap<>();

    /**
     * Computed once, when the singleton is constructed on the first getInstance call, and copied
     * into every outgoing payload by buildReportJson. Values such as screen size or app version
     * are therefore not refreshed while the process lives.
     */
    private final Map<String, Object> deviceInfo = buildDeviceInfo();

    static {
        codeMessages.put(310001, StringDecoder.decode(""));
        codeMessages.put(
                40021, StringDecoder.decode(""));
        codeMessages.put(40006, StringDecoder.decode(""));
        codeMessages.put(40004, StringDecoder.decode(""));
        codeMessages.put(40003, StringDecoder.decode(""));
        codeMessages.put(20001,
                StringDecoder.decode(""));
        codeMessages.put(6000, StringDecoder.decode(""));
        codeMessages.put(5004, StringDecoder.decode(""));
        codeMessages.put(200, "");
    }

    /**
     * Sends one summary event for a served ad. It joins position, strategy, ecpm, cache
     * comparison, limit, preload and prediction fields with the three timings passed in. Unlike
     * most report methods it skips putBaseInfo, so creative fields such as title or advertiser are
     * absent. The bean must be non-null, because putPositionInfo reads it first without a check.
     */
    public static void reportAdFullInfo(StatisticsAdBean statisticsAdBean, long stgLoadStartTime, long stgLoadFinishTime, long showTime) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFillCount());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStratifyBestWaiting());
            jsonObject.put(StringDecoder.decode(""), stgLoadStartTime);
            jsonObject.put(StringDecoder.decode(""), stgLoadFinishTime);
            jsonObject.put(StringDecoder.decode(""), showTime);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCacheSourceId());
            // -1 marks a cache ecpm that was never set, so the key is left out instead of sending
            // -1; the current-placement ecpm below follows the same rule.
            if (statisticsAdBean.getCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePlacementPriority());

            jsonObject.put(StringDecoder.decode(""),
                    statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(""),
                    statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""),
                        statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""),
                    statisticsAdBean.getCurrentPlacementPriority());

            // Only a positive cache take time is sent; 0 or a negative value leaves the key out,
            // while 35 would be sent as 35.
            if (statisticsAdBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCacheTake());
            }

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitType());
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
            }
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPredictId());
            }

            // These run after the fixed fields, so the limit lists and the bean's extra event data
            // are added to a payload that already holds everything above.
            putLimitInfo(jsonObject, statisticsAdBean);
            addEventData(jsonObject, statisticsAdBean);

            // The send sits inside the try, so a JSONException from any put above drops the whole
            // event; the exception is only printed.
            getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Merges the bean's own extra event JSON into the payload through
     * StatisticsDataAUtils.copyJson, and leaves the payload unchanged when the bean has none. Most
     * report methods call it last, just before sending.
     */
    private static void addEventData(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            StatisticsDataAUtils.copyJson(statisticsAdBean.getEventDataJsonObject(), jsonObject);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports a click with base info, request counts, request start and finish times, click
     * latency and install state. A null bean is ignored. The pool ad position and the click-same
     * flag are object values that may be null, so they are only added when set.
     */
    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            object.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            if (statisticsAdBean.getIsCilckSame() != null) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getIsCilckSame());
            }
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Builds the same fields as reportAdClick except the click-same flag and sends them through
     * sendEventWithUpload; a null bean sends nothing.
     */
    public static void reportAdClickDetail(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdClickTake());
            object.put(StringDecoder.decode(""), statisticsAdBean.isInstall());
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports an impression with the error code and message passed in. The payload adds the cache
     * pool snapshot, impression type and order, request timings, and daily and total impression
     * counts. It also carries flags for developer options, USB debugging and VPN.
     */
    public static void reportAdImpression(StatisticsAdBean statisticsAdBean, AdTrackRecord record, int errorCode, String errorMessage) {
        if (statisticsAdBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), errorCode);
            jsonObject.put(StringDecoder.decode(""), errorMessage);
            // The cache pool snapshot is only sent when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdImpressionTake());
            // -1 means the pool cache ecpm is unset and keeps its key out of the payload.
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            // Only a positive impressing time is added; 0 leaves the key out.
            long adImpressingTake = statisticsAdBean.getAdImpressingTake();
            if (adImpressingTake > 0) {
                jsonObject.put(StringDecoder.decode(""), adImpressingTake);
            }
            // The track record is optional: without it, or with an empty position id or null extra
            // info, those keys are simply not added.
            if (record != null) {
                if (!TextUtils.isEmpty(record.getAdPosId())) {
                    jsonObject.put(StringDecoder.decode(""), record.getAdPosId());
                }
                if (record.getExtraInfo() != null) {
                    jsonObject.put(StringDecoder.decode(""), record.getExtraInfo());
                }
            }

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());

            if (statisticsAdBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getIsShowWithView());
            }
            if (statisticsAdBean.getIsSameResource() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getIsSameResource());
            }
            // These three flags are read at the moment of reporting, through Machine and NetUtil,
            // for the application returned by AdCoreFacade.
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenDevelopmentSettings(AdCoreFacade.getApplication()));
            jsonObject.put(StringDecoder.decode(""), Machine.isOpenUsbDebug(AdCoreFacade.getApplication()));
            jsonObject.put(StringDecoder.decode(""), NetUtil.isVPN());
            addEventData(jsonObject, statisticsAdBean);
            // Code 200 selects one event name and every other code the second, so successful and
            // failed impressions go out as separate events with the same fields.
            if (errorCode == 200) {
                getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
            } else {
                getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports a failed show with the given code, optional message and detail. It carries the
     * cache, impression, timing and impression-count fields of reportAdImpression, without the
     * device flags or the track record.
     */
    public static void reportAdShowError(StatisticsAdBean statisticsAdBean, String detail, int code, String message) {
        if (statisticsAdBean == null) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), code);
            // Empty message and detail strings are dropped rather than sent as empty values.
            if (!TextUtils.isEmpty(message)) {
                jsonObject.put(StringDecoder.decode(""), message);
            }
            if (!TextUtils.isEmpty(detail)) {
                jsonObject.put(StringDecoder.decode(""), detail);
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getImpressionOrder());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            if (statisticsAdBean.getAdpoolAdposId() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdpoolAdposId());
            }
            if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPoolCachePlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTodayImpTimes());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getTotalImpTimes());
            addEventData(jsonObject, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports a load error from errorInfo's code and message, with request timings and the reward
     * take time. errorInfo must be non-null, since its getters are called without a check.
     */
    public static void reportAdError(StatisticsAdBean statisticsAdBean, ErrorInfo errorInfo) {
        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), errorInfo.getCode());
            object.put(StringDecoder.decode(""), errorInfo.getMessage());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());

            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sends the ad position id and the given id as a plain event without base info. The send sits
     * after the catch, so the event goes out even when a put fails, carrying only the fields added
     * before the failure.
     */
    public static void adChannelIdCheck(
            String adPosId,
            String id
    ) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), adPosId);
            jsonObject.put(StringDecoder.decode(""), id);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports how many requests were made for one source, together with the request start, finish
     * and duration taken from the bean; a null bean sends nothing.
     */
    public static void reportAdRequestCount(StatisticsAdBean statisticsAdBean, int requestCount) {
        if (statisticsAdBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), requestCount);
            addEventData(jsonObject, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * @param count 请求广告数量
     */
    public static void reportAdRequestResult(
            StatisticsAdBean statisticsAdBean,
            int count) {
        // A null bean is ignored and nothing is sent.
        if (statisticsAdBean == null) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        StringDecoder.decode("");

        String key = StringDecoder.decode("") + statisticsAdBean.getPlacementId() + StringDecoder.decode("");

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            // The count is sent as text, so 3 is stored as the string 3, unlike
            // reportAdRequestCount, which stores the number.
            object.put(StringDecoder.decode(""), String.valueOf(count));

            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * @param reason 策略过滤原因：1 平台过滤，2 平台排除，3 达到限制，4 达到展示次数上限
     */
    public static void reportFilterReason(StatisticsAdBean statisticsAdBean, int reason) {
        // Sends base info plus the filter reason code; a null bean sends nothing.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), reason);
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Reports a show with request counts, timings and the reward take time, and adds the
     * show-with-view flag only when it is set.
     */
    public static void reportAdShow(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            if (statisticsAdBean.getIsShowWithView() != null) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getIsShowWithView());
            }
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Reports a close with request counts, timings, the close latency and, when set, the
     * click-same flag.
     */
    public static void reportAdClose(StatisticsAdBean statisticsAdBean) {
        if (statisticsAdBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdCloseTake());
            if (statisticsAdBean.getIsCilckSame() != null) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getIsCilckSame());
            }
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Reports a reward with request counts, request timings and the reward take time; a null bean
     * sends nothing.
     */
    public static void reportAdReward(StatisticsAdBean statisticsAdBean) {

        if (statisticsAdBean == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestNum());
            object.put(StringDecoder.decode(""), statisticsAdBean.getUnitRequestType());
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRewardTake());
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reports the result of one source request, but the bean and the strategy decide whether it is
     * sent. If the bean says source requests are not uploaded, the payload is at most formatted in
     * debug builds and the method returns. It also returns that way when the strategy type matches
     * one of two values, the priority differs from one given value and isBlockedCode is false. In
     * every other case the full payload, with S2S times and bid type, goes to sendEventWithUpload.
     */
    public static void reportAdRequest(StatisticsAdBean statisticsAdBean, int code, String message) {
        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        // Requests that are not uploaded are only dumped in debug builds
        if (!statisticsAdBean.isSourceRequestUpload()) {
            // The debug dump wraps the payload in an outer object beside a fixed label and passes
            // the text to JsonUtils.formatJson; nothing is sent on this path.
            if (AdCoreFacade.isDebug()) {
                try {
                    JSONObject object = new JSONObject();
                    putBaseInfo(statisticsAdBean, object);
                    object.put(StringDecoder.decode(""), code);
                    object.put(StringDecoder.decode(""), message);
                    object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                    object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                    object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                    // S2S price and material times are only added when positive, so 0 is left out;
                    // the same rule repeats in the two payloads below.
                    long s2SRequestPriceTake = statisticsAdBean.getS2SRequestPriceTake();
                    if (s2SRequestPriceTake > 0) {
                        object.put(StringDecoder.decode(""), s2SRequestPriceTake);
                    }
                    long s2SRequestMaterialTake = statisticsAdBean.getS2SRequestMaterialTake();
                    if (s2SRequestMaterialTake > 0) {
                        object.put(StringDecoder.decode(""), s2SRequestMaterialTake);
                    }

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    jsonObject.put(StringDecoder.decode(""), object);

                    JsonUtils.formatJson(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // Only these two strategy types go through the code filter; any other type skips straight
        // to the send below.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(""))
                || statisticsAdBean.getStgType().equals(StringDecoder.decode(""))) {
            // A bean whose priority equals this value bypasses the code filter and is sent.
            if (!StringDecoder.decode("").equals(statisticsAdBean.getPriority())) {
                // isBlockedCode is true only when the code and message match a codeMessages entry,
                // and only then does the event fall through to be sent. For example, a code
                // missing from the table returns early here without an upload.
                if (!isBlockedCode(code, message)) {
                    if (AdCoreFacade.isDebug()) {
                        try {
                            JSONObject object = new JSONObject();
                            putBaseInfo(statisticsAdBean, object);
                            object.put(StringDecoder.decode(""), code);
                            object.put(StringDecoder.decode(""), message);
                            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
                            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
                            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

                            long s2SRequestPriceTake = statisticsAdBean.getS2SRequestPriceTake();
                            if (s2SRequestPriceTake > 0) {
                                object.put(StringDecoder.decode(""), s2SRequestPriceTake);
                            }
                            long s2SRequestMaterialTake = statisticsAdBean.getS2SRequestMaterialTake();
                            if (s2SRequestMaterialTake > 0) {
                                object.put(StringDecoder.decode(""), s2SRequestMaterialTake);
                            }

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put(StringDecoder.decode(""), StringDecoder.decode(""));
                            jsonObject.put(StringDecoder.decode(""), object);

                            JsonUtils.formatJson(jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    // Returning here skips the sendEventWithUpload call below.
                    return;
                }
            } else {
                StringDecoder.decode("");
            }
        }

        // Reached when uploads are enabled and the strategy filter above did not return early.
        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), code);
            object.put(StringDecoder.decode(""), message);
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());

            long s2SRequestPriceTake = statisticsAdBean.getS2SRequestPriceTake();
            if (s2SRequestPriceTake > 0) {
                object.put(StringDecoder.decode(""), s2SRequestPriceTake);
            }
            long s2SRequestMaterialTake = statisticsAdBean.getS2SRequestMaterialTake();
            if (s2SRequestMaterialTake > 0) {
                object.put(StringDecoder.decode(""), s2SRequestMaterialTake);
            }

            // Bid type is only sent when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getBidType())) {
                object.put(StringDecoder.decode(""), statisticsAdBean.getBidType());
            }
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns true when the code is listed in codeMessages and the message matches its entry;
     * an empty entry matches any message.
     */
    private static boolean isBlockedCode(int code, String message) {
        Map<Integer, String> codeMessages = StatisticsReporter.codeMessages;
        if (codeMessages.containsKey(code)) {
            String str = null;
            str = codeMessages.get(code);

            if (TextUtils.isEmpty(str)) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return true;
            }

            if (str != null) {
                // An entry holding the separator lists several accepted messages. The message
                // matches if it equals one piece exactly; if no piece matches, control falls
                // through to return false.
                if (str.contains(StringDecoder.decode(""))) {
                    String[] split = str.split(StringDecoder.decode(""));
                    for (String k : split) {
                        if (k.equals(message)) {
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            return true;
                        }
                    }
                } else {
                    // A single-message entry must equal the message exactly; a null message never
                    // matches, because equals is called on the entry.
                    boolean equals = str.equals(message);
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return equals;
                }
            }
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return false;
    }

    /**
     * Adds the limiting strategy and the limited ad id and platform lists only when each is
     * non-empty, so a bean without limits adds no limit keys. Called by reportAdFullInfo and
     * reportAdStrategy.
     */
    private static void putLimitInfo(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) throws JSONException {
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitStg());
        }
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getLimitPlatform());
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Fills the fields shared by most source-level events. Position info goes first, then source,
     * placement, mediation, strategy, creative, ecpm, style, priority, session, SDK version, fill
     * and prediction fields. It catches its own JSONException, so a failure here stops the
     * remaining base fields but never aborts the caller's own puts.
     */
    private static void putBaseInfo(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        putPositionInfo(statisticsAdBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getMediation());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getMediationId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            // -1 marks the stratify best-waiting time as unset and keeps it out.
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(""), stratifyBestWaiting);
            }

            // The creative and advertiser text fields from here on are optional and only sent when
            // non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAderIds());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdFromId());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppPackageName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdAppDeveloperName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdReflectionAbnormalClassName());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdvertiser());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdTitle());
            }

            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdDesc());
            }

            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPromotionPrdEcpm());
            }
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdType());

            /*非必填参数为空不传*/
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(""), adStyleName);
            }

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdStyle());

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdMode());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isSingleAdOpenShare());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceSessionId());
            }

            // The SDK version code travels only with a non-empty version name, so the two keys are
            // either added together or both skipped.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdSdkVersionName());
            }

            // Likewise, fill type is sent only when the fill ad position is non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFillType());
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFillAdpos());
            }

            // The predicted ecpm from AdConfigManager is added only when prediction is enabled
            // there and a value exists. It is separate from the bean's own predict fields below.
            boolean predictEnabled = AdConfigManager.isPredictEnabled();
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isOpenShare());
            if (predictEnabled) {
                Double predictEcpm = AdConfigManager.getPredictEcpm();
                if (predictEcpm != null) {
                    jsonObject.put(StringDecoder.decode(""), predictEcpm.doubleValue());
                }
            }

            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Adds the position, strategy and session fields of an AdTrackRecord for reportTrackResult and
     * reportTrackError; it passes any JSONException to its caller instead of catching it.
     */
    private static void putTrackInfo(AdTrackRecord record, JSONObject jsonObject) throws JSONException {
        jsonObject.put(StringDecoder.decode(""), record.getPositionId());
        jsonObject.put(StringDecoder.decode(""), record.getAdPosId());
        jsonObject.put(StringDecoder.decode(""), record.getAdPosDbId());
        jsonObject.put(StringDecoder.decode(""), record.getPositionName());
        jsonObject.put(StringDecoder.decode(""), record.getPositionType());
        jsonObject.put(StringDecoder.decode(""), record.getPositionTypeName());
        // Without a virtual position id, the virtual id and name keys repeat the real position id
        // and name, so receivers get a virtual id either way.
        if (TextUtils.isEmpty(record.getVirtualPositionId())) {
            jsonObject.put(StringDecoder.decode(""), record.getPositionId());
            jsonObject.put(StringDecoder.decode(""), record.getPositionName());
        } else {
            jsonObject.put(StringDecoder.decode(""), record.getVirtualPositionId());
            jsonObject.put(StringDecoder.decode(""), record.getVirtualPositionName());
        }
        jsonObject.put(StringDecoder.decode(""), record.getSourceId());
        jsonObject.put(StringDecoder.decode(""), record.getPlacementId());
        jsonObject.put(StringDecoder.decode(""), record.getStgId());
        jsonObject.put(StringDecoder.decode(""), record.getStgType());
        jsonObject.put(StringDecoder.decode(""), record.getSessionId());
        jsonObject.put(StringDecoder.decode(""), record.getReqSessionId());
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports the outcome of a tracked load: timings, load mode, ad type, request and success
     * counts, result code and fill count. The record must be non-null.
     */
    public static void reportTrackResult(AdTrackRecord record) {
        JSONObject jsonObject = new JSONObject();
        try {
            putTrackInfo(record, jsonObject);
            jsonObject.put(StringDecoder.decode(""), record.getStartTime());
            jsonObject.put(StringDecoder.decode(""), record.getFinishTime());
            jsonObject.put(StringDecoder.decode(""), record.getLoadMode());
            jsonObject.put(StringDecoder.decode(""), record.getAdType());
            // Only a positive total take time is added.
            long takeTime = record.getTakeTime();
            if (takeTime > 0) {
                jsonObject.put(StringDecoder.decode(""), takeTime);
            }
            jsonObject.put(StringDecoder.decode(""), record.getRequestCount());
            jsonObject.put(StringDecoder.decode(""), record.getSuccessCount());
            int resultCode = record.getResultCode();
            // A negative result code is replaced by a fixed text value, while 0 and above are sent
            // as numbers; for example -1 becomes the text and 0 stays 0.
            jsonObject.put(StringDecoder.decode(""),
                    resultCode >= 0 ? Integer.valueOf(resultCode) : StringDecoder.decode(""));
            int fillCount = record.getFillCount();
            // A fill count of zero or less is normalised to -1, so 0 is sent as -1 and 4 as 4.
            jsonObject.put(StringDecoder.decode(""), fillCount > 0 ? fillCount : -1);
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String log = StringDecoder.decode("") + takeTime
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + record.getRequestCount()
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + record.getSuccessCount()
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + resultCode
                    + StringDecoder.decode("")
                    + StringDecoder.decode("")
                    + StringDecoder.decode("") + fillCount
                    + StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The send is outside the try, so a failed put still sends the fields gathered so far.
        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sends only the record's three position ids when tracking starts, through sendEvent without
     * third-party upload.
     */
    public static void reportTrackStart(AdTrackRecord record) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), record.getPositionId());
            jsonObject.put(StringDecoder.decode(""), record.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), record.getAdPosDbId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends the track info with the record's error code and message.
     */
    public static void reportTrackError(AdTrackRecord record) {
        JSONObject jsonObject = new JSONObject();
        try {
            putTrackInfo(record, jsonObject);
            jsonObject.put(StringDecoder.decode(""), record.getErrorCode());
            jsonObject.put(StringDecoder.decode(""), record.getErrorMessage());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().sendEvent(StringDecoder.decode(""), jsonObject);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Sends a bare code and message through reportRawJson. If a put fails, the event is not sent
     * and the exception is dropped.
     */
    public static void reportErrorCode(int code, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), code);
            jsonObject.put(StringDecoder.decode(""), errorMsg);
            reportRawJson(StringDecoder.decode(""), jsonObject);
        } catch (JSONException ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sends caller-built JSON unchanged under the given event name through sendEvent, so it gains
     * device info but no third-party upload.
     */
    public static void reportRawJson(String eventName, JSONObject jsonObject) {
        getInstance().sendEvent(eventName, jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /** Reports one key and its value (the worker's position and the chain session it shows from). */
    public static void reportKeyValue(String key, String value) {
        // If the put fails, the event is still sent, with an empty payload.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(key, value);
        } catch (JSONException ignored) {
        }
        reportRawJson(StringDecoder.decode(""), jsonObject);
    }

    public static void reportBeanJson(StatisticsBaseBean statisticsBaseBean) {
        // Serializes any StatisticsBaseBean with fastjson, letting a JsonFieldPreFilter built from
        // the bean's runtime class choose the fields. The text is then parsed into an org.json
        // object for sending. The bean must be non-null, because getClass is called first.
        JsonFieldPreFilter jsonFieldPreFilter = new JsonFieldPreFilter(statisticsBaseBean.getClass());
        int i = 0;
        String object = JSON.toJSONString(statisticsBaseBean, jsonFieldPreFilter, new SerializerFeature[0]);
        try {
            // A parse failure is printed and nothing is sent.
            JSONObject jsonObject = new JSONObject(object);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (; i < 10; i++) {}
    }

    /**
     * Copies the limit settings of a position config onto the bean so later reports read them. A
     * limit strategy sets limit type 7, and a missing one resets it to 0. The id and platform
     * lists are only copied when non-empty, so an empty list in the config leaves the bean's
     * earlier lists unchanged.
     */
    public static void applyPositionLimits(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            StringDecoder.decode("");
            String log = StringDecoder.decode("") + positionConfigBean.getLimitStg();

            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }

        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            if (AdCoreFacade.isDebug()) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitAdId());
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdCoreFacade.isDebug()) {
                StringDecoder.decode("");
                String log = StringDecoder.decode("") + JSON.toJSONString(positionConfigBean.getLimitPlatform());
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Reports a strategy config result: strategy fields, config result code and message, timings,
     * session and limits. addEventData and the send run after the catch, so a failed put still
     * sends a partial payload.
     */
    public static void reportAdStrategy(StatisticsAdBean statisticsAdBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            putPositionInfo(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            putLimitInfo(jsonObject, statisticsAdBean);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        addEventData(jsonObject, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Sends the ad position id, session, config version and group-package support. Like
     * reportAdStrategy, it sends even if a put failed.
     */
    public static void reportAdPosId(StatisticsAdBean statisticsAdBean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreFacade.getAdParams().isSupportGroupPackages());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        addEventData(jsonObject, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Reports an ad open result with source, placement and ecpm; a null bean sends nothing.
     */
    public static void reportAdOpen(StatisticsAdBean statisticsAdBean, boolean isSuccess, int code) {
        if (statisticsAdBean == null) {
            for (int i = 0; i < 10; i++) {}
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            // isSuccess picks one of two fixed values, and the code is sent as text, so 0 is
            // stored as the string 0.
            jsonObject.put(StringDecoder.decode(""),
                    StringDecoder.decode(isSuccess ? "" : ""));
            jsonObject.put(StringDecoder.decode(""), String.valueOf(code));
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getAdEcpm());

            // The session falls back from request session id to session id to an empty string, so
            // this key is present whichever ids the bean holds.
            if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getReqSessionId());
            } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                jsonObject.put(StringDecoder.decode(""), statisticsAdBean.getSessionId());
            } else {
                jsonObject.put(StringDecoder.decode(""), "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        addEventData(jsonObject, statisticsAdBean);
        getInstance().sendEventWithUpload(StringDecoder.decode(""), jsonObject);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Sends base info with request start, finish and duration for one source; a null bean sends
     * nothing.
     */
    public static void reportAdSourceTimes(StatisticsAdBean statisticsAdBean) {

        if (statisticsAdBean == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), statisticsAdBean.getStartRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getFinishRequestTime());
            object.put(StringDecoder.decode(""), statisticsAdBean.getAdRequestTake());
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * @param sourceKey  缓存来源广告位
     * @param reason     缓存事件类型：1 过期移除，2 已展示移除
     * @param positionId 缓存广告的代码位ID
     */
    public static void reportAdCache(StatisticsAdBean statisticsAdBean, String sourceKey, int reason, String positionId) {
        // Reports a cache event with the source key, reason and position id passed in, plus the
        // bean's cache pool snapshot. Unlike in reportAdImpression, the snapshot is put without an
        // emptiness check.
        if (statisticsAdBean == null) {
            return;
        }

        JSONObject object = new JSONObject();
        try {
            putBaseInfo(statisticsAdBean, object);
            object.put(StringDecoder.decode(""), sourceKey);
            object.put(StringDecoder.decode(""), reason);
            object.put(StringDecoder.decode(""), positionId);
            object.put(StringDecoder.decode(""), statisticsAdBean.getCachePoolStrWhenAdShow());
            addEventData(object, statisticsAdBean);
            getInstance().sendEventWithUpload(StringDecoder.decode(""), object);
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Delegates to SceneUtil.newSessionId and returns its value unchanged.
     */
    public static String createSessionId() {
        String sessionId = SceneUtil.newSessionId();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return sessionId;
    }

    public static void reportAdNoop(StatisticsAdBean statisticsAdBean) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the single instance held by ReporterHolder; the first call triggers its creation.
     */
    private static StatisticsReporter getInstance() {
        StatisticsReporter instance = ReporterHolder.INSTANCE;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    /**
     * The JVM initializes this holder class, and so builds the instance and its device info, only
     * on the first getInstance call. Class initialization runs once even when several threads call
     * getInstance together.
     */
    private static class ReporterHolder {
        private final static StatisticsReporter INSTANCE = new StatisticsReporter();
    }

    /**
     * Private, so ReporterHolder holds the only instance; construction runs the deviceInfo
     * initializer.
     */
    private StatisticsReporter() {

    }

    /**
     * Adds the position, config and user context shared by bean-based reports: position ids and
     * names, type, show and ecpm limits, config version and group-package support. It also adds
     * load mode, optional request ids, the logged-in user's IP and city, and the target worker's
     * hash code. It catches its own JSONException.
     */
    private static void putPositionInfo(StatisticsAdBean bean, JSONObject jsonObject) {
        try {
            jsonObject.put(StringDecoder.decode(""), bean.getPositionId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosDbId());
            String vAdPosId = bean.getvAdPosId();
            // With no virtual position id, the virtual id and name keys fall back to the real ad
            // position id and name.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosId());
                jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(""), vAdPosId);
                jsonObject.put(StringDecoder.decode(""), bean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(""), bean.getAdPosName());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(""), bean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(""), bean.getShowLimit());
            jsonObject.put(StringDecoder.decode(""), bean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(""), AdConfigManager.getInstance().getConfigVersion());
            jsonObject.put(StringDecoder.decode(""), AdCoreFacade.getAdParams().isSupportGroupPackages());
            jsonObject.put(StringDecoder.decode(""), bean.getLoadMode());
            if (!TextUtils.isEmpty(bean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(bean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(""), bean.getPlacementRequestId());
            }
            // IP and city are only added when the user service is registered and returns login
            // info; otherwise both keys are missing.
            IUserService iUserService = ModuleService.getService(IUserService.class);
            if (iUserService != null) {
                WxUserLoginResult wxUserInfo = iUserService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(""), currentIp);
                    jsonObject.put(StringDecoder.decode(""), currentCity);
                }
            }
            jsonObject.put(StringDecoder.decode(""), bean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Builds the payload actually sent: a new object seeded from the device map, then channel,
     * city and a timestamp, then the event's own fields. Release, channel and a constant true flag
     * come last. Where the event fields use the same keys as these later puts, the later values
     * replace them.
     */
    private JSONObject buildReportJson(String eventName, JSONObject json) throws JSONException {
        // Copying the read-only device map into a fresh object keeps per-event fields out of the
        // shared map.
        JSONObject object = new JSONObject(deviceInfo);
        String channelName = ChannelUtils.getChannel(AdCoreFacade.getApplication());
        object.put(StringDecoder.decode(""), channelName);

        String cityName = null;
        IUserService iUserService = ModuleService.getService(IUserService.class);
        WxUserLoginResult wxUserInfo = null;
        if (iUserService != null) {
            wxUserInfo = iUserService.getWxUserInfo();
        }
        if (wxUserInfo != null) {
            cityName = wxUserInfo.getCurrentCity();
        }
        // The city stays null when there is no user service or login info; org.json does not store
        // a null value, so the key is then absent.
        object.put(StringDecoder.decode(""), cityName);
        // Timestamp.toString gives local time in the form yyyy-mm-dd hh:mm:ss.fffffffff.
        object.put(StringDecoder.decode(""), new Timestamp(System.currentTimeMillis()).toString());

        StatisticsDataAUtils.copyJson(json, object);

        // The release flag is true only when the channel equals one fixed channel name.
        boolean isRelease = channelName.equals(StringDecoder.decode(""));
        object.put(StringDecoder.decode(""), isRelease);
        object.put(StringDecoder.decode(""), channelName);
        object.put(StringDecoder.decode(""), true);

        // In debug builds the formatted dump holds the raw event fields for names with a given
        // prefix, and the full merged payload for all other names.
        if (AdCoreFacade.isDebug()) {
            JSONObject dumpObject = new JSONObject();
            if (eventName.startsWith(StringDecoder.decode(""))) {
                dumpObject.put(eventName, json);
            } else {
                dumpObject.put(eventName, object);
            }

            JsonUtils.formatJson(dumpObject.toString());
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return object;
    }

    /**
     * Collects OS version, manufacturer, brand, model, app version, screen size, Android id,
     * product id and fixed values into a map, several of them under two keys each. It returns the
     * map wrapped as unmodifiable and runs only from the deviceInfo field initializer.
     */
    private Map<String, Object> buildDeviceInfo() {
        Map<String, Object> map = new HashMap<>();

        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        String osKey = StringDecoder.decode("");
        String androidVersion = Build.VERSION.RELEASE;
        // A null release string is replaced by a fixed fallback for both OS version keys.
        map.put(osKey, androidVersion == null ? StringDecoder.decode("") : androidVersion);
        map.put(StringDecoder.decode(""), androidVersion == null ? StringDecoder.decode("") : androidVersion);
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturerName());
        map.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturerName());
        map.put(StringDecoder.decode(""), Build.BRAND);
        String model = Build.MODEL;
        // An empty model is replaced by a fixed fallback; otherwise the model is trimmed of
        // surrounding whitespace before being stored under both keys.
        if (TextUtils.isEmpty(model)) {
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            map.put(StringDecoder.decode(""), model.trim());
            map.put(StringDecoder.decode(""), model.trim());
        }

        // If the package lookup throws, the three app version keys are left out and device info is
        // still built.
        try {
            PackageInfo packageInfo = AdCoreFacade.getApplication().getPackageManager()
                    .getPackageInfo(AdCoreFacade.getApplication().getPackageName(), 0);
            map.put(StringDecoder.decode(""), packageInfo.versionName);
            map.put(StringDecoder.decode(""), packageInfo.versionCode);
            map.put(StringDecoder.decode(""), packageInfo.versionName);
        } catch (Exception ignored) {
        }
        WindowManager wm = null;
        Display display = null;

        // Display metrics give the starting width and height; on API 17 and later the real size
        // below replaces them.
        final DisplayMetrics displayMetrics = AdCoreFacade.getApplication().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        try {
            wm = (WindowManager) AdCoreFacade.getApplication().getSystemService(StringDecoder.decode(""));
            display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            // getRealSize, available from API 17, measures the full display including system bars,
            // so the stored size can exceed the metrics size.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                width = point.x;
                height = point.y;
            }

            // Rotation, width and height go to StatisticsDataAUtils, which chooses the value
            // stored under each of the two pairs of screen keys.
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValueForType(rotation, width, height));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValueExceptType(rotation, width, height));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValueForType(rotation, width, height));
            map.put(StringDecoder.decode(""), StatisticsDataAUtils.pickValueExceptType(rotation, width, height));
        } catch (Exception e2) {
            // If the window service or display lookup throws, the metrics width and height are
            // stored as they are, without using rotation.
            map.put(StringDecoder.decode(""), width);
            map.put(StringDecoder.decode(""), height);
            map.put(StringDecoder.decode(""), width);
            map.put(StringDecoder.decode(""), height);
        }

        String androidId = Machine.getDeviceAndroidId(AdCoreFacade.getApplication());
        // The Android id keys are only present when a non-empty id is available.
        if (!TextUtils.isEmpty(androidId)) {
            map.put(StringDecoder.decode(""), androidId);
            map.put(StringDecoder.decode(""), androidId);
        }

        map.put(StringDecoder.decode(""), AdCoreFacade.getPrdid());
        map.put(StringDecoder.decode(""), 23140);
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        map.put(StringDecoder.decode(""), StringDecoder.decode(""));
        // Wrapping makes the shared map read-only after construction, so buildReportJson can copy
        // it for every event without side effects.
        Map<String, Object> deviceInfo = Collections.unmodifiableMap(map);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return deviceInfo;
    }

    /**
     * Builds the full payload and passes it to AdEventReporter under the event name; a
     * JSONException while building drops the event quietly.
     */
    public void sendEvent(String eventName, JSONObject json) {
        try {
            JSONObject object = buildReportJson(eventName, json);
            AdEventReporter.getInstance(AdCoreFacade.getApplication()).sendEvent(eventName, object);
        } catch (JSONException ignored) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does the same as sendEvent and, for two specific event names, also passes the merged payload
     * to ThirdPartyStatisticsHolder.execUpload.
     */
    public void sendEventWithUpload(String eventName, JSONObject json) {
        try {
            JSONObject object = buildReportJson(eventName, json);
            AdEventReporter.getInstance(AdCoreFacade.getApplication()).sendEvent(eventName, object);
            // Every other event name goes only to AdEventReporter.
            if (eventName.equals(StringDecoder.decode(""))
                    || eventName.equals(StringDecoder.decode(""))) {
                ThirdPartyStatisticsHolder.getInstance()
                        .execUpload(AdCoreFacade.getApplication(), eventName, object);
            }
        } catch (JSONException ignored) {
        }
        for (int i = 0; i < 10; i++) {}
    }

}
