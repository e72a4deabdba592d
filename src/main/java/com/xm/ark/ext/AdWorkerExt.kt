/*
 * Wraps an AdWorker built from the given request and params, passing each load-listener callback
 * on to an optional IAdListenerExt and forwarding most public calls to the worker with a default
 * value when it is null. When SceneAdSdkExt reports risk checks enabled, reward-video ads also
 * drive a gyroscope check: onAdShowed registers sensorHelper and raises a show counter in
 * preferences, onAngleXChanged sets a boolean preference, and onAdClosed unregisters the sensor
 * and passes a stored boolean to RiskReporter. load and loadPushCacheSafe consult isRiskBlocked
 * over these stored values before loading; on refusal they fail the listener and send a
 * device-info event.
 */
package com.xm.ark.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import com.xm.ark.adcore.ad.data.AdInfo2
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean
import com.xm.ark.adcore.ad.listener.AdLoadListener
import com.xm.ark.adcore.ad.loader.AdLoader
import com.xm.ark.adcore.ad.source.AdSource
import com.xm.ark.adcore.core.AdCoreFacade
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.adcore.global.AdSourceType
import com.xm.ark.base.common.ad.SceneAdPath
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.base.utils.sp.SharePrefenceUtils
import com.obraren.step_obraren.StringDecoder
import risk.control.sensor.core.AuditModeHandler
import risk.core.internal.impl.DeviceStateCache
import risk.core.internal.impl.RiskReporter
import risk.control.sensor.core.SensorHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * 广告处理类
 *
 */
