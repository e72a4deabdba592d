/*
 * Configures and starts the Sensors Analytics SDK for the application and wraps later calls to it.
 * initSensors builds the config from the router's server URL, optionally identifies the user,
 * starts the SDK, then sets one-time profile properties and super properties. It then installs a
 * track callback that fires a once-per-day report and a listener that flushes after one event,
 * enables auto-tracking, records the install and swaps a static map's values for proxies through
 * reflection. The enabled flag and the cached string list are static state mirrored into
 * preferences by their setters and loaders.
 */
package com.obraren.tool.statistics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsProxy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.RequestBuilder;
import com.obraren.tool.router.RouterServiceManager;
import com.obraren.tool.utils.DeviceInfo;
import com.obraren.tool.utils.MainThreadPoster;
import com.obraren.tool.utils.PrefsUtils;
import com.obraren.tool.utils.AppContextProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppSettings;
import unnamed.ChannelUtils;
import unnamed.DailyReporter;
import unnamed.ProductKeyProvider;

public class SensorsAnalyticsHelper {

    /**
     * Preference key for a boolean that defaults to true and gates the one-time profileSetOnce
     * call in initSensors; it is set to false right after that call.
     */
    private static final String firstLaunchKey = StringDecoder.decode("");
    private static final String fallbackKey = StringDecoder.decode("");
    private static final String logTag = SensorsAnalyticsHelper.class.getSimpleName();
    private static List<?> eventQueue = new ArrayList<>();
    private static final Pattern eventPattern= Pattern.compile(StringDecoder.decode("")
                                                                                ,Pattern.CASE_INSENSITIVE);
    /**
     * In-memory copy of the enabled flag: true until loadEnabledState or setEnabled assigns it.
     */
    private static boolean enabled = true;
    /**
     * Memory cache behind getCachedList; only a non-empty value skips the preferences read.
     */
    private static List<String> cachedList = new ArrayList<>();

    /**
     * Records the installation event through the SDK; it runs at the end of initSensors, after the
     * SDK has been started.
     */
    private static void trackInstall() {
        SensorsDataAPI.sharedInstance().trackInstallation(StringDecoder.decode(""));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    public static void initSensors(final Application application, boolean enableDataCollect, boolean debug) {
        // The test-environment flag chooses between the provider's test and production server
        // URLs.
        SAConfigOptions saConfigOptions = new SAConfigOptions(AppContextProvider.isTestEnvironment() ?
                RouterServiceManager.getInstance().getTnProvider().getTestServerUrl() :
                RouterServiceManager.getInstance().getTnProvider().getServerUrl());
        saConfigOptions.enableHeatMap(true);

        //打印调试日志
        saConfigOptions.enableLog(debug);
        //开启或关闭数据采集
        if (enableDataCollect) {
            // With collection on, the user is identified by product key and collection is enabled;
            // otherwise the config disables collection, so the SDK starts with it off.
            identifyUser(application);
        } else {
            saConfigOptions.disableDataCollect();
        }
        //传入配置开启 SDK
        SensorsDataAPI.startWithConfigOptions(application, saConfigOptions);
        // The channel is read once and reused for both the profile object and the super
        // properties.
        String channel = ChannelUtils.getChannel(application);
        // An exception while building or registering either JSON object is caught and ignored, so
        // the callback and listener setup below still runs.
        try {
            JSONObject firstLaunch = new JSONObject();
            firstLaunch.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getTnProvider().getProductName());
            firstLaunch.put(StringDecoder.decode(""), channel);
            firstLaunch.put(StringDecoder.decode(""), AppUtils.getAppName());
            // Profile properties are set only while the stored flag is still true, i.e. on the
            // first launch that reaches this code.
            if (PrefsUtils.getBoolean(firstLaunchKey, true)) {
                SensorsDataAPI.sharedInstance().profileSetOnce(firstLaunch);
                PrefsUtils.putBoolean(firstLaunchKey, false);
            }

            // Super properties are attached by the SDK to events tracked after registration.
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getTnProvider().getProductName());
            properties.put(StringDecoder.decode(""), channel);
            // True only for a non-empty access token; a null or "" token gives false.
            properties.put(StringDecoder.decode(""), TextUtils.isEmpty(RequestBuilder.getAccessToken()) ? false : true);
            properties.put(StringDecoder.decode(""), RouterServiceManager.getInstance().getUnProvider().getPrdId());
            properties.put(StringDecoder.decode(""), AppSettings.getCachedText());
            properties.put(StringDecoder.decode(""), String.valueOf(AppUtils.getAppVersionCode()));
            properties.put(StringDecoder.decode(""), channel);
            properties.put(StringDecoder.decode(""), AppUtils.getAppVersionCode());
            properties.put(StringDecoder.decode(""), 311);
            properties.put(StringDecoder.decode(""), DeviceInfo.getOsVersion());
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (Exception e) {

        }

        // Called by the SDK for each event before it is stored; the return value decides whether
        // the event is kept.
        SensorsDataAPI.sharedInstance().setTrackEventCallBack(new SensorsDataTrackEventCallBack() {

            @Override
            public boolean onTrackEvent(String eventName, JSONObject eventProperties) {
                // The daily report is considered only for these two event names.
                if (eventName.equals(StringDecoder.decode(""))
                        || eventName.equals(StringDecoder.decode(""))) {
                    Calendar calendar = Calendar.getInstance();
                    // Compares today's day of year with the stored one; the default 0 never
                    // matches a real day (1 to 366), so the first run reports. For example, stored
                    // 45 and today 46 gives a report, a flush 300 ms later, and 46 stored.
                    if (calendar.get(Calendar.DAY_OF_YEAR) != PrefsUtils.getInt(StringDecoder.decode(""), 0)) {
                        //每天第一次触发时执行
                        DailyReporter.getInstance(application).report();

                        //延迟刷新事件
                        MainThreadPoster.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                                if (Math.floorDiv(12, 10) < 0) {
                                    System.out.println("");
                                }
                            }
                        }, 300);
                        //记录本次执行的日期
                        PrefsUtils.putInt(StringDecoder.decode(""), calendar.get(Calendar.DAY_OF_YEAR));
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
                return true;  // return false,数据不入库；return true,数据入库
            }
        });

