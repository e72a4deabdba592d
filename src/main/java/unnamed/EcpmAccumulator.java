/*
 * Keeps a running total of eCPM values across app runs and notifies a callback when a derived
 * figure changes. load passes the position id and eCPM to requestEcpm, which drops users
 * attributed more than 24 hours ago. Otherwise it asks AdRevenueStats for a BigDecimal value,
 * which accumulate adds under a write lock. Each update stores the count, the total and the
 * derived figure as JSON in MMKV under saveKey. The constructor restores a record read from
 * accumulateKey.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class EcpmAccumulator implements AdLoadController {
    private static final String accumulateKey;
    private static final String saveKey;
    /**
     * The number of values added so far. It is restored from the stored record.
     */
    private int showCount;
    /**
     * Holds the derived figure (total × 100 / 1000), not a single eCPM value. It is stored under
     * the accumulativeARPU key and used to detect changes.
     */
    private BigDecimal lastEcpm;
    private BigDecimal totalEcpm;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV storage = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private static class EcpmRecord {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        /**
         * The parameters are the show count, the total and the derived figure, in that order. The
         * last two are decimal strings.
         */
        public static String serialize(int i, String str, String str2) {
            EcpmRecord ecpmRecord = new EcpmRecord();
            ecpmRecord.adShowCount = i;
            ecpmRecord.accumulativeEcpm = str;
            ecpmRecord.accumulativeArpu = str2;
            String jSONString = JSON.toJSONString(ecpmRecord);
            if (67108864 > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return jSONString;
        }
    }

    static {
        accumulateKey = StringDecoder.decode("");
        saveKey = StringDecoder.decode("");
    }

    public EcpmAccumulator() {
        this.showCount = 0;
        String decodeString = this.storage.decodeString(accumulateKey, null);
        if (!TextUtils.isEmpty(decodeString)) {
            // A record that parses must carry both numeric strings, because new BigDecimal throws
            // on null or non-numeric text.
            EcpmRecord ecpmRecord = JSON.parseObject(decodeString, EcpmRecord.class);
            if (ecpmRecord != null) {
                this.showCount = ecpmRecord.adShowCount;
                this.totalEcpm = new BigDecimal(ecpmRecord.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(ecpmRecord.accumulativeArpu);
            }
        }
        // With no stored record, or one that parses to null, the total and the derived figure
        // start from zero.
        if (this.totalEcpm == null) {
            this.totalEcpm = new BigDecimal(0);
        }
        if (this.lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    private void accumulate(String str, IUserService iUserService, Callback2 adLoadCallback, BigDecimal bigDecimal) {
        this.lock.writeLock().lock();
        try {
            String positionInfo = StringDecoder.decode("") + str;
            String ecpmInfo = StringDecoder.decode("") + bigDecimal;
            String countBefore = StringDecoder.decode("") + this.showCount;
            String totalBefore = StringDecoder.decode("") + this.totalEcpm.toString();
            String arpuBefore = StringDecoder.decode("") + this.lastEcpm.toString();
            this.showCount++;
            this.totalEcpm = this.totalEcpm.add(bigDecimal);
            String countAfter = StringDecoder.decode("") + this.showCount;
            String totalAfter = StringDecoder.decode("") + this.totalEcpm.toString();
            // The figure is total × 100 / 1000, rounded up to 3 decimals. For example, 12.34 gives
            // 1.234, and 0.01234 gives 0.001234, which rounds up to 0.002.
            BigDecimal divide = this.totalEcpm.multiply(BigDecimal.valueOf(100L)).divide(BigDecimal.valueOf(1000L), 3, RoundingMode.UP);
            String arpuInfo = StringDecoder.decode("") + divide.toString();
            if (iUserService != null) {
                // 86400000 ms is 24 hours. For an older attribution no callback fires, but the
                // value is still added and stored.
                if (System.currentTimeMillis() - iUserService.getUserAttributionTime() > 86400000) {
                    StringDecoder.decode("");
                } else if (divide.compareTo(this.lastEcpm) != 0) {
                    StringDecoder.decode("");
                    if (adLoadCallback != null) {
                        adLoadCallback.onResult(divide.toString());
                    }
                }
            }
            StringDecoder.decode("");
            // The derived figure is updated whether or not a callback fired or a user service
            // exists.
            this.lastEcpm = divide;
            this.storage.encode(saveKey, EcpmRecord.serialize(this.showCount, this.totalEcpm.toString(), this.lastEcpm.toString()));
        } catch (Throwable th) {
            // If anything throws, the lock is released before rethrowing. The normal path releases
            // it after the try block.
            this.lock.writeLock().unlock();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            throw th;
        }
        this.lock.writeLock().unlock();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    private void requestEcpm(String str, double d, Callback2 adLoadCallback) {
        IUserService iUserService = ModuleService.getService(IUserService.class);
        // Only users attributed within the last 24 hours are accumulated
        if (iUserService != null && System.currentTimeMillis() - iUserService.getUserAttributionTime() > 86400000) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
        } else {
            // Accumulation happens inside the lambda, only when notifyWithEcpm calls it. A null
            // user service still reaches this branch.
            AdRevenueStats.getInstance().notifyWithEcpm(d, bigDecimal -> accumulate(str, iUserService, adLoadCallback, bigDecimal));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }
    }

    @Override
    public int size() {
        if (67108864 > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 10029;
    }

    @Override
    public void cancel(Callback2 adLoadCallback) {
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void load(AdLoader adLoader, Callback2 adLoadCallback) {
        // The callback reaches requestEcpm untouched and fires only when the derived figure
        // changes.
        requestEcpm(adLoader.getPositionId(), adLoader.getEcpm(), adLoadCallback);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
