/*
 * Obtains a device id from the FMAgent SDK and hands it to callers through IdCallback, taking
 * whichever source answers first. init starts two sources: the SDK's event callback, tagged 0, and
 * a direct onEvent call on a worker thread, tagged 1. Each source stores its pair and passes
 * through dispatchResult. requestDeviceId answers at once from those pairs, or from a stored id
 * saved within the last week. Otherwise it queues the callback and waits the ttl that
 * reportElapsed stored. pendingCallbacks and resultReady are shared by the request, the delayed
 * task and dispatchResult: the first of them to find waiters while the flag is false delivers to
 * all of them and clears the list.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.deviceActivate.controller.BlackPkgNetController;
import com.obraren.step_obraren.IMessengerProcess;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdManager {

    private static String deviceId;

    public static final String tag = IMessengerProcess.decode("");

    // SDK初始化开始的时间
    public static long startTime = SystemClock.elapsedRealtime();

    /**
     * Callbacks waiting for an id; copy-on-write iteration works on a snapshot, so adds from
     * requestDeviceId during a delivery loop do not throw.
     */
    private static final List<IdCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * False while a delivery is still owed; every requestDeviceId call sets it back to false
     * before deciding how to answer.
     */
    private static final AtomicBoolean resultReady = new AtomicBoolean(false);

    // 通过sdk初始化时候的回调获取的UUID
    public static Pair<String, Integer> callbackResult;
    // 通过onEvent(context)的方式获取的UUID
    public static Pair<String, Integer> fallbackResult;

    /**
     * 在application中尽早调此方法初始化sdk获取设备id，然后在其他地方使用{@link #requestDeviceId(IdCallback)}
     *
     * @param context application
     */
    public static void init(Context context) {
        // Resets the origin for the elapsed times reported later, since the field initializer ran
        // at class load.
        startTime = SystemClock.elapsedRealtime();
        TDOption option = new FMAgent.Builder()
                // 生产环境
                .production(true)
                // 关闭安装列表收集
                .disableInstallPackageList()
                // 关闭传感器收集
                .disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String eventCode) {
                        // Recorded before dispatch so getCachedDeviceId prefers this index-0
                        // result over the index-1 fallback.
                        callbackResult = new Pair<>(eventCode, 0);
                        dispatchResult(eventCode, 0, startTime);

                        // 将UUID存放在本地
                        if (!TextUtils.isEmpty(eventCode)) {
                            MmkvStorage2.saveWithTimestamp(eventCode);
                        }

                        // 并将其接口上报给后端
                        new BlackPkgNetController(context).submitBlackPackage(eventCode, null, null);
                    }
                })
                .build();
        // 在子线程中初始化sdk
        ThreadUtils.runInGlobalWorkThread(() -> {
            // The SDK is initialised before onEvent(context) is called on the same worker thread.
            FMAgent.init(context, option);
            // 使用onEvent(context)的方式获取设备id
            String uuid = FMAgent.onEvent(context);

            // Stored even when empty; getCachedDeviceId then returns that empty string, because it
            // checks only whether the pair is null.
            fallbackResult = new Pair<>(uuid, 1);
            dispatchResult(uuid, 1, startTime);
        });
    }

    /**
     * 请求deviceid
     *
     * @param callback 返回deviceid的回调
     */
    public static void requestDeviceId(IdCallback callback) {
        resultReady.set(false);

        // A null callback marks the result ready and returns without reading any source.
        if (callback == null) {
            resultReady.set(true);
            return;
        }

        // 优先使用sdk已返回的uuid
        String cacheValue = getCachedDeviceId();

        // 为空时，若一周内保存过本地uuid，则使用本地的uuid
        if (TextUtils.isEmpty(cacheValue)) {
            long lastReportTime = MmkvStorage2.getLastReportTime();
            // A week is 7 * 24 * 3600 = 604800 seconds; multiplying by 1000L makes it 604,800,000
            // ms in long arithmetic.
            if (System.currentTimeMillis() - lastReportTime < 7 * 24 * 3600 * 1000L) {
                cacheValue = MmkvStorage2.getSecondaryString();
            }
        }

        // ttl is the wait stored by reportElapsed; with 0, an empty id is returned at once through
        // the else branch.
        long ttl = MmkvStorage2.getStoredLong();
        // 本地缓存为空，ttl不为0，延迟ttl后再取deviceid
        if (TextUtils.isEmpty(cacheValue) && ttl != 0) {
            // 此时需要等待sdk的返回，因此需要把callback添加到pendingCallbacks中
            pendingCallbacks.add(callback);
            // 等待ttl到达时，获取sdk返回的deviceid，然后调用onResult
            ThreadUtils.runInGlobalWorkThreadDelay(() -> {
                // Each waiting request schedules its own task. The first to fire delivers the
                // current cached id, which can be empty, to all waiters and clears the list. Later
                // tasks then find the list empty or the flag set.
                if (!resultReady.get() && pendingCallbacks.size() >= 1) {
                    resultReady.set(true);
                    String cachedDeviceId = getCachedDeviceId();
                    deviceId = cachedDeviceId;

                    for (IdCallback pendingCallback : pendingCallbacks) {
                        pendingCallback.onResult(cachedDeviceId);
                    }
                    pendingCallbacks.clear();
                    AdStatsReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - startTime);
                }

            }, ttl);
        } else {
            // Reached with a non-empty id, or with an empty one when ttl is 0.
            resultReady.set(true);
            deviceId = cacheValue;
            callback.onResult(cacheValue);
            AdStatsReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - startTime);
        }

    }

    private static void dispatchResult(String uuid, int index, long start) {
        // Empty ids neither satisfy waiters nor get sent, but the timing event below is still
        // reported for both sources.
        if (!TextUtils.isEmpty(uuid)) {
            if (pendingCallbacks.size() > 0) {
                if (!resultReady.get()) {
                    resultReady.set(true);
                    deviceId = uuid;
                    for (IdCallback callback : pendingCallbacks) {
                        callback.onResult(uuid);
                    }
                    pendingCallbacks.clear();
                    AdStatsReporter.reportEvent(false, -1, SystemClock.elapsedRealtime() - start);
                }
            }
            // Sent for each non-empty id, even when the waiters were already served.
            new NetRequestController(AdCoreFacade.getApplication()).sendRequest(uuid, index);
        }

        AdStatsReporter.reportTimedEvent(false, SystemClock.elapsedRealtime() - start, index);
    }

    private static String getCachedDeviceId() {
        // The callback pair wins over the fallback pair; each read of a pair also reports a cached
        // event with that pair's index.
        if (callbackResult != null) {
            AdStatsReporter.reportEvent(true, callbackResult.second,
                    SystemClock.elapsedRealtime() - startTime);

            return callbackResult.first;
        }

        if (fallbackResult != null) {
            AdStatsReporter.reportEvent(true, fallbackResult.second,
                    SystemClock.elapsedRealtime() - startTime);

            return fallbackResult.first;
        }
        return "";
    }

    /**
     * 保存等待deviceid的ttl
     *
     * @param ttl 等待时长
     */
    public static void reportElapsed(long ttl) {
        MmkvStorage2.setStoredLong(ttl);
    }

    public interface IdCallback {

        void onResult(String deviceId);

    }


}
