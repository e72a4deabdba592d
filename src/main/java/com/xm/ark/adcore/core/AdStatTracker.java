/*
 * Tracks one ad scene's load in a single reused AdTrackRecord and reports it through
 * StatisticsReporter: a start report when a session opens or a load is recorded, and a result
 * report carrying the resolved chain priorities once loading ends. Two atomic flags link the
 * calls. recordStep and recordLoad use them so a session and its load record are not started
 * twice, and the success and fail paths clear them after reporting so the next load opens a new
 * session. Nothing is recorded unless the ad params enable tracking, which prepareTrack switches
 * on once the SDK is initialised.
 */
package com.xm.ark.adcore.core;

import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoaderStratifyGroup;
import com.xm.ark.adcore.ad.loader.AdChainEmptyNode;
import com.xm.ark.adcore.ad.loader.AbstractStratifyGroup;
import com.xm.ark.adcore.ad.statistics.bean.AdStatisticsRecord;
import com.xm.ark.adcore.ad.statistics.bean.AdTrackRecord;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.base.utils.SceneUtil;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.StatisticsReporter;

/**
 * 广告统计追踪器
 * <p>
 * - 管理统计record（{@link AdTrackRecord}）的会话、加载与结果
 * - {@link StatisticsReporter}上报调用
 */
class AdStatTracker {

    public static final String TAG = StringDecoder.decode("");

    private final String mScene;
    private final AdTrackRecord mAdTrackRecord;
    /**
     * True once a session id has been issued; cleared by handleLoadResult when a result is
     * reported.
     */
    private final AtomicBoolean mIsStartSession;
    /**
     * True once recordLoad has run for the current session; cleared together with mIsStartSession.
     */
    private final AtomicBoolean mIsRecordLoad;

    /**
     * Uptime of the first recordStep since the last reset; null until then.
     */
    private Long mStartLoadBuildTime;

    AdStatTracker(String scene) {
        mScene = scene;
        mAdTrackRecord = new AdTrackRecord();
        mAdTrackRecord.setScene(scene);
        mIsStartSession = new AtomicBoolean(false);
        mIsRecordLoad = new AtomicBoolean(false);
    }

    /**
     * Opens a fresh session: stamps the request time, sets load state to -1 (in progress) and
     * issues a new session id, then sends a start report.
     */
    void beginRecord(String json) {
        if (!AdCoreFacade.getAdParams().isEnableMTrack()) {
            return;
        }
        mAdTrackRecord.setRequestTime(SystemClock.uptimeMillis());
        if (!TextUtils.isEmpty(json)) {
            mAdTrackRecord.setAdScene(json);
        }
        mAdTrackRecord.setLoadState(-1);

        // 清空上次记录的值
        mAdTrackRecord.setSessionStartTime(null);
        mAdTrackRecord.setFirstLoadTime(null);

        // Sets mIsStartSession to true, so recordLoad's compareAndSet will not issue a second id
        // right after this call.
        startSession();

        StatisticsReporter.reportTrackStart(mAdTrackRecord);
    }

    /**
     * May open a session itself through prepareTrack, which calls beginRecord when no session id
     * exists yet.
     */
    void recordLoad(AdLoader adLoader, AdWorkerParams adWorkerParams) {
        // 开始请求数据
        String adScene = sceneOf(adWorkerParams);

        prepareTrack(1, adScene);

        // A null id means tracking is disabled or the SDK is not initialised, so nothing is
        // stamped or reported.
        if (mAdTrackRecord.getSessionId() == null) {
            return;
        }

        mIsRecordLoad.set(true);

        long l = SystemClock.uptimeMillis();
        mAdTrackRecord.setLoadTime(l);

        // The first load time is kept across repeated loads in one session; beginRecord clears it.
        if (mAdTrackRecord.getFirstLoadTime() == null) {
            mAdTrackRecord.setFirstLoadTime(l);
        }

        if (adLoader != null) {
            mAdTrackRecord.setHasLoader(true);
            mAdTrackRecord.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            mAdTrackRecord.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        } else {
            mAdTrackRecord.setHasLoader(false);
        }

        // Falls back to the preset time from setStartTime, or 0 after reset.
        if (mAdTrackRecord.getSessionStartTime() == null) {

            mAdTrackRecord.setSessionStartTime(mAdTrackRecord.getPresetStartTime());
        }

        // Only issues a new id when the flag was false, for example when handleLoadResult has
        // ended the previous session.
        if (mIsStartSession.compareAndSet(false, true)) {
            startSession();
        }
        StatisticsReporter.reportTrackStart(mAdTrackRecord);
    }

    void setStartTime(long time) {
        mAdTrackRecord.setPresetStartTime(time);
    }

    /**
     * Clears the preset start time and the step time so the next cycle starts from zero and from
     * the next recordStep.
     */
    void reset() {
        mAdTrackRecord.setPresetStartTime(0);
        mStartLoadBuildTime = null;
    }

