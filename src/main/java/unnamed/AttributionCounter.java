/*
 * Keeps a running count of attributed ad events, held in memory and mirrored into an MMKV store
 * opened by ID, with the starting value loaded once in the constructor. As an AdLoadController,
 * load does nothing, size returns a fixed number, and cancel is the call that bumps the count,
 * reports it and persists it. Only the write lock of counterLock is ever taken.
 */
package unnamed;

import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.MMKVUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 归因广告计数器
 */
public class AttributionCounter implements AdLoadController {
    private final MMKV mmkvStore;
    private int counter;
    private final ReadWriteLock counterLock= new ReentrantReadWriteLock();

    private static final String attributionKey= StringDecoder.decode("");
    private static final String counterKey= StringDecoder.decode("");
    private static final String countKey= StringDecoder.decode("");

    public AttributionCounter() {
        mmkvStore = MMKVUtils.mmkvWithID(StringDecoder.decode(""));
        // Starts from the persisted value, or from 0 when nothing has been stored yet.
        counter = mmkvStore.getInt(StringDecoder.decode(""), 0);
    }

    @Override
    public void load(AdLoader adLoader, Callback2 callback) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
    }


    /**
     * 广告来源 id
     */

    @Override
    public int size() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("");
        }
        // A constant, documented above as the ad source id; it does not depend on counter.
        return 10030;
    }

    /**
     * 增加归因广告计数
     */
    @Override
    public void cancel(Callback2 callback) {
        IUserService userService = ModuleService.getService(IUserService.class);
        if (userService != null) {
            //已超过归因有效期（一天），直接返回
            long attributionTime = userService.getUserAttributionTime();
            // 86400000 ms is 24 hours, so once more than a day has passed since the user's
            // attribution time, nothing is counted or reported. When no user service is found, the
            // count always proceeds.
            if (System.currentTimeMillis() - attributionTime > 86400000L) {
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {}
                return;
            }
        }

        counterLock.writeLock().lock();
        try {
            counter = counter + 1;
            String message = StringDecoder.decode("") + counter;
            //回调并缓存计数
            callback.onResult(String.valueOf(counter));
            mmkvStore.encode(countKey, counter);
        } finally {
            counterLock.writeLock().unlock();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("");
            }
        }
    }
}
