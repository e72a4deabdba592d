/*
 * Keeps a device's activation and attribution state (channel, nature flag, attribution type and
 * success, optional nature override), stores it in shared preferences and pushes the channel into
 * the ad parameters. There are two server paths. tryActivate runs a daily activation once the
 * login, permission and network flags are all set. requestNatureChannel queues PrejudgeCallback
 * listeners and answers them through a prejudge request or a device-activate request, chosen by
 * PrejudgeSwitchManager. Each server result passes through a black-package check and an optional
 * custom attribution controller before saveAttribution runs and the queued callbacks are answered.
 * Outside events arrive through onUserLoginChanged and dispatchStateChange, which set flags on the
 * UI thread and resume any deferred request.
 */
package com.xm.ark.deviceActivate;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdStateManager;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.beans.wx.WxUserLoginResult;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.DeviceActivateNetController;
import com.xm.ark.deviceActivate.controller.DevicePrejudgeNetController;
import com.xm.ark.deviceActivate.operation.ActivateStateManager;
import com.xm.ark.privacyAgreement.PrivacyChannelChecker;
import com.xm.ark.statistics.StatisticsManager;
import com.obraren.step_obraren.StringDecoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CustomAttributionController;
import unnamed.DeviceIdManager;

/**
 * Lazily created singleton whose state lives in plain instance fields. The gating flags, busy
 * flags and retry counters below decide whether a call goes to the network, answers from cache or
 * waits for a later state change.
 */