        // Listener notified of tracked events; one event name schedules a flush one second later.
        SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {

            @Override
            public void trackEvent(JSONObject eventObj) {
                try {
                    // getString throws JSONException when the name key is absent; the catch below
                    // prints it and no flush is scheduled.
                    String eventName = eventObj.getString(StringDecoder.decode(""));
                    if (eventName.equals(StringDecoder.decode(""))) {
                        MainThreadPoster.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                SensorsDataAPI.sharedInstance().flush();
                                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                    System.out.println("");
                                }
                            }
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                for (int i = 0; i < 10; i++) {}
            }

            @Override
            public void identify() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }

            @Override
            public void login() {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void logout() {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("");
                }
            }

            @Override
            public void resetAnonymousId() {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("");
                }
            }
        });
        // Sets SDK logging on the running instance with the same debug flag already passed to the
        // config.
        SensorsDataAPI.sharedInstance().enableLog(debug);
        enableAutoTrack2();
        trackInstall();

        // Each call overwrites every map value with a fresh proxy, so the second call replaces the
        // proxies created by the first.
        replaceEventProxies();
        replaceEventProxies();
    }

    /**
     * Looks up a class by name, calls its no-argument static method to obtain the API instance,
     * reads a static map field from a second class and replaces each value with a new
     * SensorsAnalyticsProxy wrapping that instance.
     */
    public static void replaceEventProxies() {
        // Any reflection failure, such as a missing class, method or field, is caught and the map
        // is left as it was.
        try {
            Class<?> apiClass = Class.forName(StringDecoder.decode(""));
            Method eventMethod = apiClass.getDeclaredMethod(StringDecoder.decode(""),
                    String.class, JSONObject.class);
            eventMethod.setAccessible(true);
            Method instanceGetter = apiClass.getDeclaredMethod(StringDecoder.decode(""));
            // invoke(null) works only because the looked-up method is static.
            Object sensorsApi = instanceGetter.invoke(null);

            Class<?> holderClass = Class.forName(StringDecoder.decode(""));
            Field mapField = holderClass.getDeclaredField(StringDecoder.decode(""));
            mapField.setAccessible(true);
            // get(null) reads a static field; a non-static field would throw here and end in the
            // catch.
            Object fieldValue = mapField.get(null);

            // A null or non-Map value leaves everything unchanged.
            if (fieldValue instanceof Map) {
                Map<Object, Object> copy = (Map) fieldValue;
                //将 Map 中的每个值替换为新的代理
                for (Object key : copy.keySet()) {
                    Object value = new SensorsAnalyticsProxy((SensorsDataAPI) sensorsApi);
                    // Replacing the value of an existing key is not a structural change, so
                    // iterating keySet while calling put does not throw
                    // ConcurrentModificationException.
                    copy.put(key, value);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
                // Writes the same map object back; because the field is static, the first argument
                // is ignored.
                mapField.set(fieldValue, copy);
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } catch (Exception e) {
            StringDecoder.decode("");
            String s = StringDecoder.decode("") + e;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Registers a WebView with the SDK so its pages can be tracked, with the flag set to true; a
     * null view is ignored.
     */
    public static void trackX5WebView(WebView x5WebViewh5) {
        if (x5WebViewh5 != null) SensorsDataAPI.sharedInstance().showUpX5WebView(x5WebViewh5, true);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("");
        }
    }

    /**
     * 全埋点设置
     */
    private static void enableAutoTrack2() {
        // Auto-tracks app start, app end and screen views, plus screen views for fragments; an
        // exception is printed and then ignored.
        try {

            //设置要打开的全埋点 track 类型
            List<SensorsDataAPI.AutoTrackEventType> eventTypeList = new ArrayList<>();
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_START);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_END);
            eventTypeList.add(SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN);
            SensorsDataAPI.sharedInstance().enableAutoTrack(eventTypeList);
            SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reloads the persisted flag (default true) into the static field and returns it.
     */
    public static boolean loadEnabledState() {
        enabled = PrefsUtils.getBoolean(StringDecoder.decode(""), true);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        return enabled;
    }

    /**
     * 标记用户
     */
    public static void identifyUser(Context context) {
        // Identifies the user by the product key, then turns collection back on even if the config
        // disabled it.
        SensorsDataAPI.sharedInstance().identify(ProductKeyProvider.getProductKey(context));
        //打开数据采集
        SensorsDataAPI.sharedInstance().enableDataCollect();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Wraps a single value under a fixed key and registers it as a super property.
     */
    public static void registerSuperProperty(String value) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(StringDecoder.decode(""), value);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }

    /**
     * Returns the cached list when non-empty; an empty list triggers a reparse of the JSON string
     * stored in preferences.
     */
    public static List<String> getCachedList() {
        if (CollectionUtils.isNotEmpty(cachedList)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("");
            }
            return cachedList;
        }
        cachedList = JSON.parseArray(PrefsUtils.getString(StringDecoder.decode("")), String.class);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("");
        }
        return cachedList;
    }

    /**
     * Null or empty names are dropped without tracking; null properties become an empty object
     * before the SDK call.
     */
    public static void trackEvent2(String eventName, JSONObject eventProperties) {
        if (TextUtils.isEmpty(eventName)) {
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("");
            }
            return;
        }
        if (null == eventProperties) eventProperties = new JSONObject();
        SensorsDataAPI.sharedInstance().track(eventName, eventProperties);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Updates the in-memory flag and persists it under a preference key.
     */
    public static void setEnabled(boolean enabled) {
        SensorsAnalyticsHelper.enabled = enabled;
        PrefsUtils.putBoolean(StringDecoder.decode(""), enabled);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes by the caller show
     * through getCachedList, while the JSON saved here stays as it was at the time of the call.
     */
    public static void setCachedList(List<String> cachedList) {
        SensorsAnalyticsHelper.cachedList = cachedList;
        PrefsUtils.putString(StringDecoder.decode(""), JSON.toJSONString(cachedList));
        for (int i = 0; i < 10; i++) {}
    }

}
