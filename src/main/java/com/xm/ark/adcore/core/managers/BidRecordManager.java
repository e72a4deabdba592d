/*
 * Keeps the best recent bid record for each ad position type and turns it into string request
 * parameters. notifyLoaded replaces the stored record when there is none, when it is more than a
 * day old, when the session changed or when the new ecpm is higher; notifyShowed marks it as
 * shown; getBaiduParams reads it and drops it if expired. Every change is written as JSON to an
 * MMKV store on a worker thread. The private constructor reloads that JSON, so records survive
 * restarts.
 */
package com.xm.ark.adcore.core.managers;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.base.utils.MMKVUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class BidRecordManager {

    private static final String sessionKey = StringDecoder.decode("");

    private static final String prefixKey = StringDecoder.decode("");

    private static final String storageKey = StringDecoder.decode("");

    /**
     * Keyed by ad position type. The concurrent map lets callers' threads and the worker thread
     * that serializes it in persist() touch it at the same time.
     */
    private final Map<Integer, BidRecordBean> bidRecords = new ConcurrentSkipListMap<>();

    private final MMKV mmkv = MMKVUtils.mmkvWithID(StringDecoder.decode(""));

    public static BidRecordManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Calls with a null sourceSessionId or adPositionId are ignored. Example: a stored record from
     * the same session with ecpm 3.0 is kept when 2.5 arrives and replaced when 3.5 arrives; a
     * record from another session is replaced whatever its price.
     */
    public void notifyLoaded(boolean showMode, String sessionId, String sourceSessionId, String adPosId, String adPositionId,
                             int adPosType, double ecpm, String sourceType, boolean isShowed, long requestTime) {
        if (sourceSessionId != null && adPositionId != null) {
            // 高价的覆盖低价的
            BidRecordBean record = bidRecords.get(adPosType);
            if (record == null || isExpired(record) || !sessionId.equals(record.sessionId) || record.ecpm < ecpm) {
                bidRecords.put(adPosType, new BidRecordBean(sessionId, sourceSessionId, adPosId, adPositionId, adPosType, ecpm,
                        sourceType, isShowed, requestTime));
                saveAsync();
            }
        }
    }

    public void notifyShowed(String sourceType, String sourceSessionId, int adPosType) {
        BidRecordBean record = bidRecords.get(adPosType);
        // Only the record whose sourceSessionId matches is flagged, so a show from an older source
        // never marks a newer replacement record.
        if (record != null && sourceSessionId != null && sourceSessionId.equals(record.sourceSessionId)) {
            record.isShowed = true;
            saveAsync();
        }
    }

    /**
     * 获取上次的竞价信息，如果数据不存在或者已经过期就返回空
     */
    public ArrayMap<String, String> getBaiduParams(int adPosType, boolean isFromCache) {
        BidRecordBean record = bidRecords.get(adPosType);
        if (record == null) {
            return null;
        }

        // Expired records are removed lazily here and persisted, so they are not loaded again on
        // the next start.
        if (isExpired(record)) {
            bidRecords.remove(adPosType);
            saveAsync();
            return null;
        }

        // Exactly one key/value pair is chosen by sourceType; a null or unrecognised sourceType
        // falls through to the last branch.
        ArrayMap<String, String> params = new ArrayMap<>();
        if (StringDecoder.decode("").equals(record.sourceType)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(record.sourceType)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(record.sourceType)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (StringDecoder.decode("").equals(record.sourceType)) {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        } else {
            params.put(StringDecoder.decode(""), StringDecoder.decode(""));
        }
        // 价格换成分,并且要累加固定的补报价格
        double fixed = AdConfigManager.getInstance().getBidFixedPrice();
        // The cast truncates rather than rounds: ecpm 12.345 plus fixed 0.5 gives 1284.5, which
        // becomes "1284".
        String priceWithFixed = String.valueOf((int) ((record.ecpm + fixed) * 100));
        params.put(StringDecoder.decode(""), priceWithFixed);
        params.put(StringDecoder.decode(""), isFromCache ? StringDecoder.decode("") : StringDecoder.decode(""));
        params.put(StringDecoder.decode(""), record.isShowed ? StringDecoder.decode("") : StringDecoder.decode(""));
        return params;
    }

    private BidRecordManager() {
        // Loading in the constructor means the first getInstance() call already sees the persisted
        // records.
        load();
    }

    /**
     * Holder idiom: class initialisation creates the instance lazily, exactly once, and without
     * explicit locking.
     */
    private static final class InstanceHolder {
        private static final BidRecordManager instance = new BidRecordManager();
    }

    private boolean isExpired(BidRecordBean record) {
        // The limit is 24 hours, or 86,400,000 ms, measured from the caller-supplied requestTime,
        // so that value must be epoch milliseconds.
        return System.currentTimeMillis() - record.requestTime > 60 * 60 * 24 * 1000;
    }

    private void saveAsync() {
        // Each run serialises the whole map as it stands when the task executes, so several quick
        // changes may each write the latest state.
        ThreadUtils.runInGlobalWorkThread(this::persist);
    }

    private void persist() {
        String value = JSON.toJSONString(bidRecords);
        mmkv.encode(storageKey, value);
    }

    private void load() {
        // An empty default means nothing has been saved yet; parsed records are merged into the
        // in-memory map.
        String sessionValue = mmkv.decodeString(storageKey, "");
        if (!TextUtils.isEmpty(sessionValue)) {
            TypeReference<Map<Integer, BidRecordBean>> typeReference = new TypeReference<Map<Integer, BidRecordBean>>() {
            };
            final Map<Integer, BidRecordBean> actualBidRecords = JSON.parseObject(sessionValue, typeReference);
            if (actualBidRecords != null && !actualBidRecords.isEmpty()) {
                bidRecords.putAll(actualBidRecords);
            }
        }
    }

    @Keep
    private static class BidRecordBean {

        public String sessionId;

        public String sourceSessionId;

        public String adPosId;

        public String adPositionId;

        public int adPosType;

        public double ecpm;

        public String sourceType;

        public boolean isShowed;

        public long requestTime;

        /**
         * A no-argument constructor is used by fastjson when it rebuilds records in load().
         */
        public BidRecordBean() {
        }

        public BidRecordBean(String sessionId, String sourceSessionId, String adPosId, String adPositionId, int adPosType,
                             double ecpm, String sourceType, boolean isShowed, long requestTime) {
            this.sessionId = sessionId;
            this.sourceSessionId = sourceSessionId;
            this.adPosId = adPosId;
            this.adPositionId = adPositionId;
            this.adPosType = adPosType;
            this.ecpm = ecpm;
            this.sourceType = sourceType;
            this.isShowed = isShowed;
            this.requestTime = requestTime;
        }
    }
}
