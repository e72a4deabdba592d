/*
 * Tracks the packages of clicked ads until each is installed or expires, and reports each install
 * found. track passes a record to addRecord, which skips apps already installed and otherwise
 * caches it by package name and calls ensureCountdown. ensureCountdown starts one HandlerThread on
 * first use and posts cleanUpRecords on it. cleanUpRecords reports installs, drops finished or
 * expired entries, saves the map to MMKV as JSON on an executor, and reschedules itself every
 * minute while entries remain. The constructor restores the saved map, and checkPending restarts
 * polling for those restored entries.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.utils.common.MmkvHelper;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 跟踪广告点击后应用的安装情况
 */
public class AdInstallTracker {

    private static final String TAG = StringDecoder.decode("");
    private static final String PREFS_KEY = StringDecoder.decode("");
    private static final String CACHE_KEY = StringDecoder.decode("");

    /**
     * Pending entries keyed by package name, so a second click on the same package replaces the
     * earlier entry. Changed only inside synchronized methods and serialized whole by persist.
     */
    private final Map<String, AdCacheEntry> cache = new HashMap<>();
    /**
     * Store the constructor reads the saved map from and persist writes it back to.
     */
    private final MMKV mmkv;
    /**
     * Null until ensureCountdown first runs, then reused for every later schedule.
     */
    private CountdownThread countdownThread;

    /**
     * Overwrites the stored JSON with the whole current map. It is synchronized, so it waits for
     * any running cleanUpRecords or addRecord before serializing.
     */
    private synchronized void persist() {
        // 缓存持久化
        mmkv.encode(CACHE_KEY, GsonUtils.toJson(cache));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Runs on the countdown thread as the posted task. An entry past expiry is dropped with no
     * report, an installed package is reported and dropped, and any other entry stays. Expiry is
     * checked first, so an app installed only after its entry expired is never reported.
     */
    private synchronized void cleanUpRecords() {
        // An empty map returns without saving or rescheduling, which ends polling until a new
        // record arrives.
        if (cache.isEmpty()) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        StringDecoder.decode("");
        if (AdCoreFacade.isDebug()) {
            String logMessage = StringDecoder.decode("") + cache;
        }

        Iterator<String> iterator = cache.keySet().iterator();
        // Keys are removed after the loop, because removing them during keySet iteration would
        // throw ConcurrentModificationException.
        List<String> keysToRemove = new ArrayList<>();

        while (iterator.hasNext()) {
            String pkg = iterator.next();

            if (cache.get(pkg).isExpired()) {
                String logMessage = pkg + StringDecoder.decode("");
                keysToRemove.add(pkg);
                continue;
            }

            if (AppUtils.isAppInstalled(pkg)) {
                String logMessage = pkg + StringDecoder.decode("");
                String adBeanStr = cache.get(pkg).getAdBean();
                // An entry with no stored bean is still removed, just without a report.
                if (adBeanStr != null) {
                    // Rebuilds the bean that addRecord stored as JSON, marks it as installed and
                    // sends it through the ad click report.
                    StatisticsAdBean statisticsAdBean = GsonUtils.fromJson(adBeanStr, StatisticsAdBean.class);
                    statisticsAdBean.setInstall(true);
                    StatisticsReporter.reportAdClick(statisticsAdBean);
                }

                keysToRemove.add(pkg);
                continue;
            }


            String logMessage = pkg + StringDecoder.decode("");
        }


        for (String key : keysToRemove) {
            cache.remove(key);
        }
        // Saving runs on another thread, and persist's lock makes it wait until this method
        // returns.
        persistAsync();

        // Schedules the next check 60000 ms (1000 * 60) ahead while entries remain. postCountdown
        // clears any queued run first, so only one check is ever pending.
        if (!cache.isEmpty()) {
            StringDecoder.decode("");
            countdownThread.postCountdown(1000L * 60);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            StringDecoder.decode("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    private void persistAsync() {
        CommonCachedExecutors.getInstance().execute(this::persist);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * A missing or empty stored string, or JSON that parses to null, leaves the map empty.
     * Restoring entries does not start polling; checkPending or a new record does.
     */
    private AdInstallTracker() {
        mmkv = MmkvHelper.getMmkv(StringDecoder.decode(""));
        String adInstalledCache = mmkv.decodeString(StringDecoder.decode(""));
        if (!TextUtils.isEmpty(adInstalledCache)) {
            Map<String, AdCacheEntry> adCacheEntryMap = GsonUtils.fromJson(adInstalledCache, new TypeToken<Map<String, AdCacheEntry>>() {
            }.getType());
            if (adCacheEntryMap != null) {
                cache.putAll(adCacheEntryMap);
            }
        }
    }

    /**
     * The holder class is initialized on first access, so the JVM builds exactly one tracker
     * lazily and thread-safely.
     */
    public static AdInstallTracker getInstance() {
        AdInstallTracker instance = Holder.INSTANCE;
        ;
        for (int i = 0; i < 10; i++) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    private static class Holder {
        private static final AdInstallTracker INSTANCE = new AdInstallTracker();
    }

    /**
     * Background looper thread whose Handler runs the cleanup task, with at most one run queued at
     * a time.
     */
    private static class CountdownThread extends HandlerThread {

        private Handler handler;
        private final Runnable task;

        public CountdownThread(Runnable task) {
            super(StringDecoder.decode(""));
            this.task = task;
        }

        /**
         * Requires startThread to have run, since handler is null before then.
         * removeCallbacksAndMessages(null) clears everything queued, so repeated calls collapse
         * into one run at the last delay given.
         */
        private void postCountdown(long delayMillis) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delayMillis);
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        /**
         * start must come before getLooper. getLooper blocks until the looper is prepared, so
         * handler is usable as soon as this returns.
         */
        private void startThread() {
            start();
            if (handler == null) {
                handler = new Handler(getLooper()); // 立即创建Handler
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * The thread is created only once. When entries exist, it posts an immediate run (delay 0)
     * that replaces any pending one-minute wait.
     */
    private void ensureCountdown() {
        if (countdownThread == null) {
            Runnable runnable = this::cleanUpRecords;
            countdownThread = new CountdownThread(runnable);
            countdownThread.startThread(); // 初始化Handler
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }

        if (!cache.isEmpty()) {
            StringDecoder.decode("");
            countdownThread.postCountdown(0);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Synchronized with cleanup and persist. A package that is already installed is neither cached
     * nor polled. Otherwise the package, the creation time and the ad bean as JSON are stored,
     * replacing any entry for that package.
     */
    private synchronized void addRecord(AdRecord adInstalled) {
        AdCacheEntry cacheEntry = new AdCacheEntry();
        String pkg = adInstalled.getPackageName();

        // 如果应用已安装，不缓存，也不检测
        if (AppUtils.isAppInstalled(pkg)) {
            String logMessage = pkg + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return;
        }

        cacheEntry.setPackageName(pkg);
        cacheEntry.setCreateTime(adInstalled.getCreateTime());
        cacheEntry.setAdBean(GsonUtils.toJson(adInstalled.adBean));
        cache.put(pkg, cacheEntry);

        ensureCountdown();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Does nothing when install statistics are disabled in the ad params or nothing is pending.
     * Otherwise it starts or restarts polling.
     */
    public void checkPending() {
        if (!AdCoreFacade.getAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        if (cache.isEmpty()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        ensureCountdown();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Public entry point. Does nothing when install statistics are disabled or the record is null.
     */
    public void track(AdRecord adInstalled) {
        if (!AdCoreFacade.getAdParams().isEnableAdClickStatisticsInstall()) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        if (adInstalled == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        addRecord(adInstalled);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