open class AdWorkerExt @JvmOverloads constructor(
    context: Context,
    request: SceneAdRequest,
    params: AdWorkerParams? = null,
    @JvmField var adListener: IAdListenerExt? = null
) : AuditModeHandler {

    /**
     * Nullable and reassignable: load and loadPushCacheSafe do nothing while it is null, and
     * reportUserRiskInfo needs it non-null.
     */
    @JvmField
    var context: Context? = context

    /**
     * 广告运行的载体
     */
    @JvmField
    var adWorker: AdWorker? = null

    /**
     * Read once from the request; SceneAdSdkExt.isRewardVideoAdPosition uses it to decide whether
     * a load goes through the risk gate.
     */
    @JvmField
    var productId: String = request.adProductId

    /**
     * Preference store written by onAdLoaded and onAngleXChanged and read in onAdClosed.
     */
    @JvmField
    var prefs = SharePrefenceUtils(context, StringDecoder.decode(""))

    /**
     * Created with this as its AuditModeHandler, so its angle callbacks arrive in onAngleXChanged;
     * its sensorManager is filled in onAdShowed and cleared in onAdClosed.
     */
    @JvmField
    var sensorHelper = SensorHelper.create(context, this)

    init {
        // The worker is built during construction, so every forwarding method below reaches it
        // unless adWorker is later set to null. The anonymous listener reads adListener at
        // callback time, so a listener set later through setAdListener still gets events.
        adWorker = AdWorker(context, request, params, object : AdLoadListener() {
            override fun onAdClicked() {
                StringDecoder.decode("")

                StringDecoder.decode("")

                adListener?.onAdClicked()
            }

            override fun onAdClosed() {
                StringDecoder.decode("")

                StringDecoder.decode("")

                adWorker?.run {
                    // With risk checks off the sensor is left alone and nothing is reported, but
                    // the listener is still told the ad closed.
                    if (!SceneAdSdkExt.isRiskEnabled()) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")

                        return@run
                    }
                    val adInfo = this.getAdInfo()
                    if (adInfo != null && adInfo.getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                        // 激励视频关闭时注销传感器并上报风控数据
                        val sensorManager = sensorHelper.sensorManager
                        // The manager is null when onAdShowed never obtained one, for example when
                        // the weak context was gone, so there is nothing to unregister. Clearing
                        // it makes the next onAdShowed fetch a new manager.
                        if (sensorManager != null) {
                            sensorManager.unregisterListener(sensorHelper)
                            sensorHelper.sensorManager = null
                        }
                        val isClicked = prefs.getBoolean(StringDecoder.decode(""), false)
                        StringDecoder.decode("") + isClicked
                        StringDecoder.decode("")
                        // Only isClicked varies between calls; every other argument is a fixed
                        // value.
                        RiskReporter(context).report(false, null, false, isClicked, false, true, null, null)
                    }
                } ?: run {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
                // Runs after the risk handling on every path, including when the worker is null.
                adListener?.onAdClosed()
            }

            override fun onAdFailed(errMsg: String?) {
                StringDecoder.decode("") + errMsg
                StringDecoder.decode("")
                adListener?.onAdFailed(errMsg)
            }

            override fun onAdLoaded() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                // Clears a boolean preference on each successful load before the listener hears of
                // it.
                prefs.putBoolean(StringDecoder.decode(""), false)
                adListener?.onAdLoaded()
            }

            override fun onAdShowFailed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onAdShowFailed()
            }

            override fun onAdShowed() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adWorker?.run {
                    if (!SceneAdSdkExt.isRiskEnabled()) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        return@run
                    }
                    val adInfo = this.getAdInfo()
                    if (adInfo != null && adInfo.getAdSourceType() == AdSourceType.REWARD_VIDEO) {
                        // contextRef is only dereferenced while it still holds a context; if it
                        // does not, no sensor is registered but the show counter below is still
                        // raised.
                        if (sensorHelper.contextRef?.get() != null) {
                            if (sensorHelper.sensorManager == null) {
                                sensorHelper.sensorManager = sensorHelper.contextRef!!.get()!!
                                    .getSystemService(StringDecoder.decode("")) as SensorManager
                            }
                            // On a device without a gyroscope getDefaultSensor returns null, the
                            // platform declines the registration, and no angle callbacks arrive.
                            sensorHelper.sensorManager!!.registerListener(
                                sensorHelper,
                                sensorHelper.sensorManager!!.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                                SensorManager.SENSOR_DELAY_NORMAL
                            )
                        }
                        val deviceStateCache = DeviceStateCache(context)
                        deviceStateCache.setEnabled(false)
                        val prefs = SharePrefenceUtils(context, StringDecoder.decode(""))
                        // The counter is keyed by SceneAdSdkExt.getDateTimeKey(), the same key
                        // isRiskBlocked reads as todayShowCount; a stored 2 becomes 3.
                        val count = prefs.getInt(SceneAdSdkExt.getDateTimeKey()) + 1
                        prefs.putInt(SceneAdSdkExt.getDateTimeKey(), count)
                        StringDecoder.decode("") + count
                        StringDecoder.decode("")
                    } else {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                    }
                } ?: run {
                    StringDecoder.decode("")
                    StringDecoder.decode("")
                }
                adListener?.onAdShowed()
            }

            override fun onRewardFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onRewardFinish()
            }

            override fun onSkippedVideo() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onSkippedVideo()
            }

            override fun onStimulateSuccess() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onStimulateSuccess()
            }

            override fun onVideoFinish() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                adListener?.onVideoFinish()
            }

            // Separate overload from the no-argument onAdShowFailed; each forwards to its own
            // listener overload.
            override fun onAdShowFailed(errInfo: ErrorInfo?) {
                if (errInfo != null) {
                    StringDecoder.decode("") + errInfo.message
                } else {
                    StringDecoder.decode("")
                }
                StringDecoder.decode("")
                adListener?.onAdShowFailed(errInfo)
            }
        })
    }

    /**
     * 0 when there is no worker.
     */
    open fun getAdLoaderStratifyGroupCount(): Int {
        return adWorker?.countStrategies() ?: 0
    }

    open fun addAdLoadedSuccessCount(positionId: String?) {
        adWorker?.incrementFillCount(positionId)
    }

    open fun addUnitRequestNum(positionId: String?) {
        adWorker?.incrementLoadCount(positionId)
    }

    open fun getHighEcpmPoolCacheKey(): String? {
        return adWorker?.getAdPositionTypeString()
    }

    /**
     * Parses the JSON string from SceneAdSdkExt.getUserRiskInfo, copies six fields with opt*
     * getters (missing fields become "", 0 or false), adds the stored show count and sends it all
     * through AdCoreFacade.trackEvent. A JSONException, such as unparseable risk info, returns
     * before anything is tracked.
     */
    fun reportUserRiskInfo() {
        val json = JSONObject()
        try {
            val prefs = SharePrefenceUtils(context, StringDecoder.decode(""))
            val trustInfo = SceneAdSdkExt.getUserRiskInfo(context!!)
            val jsonObject = JSONObject(trustInfo)
            val hardwareId = jsonObject.optString(StringDecoder.decode(""))
            val imei = jsonObject.optString(StringDecoder.decode(""))
            val batteryLevel = jsonObject.optInt(StringDecoder.decode(""))
            val isCharging = jsonObject.optBoolean(StringDecoder.decode(""))
            val hasBattery = jsonObject.optBoolean(StringDecoder.decode(""))
            val screenWidth = jsonObject.optInt(StringDecoder.decode(""))
            val showCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
            json.put(StringDecoder.decode(""), hardwareId)
            json.put(StringDecoder.decode(""), imei)
            json.put(StringDecoder.decode(""), batteryLevel)
            json.put(StringDecoder.decode(""), isCharging)
            json.put(StringDecoder.decode(""), hasBattery)
            json.put(StringDecoder.decode(""), screenWidth)
            json.put(StringDecoder.decode(""), showCount)
            AdCoreFacade.trackEvent(StringDecoder.decode(""), json)
        } catch (e: JSONException) {
            e.printStackTrace()
            return
        }
        json.run {
            StringDecoder.decode("")

            try {
                StringDecoder.decode("") + json
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    open fun getAdPositionType(): Int {
        return adWorker?.getAdPositionTypeInt() ?: 0
    }

    /**
     * 返回 true 时允许继续加载激励视频
     */
    fun isRiskBlocked(): Boolean {
        // Each value is read from a fresh preference store, so it reflects the latest writes from
        // onAdShowed and the sensor callbacks.
        val prefs = SharePrefenceUtils(context, StringDecoder.decode(""))
        val totalShowCount = prefs.getInt(StringDecoder.decode(""))
        val todayShowCount = prefs.getInt(SceneAdSdkExt.getDateTimeKey())
        val isClicked = prefs.getBoolean(StringDecoder.decode(""))
        val needReport = prefs.getBoolean(StringDecoder.decode(""))
        return when {
            // Traced: with the boolean unset, needReport false and total 5, a today count of 3
            // returns true (load allowed) and a today count of 5 returns false (load refused).
            // When the boolean is set, the result is always false.
            !isClicked -> {
                when {
                    needReport -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        true
                    }

                    // A zero or negative total turns off the daily limit and allows the load.
                    totalShowCount <= 0 -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        true
                    }

                    todayShowCount >= totalShowCount -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        false
                    }

                    else -> {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        true
                    }
                }
            }
            else -> {
                StringDecoder.decode("")
                StringDecoder.decode("")
                false
            }
        }
    }

    /**
     * Hands the high-eCPM config, interval and max cache time to the worker unchanged.
     */
    open fun loadFillHighEcpmPool(
        highEcpmPositionConfig: HighEcpmPositionConfigBean.HighEcpmPositionConfigItem?,
        interval: Long,
        maxCacheTime: Long
    ) {
        adWorker?.setHighEcpmConfig(
            highEcpmPositionConfig,
            interval,
            maxCacheTime
        )
    }

    /**
     * Any angle callback sets a boolean preference to true; the three angles feed only the
     * formatted string.
     */
    override fun onAngleXChanged(angleX: Int, angleY: Int, angleZ: Int) {
        String.format(StringDecoder.decode(""), angleX, angleY, angleZ)
        StringDecoder.decode("")
        prefs.putBoolean(StringDecoder.decode(""), true)
    }

    open fun trackMPrepare() {
        adWorker?.trackMPrepare()
    }

    open fun trackMGet() {
        adWorker?.trackMGet()
    }

    open fun getAdSource(): AdSource? {
        return adWorker?.getAdSource()
    }

    /**
     * 获取广告参数
     */
    open fun getParams(): AdWorkerParams? = adWorker?.getWorkerParams()
    /**
     * Falls back to 0.0 with no worker, although the worker's own value may still be null.
     */
    open fun getLowestEcmp(): Double? {
        val adWorker = adWorker
        return if (adWorker != null) adWorker.getCachePlacementEcpm() else 0.0
    }

    /**
     * 获取广告信息
     */
    open fun getAdInfo(): AdInfo2? {
        // Null when there is no worker or no current loader.
        adWorker?.run {
            return this.getCurrentLoader()?.getAdInfo()
        }
        return null
    }

    open fun isReady(): Boolean {
        return adWorker?.isReady() ?: false
    }

    open fun isSupportNativeRender(): Boolean {
        return adWorker?.supportsNativeRender() ?: false
    }

    @JvmOverloads
    open fun show(activity: Activity?, index: Int = -1) {
        adWorker?.showAd(activity, index)
    }

    /**
     * Runs the worker's internal close path, not the onAdClosed callback above.
     */
    open fun close() {
        adWorker?.onAdClosedInternal()
    }

    open fun destroy() {
        adWorker?.cancel()
    }

    /**
     * Reports false when there is no worker, so a null worker does not count as destroyed.
     */
    open fun isDestroy(): Boolean {
        return adWorker?.isReleased() ?: false
    }

    open fun getPosition(): String? {
        return adWorker?.getAdPosIdStr()
    }

    /**
     * Takes effect for callbacks fired afterwards, because the worker listener reads this field
     * each time.
     */
    open fun setAdListener(adListener: IAdListenerExt?) {
        this.adListener = adListener
    }

    /**
     * 获取广告运行监听
     */
    open fun getADListener(): IAdListenerExt? {
        return adListener
    }

    open fun appendDebugMessage(message: String?): String? {
        return adWorker?.appendLog(message)
    }

    open fun getSucceedLoader(): AdLoader? {
        return adWorker?.getCurrentLoader()
    }

    open fun getCacheKey(): String? {
        return adWorker?.getSourceKey()
    }

    open fun getVAdPosId(): String? {
        return adWorker?.getVirtualPosId()
    }

    open fun getNormalCacheKey(): String? {
        return adWorker?.getEffectivePosId()
    }

    open fun getUnitRequestType(positionId: String?): String? {
        return adWorker?.getPositionAdId(positionId)
    }

    open fun getUnitRequestNum(positionId: String?): Int {
        return adWorker?.getPositionAdType(positionId) ?: 0
    }

    open fun getLoadMode(): String? {
        return adWorker?.getLoadMode()
    }

    open fun getDebugMessage(): String? {
        return adWorker?.getLogText()
    }

    open fun updateAdPath(adPath: SceneAdPath?) {
        adWorker?.setAdPath(adPath)
    }

    /**
     * This group of mode queries each returns false when there is no worker.
     */
    open fun isLoadVAdPosIdHostRequest(): Boolean {
        return adWorker?.hasCacheFlag16() ?: false
    }

    open fun setLoadVAdPosIdHostRequest() {
        adWorker?.setBidFlag()
    }

    open fun uploadAdUnitRequestEvent(positionId: String?) {
        adWorker?.onPositionLoaded(positionId)
    }

    open fun isVAdPosIdRequestMode(): Boolean {
        return adWorker?.hasLocalCacheFlag() ?: false
    }

    open fun isFillHighEcpmMode(): Boolean {
        return adWorker?.isHighEcpmFlag() ?: false
    }

    open fun isFillVAdPosIdCacheMode(): Boolean {
        return adWorker?.isPrefetchFlag() ?: false
    }

    open fun isFillHighEcpmPoolMode(): Boolean {
        return adWorker?.isHighEcpmCache() ?: false
    }

    open fun isCacheMode(): Boolean {
        return adWorker?.isPreloaded() ?: false
    }

    open fun isPushCacheMode(): Boolean {
        return adWorker?.isCacheHitFlag() ?: false
    }

    open fun isNormalMode(): Boolean {
        return adWorker?.isLocalCacheConfigFlag() ?: false
    }

    open fun loadFillVADPosIdCache() {
        adWorker?.loadPrefetch()
    }

    open fun loadPushCache() {
        adWorker?.requestLoadAd()
    }

    /**
     * When risk checks are off, or the position is not a reward video, or isRiskBlocked returns
     * true, loadPushCacheSafe is called inside the worker's run scope. Otherwise the listener gets
     * onAdFailed and reportUserRiskInfo runs, but only when a listener is set; with none, nothing
     * loads and nothing is reported.
     */
    open fun loadPushCacheSafe() {
        if (context != null) {
            adWorker?.run {
                if (!SceneAdSdkExt.isRiskEnabled()) {
                    loadPushCacheSafe()
                    return@run
                }
                val isBlocked = isRiskBlocked()
                val isRewardVideo = SceneAdSdkExt.isRewardVideoAdPosition(productId)
                StringDecoder.decode("") + isRewardVideo
                StringDecoder.decode("")
                StringDecoder.decode("") + isBlocked
                StringDecoder.decode("")
                StringDecoder.decode("") + productId
                StringDecoder.decode("")
                if (isRewardVideo && !isBlocked) {
                    adListener?.let {
                        it.onAdFailed(StringDecoder.decode(""))
                        reportUserRiskInfo()
                    }
                } else {
                    loadPushCacheSafe()
                }
            }
        }
    }

    /**
     * Follows the same gate as loadPushCacheSafe, but loads through reloadSelf; it does nothing
     * while context is null.
     */
    open fun load() {
        if (context != null) {
            adWorker?.run {
                if (!SceneAdSdkExt.isRiskEnabled()) {
                    reloadSelf()
                    return@run
                }
                val isBlocked = isRiskBlocked()
                StringDecoder.decode("") + SceneAdSdkExt.isRewardVideoAdPosition(productId)
                StringDecoder.decode("")
                StringDecoder.decode("") + isBlocked
                StringDecoder.decode("")
                StringDecoder.decode("") + productId
                StringDecoder.decode("")
                // isRewardVideoAdPosition is queried here again rather than reusing the value
                // built above.
                if (SceneAdSdkExt.isRewardVideoAdPosition(productId) && !isBlocked) {
                    adListener?.let {
                        it.onAdFailed(StringDecoder.decode(""))
                        reportUserRiskInfo()
                    }
                } else {
                    reloadSelf()
                }
            }
        }
    }

    open fun loadVAdPosIdRequest(activeLoader: AdLoader?) {
        adWorker?.setLoaderAndLoad(activeLoader)
    }

    /**
     * A missing worker reports true, as if every loader had failed.
     */
    open fun allAdLoaderLoadError(): Boolean {
        return adWorker?.isStrategyChainDone() ?: true
    }
}
