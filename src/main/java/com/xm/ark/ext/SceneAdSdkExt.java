/*
 * Starts the ad core and, unless risk is switched off, sets up device risk monitoring and device
 * ID handling. Risk setup stores the last seen IP address, registers a broadcast receiver while
 * the app is in the foreground and unregisters it in the background, runs a local server socket
 * check, and sends device flags as tracked JSON events. initShuMeng asks Main for a query ID and
 * passes it to handleQueryId. That method sets or clears the CDID, may fetch a device state over
 * HTTP, and releases initState's latch. syncUserCdid waits on that latch before pushing a changed
 * CDID to the user service.
 */
package com.xm.ark.ext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ProcessUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import risk.core.internal.impl.RiskReporter;
import risk.core.internal.impl.AppBroadcastReceiver;
import risk.core.internal.impl.ProductRegistry;
import risk.core.internal.impl.InitState;
import risk.core.internal.impl.DeviceStateCache;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ShuMengInitListener;

public class SceneAdSdkExt {

    /**
     * Fallback list for isRewardVideoAdPosition, used when the stored list is missing or empty.
     * setDefaultRewardVideoAdPosition stores the caller's array reference here directly.
     */
    public static String[] defaultRewardVideoAdPositions;
    /**
     * Static, so the most recent init call decides the value; it reads true before any init runs.
     */
    public static boolean riskEnabled = true;

    // 等待设备ID查询完成的状态
    public static final InitState initState = new InitState(2);

    public static String getVersion() {
        return StringDecoder.decode("");
    }

    public static void init(Application application, SceneAdParams param, ShuMengDeviceStateListener listener) {
        // A null RiskParams passes the check in the main init, so this overload always enables
        // risk handling.
        init(application, param, null, listener);
    }

