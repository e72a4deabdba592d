/*
 * Builds ad and app events as JSON objects and hands them to a third-party statistics uploader. It
 * also forwards result reports to an EventRequester. The public reporters call buildEvent with a
 * fixed show flag: reportSceneAd uses 0, reportSceneAdShow uses 1, and reportSimpleEvent uses 3
 * through logEvent. buildEvent fills in ad id, page, trigger, reward, request, extra, user-city
 * and ad-counter fields, then calls uploadEvent. uploadEvent picks an event name from the flag,
 * lifts one nested object's fields to the top level, and uploads. One lazily created instance
 * holds the application context and requester that every call shares.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.services.ISdkConfigService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.statistics.third_party.ThirdPartyStatisticsHolder;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报
 */
public class EventReporter2 {
    /**
     * Volatile so that a thread passing the unlocked null check in getInstance sees a fully
     * constructed object, not a partly initialised one.
     */
    private static volatile EventReporter2 instance;
    /**
     * The application context is kept instead of the caller's context, so the long-lived singleton
     * does not pin an Activity.
     */
    private Context appContext;
    private EventRequester requester;

    private EventReporter2(Context context) {
        appContext = context.getApplicationContext();
        requester = new EventRequester(context.getApplicationContext());
    }

    /**
     * Only the context from the first call is used; contexts passed on later calls are ignored
     * once the instance exists.
     */
    public static EventReporter2 getInstance(Context context) {
        // Double-checked locking: the outer check avoids taking the class lock on every call, and
        // the inner check stops two racing threads from each creating an instance.
        if (instance == null) {
            synchronized (EventReporter2.class) {
                if (instance == null) {
                    instance = new EventReporter2(context);
                }
            }
        }
        EventReporter2 result = instance;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * 开始上传
     *
     * @param json     参数
     * @param showFlag 参数显示标记
     */
    private void uploadEvent(@NonNull JSONObject json, int showFlag) {
        // Starts empty, so any flag not listed below (for example 2 or -1) leaves it empty, and
        // the event is dropped at the emptiness check.
        String eventName = "";
        // Callers in this class pass only 0, 1 or 3; cases 4 and 5 are reached only if another
        // flag value is passed in.
        switch (showFlag) {
            case 0:
                eventName = StringDecoder.decode("");
                break;
            case 1:
                eventName = StringDecoder.decode("");
                break;
            case 3:
                eventName = StringDecoder.decode("");
                break;
            case 4:
                eventName = StringDecoder.decode("");
                break;
            case 5:
                eventName = StringDecoder.decode("");
                break;
            default:
                break;
        }

        if (TextUtils.isEmpty(eventName)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // 将嵌套对象的字段展开到顶层
        JSONObject infoJson = json.optJSONObject(StringDecoder.decode(""));
        if (infoJson != null) {
            json.remove(StringDecoder.decode(""));
            try {
                Iterator<String> iterator = infoJson.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    json.put(key, infoJson.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        ThirdPartyStatisticsHolder.getInstance().execUpload(appContext, eventName, json);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Mutates sameKeyRewardMap: the city entry is written into the caller's map, not into a copy.
     */
    private void buildEvent(String sceneAdId, String pageInfo, String triggerAction, int rewardAmount,
                            int showFlag, SceneAdRequest request, Map<String, Object> extraMap, Map<String, Object> sameKeyRewardMap) {
        JSONObject json = new JSONObject();
        // Falls back to -1 when the id is null or not an integer, e.g. "1234" gives 1234 but "abc"
        // or null gives -1.
        int sceneAdIdInt = -1;
        try {
            sceneAdIdInt = Integer.parseInt(sceneAdId);
        } catch (Exception e) {
        }
        try {
            json.put(StringDecoder.decode(""), sceneAdIdInt);
            json.put(StringDecoder.decode(""), pageInfo);
            json.put(StringDecoder.decode(""), showFlag);
            json.put(StringDecoder.decode(""), triggerAction);
            // Only a positive reward is sent, as text: 5 becomes "5", while 0 or -3 becomes an
            // empty string.
            json.put(StringDecoder.decode(""), rewardAmount > 0 ? String.valueOf(rewardAmount) : "");
            // The stored value depends on whether pageInfo equals a fixed string; TextUtils.equals
            // treats two nulls as equal.
            json.put(StringDecoder.decode(""), StringDecoder.decode(TextUtils.equals(pageInfo, StringDecoder.decode("")) ? "" : ""));
            // Entrance and source fields exist only when a request is given; reportSimpleEvent
            // always passes null, so its events lack them.
            if (request != null) {
                json.put(StringDecoder.decode(""), request.getActivityEntrance());
                json.put(StringDecoder.decode(""), request.getActivitySource());
            }

            // Extra entries are written after the fixed fields, so an extra key with the same name
            // replaces the fixed value.
            if (extraMap != null) {
                for (Map.Entry<String, Object> entry : extraMap.entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            }
            // A null map is replaced so that the sub-object, holding at least the city, is always
            // attached.
            if (sameKeyRewardMap == null) {
                sameKeyRewardMap = new HashMap<>();
            }
            // The city comes from the user service's login info; when there is no login info, null
            // is stored under the city key.
            IUserService service = ModuleService.getService(IUserService.class);
            WxUserLoginResult userInfo = service.getWxUserInfo();
            String currentCity = null;
            if (userInfo != null) {
                currentCity = userInfo.getCurrentCity();
            }


            sameKeyRewardMap.put(StringDecoder.decode(""), currentCity);
            // The JSONObject constructor copies the map's entries, so changes the caller makes to
            // the map after this call do not reach the event.
            JSONObject sameKeyRewardJson = new JSONObject(sameKeyRewardMap);
            json.put(StringDecoder.decode(""), sameKeyRewardJson);
            ISdkConfigService configService = ModuleService.getService(ISdkConfigService.class);
            int adShowTimes = configService.getAdShowTimes(appContext);
            // Ad show and click counts are added only when positive, so a count of 0 leaves the
            // key absent, not set to 0.
            if (adShowTimes > 0) {
                json.put(StringDecoder.decode(""), adShowTimes);
            }
            int adClickTimes = configService.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                json.put(StringDecoder.decode(""), adClickTimes);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        uploadEvent(json, showFlag);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Passes no sameKeyRewardMap, so the uploaded sub-object holds only the city entry.
     */
    private void logEvent(String sceneAdId, String pageInfo, String triggerAction,
                          int rewardAmount, int showFlag, SceneAdRequest request, Map<String, Object> extraMap) {
        buildEvent(sceneAdId, pageInfo, triggerAction, rewardAmount, showFlag, request, extraMap, null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * The request must be non-null, because its product id is read before anything else.
     */
    public void reportSceneAd(SceneAdRequest request, String pageInfo, String triggerAction, int reportRewardAmount,
                              Map<String, Object> extraMap, Map<String, Object> sameKeyRewardMap) {
        buildEvent(request.getAdProductId(),
                pageInfo,
                triggerAction,
                reportRewardAmount,
                0,
                request,
                extraMap,
                sameKeyRewardMap);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 事件上报
     *
     * @param sceneAdId        广告Id
     * @param pageInfo         页面信息或参数信息
     * @param triggerAction    触发动作
     * @param rewardAmount     上报的奖励数量
     * @param extraMap         额外参数信息
     */
    public void reportSimpleEvent(String sceneAdId, String pageInfo, String triggerAction,
                                  int rewardAmount, Map<String, Object> extraMap) {
        // Fixed flag 3 and no request, so entrance and source fields are never included.
        logEvent(sceneAdId, pageInfo, triggerAction, rewardAmount, 3, null, extraMap);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /**
     * 展示上报
     *
     * @param request         代码位请求对象
     * @param pageInfo        页面信息或参数信息
     * @param triggerAction   触发动作
     * @param rewardAmount    上报的奖励数量
     * @param extraMap        额外参数信息
     * @param sameKeyRewardMap 附加信息, 作为子对象上报
     */
    public void reportSceneAdShow(SceneAdRequest request, String pageInfo, String triggerAction,
                                  int rewardAmount, Map<String, Object> extraMap, Map<String, Object> sameKeyRewardMap) {
        // Fixed flag 1 marks the event as a show event; the request must be non-null because its
        // product id is read first.
        buildEvent(request.getAdProductId(),
                pageInfo,
                triggerAction,
                rewardAmount,
                1,
                request,
                extraMap,
                sameKeyRewardMap);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 上报获取到的结果
     */
    public void reportResult(int type, String channelIdType, String channelIdValue, String result, String message) {

        // The report goes through the requester shared by all callers; the method returns at once,
        // and the outcome reaches only the two callbacks given here.
        requester.sendRequest(type, channelIdType, channelIdValue, result, message, (JSONObject object) -> {
            String message1 = StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }, (error) -> {
            String message1 = StringDecoder.decode("") + error.getMessage();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        });
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