public class DeviceActivateManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * instance to another thread.
     */
    private static volatile DeviceActivateManager instance;

    private SharePrefenceUtils sharedPrefs;
    private String activityChannel;
    private boolean natureChannel;
    public int attributionType;
    public boolean attributionSuccess;
    /**
     * A null value means there is no override, and isNature falls back to natureChannel.
     * saveAttribution assigns it on every call, so passing null clears the in-memory override.
     */
    public Boolean natureOverride;
    /**
     * Makes loadPrefs read the stored values only once; later calls only push the cached channel
     * into the ad parameters again.
     */
    private boolean stateLoaded = false;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set when a successful attribution arrives while AdCoreFacade.isActivated() is true. The
     * config reload is then held back and retried on the next successful saveAttribution, and it
     * runs only once AdCoreFacade reports not activated.
     */
    private boolean pendingNatureCheck = false;

    // State flags
    private boolean userLoggedIn = false;
    /**
     * Set in the constructor from a permission check. If it starts false, dispatchStateChange with
     * code 1 or 2 can set it later.
     */
    private boolean hasPermission = false;
    /**
     * Only onStateChanged with code 3 or 4 sets this. Until then, listener requests wait in
     * waitingLogin and tryActivate returns early.
     */
    private boolean networkReady = false;
    /**
     * Set only when onUserLoginChanged(false) is called, and nothing in this class clears it.
     * After that, getActivateInfo and the non-prejudge branch of requestNatureChannel answer code
     * -2 at once.
     */
    private boolean serverDisabled = false;
    /**
     * Together with lastActivateTime this forms the activation window. While it is set and
     * isSameDay matches the current time, tryActivate and scheduleActivateTimer do nothing and
     * getActivateInfo returns the cached activateBean.
     */
    private boolean activateLocked = false;
    private long lastActivateTime = 0;
    /**
     * Written only by the tryActivate success path. It stays null until that path gets a response,
     * so a cached answer can be null.
     */
    private DeviceActivateBean activateBean;
    /**
     * Zero means not yet computed. The value is a remainder of a hash modulo 10, so it is always 0
     * to 9. A computed 0 is simply recomputed to the same value.
     */
    private int randomMinute = 0;

    /**
     * True while a listener request is deferred for login or network. onPrejudgeResult clears it
     * whatever the outcome.
     */
    private boolean waitingLogin = false;
    private boolean prejudgeRunning = false;
    private boolean requesting = false;
    private boolean activateRunning = false;
    /**
     * Only one pending activation callback is held. A second getActivateInfo call before the first
     * is answered replaces the earlier callback, so the earlier one is never called.
     */
    private DeviceActivateCallback pendingCallback;
    /**
     * A CopyOnWriteArrayList, so onPrejudgeResult can iterate it while a callback adds a new
     * listener without a ConcurrentModificationException.
     */
    private List<PrejudgeCallback> pendingListeners;
    /**
     * Stops scheduleActivateTimer from posting more than one delayed run inside the midnight
     * window. onPrejudgeTimerFired resets it.
     */
    private boolean timerScheduled = false;
    /**
     * None of the three retry counters is reset in this class, so each path gets one automatic
     * retry per instance in total, not one per request.
     */
    private int prejudgeRetryCount = 0;
    private int activateRetryCount = 0;
    private int netRetryCount = 0;

    /**
     * Checks the permission once and opens the preference store. It must create the listener list
     * before loadPrefs so later calls can queue callbacks safely.
     */
    private DeviceActivateManager() {
        if (ContextCompat.checkSelfPermission(AdCoreFacade.getApplication(),
                StringDecoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
            hasPermission = true;
        }
        sharedPrefs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        pendingListeners = new CopyOnWriteArrayList<>();
        loadPrefs();
    }

    /**
     * Double-checked locking: the unsynchronized first check keeps the common path lock-free, and
     * the second check inside the lock stops two threads from both constructing.
     */
    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    public boolean isNature() {
        return natureOverride != null ? natureOverride : natureChannel;
    }

    /**
     * Reads the persisted flag that setActivated writes after a successful activation; it defaults
     * to false when never written.
     */
    public boolean isActivated() {
        return sharedPrefs.getBoolean(StringDecoder.decode(""), false);
    }

    /**
     * Answers a nature-channel query from cache, with a failure code, or by queuing the callback
     * until a prejudge or device-activate request completes. With retry false and a known channel,
     * a bean with code 200 is built from the cached fields without any request.
     */
    public void requestNatureChannel(PrejudgeCallback callback, boolean retry) {
        // When ad parameters exist and inner attribution is disabled, the method returns without
        // ever calling the callback. Null parameters do not take this exit.
        if (AdCoreFacade.getAdParams() != null && !AdCoreFacade.getAdParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        if (!retry && !TextUtils.isEmpty(activityChannel)) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = 200;
            bean.activityChannel = activityChannel;
            bean.isNatureChannel = natureChannel;
            bean.attributionType = attributionType;
            bean.isAttributionSuccess = attributionSuccess;
            callback.onResult(bean);
            return;
        }

        // Without network the callback gets code -1 immediately and is not queued.
        if (!Machine.isNetworkOK(AdCoreFacade.getApplication().getApplicationContext())) {
            PrejudgeNatureBean bean = new PrejudgeNatureBean();
            bean.code = -1;
            callback.onResult(bean);
            return;
        }

        // With prejudge enabled, the callback is queued first so the eventual onPrejudgeResult
        // reaches it. The request goes out now only if the network flag is set or the channel
        // filter reports OAID forbidden; otherwise onStateChanged code 3 or 4 resumes it.
        if (PrejudgeSwitchManager.getInstance().isPrejudgeEnabled()) {
            addPendingListener(callback);
            if (networkReady || PrivacyChannelChecker.ChannelFilter.isOaidForbidden()) {
                requestPrejudge();
            } else {
                waitingLogin = true;
            }
        } else {
            // After a logout has disabled the server, the callback gets code -2 and is not queued.
            if (serverDisabled) {
                PrejudgeNatureBean bean = new PrejudgeNatureBean();
                bean.code = -2;
                callback.onResult(bean);
                return;
            }
            addPendingListener(callback);
            // Both login and network are required. Otherwise the request is marked as waiting, and
            // it resumes only through onUserLoginChanged(true) or onStateChanged.
            if (userLoggedIn && networkReady) {
                requestDeviceActivate();
            } else {
                waitingLogin = true;
                // Starts a login when not logged in. Both listeners ignore the result, so progress
                // depends on onUserLoginChanged being called.
                if (!userLoggedIn) {
                    IUserService userService = ModuleService.getService(IUserService.class);
                    userService.loginByAdHead(new Response.Listener<WxUserLoginResult>() {
                        @Override
                        public void onResponse(WxUserLoginResult result) {
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });
                }
            }
        }
    }

    /**
     * On login, resumes a deferred device-activate request if the network is ready and then tries
     * the daily activation. On logout, disables the server state and answers every queued listener
     * and the pending activation callback with code -2.
     */
    public void onUserLoginChanged(boolean loggedIn) {
        if (loggedIn) {
            userLoggedIn = true;
            // Runs requestDeviceActivate whenever a request is waiting, whatever the prejudge
            // switch says; activateRunning keeps it from starting twice.
            if (waitingLogin && networkReady) {
                requestDeviceActivate();
            }
            tryActivate();
        } else {
            serverDisabled = true;
            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
            prejudgeBean.code = -2;
            onPrejudgeResult(prejudgeBean);

            DeviceActivateBean activateBean = new DeviceActivateBean();
            activateBean.code = -2;
            if (pendingCallback != null) {
                pendingCallback.onResult(activateBean);
                pendingCallback = null;
            }
        }
    }

    /**
     * Answers from cache while the activation window is locked. Otherwise it fails fast with -1
     * (no network) or -2 (server disabled), or stores the callback and forwards the int to
     * onStateChanged. There, 1 or 2 mark permission and 3 or 4 mark network, and other values do
     * nothing.
     */
    public void getActivateInfo(int timeout, DeviceActivateCallback callback) {
        if (activateLocked) {
            callback.onResult(activateBean);
            return;
        }

        if (!Machine.isNetworkOK(AdCoreFacade.getApplication().getApplicationContext())) {
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -1;
            callback.onResult(bean);
            return;
        }

        if (serverDisabled) {
            DeviceActivateBean bean = new DeviceActivateBean();
            bean.code = -2;
            callback.onResult(bean);
            return;
        }

        pendingCallback = callback;
        dispatchStateChange(timeout);
    }

    /**
     * Locks activation for the rest of the period that isSameDay compares. For example, a lock set
     * in the morning blocks every tryActivate that day, and the first call the next day clears it.
     */
    public void startActivateWindow() {
        activateLocked = true;
        lastActivateTime = System.currentTimeMillis();
    }

    /**
     * Restores the cached attribution once per instance. A missing nature flag defaults to true,
     * and the override is restored only when its key exists, so an unset override stays null.
     */
    public void loadPrefs() {
        if (!stateLoaded) {
            String channel = sharedPrefs.getString(StringDecoder.decode(""));
            boolean nature = sharedPrefs.getBoolean(StringDecoder.decode(""), true);
            activityChannel = channel;
            natureChannel = nature;
            attributionType = sharedPrefs.getInt(StringDecoder.decode(""));
            attributionSuccess = sharedPrefs.getBoolean(StringDecoder.decode(""));
            if (sharedPrefs.contains(StringDecoder.decode(""))) {
                natureOverride = sharedPrefs.getBoolean(StringDecoder.decode(""));
            }
            stateLoaded = true;
        }
        if (!TextUtils.isEmpty(activityChannel) && AdCoreFacade.getAdParams() != null) {
            AdCoreFacade.getAdParams().setActivityChannel(activityChannel);
        }
    }

    public String getActivityChannel() {
        return activityChannel;
    }

    /**
     * Runs the daily activation request through a fixed order of gates: inner attribution enabled,
     * no request in flight, activation window expired, then login, permission and network all
     * true. On success the response becomes activateBean and goes through the black-package check
     * and optional custom controller into onActivateSuccess.
     */
    public void tryActivate() {
        StringDecoder.decode("");
        StringDecoder.decode("");

        SceneAdParams params = AdCoreFacade.getAdParams();
        if (params != null && !AdCoreFacade.getAdParams().isEnableInnerAttribution()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // requesting stays true from here until onActivateSuccess or the error listener clears it,
        // so overlapping calls are dropped rather than queued.
        if (requesting) return;
        // An expired lock from an earlier day is cleared here, so the request can go out again
        // without anyone calling startActivateWindow.
        if (activateLocked) {
            if (isSameDay(System.currentTimeMillis(), lastActivateTime)) {
                return;
            }
            activateLocked = false;
        }
        // The gate is checked before requesting is set, so a call blocked here leaves no busy flag
        // and a later state change can trigger it again.
        if (!userLoggedIn || !hasPermission || !networkReady) return;

        requesting = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(
                AdCoreFacade.getApplication().getApplicationContext()
        );
        controller.requestActivate(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + response;
                        // The parsed body's code is overwritten with 200, so listeners treat any
                        // parsed response as success.
                        activateBean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                        activateBean.code = 200;
                        reportActivateStat(StringDecoder.decode(""), activateBean.activityChannel, activateBean.isNatureChannel, activateBean.attributionType, activateBean.isAttributionSuccess);
                        BlackPkgManager.getInstance().checkBlackPkg(
                                AdCoreFacade.getApplication().getApplicationContext(),
                                result -> onBlackPkgChecked(result)
                        );
                    }

                    private void onBlackPkgChecked(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            // A non-empty black-package result forces the nature flag to true,
                            // whatever the server said.
                            activateBean.isNatureChannel = true;
                        }
                        // A custom controller decides the override passed on. Without one the
                        // override is null, and onActivateSuccess falls back to the bean's own
                        // nature flag.
                        if (AdCoreFacade.getAdParams().getCustomAttributionController() != null) {
                            AdCoreFacade.getAdParams().getCustomAttributionController().handleAttribution(activateBean, new CustomAttributionController.Callback() {
                                @Override
                                public void onCallback(Boolean nature) {
                                    onActivateSuccess(activateBean, nature);
                                }
                            });
                        } else {
                            onActivateSuccess(activateBean, null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + error.getMessage();
                        reportStatistics(StringDecoder.decode(""), error.getMessage());

                        // requesting is cleared before the retry so the recursive tryActivate is
                        // not stopped by its own busy guard. The retry goes through all gates
                        // again.
                        requesting = false;
                        if (netRetryCount == 0) {
                            netRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            tryActivate();
                        } else if (pendingCallback != null) {
                            DeviceActivateBean bean = new DeviceActivateBean();
                            bean.code = 500;
                            pendingCallback.onResult(bean);
                            pendingCallback = null;
                        }
                    }
                }
        );
    }

    /**
     * Outside the first ten minutes after midnight this simply calls tryActivate. Inside that
     * window it delays the call to a per-device minute from 0 to 9 taken from the Android ID hash.
     * Example: a hash of -23 gives -23 % 10 = -3, so minute 3; at 00:01 the delay is (3-1)*60000 =
     * 120000 ms, and at 00:05 it is 0.
     */
    public void scheduleActivateTimer() {
        if (activateLocked && isSameDay(System.currentTimeMillis(), lastActivateTime)) {
            return;
        }

        if (Calendar.getInstance().get(Calendar.HOUR_OF_DAY) == 0) {
            int minute = Calendar.getInstance().get(Calendar.MINUTE);
            if (minute <= 10) {
                // A run is already posted for this window, so this call returns without
                // activating.
                if (timerScheduled) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return;
                }

                if (randomMinute == 0) {
                    String androidId = Machine.getAndroidId(AdCoreFacade.getApplication());
                    randomMinute = Math.abs(androidId.hashCode() % 10);
                }

                int currentSecond = Calendar.getInstance().get(Calendar.SECOND);
                // Only minutes are subtracted, not seconds. A call at 00:01:30 with minute 3 fires
                // at about 00:03:30.
                long delay = randomMinute >= minute ? (randomMinute - minute) * 60L * 1000L : 0L;
                if (delay < 0) delay = 0L;

                StringDecoder.decode("");
                String scheduleLog = StringDecoder.decode("") + minute + StringDecoder.decode("") + currentSecond;
                StringDecoder.decode("");
                String delayLog = StringDecoder.decode("") + delay;

                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onPrejudgeTimerFired();
                    }
                }, delay);
                timerScheduled = true;
                return;
            }
        }
        tryActivate();
    }

    /**
     * Sends a prejudge report unless activateBean carries a non-empty code list that lacks the int
     * as a string. A null bean or an empty or null list allows any value. Example: list ["5","10"]
     * with 7 returns without a request.
     */
    public void prejudgeWithCode(int timeoutMinutes, String code) {
        Application application = AdCoreFacade.getApplication();
        if (application == null) return;

        if (activateBean != null
                && activateBean.customizeCodeList != null
                && !activateBean.customizeCodeList.isEmpty()
                && !activateBean.customizeCodeList.contains(String.valueOf(timeoutMinutes))) {
            StringDecoder.decode("");
            String msg = StringDecoder.decode("") + timeoutMinutes + StringDecoder.decode("");
            return;
        }

        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(application);
        controller.reportPrejudgeResult(timeoutMinutes, code);
    }

    public DeviceActivateBean getActivateBean() {
        return activateBean;
    }

    /**
     * Handles a successful daily activation in order. It locks the window, persists the
     * attribution (save is true), marks the device activated, answers the pending callback and
     * clears requesting. Then non-nature users are announced to AdCoreFacade and ad sources are
     * started.
     */
    private void onActivateSuccess(DeviceActivateBean bean, Boolean nature) {
        getInstance().startActivateWindow();
        ActivateStateManager.getInstance().handleActivateResult(bean);
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, true, nature);
        setActivated();

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        if (pendingCallback != null) {
            pendingCallback.onResult(bean);
            pendingCallback = null;
        }
        // Cleared only after the callback runs, so a tryActivate made from inside that callback is
        // still dropped by the busy guard.
        requesting = false;

        // An override from the custom controller wins over the server flag. Example: the server
        // says non-nature, the controller returns true, and onNonNatureUser is skipped.
        boolean isNatureChannel = nature != null ? nature : bean.isNatureChannel;
        if (!isNatureChannel) {
            AdCoreFacade.onNonNatureUser();
        }

        AdStateManager.getInstance().notifyResult(bean.status);
        checkAttributionState();
        // Runs after saveAttribution, so isNature inside it already sees the new override.
        notifyAdCoreActivated();
    }

    private void setActivated() {
        sharedPrefs.putBoolean(StringDecoder.decode(""), true);
    }

    /**
     * Updates the in-memory attribution and pushes a non-empty channel into the ad parameters. It
     * writes to preferences only when save is true. An empty channel and a null override are never
     * written, so earlier stored values stay for the next loadPrefs.
     */
    private void saveAttribution(String channel, boolean nature, int type, boolean success, boolean save, Boolean override) {
        activityChannel = channel;
        natureChannel = nature;
        attributionType = type;
        // Reloads the ad config when attribution first turns successful, or when an earlier reload
        // was held back. Example: attributionSuccess false, success true and AdCoreFacade not
        // activated means reload now; if AdCoreFacade is activated, the reload is held back
        // through pendingNatureCheck.
        if (success && (!attributionSuccess || pendingNatureCheck)) {
            if (!AdCoreFacade.isActivated()) {
                AdConfigManager.getInstance().reloadConfig();
                pendingNatureCheck = false;
            } else {
                pendingNatureCheck = true;
            }
        }
        attributionSuccess = success;
        natureOverride = override;

        if (!TextUtils.isEmpty(channel) && AdCoreFacade.getAdParams() != null) {
            AdCoreFacade.getAdParams().setActivityChannel(channel);
        }

        if (save) {
            if (!TextUtils.isEmpty(channel)) {
                sharedPrefs.putString(StringDecoder.decode(""), channel);
            }
            sharedPrefs.putBoolean(StringDecoder.decode(""), nature);
            sharedPrefs.putInt(StringDecoder.decode(""), type);
            sharedPrefs.putBoolean(StringDecoder.decode(""), success);
            if (override != null) {
                sharedPrefs.putBoolean(StringDecoder.decode(""), override);
            }
        }
    }

    /**
     * Formats both timestamps with the same pattern in the default locale and time zone and
     * compares the text. They count as equal exactly when the formatted strings match.
     */
    private boolean isSameDay(long time1, long time2) {
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(""));
        String date1 = sdf.format(time1);
        String date2 = sdf.format(time2);
        return date1.equals(date2);
    }

    /**
     * Posts to the UI thread, so onStateChanged and the flags it sets are always changed on that
     * thread, whatever thread the caller is on.
     */
    public void dispatchStateChange(final int timeout) {
        ThreadUtils.runInUIThread(new Runnable() {
            @Override
            public void run() {
                onStateChanged(timeout);
            }
        });
    }

    /**
     * Each flag is set at most once. A repeated code finds the flag already true and does nothing,
     * so it does not trigger another request.
     */
    private void onStateChanged(int timeout) {
        switch (timeout) {
            case 1:
            case 2:
                if (!hasPermission) {
                    hasPermission = true;
                    tryActivate();
                }
                break;
            case 3:
            case 4:
                if (!networkReady) {
                    networkReady = true;
                    // Resumes a deferred listener request: a prejudge when the switch is on,
                    // otherwise a device activation only if the user is logged in. tryActivate
                    // then runs in either case.
                    if (waitingLogin) {
                        if (PrejudgeSwitchManager.getInstance().isPrejudgeEnabled()) {
                            requestPrejudge();
                        } else if (userLoggedIn) {
                            requestDeviceActivate();
                        }
                    }
                    tryActivate();
                }
                break;
        }
    }

    /**
     * Activation request for queued listeners. Unlike tryActivate, it does not store activateBean
     * or lock the window, and it persists attribution only for non-nature results. Its result
     * reaches listeners through onPrejudgeResult, so DeviceActivateBean must be usable as a
     * PrejudgeNatureBean.
     */
    private void requestDeviceActivate() {
        if (activateRunning) return;
        activateRunning = true;
        DeviceActivateNetController controller = new DeviceActivateNetController(
                AdCoreFacade.getApplication().getApplicationContext()
        );
        controller.requestActivate(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + response;
                        DeviceActivateBean bean = JSON.parseObject(response.toString(), DeviceActivateBean.class);
                        bean.code = 200;
                        reportActivateStat(StringDecoder.decode(""), bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess);
                        BlackPkgManager.getInstance().checkBlackPkg(
                                AdCoreFacade.getApplication().getApplicationContext(),
                                result -> onBlackPkgChecked(bean, result)
                        );
                    }

                    private void onBlackPkgChecked(DeviceActivateBean bean, String result) {
                        if (!TextUtils.isEmpty(result)) {
                            bean.isNatureChannel = true;
                        }
                        if (AdCoreFacade.getAdParams().getCustomAttributionController() != null) {
                            AdCoreFacade.getAdParams().getCustomAttributionController().handleAttribution(bean, new CustomAttributionController.Callback() {
                                @Override
                                public void onCallback(Boolean nature) {
                                    onActivateResult(bean, nature);
                                }
                            });
                        } else {
                            onActivateResult(bean, null);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + error.getMessage();
                        reportStatistics(StringDecoder.decode(""), error.getMessage());

                        // The flag is cleared before the single retry so the guard lets it
                        // through. Once the retry is used up, every queued listener gets code 500.
                        if (activateRetryCount == 0) {
                            activateRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            activateRunning = false;
                            requestDeviceActivate();
                        } else {
                            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
                            prejudgeBean.code = 500;
                            onPrejudgeResult(prejudgeBean);
                            activateRunning = false;
                        }
                    }
                }
        );
    }

    /**
     * Prejudge request for queued listeners, guarded by prejudgeRunning. When
     * PrivacyChannelChecker.ChannelFilter.isYingyongbaoOrXiaomi() is true, the black-package check
     * is skipped and the server's nature flag is used as is.
     */
    private void requestPrejudge() {
        if (prejudgeRunning) return;
        prejudgeRunning = true;
        DevicePrejudgeNetController controller = new DevicePrejudgeNetController(
                AdCoreFacade.getApplication().getApplicationContext()
        );
        controller.uploadPrejudgeInfo(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + response;
                        PrejudgeNatureBean bean = JSON.parseObject(response.toString(), PrejudgeNatureBean.class);
                        bean.code = 200;
                        reportActivateStat(StringDecoder.decode(""), bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess);
                        if (PrivacyChannelChecker.ChannelFilter.isYingyongbaoOrXiaomi()) {
                            dispatchPrejudge(bean);
                        } else {
                            BlackPkgManager.getInstance().checkBlackPkg(
                                    AdCoreFacade.getApplication().getApplicationContext(),
                                    result -> {
                                        if (!TextUtils.isEmpty(result)) {
                                            bean.isNatureChannel = true;
                                        }
                                        dispatchPrejudge(bean);
                                    }
                            );
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        StringDecoder.decode("");
                        String msg = StringDecoder.decode("") + error.getMessage();
                        reportStatistics(StringDecoder.decode(""), error.getMessage());

                        // Same one-time retry rule as the device-activate path. The busy flag is
                        // cleared before recursing, and a second failure sends code 500 to all
                        // listeners.
                        if (prejudgeRetryCount == 0) {
                            prejudgeRetryCount++;
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            prejudgeRunning = false;
                            requestPrejudge();
                        } else {
                            PrejudgeNatureBean prejudgeBean = new PrejudgeNatureBean();
                            prejudgeBean.code = 500;
                            onPrejudgeResult(prejudgeBean);
                            prejudgeRunning = false;
                        }
                    }
                }
        );
    }

    /**
     * Lets the custom controller, when present, supply the nature override before
     * handlePrejudgeResult persists and dispatches. Without a controller the override is null.
     */
    private void dispatchPrejudge(PrejudgeNatureBean bean) {
        if (AdCoreFacade.getAdParams().getCustomAttributionController() != null) {
            AdCoreFacade.getAdParams().getCustomAttributionController().handleAttribution(bean, new CustomAttributionController.Callback() {
                @Override
                public void onCallback(Boolean nature) {
                    handlePrejudgeResult(bean, nature);
                }
            });
        } else {
            handlePrejudgeResult(bean, null);
        }
    }

    /**
     * Clears the flag first so a later call inside the midnight window can schedule again.
     */
    private void onPrejudgeTimerFired() {
        timerScheduled = false;
        tryActivate();
    }

    /**
     * Ends any waiting state and delivers one result to every queued listener exactly once, then
     * empties the queue. With the nature check enabled, a successful non-nature result also
     * updates PrejudgeSwitchManager before the listeners run.
     */
    private void onPrejudgeResult(PrejudgeNatureBean bean) {
        waitingLogin = false;
        if (PrejudgeSwitchManager.getInstance().isNatureCheckEnabled() && bean.code == 200 && !bean.isNature()) {
            PrejudgeSwitchManager.getInstance().updateNatureState(false, true);
        }

        if (pendingListeners != null) {
            for (PrejudgeCallback listener : pendingListeners) {
                listener.onResult(bean);
            }
            pendingListeners.clear();
        }
    }

    /**
     * Marks the device activated before saving. Attribution is persisted only when the result is
     * non-nature, so a nature result lives in memory until the next loadPrefs replaces it.
     * activateRunning is cleared after the listeners have run.
     */
    private void onActivateResult(DeviceActivateBean bean, Boolean nature) {
        ActivateStateManager.getInstance().handleActivateResult(bean);
        setActivated();
        saveAttribution(bean.activityChannel, bean.isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !bean.isNatureChannel, nature);

        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null && bean.secondaryAttribution != null) {
            userService.saveUserSecondAttributionTime(bean.secondaryAttribution.reCallTime);
        }

        onPrejudgeResult(bean);
        activateRunning = false;
    }

    /**
     * Uses the same persistence rule as onActivateResult. It passes bean.tongDunTimeout to
     * DeviceIdManager.reportElapsed, answers the listeners, and only then clears prejudgeRunning.
     */
    private void handlePrejudgeResult(PrejudgeNatureBean bean, Boolean nature) {
        String channel = bean.activityChannel;
        boolean isNatureChannel = bean.isNatureChannel;
        saveAttribution(channel, isNatureChannel, bean.attributionType, bean.isAttributionSuccess, !isNatureChannel, nature);
        DeviceIdManager.reportElapsed(bean.tongDunTimeout);
        onPrejudgeResult(bean);
        prejudgeRunning = false;
    }

    /**
     * Only a non-nature result starts the ad sources; nature users and missing ad parameters
     * return without doing anything.
     */
    private void notifyAdCoreActivated() {
        if (isNature()) {
            return;
        }
        if (AdCoreFacade.getAdParams() != null) {
            AdSourceManager.getOrCreateInstance(AdCoreFacade.getAdParams()).initAllSources();
        }
    }

    /**
     * A null listener is ignored. Duplicates are not filtered, so a callback added twice is called
     * twice. The fallback ArrayList is used only if the constructor's list were ever null.
     */
    private void addPendingListener(PrejudgeCallback listener) {
        if (listener == null) return;
        if (pendingListeners == null) {
            pendingListeners = new ArrayList<>();
        }
        pendingListeners.add(listener);
    }

    /**
     * Sends a statistics event with the message and status. A null status is replaced by a fixed
     * fallback, so the field is always present.
     */
    private void reportStatistics(String message, String status) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), message);
            params.put(StringDecoder.decode(""), status != null ? status : StringDecoder.decode(""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + params.toString();
        StatisticsManager.getInstance(AdCoreFacade.getApplication()).sendEvent(StringDecoder.decode(""), params);
    }

    private void checkAttributionState() {
        if (isNature()) {
            return;
        }
        if (!AdCoreFacade.isMainProcess(AdCoreFacade.getApplication())) {
        }
    }

    /**
     * Sends the attribution values from a server response as one statistics event, together with a
     * fixed extra entry. A JSON error is printed and the partly built object is still sent.
     */
    private void reportActivateStat(String eventName, String activityChannel, boolean isNatureChannel, int attributionType, boolean attributionSuccess) {
        JSONObject params = new JSONObject();
        try {
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
            params.put(StringDecoder.decode(""), activityChannel);
            params.put(StringDecoder.decode(""), isNatureChannel);
            params.put(StringDecoder.decode(""), attributionType);
            params.put(StringDecoder.decode(""), attributionSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        StringDecoder.decode("");
        String msg = StringDecoder.decode("") + params.toString();
        StatisticsManager.getInstance(AdCoreFacade.getApplication()).sendEvent(StringDecoder.decode(""), params);
    }
}
