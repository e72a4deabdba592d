/*
 * Counts loads for ad loaders of two position types and keeps the running total in an int field.
 * The constructor seeds that total from a value in an MMKV store. Each counted load increments the
 * total, passes it to the callback as a string, then writes it to the store under storeKey, all
 * under the write lock. size always returns 5, and cancel leaves its callback untouched.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdShowCounter implements AdLoadController {

    private static final String prefixKey = StringDecoder.decode("");

    private static final String countKey = StringDecoder.decode("");

    private static final String storeKey = StringDecoder.decode("");

    /**
     * Only the write side is taken; it makes the increment, callback and store write one step, so
     * two concurrent loads never report the same total.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    private int showCount;

    public AdShowCounter() {
        // Reads the saved count with 0 as the default, so a fresh store starts counting from 0.
        showCount = store.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void load(AdLoader adLoader, Callback2 adLoadCallback) {
        // A null loader returns early: nothing is counted and the callback is never invoked.
        if (adLoader == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // 仅对这两种广告位类型计数
        int positionType = adLoader.getPositionType();
        // Example: with a count of 3, a type-4 load reports "4" and stores 4. Any other type
        // leaves the count alone and skips the callback.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                showCount++;
                String key = adLoader.getPositionId();
                key = StringDecoder.decode("") + key;
                String value = StringDecoder.decode("") + showCount;
                // 首先透传回去给上层使用
                adLoadCallback.onResult(String.valueOf(showCount));
                // 然后再进一步存储到mmkv中
                store.encode(storeKey, showCount);
            } catch (Throwable e) {
                // The lock is released before the rethrow, so a throwing callback or store write
                // cannot leave later loads blocked on the write lock.
                lock.writeLock().unlock();
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public int size() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 5;
    }

    @Override
    public void cancel(Callback2 adLoadCallback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
