/*
 * Collects analytics events and user-profile updates, adds device and app properties to tracked
 * events, and hands them to SensorsUploader. While DeviceActivateManager2 reports activation as
 * pending, calls are queued in pendingEvents instead of being sent. flushPendingEvents(false) then
 * builds the device ID and common properties and replays the queue in arrival order. A tracked
 * event is assembled by copying the common properties, then the stored profile from profileStore,
 * then the caller's properties into one JSON object. The class is a lazily created singleton
 * reached through getInstance.
 */
package com.xm.ark.sensorsdata;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.deviceActivate.DeviceActivateManager2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChannelUtils;
import unnamed.JsonPrefStore;
import unnamed.PreferenceStore;
import com.obraren.step_obraren.StringDecoder;

public class SensorsEventTracker {

    private static final String sharedTag = StringDecoder.decode("");


    /**
     * Holds the profile JSON that profileAppend merges into and that every tracked event copies
     * from; both paths lock on this object.
     */
    private final JsonPrefStore profileStore;
    /**
     * Holds a stored date string that isSameDay compares with the current date; an empty value
     * makes isSameDay report true.
     */
    private final PreferenceStore dateStore;

    /**
     * Created on the first enqueue; holds events received while activation is pending until
     * flushPendingEvents replays and clears them.
     */
    private List<PendingEvent> pendingEvents;

    private String deviceId = null;
    /**
     * deviceId and commonProperties stay null until activation is complete, either at construction
     * or in flushPendingEvents(false); dispatchEvent reads commonProperties only once activation
     * is no longer pending.
     */
    private Map<String, Object> commonProperties;
    /**
     * Created lazily by isSameDay and reused for later calls.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Device ID and common properties are built here only if activation is already complete,
     * otherwise flushPendingEvents fills them later. deviceId is assigned first because
     * buildCommonProperties adds it only when non-empty.
     */
    private SensorsEventTracker() {
        // 开始未激活，不做任何操作

        // 已经激活，进行初始化
        if (!DeviceActivateManager2.getInstance().isActivatePending()) {
            deviceId = Machine.getDeviceAndroidId(AdCoreFacade.getApplication());
            commonProperties = buildCommonProperties();
        }

        profileStore = new JsonPrefStore();
        dateStore = new PreferenceStore();
    }

    /**
     * Builds a read-only map of SDK, OS, device, app version and screen properties shared by every
     * tracked event. Lookups that can throw are wrapped so a failure drops only those properties
     * instead of the whole map.
     */
    private Map<String, Object> buildCommonProperties() {
        Map<String, Object> properties = new HashMap<>();

        properties.put(StringDecoder.decode(""), StringDecoder.decode(""));


        // SDK 版本与版本号
        try {
            // If the service lookup or the first getter throws, both SDK properties are skipped;
            // if only the second getter throws, just that one is lost.
            IModuleSceneAdService ark = ModuleService.getService(IModuleSceneAdService.class);

            properties.put(StringDecoder.decode(""), ark.getSDKVersionName());
            properties.put(StringDecoder.decode(""), ark.getSDKVersionCode());
        } catch (Exception e) {
            // ignore exceptions
        }

        // Android 版本
        String osVersion = Build.VERSION.RELEASE;
        // A null release string is replaced with a fixed default so this key is always present.
        properties.put(StringDecoder.decode(""), osVersion == null ? StringDecoder.decode("") : osVersion);

        properties.put(StringDecoder.decode(""), StatisticsDataAUtils.getManufacturerName());

        // 设备型号
        String model = Build.MODEL;
        // An empty or null model falls back to a fixed default; otherwise surrounding whitespace
        // is trimmed.
        if (TextUtils.isEmpty(model)) {
            properties.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            properties.put(StringDecoder.decode(""), model.trim());
        }

        // 版本名称
        try {
            // Flag 0 requests only basic package info; a lookup failure leaves the app version key
            // out.
            PackageManager manager = AdCoreFacade.getApplication().getPackageManager();
            PackageInfo info = manager.getPackageInfo(AdCoreFacade.getApplication().getPackageName(), 0);
            properties.put(StringDecoder.decode(""), info.versionName);
        } catch (Exception e) {
            //ignore
        }

        // 屏幕宽度、高度
        DisplayMetrics dm = AdCoreFacade.getApplication().getResources().getDisplayMetrics();
        // These DisplayMetrics values are what gets stored if the window manager path below
        // throws.
        int widthPixels = dm.widthPixels;
        int heightPixels = dm.heightPixels;

        try {
            WindowManager wm = (WindowManager) AdCoreFacade.getApplication()
                    .getSystemService(StringDecoder.decode(""));
            Display display = wm.getDefaultDisplay();
            int rotation = display.getRotation();

            // From API 17 the real display size replaces the metrics values, which can leave out
            // system decorations such as the navigation bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                Point point = new Point();
                display.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            // Both helpers receive the rotation together with both sizes, letting them choose
            // which dimension goes under each key.
            properties.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueForType(rotation, widthPixels, heightPixels));
            properties.put(StringDecoder.decode(""),
                    StatisticsDataAUtils.pickValueExceptType(rotation, widthPixels, heightPixels));
        } catch (Exception e) {
            // On failure the sizes are stored as they stand, without rotation handling; they may
            // already be the real size if the exception came after getRealSize.
            properties.put(StringDecoder.decode(""), widthPixels);
            properties.put(StringDecoder.decode(""), heightPixels);
        }