    /**
     * A secondary process returns at once and starts nothing. In debug mode, a non-empty ID read
     * from SPUtils replaces the device ID once the core is started. When risk is on, the steps run
     * in this order: monitoring, the ID service, then product registration.
     */
    public static void init(Application context, SceneAdParams param, RiskParams riskParams, ShuMengDeviceStateListener shumengInitListener) {
        //scsdk的初始化进程和当前进程，必须是同一个进程
        if (!TextUtils.equals(AppUtils.getCurProcessName(context), context.getPackageName())) {
            return;
        }
        AdCoreFacade.startSdk(context, param);
        String sharedPrefsCdid = SPUtils.getInstance().getString(StringDecoder.decode(""));
        if (param.isDebug() && !TextUtils.isEmpty(sharedPrefsCdid)) {
            AdCoreFacade.updateDeviceId(sharedPrefsCdid);
        }

        //高级风控
        if (riskParams == null || riskParams.isRiskEnabled()) {
            riskEnabled = true;
            //风险上报
            setupRiskMonitoring(context);
            //id服务初始化
            initShuMeng(context, param, shumengInitListener);
            //产品注册
            ProductRegistry.INSTANCE.register(param.getPrdid(), param.isSupportGroupPackages());
        } else {
            riskEnabled = false;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
    }

    /**
     * Repeats the process check with ProcessUtils, so a direct call from a non-main process does
     * nothing. The receiver is first registered with one action. After that it follows app state:
     * a foreground event registers it again with a new filter, and a background event unregisters
     * it.
     */
    public static void setupRiskMonitoring(Application application) {
        String mainProcessName = application.getPackageName();
        String currentProcessName = ProcessUtils.getCurrentProcessName();
        if (!mainProcessName.equals(currentProcessName)) {
            return;
        }
        SharePrefenceUtils prs = new SharePrefenceUtils(application, StringDecoder.decode(""));

        // 标记到本地存储
        prs.putBoolean(StringDecoder.decode(""), false);
        AppBroadcastReceiver appBroadcastReceiver = new AppBroadcastReceiver(application);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        appBroadcastReceiver.context.registerReceiver(appBroadcastReceiver, filter);
        com.blankj.utilcode.util.AppUtils.registerAppStatusChangedListener(new Utils.OnAppStatusChangedListener() {
            @Override
            public void onForeground(Activity activity) {
                try {
                    IntentFilter foregroundFilter = new IntentFilter();
                    foregroundFilter.addAction(StringDecoder.decode(""));
                    appBroadcastReceiver.context.registerReceiver(appBroadcastReceiver, foregroundFilter);
                } catch (Exception e) {
                    String message = StringDecoder.decode("") + e.getLocalizedMessage();
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onBackground(Activity activity) {
                try {
                    // Android's unregisterReceiver throws IllegalArgumentException if the receiver
                    // is not registered, for example on two background events with no foreground
                    // event between them. The catch keeps that from leaving the callback.
                    appBroadcastReceiver.context.unregisterReceiver(appBroadcastReceiver);
                } catch (Exception e) {
                    String message = StringDecoder.decode("") + e.getLocalizedMessage();
                    StringDecoder.decode("");
                }
            }
        });

        // Everything below runs on a global worker thread, so none of this network or socket work
        // blocks the caller of init.
        ThreadUtils.runInGlobalWorkThread(() -> {
            NetworkUtils.getIPAddressAsync(true, address -> {
                String localIpaddress = prs.getString(StringDecoder.decode(""));
                boolean needReport = false;
                //ip地址发生变化时，上报ip
                if (!TextUtils.isEmpty(address)
                        && (TextUtils.isEmpty(localIpaddress) || !localIpaddress.equals(address))) {
                    needReport = true;
                    prs.putString(StringDecoder.decode(""), address);
                }
                String reportMessage = StringDecoder.decode("") + needReport;
                StringDecoder.decode("");
                RiskReporter riskReporter = new RiskReporter(application);
                riskReporter.report(true, null, needReport, null, false, false, null, null);
            });

            prs.putBoolean(StringDecoder.decode(""), false);
            //虚拟卡检测-本地服务尝试连接上的
            VirtualApkCheckUtil.getSingleInstance().checkByCreateLocalServerSocket(() -> {
                // 检查是否已经触发过
                boolean hasReported = prs.getBoolean(StringDecoder.decode(""), false);

                if (!hasReported) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    // 标记到本地存储
                    prs.putBoolean(StringDecoder.decode(""), true);
                    // The first trigger sends a report with the fifth argument true, then uploads
                    // the sample form of the device info, which holds a single boolean.
                    new RiskReporter(application).report(false, null, false, null, true, false, null, null);

                    uploadDeviceInfo(application, true);
                }
            });

            // The full device info, with SIM, USB debug and version fields, is uploaded on every
            // setup.
            uploadDeviceInfo(application, false);
        });
    }

    /**
     * Reads one stored value from a preferences file and returns it unchanged, with no other side
     * effects.
     */
    public static String getUserRiskInfo(Context context) {
        String localIpaddress = new SharePrefenceUtils(context, StringDecoder.decode("")).getString(StringDecoder.decode(""));
        return localIpaddress;
    }

    /**
     * Uses the param's app key, or a fallback when that key is empty. The old ID is read before
     * Main starts, so syncUserCdid compares against the value saved by an earlier successful sync.
     * The query ID arrives through a callback that goes to handleQueryId.
     */
    public static void initShuMeng(Application application, SceneAdParams param, ShuMengDeviceStateListener listener) {
        String appKey = TextUtils.isEmpty(param.getShuMengAppKey()) ? StringDecoder.decode("") : param.getShuMengAppKey();
        SharePrefenceUtils prs = new SharePrefenceUtils(application, StringDecoder.decode(""));
        String oldId = prs.getString(StringDecoder.decode(""));

        Main.init(application, appKey);
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.setConfig(StringDecoder.decode(""), StringDecoder.decode(""));
        Main.getQueryID(application, param.getActivityChannel(), null, 1,
                queryId -> handleQueryId(application, listener, param, queryId));

        // syncUserCdid can block for up to 20 seconds on the latch, so it runs on a cached
        // executor thread and not on the caller's thread.
        CommonCachedExecutors.runInThread(new Runnable() {
            @Override
            public void run() {
                syncUserCdid(oldId, application);
            }
        });
    }

    /**
     * Builds a key from a prefix plus the current time. SimpleDateFormat here uses the default
     * locale and time zone, so the key depends on device settings.
     */
    public static String getDateTimeKey() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(new SimpleDateFormat(StringDecoder.decode("")).format(new Date(System.currentTimeMillis())));
        return builder.toString();
    }

    /**
     * The ID counts as valid only if it is non-empty and, after trimming, has some character other
     * than '0'. Examples: "000" gives false, " 0012 " gives true, and null, "" or "  " give false.
     * TextUtils.isEmpty accepts null.
     */
    public static void handleQueryId(Application application, ShuMengDeviceStateListener listener, SceneAdParams param, String queryId) {
        // 非空且不全为0时视为有效ID
        boolean isGDIDClean = false;
        if (!TextUtils.isEmpty(queryId)) {
            char[] zero = "0".toCharArray();
            for (char ch : queryId.trim().toCharArray()) {
                if (ch != zero[0]) {
                    isGDIDClean = true;
                    break;
                }
            }
        }
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(queryId);
        builder.toString();

        StringDecoder.decode("");
        // Device state is requested before the CDID is updated. Its outcome does not change the
        // steps below.
        requestDeviceState(application, isGDIDClean, queryId, listener);
        StringDecoder.decode("");

        // The CDID is set or cleared before the latch is released, so syncUserCdid reads the new
        // value once it wakes.
        if (!isGDIDClean) {
            StringDecoder.decode("");
            AdCoreFacade.setCdid(null);
        } else {
            StringDecoder.decode("");
            AdCoreFacade.setCdid(queryId);
        }
        // Checking completedSteps inside the lock means the latch is counted down once, even if
        // the query callback fires more than once.
        synchronized (initState) {
            if (!initState.completedSteps.get(2)) {
                initState.completedSteps.put(2, true);
                initState.latch.countDown();
            }
        }
        ShuMengInitListener shumengInitListener = param.getShumengInitListener();
        if (shumengInitListener != null) {
            // Passes the validity flag and the CDID read back from AdCoreFacade, which is null
            // when the ID was not valid.
            shumengInitListener.onResult(isGDIDClean, AdCoreFacade.getMdidInfo().getCdid());
        }
    }

    /**
     * Fetches on a worker thread when there is no listener, or when the ID is valid and non-empty.
     * Otherwise the listener gets (false, -1, null) and the cache is marked dirty. Example: a
     * listener with queryId "000" gets that immediate failure. With no listener the fetch still
     * runs, and fetchDeviceState returns early if the ID is empty.
     */
    public static void requestDeviceState(Context context, boolean cleanForMDID, String oaid, ShuMengDeviceStateListener listener) {
        if (listener == null || cleanForMDID && !TextUtils.isEmpty(oaid)) {
            ThreadUtils.runInGlobalWorkThread(() -> fetchDeviceState(oaid, context, listener));
        } else {
            listener.onDeviceStateResult(false, -1, null);
            new DeviceStateCache(context).setDirty(true);
        }
    }

    // 重要! 同步当前用户的CDID信息.
    public static void syncUserCdid(String oldId, Application application) {
        try {
            // await returns false on timeout and does not throw, so after 20 seconds the method
            // goes on with whatever CDID is set by then.
            initState.latch.await(20L, TimeUnit.SECONDS);
        } catch (Exception ignore) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        String newUtDid;
        // With no CDID available there is nothing to sync, and the stored ID stays as it was.
        if (AdCoreFacade.getMdidInfo() != null && !TextUtils.isEmpty(AdCoreFacade.getMdidInfo().getCdid())) {
            newUtDid = AdCoreFacade.getMdidInfo().getCdid();
        } else {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // Example: a stored oldId of null and a new ID "abc" give unchanged false and start an
        // update, since equals(null) is false.
        boolean unchanged = newUtDid.equals(oldId);
        StringDecoder.decode("");
        if (unchanged) {
            StringDecoder.decode("");
            return;
        }
        String finalNewUtDid = newUtDid;
        StringDecoder.decode("");

        // The new ID is saved only in the success callback. After a failure the stored ID keeps
        // its old value, so the next launch sees a difference and tries again.
        ModuleService.getService(IUserService.class).updateUserCdid(newUtDid, object -> {
            SharePrefenceUtils prs = new SharePrefenceUtils(application, StringDecoder.decode(""));
            prs.putString(StringDecoder.decode(""), finalNewUtDid);
            StringDecoder.decode("");
            StringDecoder.decode("");
        }, e -> {
            String message = StringDecoder.decode("") + e.networkResponse;
            StringDecoder.decode("");
        });

    }

    /**
     * Marks the cache dirty before the request. Builds the URL by formatting a template with the
     * ID and package name, and allows 5 s to connect and 10 s to read. A non-200 response returns
     * without calling the listener. Only IOException and JSONException are caught here; any other
     * exception reaches the worker thread.
     */
    public static void fetchDeviceState(String oaid, Context context, ShuMengDeviceStateListener shumengInitListener) {
        try {
            if (TextUtils.isEmpty(oaid)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                return;
            }
            new DeviceStateCache(context).setDirty(true);

            String apiUrl = StringDecoder.decode("");
            String urlAddr = String.format(apiUrl, oaid, context.getPackageName());
            URL url = new URL(urlAddr);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestMethod(StringDecoder.decode(""));
            urlConnection.setRequestProperty(StringDecoder.decode(""), StringDecoder.decode(""));
            urlConnection.setConnectTimeout(5000);
            urlConnection.setReadTimeout(10000);
            String resultText;
            StringBuilder builder = new StringBuilder();
            try {
                urlConnection.connect();
                int responseCode = urlConnection.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    // This early return still passes through the finally block, so the connection
                    // is always disconnected.
                    return;
                }
                InputStream inputStream = urlConnection.getInputStream();
                InputStreamReader streamReader = new InputStreamReader(inputStream);
                // Closing the BufferedReader also closes the wrapped reader and stream. Lines are
                // joined without their line breaks, which does not affect JSON parsing.
                try (BufferedReader reader = new BufferedReader(streamReader)) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }
                }
            } finally {
                urlConnection.disconnect();
            }

            StringDecoder.decode("");
            StringDecoder.decode("");
            resultText = builder.toString();
            JSONObject jsonObject = new JSONObject(resultText);
            // A missing status reads as -1 and a missing message as "".
            int status = jsonObject.optInt(StringDecoder.decode(""), -1);
            String msg = jsonObject.optString(StringDecoder.decode(""), "");
            // The listener hears every parsed response, including a negative status.
            if (shumengInitListener != null) {
                shumengInitListener.onDeviceStateResult(true, status, msg);
            }
            // Example: a body with no status field gives -1. The listener is told (true, -1, ""),
            // and no risk report is sent.
            if (status < 0) {
                return;
            }
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(""), status);
            // The message key is added only when the message is non-empty, so the report JSON may
            // hold the status alone.
            if (!TextUtils.isEmpty(msg)) {
                json.put(StringDecoder.decode(""), msg);
            }
            StringDecoder.decode("");
            String trackMessage = StringDecoder.decode("") + json;

