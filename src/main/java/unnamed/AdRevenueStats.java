/*
 * Keeps a per-day running total of ad eCPM values and a derived ARPU figure in an MMKV store, so
 * the totals survive restarts. Each load call reads the loader's position id and eCPM, turns the
 * eCPM into a BigDecimal through notifyWithEcpm, and hands it to updateStats. updateStats resets
 * the totals when the in-memory day is not today, adds the new value, recomputes ARPU and writes
 * everything back as JSON. The single instance is built lazily through a holder class, and its
 * constructor restores the totals from the store. A caller's Callback2 hears the new ARPU only
 * when the persisted day is today and the rounded ARPU has changed.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告收益相关数据统计和处理
 * 1、记录累计收益
 * 2、记录每日收益
 */
public class AdRevenueStats implements AdLoadController {

    /**
     * Entry point from the ad pipeline: a null loader is ignored; otherwise its position id and
     * eCPM are recorded, which may call the callback synchronously with a new ARPU.
     */
    @Override
    public void load(AdLoader adLoader, final Callback2 callback) {
        if (adLoader == null) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        String positionId = adLoader.getPositionId();
        double mEcpm = adLoader.getEcpm();
        recordEcpm(positionId, mEcpm, callback);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int size() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The count reported to callers is fixed at 10, whatever has been recorded.
        return 10;
    }

    @Override
    public void cancel(Callback2 callback) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    private static final String spareKey = com.obraren.step_obraren.StringDecoder.decode("");

    private static final String reservedKey = com.obraren.step_obraren.StringDecoder.decode("");

    private static final String lastDateKey = com.obraren.step_obraren.StringDecoder.decode("");

    private static final String statsKey = com.obraren.step_obraren.StringDecoder.decode("");

    /**
     * Guards the daily counters; only updateStats takes it, as the writer, so concurrent loads
     * apply their eCPM one at a time.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    /**
     * Formats timestamps into the day strings that isDateToday and isLastRecordedToday compare;
     * SimpleDateFormat is not thread-safe, and here it is only used while updateStats holds the
     * write lock.
     */
    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat(com.obraren.step_obraren.StringDecoder.decode(""), Locale.getDefault());

    private final MMKV cache = MMKVUtils.mmkvWithID(com.obraren.step_obraren.StringDecoder.decode(""));

    /**
     * Ads recorded today; it is reset to 0 together with both totals when the day changes, and it
     * is kept for statistics only, not for ARPU.
     */
    private int showCount = 0;

    private BigDecimal accumulativeEcpm;

    private BigDecimal accumulativeArpu;

    /**
     * In-memory day of the last update; it is null before anything is recorded, which makes
     * isDateToday report false and forces a reset.
     */
    private String lastDate;

    /**
     * The nested holder defers construction, and so the store read, until the first getInstance
     * call, and JVM class initialization builds it exactly once.
     */
    private static class SingletonHolder {
        private static final AdRevenueStats INSTANCE = new AdRevenueStats();
    }