        // 设备号
        if (!TextUtils.isEmpty(deviceId)) {
            properties.put(StringDecoder.decode(""), deviceId);
        }

        // Returned unmodifiable so callers cannot alter the shared properties.
        return Collections.unmodifiableMap(properties);
    }

    public static SensorsEventTracker getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Formats the timestamp with the same pattern as the stored date, in the default time zone,
     * and compares the strings; an empty stored value counts as the same day.
     */
    private boolean isSameDay(long timestamp) {
        String value = dateStore.getValue();
        if (TextUtils.isEmpty(value)) {
            return true;
        }

        if (dateFormat == null) {
            dateFormat = new SimpleDateFormat(StringDecoder.decode(""), Locale.getDefault());
        }

        return value.equals(dateFormat.format(timestamp));
    }

    /**
     * Events arriving while activation is pending are queued; otherwise a TRACK becomes an
     * enriched event upload and a profile type becomes a profile upload. A JSONException is
     * printed and that event is dropped.
     */
    private void dispatchEvent(EventType eventType, String eventName, JSONObject properties) {
        if (DeviceActivateManager2.getInstance().isActivatePending()) {
            enqueueEvent(eventType, eventName, properties);
            return;
        }

        try {
            if (eventType.isTrack()) {
                // 事件
                JSONObject data = new JSONObject(commonProperties);

                // 用户信息
                synchronized (profileStore) {
                    // 读取注册用户数据，覆盖到事件中
                    StatisticsDataAUtils.copyJson(profileStore.loadJson(), data);
                }

                // Caller properties are copied last, after the common properties and the stored
                // profile.
                StatisticsDataAUtils.copyJson(properties, data);

                // The channel is sent both as a value and as a boolean telling whether it equals a
                // fixed channel string.
                String os = ChannelUtils.getChannel(AdCoreFacade.getApplication());
                data.put(StringDecoder.decode(""), os.equals(StringDecoder.decode("")));
                data.put(StringDecoder.decode(""), os);

                long currentTime = System.currentTimeMillis();
                // Records whether the current time falls on the stored date.
                data.put(StringDecoder.decode(""), isSameDay(currentTime));
                // When this key is present in the assembled data and the common properties also
                // hold the key, the data is overwritten with the common-property value.
                if (data.has(StringDecoder.decode(""))
                        && commonProperties.containsKey(StringDecoder.decode(""))) {
                    data.put(StringDecoder.decode(""), commonProperties.get(StringDecoder.decode("")));
                }

                SensorsUploader.getInstance().uploadEvent(eventName, data);
            } else if (eventType.isProfile()) {
                // 用户
                JSONObject j = new JSONObject();
                StatisticsDataAUtils.copyJson(properties, j);
                // PROFILE_SET goes through uploadBatch and PROFILE_SET_ONCE through uploadProfile;
                // other profile types are built but not uploaded.
                if (eventType == EventType.PROFILE_SET) {
                    SensorsUploader.getInstance().uploadBatch(j);
                } else if (eventType == EventType.PROFILE_SET_ONCE) {
                    SensorsUploader.getInstance().uploadProfile(j);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the call as it is for later replay; the list is created on the first call.
     */
    private void enqueueEvent(EventType eventType, String eventName, JSONObject properties) {
        if (pendingEvents == null) {
            pendingEvents = new ArrayList<>();
        }
        synchronized (pendingEvents) {
            pendingEvents.add(new PendingEvent(eventType, eventName, properties));
        }
    }

    public void track(String eventName, JSONObject properties) {
        dispatchEvent(EventType.TRACK, eventName, properties);
    }

    /**
     * Profile updates carry no event name.
     */
    public void profileSet(JSONObject properties) {
        dispatchEvent(EventType.PROFILE_SET, null, properties);
    }

    /**
     * Merges the given properties into the locally stored profile and saves it; nothing is
     * uploaded here, and the stored profile is copied into later tracked events. A null argument
     * is ignored.
     */
    public void profileAppend(JSONObject properties) {
        if (properties == null) {
            return;
        }

        synchronized (profileStore) {
            JSONObject data = profileStore.loadJson();
            StatisticsDataAUtils.mergeJson(properties, data);
            profileStore.saveJson(data);
            return;
        }
    }

    /**
     * Only a false argument does any work: device ID and common properties are rebuilt, then
     * queued events are dispatched in arrival order and the queue is cleared. A true argument does
     * nothing.
     */
    public void flushPendingEvents(boolean id) {
        if (!id) {
            // 新激活

            // 获取安卓ID
            deviceId = Machine.getDeviceAndroidId(AdCoreFacade.getApplication());
            // 获取公共属性
            commonProperties = buildCommonProperties();


            // 输出积压数据
            if (pendingEvents != null) {
                synchronized (pendingEvents) {
                    for (PendingEvent event : pendingEvents) {
                        dispatchEvent(event.type, event.eventName, event.properties);
                    }
                    pendingEvents.clear();
                }
            }
        }
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization ensures a single instance across threads.
     */
    private static class InstanceHolder {
        private static final SensorsEventTracker instance = new SensorsEventTracker();
    }

    /**
     * A call recorded while activation was pending; properties keep the caller's JSONObject
     * reference.
     */
    private class PendingEvent {
        EventType type;
        String eventName;
        JSONObject properties;

        public PendingEvent(EventType type, String eventName, JSONObject properties) {
            this.type = type;
            this.eventName = eventName;
            this.properties = properties;
        }
    }

}