    /**
     * Walks the chain from the root. A matched node yields its position type; so does a terminal
     * node. A failed node with no successor yields -1, and so does running off the end. Example: A
     * is neither matched nor terminal and B is matched with type 3, so the result is 3.
     */
    int resolveFinalPriority(AdLoaderStratifyGroup node) {
        if (node == null) {
            return -1;
        }
        // 如果传入的是AbstractStratifyGroup，取其内部节点
        node = unwrapNode(node);
        if (node == null) {
            return -2;
        } else if (node instanceof AdChainEmptyNode) {
            return -1;
        } else {
            int finalPriority = -1;
            do {
                if (node.isMatched()) {
                    finalPriority = node.getPositionType();
                    break;
                } else if (node.getNextGroup() == null && node.isFailed()) {
                    return -1;
                } else if (node.isTerminal()) {
                    finalPriority = node.getPositionType();

                    break;
                } else {
                    node = node.getNextGroup();
                }
            } while (node != null);

            return finalPriority;
        }
    }

    void reportChain(AdLoaderStratifyGroup node) {

        sendChainReport(node);
    }

    String getSessionId() {
        return mAdTrackRecord.getSessionId();
    }

    /**
     * Only the worker and the first call's time are used here. The step and tips values do not
     * affect the record.
     */
    void recordStep(AdWorker worker, String step, String tips) {
        if (!AdCoreFacade.getAdParams().isEnableMTrack()) {
            return;
        }

        ensureSessionStarted(worker);

        // Keeps the earliest step time, which getElapsedTime returns.
        if (mStartLoadBuildTime == null) {
            mStartLoadBuildTime = SystemClock.uptimeMillis();
        }
    }

    AdTrackRecord getRecord() {
        return mAdTrackRecord;
    }

    void markSucceeded() {
        mAdTrackRecord.setLoadState(1);
    }

    /**
     * 对策略链条做上报
     *
     * @param node 策略链条
     */
    private void sendChainReport(AdLoaderStratifyGroup node) {
        // 优先级也要设置
        int finalPriority = resolveFinalPriority(node);
        mAdTrackRecord.setFinalPriority(finalPriority);
        StatisticsReporter.reportTrackResult(mAdTrackRecord);
    }

    /**
     * SDK已初始化时开启追踪；type为1且还没有会话时开始记录
     */
    private void prepareTrack(int type, String adScene) {
        // The only place tracking is enabled. Type 1 (from recordLoad) may also begin a record;
        // type 0 (from onRequest) only enables tracking.
        SceneAdParams params = AdCoreFacade.getAdParams();
        if (params != null && AdCoreFacade.isSdkInitialized()) {
            params.setEnableMTrack(true);
            if (type == 1) {
                if (TextUtils.isEmpty(mAdTrackRecord.getSessionId())) {
                    beginRecord(adScene);
                }
            }
        }
    }

    /**
     * Returns the stored step timestamp if one exists, otherwise the current uptime, not a
     * duration.
     */
    long getElapsedTime(String tips) {
        //如果没有预制暂用触发时间
        long mValuTime;
        if (mStartLoadBuildTime != null) {
            mValuTime = mStartLoadBuildTime;
        } else {
            mValuTime = (SystemClock.uptimeMillis());
        }

        return mValuTime;
    }

    void onRequest(String adScene) {
        prepareTrack(0, adScene);
    }

    void fillPositionConfig(PositionConfigBean config, String traceId) {
        mAdTrackRecord.setScene(mScene);
        mAdTrackRecord.setAdPosName(config.getAdPosName());
        mAdTrackRecord.setAdPositionType(config.getAdPositionType());
        mAdTrackRecord.setAdPositionTypeName(config.getAdPositionTypeName());
        // 广告位
        mAdTrackRecord.setVAdPosId(config.getVAdPosId());

        mAdTrackRecord.setVadPosName(config.getVadPosName());

        // 策略ID
        mAdTrackRecord.setStgId(config.getStgId());
        // 策略名称
        mAdTrackRecord.setStgName(config.getStgName());

        // 人群
        mAdTrackRecord.setCrowdId(config.getCrowdId());

        mAdTrackRecord.setTraceId(traceId);

        // 优先级
        int priority = 0;
        // Takes the last config item's priorityS, not the highest. For items 1, 2 and 5 the result
        // is 5, and an empty or null list gives 0.
        if (config.getAdConfig() != null && config.getAdConfig().size() > 0) {
            PositionConfigBean.PositionConfigItem lastAd = config.getAdConfig().get(config.getAdConfig().size() - 1);
            priority = lastAd != null ? lastAd.getPriorityS() : 0;
        }
        mAdTrackRecord.setPriorityS(priority);
    }

    void recordLoadSuccess(AdWorker worker, AdLoader adLoader) {
        // Sessionless calls are ignored, so a result is only recorded after recordLoad has
        // produced an id.
        if (mAdTrackRecord.getSessionId() == null || !AdCoreFacade.getAdParams().isEnableMTrack()) {
            return;
        }
        if (adLoader != null) {
            mAdTrackRecord.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            mAdTrackRecord.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }
        mAdTrackRecord.setSuccess(true);
        mAdTrackRecord.setResultType(0);
        mAdTrackRecord.setResultCode(200);
        // Clears any message left on the reused record by an earlier failure.
        mAdTrackRecord.setErrorMessage("");
        handleLoadResult(worker);
    }