    public static AdRevenueStats getInstance() {
        AdRevenueStats instance = SingletonHolder.INSTANCE;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    public interface EcpmCallback {
        void onEcpm(BigDecimal ecpm);
    }

    /**
     * 处理广告展示eCPM收益数据
     */
    private void recordEcpm(String appId, double ecpm, final Callback2 callback) {
        // notifyWithEcpm invokes the lambda synchronously, so updateStats has finished before
        // recordEcpm returns; the position id becomes the adSource argument.
        notifyWithEcpm(ecpm, ecpmValue -> updateStats(appId, callback, ecpmValue));
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 判断上一次更新日期是不是今天
     */
    private boolean isLastRecordedToday() {
        // This checks the day persisted under lastDateKey, which is separate from the in-memory
        // lastDate that updateStats tests.
        final String last = cache.getString(lastDateKey, null);
        // 若无记录，写入今天的日期并认为是当天
        if (TextUtils.isEmpty(last)) {
            cache.putString(lastDateKey, dateFormat.format(System.currentTimeMillis()));
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return true;
        }

        final boolean isToday =
                last.equals(dateFormat.format(System.currentTimeMillis()));
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return isToday;
    }

    /**
     * 这里会记录eCPM 和 ARPU
     * 记录的数据有
     * 1、广告展示次数-不影响ARPU计算，用于统计
     * 2、累计eCPM-用于计算ARPU
     * 3、累计ARPU-保存在本地
     * 4、记录日期-保存在本地
     */
    private void updateStats(String adSource, Callback2 revenueCallback, BigDecimal ecpmValue) {
        // Held for the whole read-modify-write so the count, both totals and the persisted JSON
        // stay consistent; it is released in finally even if the store or JSON call throws.
        lock.writeLock().lock();
        try {
            final String logBuilder =
                    com.obraren.step_obraren.StringDecoder.decode("") + adSource + com.obraren.step_obraren.StringDecoder.decode("") + ecpmValue;

            // 如果不是今天，重置数据
            if (!isDateToday(lastDate)) {
                // A null or past lastDate zeroes the counters before the new value is added, so
                // totals never carry across days.
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                accumulativeArpu = new BigDecimal(0);
            }
            String logBuilder1 =
                    com.obraren.step_obraren.StringDecoder.decode("") + showCount + com.obraren.step_obraren.StringDecoder.decode("") + accumulativeEcpm.toString()
                            + com.obraren.step_obraren.StringDecoder.decode("") + accumulativeArpu.toString();

            showCount++;
            // Example: a total of 20.5 plus a new eCPM of 4.25 gives 24.75, so ARPU = 2475 / 1000
            // = 2.475; a total of 12.3456 gives 1.23456, which is rounded up to 1.235.
            accumulativeEcpm = accumulativeEcpm.add(ecpmValue);
            final String logBuilder2 =
                    com.obraren.step_obraren.StringDecoder.decode("") + showCount + com.obraren.step_obraren.StringDecoder.decode("") + accumulativeEcpm.toString();
            // 累计eCPM乘以100再除以1000，保留3位小数并向上取整，得到ARPU
            final BigDecimal arpu =
                    accumulativeEcpm.multiply(BigDecimal.valueOf(100))
                            .divide(
                                    BigDecimal.valueOf(1000),
                                    3,
                                    RoundingMode.UP);
            logBuilder1 = com.obraren.step_obraren.StringDecoder.decode("") + arpu.toString();
            // The persisted day is checked before it is overwritten below, so the first update
            // after the stored day goes stale sends no callback; within the same day the callback
            // fires only when the rounded ARPU differs from the previous one.
            if (isLastRecordedToday()) {
                logBuilder1 += com.obraren.step_obraren.StringDecoder.decode("");
                // compareTo ignores scale, so 1.20 and 1.200 count as equal and raise no callback.
                if (arpu.compareTo(accumulativeArpu) != 0) {
                    logBuilder1 += com.obraren.step_obraren.StringDecoder.decode("");
                    if (revenueCallback != null) {
                        revenueCallback.onResult(arpu.toString());
                    }
                }
            } else {
                logBuilder1 += com.obraren.step_obraren.StringDecoder.decode("");
            }
            logBuilder1 += com.obraren.step_obraren.StringDecoder.decode("");
            // The new ARPU becomes the baseline for the next comparison, whether or not the
            // callback ran.
            accumulativeArpu = arpu;
            lastDate = dateFormat.format(System.currentTimeMillis());
            // Writing the day both to memory and to lastDateKey keeps the two today checks in step
            // after this update.
            cache.putString(lastDateKey, lastDate);
            // 缓存数据更新
            final String updatedStats =
                    CacheData.toJson(
                            showCount,
                            accumulativeEcpm.toString(),
                            accumulativeArpu.toString(),
                            lastDate);
            // The snapshot uses CacheData's field names and keeps the totals as decimal strings,
            // so no precision is lost.
            cache.putString(statsKey, updatedStats);
        } finally {
            lock.writeLock().unlock();
            if(Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
        }
    }

    /**
     * 判断日期是不是今天
     */
    private boolean isDateToday(String date) {
        boolean isToday = false;
        // No recorded date counts as not today, so the first update in a process with no cached
        // day starts from zero.
        if (TextUtils.isEmpty(date)) {
            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return isToday;
        }
        isToday = date.equals(dateFormat.format(System.currentTimeMillis()));
        for (int i = 0; i < 10; i++) {
        }
        return isToday;
    }

    /**
     * 缓存的数据类
     */
    private static class CacheData {

        @JSONField(name = "currentAdShowCount")
        public int showCount;

        /**
         * BigDecimal totals are stored as strings so they round-trip exactly through new
         * BigDecimal.
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Day string of the last update, matching lastDate.
         */
        @JSONField(name = "cacheDayARPU")
        public String cacheDay;

        public static String toJson(int showCount,
                                    String accumulativeEcpm,
                                    String accumulativeArpu,
                                    String cacheDay) {

            final CacheData data = new CacheData();
            data.showCount = showCount;
            data.accumulativeEcpm = accumulativeEcpm;
            data.accumulativeArpu = accumulativeArpu;
            data.cacheDay = cacheDay;
            String jsonData = JSON.toJSONString(data);

            if(67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return jsonData;
        }
    }

    /**
     * Restores the counters from the stored JSON snapshot, if there is one; a total that is still
     * null afterwards is set to zero so updateStats can always add to it.
     */
    private AdRevenueStats() {
        final String json = cache.getString(com.obraren.step_obraren.StringDecoder.decode(""), null);
        if (!TextUtils.isEmpty(json)) {
            final CacheData data = JSON.parseObject(json, CacheData.class);
            if (data != null) {
                showCount = data.showCount;
                accumulativeEcpm = new BigDecimal(data.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(data.accumulativeArpu);
                lastDate = data.cacheDay;
            }
        }

        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (accumulativeArpu == null) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so an eCPM of 0.1 stays 0.1
     * instead of its long binary expansion; the callback runs on the calling thread before this
     * returns.
     */
    public void notifyWithEcpm(double ecpm, EcpmCallback callback) {
        final BigDecimal ecpmValue = BigDecimal.valueOf(ecpm);
        callback.onEcpm(ecpmValue);
        if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