            RiskReporter riskReporter = new RiskReporter(context);
            riskReporter.report(false, json.toString(), false, null, false, false, null, null);

        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads a stored JSON array of objects and matches the given ID against one field of each
     * object. The default array is consulted only when the stored string is empty or the array has
     * no elements. A non-empty array with no match returns false, even if the defaults contain the
     * ID. Example: stored "[]", defaults {"a","b"}, and ID "b" give true.
     */
    public static boolean isRewardVideoAdPosition(String adPosId) {
        SharePrefenceUtils prs = new SharePrefenceUtils(AdCoreFacade.getApplication(), StringDecoder.decode(""));
        String strData = prs.getString(StringDecoder.decode(""));
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(adPosId);
        builder.toString();
        StringDecoder.decode("");
        builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(strData);
        builder.toString();
        StringDecoder.decode("");
        StringDecoder.decode("");
        builder = new StringBuilder();
        builder.append(StringDecoder.decode(""));
        builder.append(Arrays.toString(defaultRewardVideoAdPositions));
        builder.toString();
        try {
            if (!TextUtils.isEmpty(strData)) {
                JSONArray array = new JSONArray(strData);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // getJSONObject throws for an element that is not an object. The catch
                        // below then returns false without checking the remaining elements.
                        JSONObject object = array.getJSONObject(i);
                        String posId = object.optString(StringDecoder.decode(""));
                        // A null adPosId never matches, since String.equals(null) is false.
                        if (!TextUtils.isEmpty(posId) && posId.equals(adPosId)) {
                            return true;
                        }
                    }
                } else {
                    if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions.length > 0) {
                        for (String s : defaultRewardVideoAdPositions) {
                            if (!TextUtils.isEmpty(s) && s.equals(adPosId)) {
                                return true;
                            }
                        }
                    }
                }
            } else {
                if (defaultRewardVideoAdPositions != null && defaultRewardVideoAdPositions.length > 0) {
                    for (String s : defaultRewardVideoAdPositions) {
                        if (!TextUtils.isEmpty(s) && s.equals(adPosId)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Null is allowed; both fallback branches check for null and length before reading the array.
     */
    public static void setDefaultRewardVideoAdPosition(String[] adPosIds) {
        defaultRewardVideoAdPositions = adPosIds;
    }

    /**
     * With isSample true, only one boolean is sent. Otherwise SIM readiness, the USB debug setting
     * and getVersion are sent. The JSON goes out through AdCoreFacade.trackJsonEvent, and a
     * JSONException is only printed.
     */
    public static void uploadDeviceInfo(Context context, boolean isSample) {
        try {
            JSONObject json = new JSONObject();
            if (isSample) {
                json.put(StringDecoder.decode(""), true);
            } else {
                json.put(StringDecoder.decode(""), WCUtils.INSTANCE.isSimCardReady());
                json.put(StringDecoder.decode(""), WCUtils.INSTANCE.isUSBDebugSetting(context));
                json.put(StringDecoder.decode(""), getVersion());
            }
            AdCoreFacade.trackJsonEvent(json);
            StringDecoder.decode("");
            String trackMessage = StringDecoder.decode("") + json;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the flag last written by init. It reads true if init has not run yet.
     */
    public static boolean isRiskEnabled() {
        return riskEnabled;
    }

}