    void recordLoadFail(AdWorker worker, AdLoader adLoader, ErrorInfo errorInfo) {
        if (mAdTrackRecord.getSessionId() == null || !AdCoreFacade.getAdParams().isEnableMTrack()) {

            return;
        }

        if (adLoader != null) {
            mAdTrackRecord.setEcpm(adLoader.getStatisticsAdBean().getAdEcpm());
            mAdTrackRecord.setEcpmReveal(adLoader.getStatisticsAdBean().getAdEcpmReveal());
        }
        mAdTrackRecord.setSuccess(false);
        // errorInfo must be non-null here.
        mAdTrackRecord.setErrorCode(errorInfo.getCode());
        mAdTrackRecord.setErrorMessage(errorInfo.getMessage());
        handleLoadResult(worker);
    }

    /**
     * 如果是AbstractStratifyGroup，取出其内部节点
     */
    private AdLoaderStratifyGroup unwrapNode(AdLoaderStratifyGroup node) {
        // Only a wrapper whose own position type is 0 is unwrapped; any other node is used as
        // given.
        if (node.getPositionType() == 0 && node instanceof AbstractStratifyGroup) {
            node = ((AbstractStratifyGroup) node).getStrategy();
        }
        return node;
    }

    /**
     * 沿策略链查找节点，以该节点的优先级作为结果
     *
     * @param node 策略链条的根节点
     * @return 优先级，找不到时为-1，拆包后为空时为-2
     */
    private int resolveChainPriority(AdLoaderStratifyGroup node) {
        if (node == null) {
            return -1;
        }
        // 如果传入的是AbstractStratifyGroup，取其内部节点
        node = unwrapNode(node);
        if (node == null) {
            return -2;
        }
        int finalPriority = -1;
        do {
            // Skipped and pass-through nodes are stepped over. The first other node gives the
            // result, but reaching a terminal node first leaves -1.
            if (node.isTerminal()) {
                break;
            } else if (node.isSkipped()) {
                node = node.getNextGroup();
            } else if (node.isPassThrough()) {
                node = node.getNextGroup();
            } else {
                finalPriority = node.getPositionType();
                break;
            }
        } while (node != null);

        return finalPriority;
    }

    /**
     * 加载结束：
     * 结果码为500且对应的统计记录尚未标记时，只做标记，不上报链条；
     * 否则重置会话状态并上报链条。
     *
     * @param worker 广告工作器
     */
    private void handleLoadResult(AdWorker worker) {
        boolean isStartLoad;
        // With load code 500, the first result for a given statistics key only marks that key's
        // record as reported. Later results, results with other codes, or an empty key end the
        // session and send the report.
        if (mAdTrackRecord.getLoadCode() == 500) {
            String key = mAdTrackRecord.getStatisticsKey();
            if (TextUtils.isEmpty(key)) {
                isStartLoad = true;
            } else {
                // Assumes the worker has a record for this key.
                AdStatisticsRecord adStatisticsRecord = worker.getPositionState(key);
                // 尚未标记时，仅做标记
                if (!adStatisticsRecord.isReported()) {
                    adStatisticsRecord.setReported(true);
                    isStartLoad = false;
                } else {
                    isStartLoad = true;
                }
            }
        } else {
            isStartLoad = true;
        }
        // The chain priority is refreshed even when the report is held back.
        mAdTrackRecord.setChainPriority(resolveChainPriority(worker.getStrategy()));
        if (isStartLoad) {
            // Clearing both flags makes the next recordLoad or recordStep start a new session.
            mIsRecordLoad.set(false);
            mIsStartSession.set(false);
            sendChainReport(worker.getStrategy());
        }
    }

    /**
     * Overwrites any earlier id, so later reports carry the new session.
     */
    private void startSession() {
        mAdTrackRecord.setSessionId(SceneUtil.newSessionId());
        mIsStartSession.set(true);
    }

    private String sceneOf(AdWorkerParams p) {
        return p != null ? p.getAdScene() : null;
    }

    /**
     * 确保会话已开始并已记录请求：未开始会话则启动，然后记录加载。
     */
    private void ensureSessionStarted(AdWorker worker) {
        // Either flag missing triggers recordLoad. A session is started here only when none
        // exists, so recordLoad's own compareAndSet then finds the flag already set.
        boolean sessionStarted = mIsStartSession.get();
        boolean loadRecorded = mIsRecordLoad.get();
        if (!sessionStarted || !loadRecorded) {
            // session 没有开始：开启
            if (!sessionStarted) {
                startSession();
            }
            AdLoader adLoader = worker.getCurrentLoader();
            AdWorkerParams adWorkerParams = worker.getWorkerParams();
            // 开始请求
            recordLoad(adLoader, adWorkerParams);
        }
    }
}
