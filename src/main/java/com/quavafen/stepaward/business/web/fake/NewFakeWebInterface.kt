/*
 * Exposes native operations to a page running in a DSBridge web view: opening agreement, privacy,
 * feedback and about pages, reading usage permission and traffic figures, running a speed test,
 * storing a mobile-data limit, and saving an image to the gallery. Query methods build a
 * JSONObject and return its string through the CompletionHandler, some after posting to the main
 * thread. The speed test shares mutable fields between restartSpeedTest, the tester callbacks and
 * buildStatusJson, so the page starts a run, polls status until it reports finished, and may stop
 * it. Image saving chains a permission request, a Glide file download and a copy into DCIM, behind
 * an atomic flag that turns away a new save while it is set.
 */
package com.quavafen.stepaward.business.web.fake

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.quavafen.stepaward.base.utils.PermissionHelper2
import com.xm.ark.support.functions.FunctionEntrance
import com.xm.netstat.NetStatsManager
import com.zensaza.traffic.util.speed.SpeedTester
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.MainThreadPoster
import org.json.JSONObject
import unnamed.NumberFormatter
import unnamed.PageNavigator
import unnamed.ResourceTarget
import unnamed.SizeFormatter
import unnamed.TrafficLimitStore
import wendu.dsbridge.CompletionHandler
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds the Context used for launching pages, permission requests, Glide and the broadcast; each
 * instance keeps its own speed-test and download state.
 */
class NewFakeWebInterface(private val context: Context) {

    /**
     * 0 before any test, 1 once a run starts, 2 after onFinish; volatile because tester callbacks
     * write it while bridge calls read it, and WebView runs JavascriptInterface methods off the
     * main thread.
     */
    @Volatile
    private var state = 0
    /**
     * Claimed by compareAndSet in downloadImageInPhoto and cleared in both Glide listener
     * callbacks.
     */
    private val downloading = AtomicBoolean(false)
    /**
     * Latest formatted results; reset on each restart and read by buildStatusJson.
     */
    private var downloadedSize = StringDecoder.decode("")
    private var uploadedSize = StringDecoder.decode("")
    private var speedRatio = StringDecoder.decode("")
    /**
     * Current tester; the previous one is stopped before it is replaced.
     */
    private var speedMonitor: SpeedTester? = null


    @JavascriptInterface
    fun openUserAgreement(jsonObject: JSONObject?, completionHandler: CompletionHandler?) {
        FunctionEntrance.launchAgreementPage(context)
    }


    @JavascriptInterface
    fun userFeedback(jsonObject: JSONObject) {
        PageNavigator.instance.openFeedback(context, StringDecoder.decode(""))
    }

    @JavascriptInterface
    fun openPrivacyPage(jsonObject: JSONObject?, completionHandler: CompletionHandler?) {
        FunctionEntrance.launchPolicyPage(context)
    }

    @JavascriptInterface
    fun openPrivacySecurityPage(jsonObject: JSONObject) {
        PageNavigator.instance.openPrivacySecurityPage(context)
    }

    @JavascriptInterface
    fun openAboutUs(jsonObject: JSONObject) {
        PageNavigator.instance.openAboutUs()
    }

    @JavascriptInterface
    fun networkSpeedTest(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        // Dispatches on an action string in the request; an action matching none of the three
        // branches never completes the handler.
        when (jsonObject.getString(StringDecoder.decode(""))) {
            StringDecoder.decode("") -> {
                // 开始
                restartSpeedTest()
                // Replies at once with isEnd false and the values restartSpeedTest just reset.
                completionHandler.complete(buildStatusJson(false))
            }
            StringDecoder.decode("") -> {
                // A status poll reports finished only after onFinish has set state to 2.
                if (state == 2) {
                    completionHandler.complete(buildStatusJson(true))
                } else {
                    completionHandler.complete(buildStatusJson(false))
                }
            }
            StringDecoder.decode("") -> {
                // 停止
                speedMonitor?.stop()
                // Replies isEnd true with the last recorded values, even if no tester had been
                // created.
                completionHandler.complete(buildStatusJson(true))
            }
        }
    }

    @JavascriptInterface
    fun checkHasUsagePermission(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        val obj = JSONObject()
        val hasPermission = NetStatsManager.hasPermission(context)
        obj.put(StringDecoder.decode(""), hasPermission)
        completionHandler.complete(obj.toString())
    }

    @JavascriptInterface
    fun requestUsagePermission(jsonObject: JSONObject) {
        NetStatsManager.requestPermission()
    }

    @JavascriptInterface
    fun getCurrentNetSpeed(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        // Posting means the handler is completed later, from the main thread rather than the
        // bridge thread.
        MainThreadPoster.post {
            val obj = JSONObject()
            val netSpeed = NetStatsManager.getCurrentNetSpeed()
            obj.put(StringDecoder.decode(""), netSpeed.downloadSpeed())
            obj.put(StringDecoder.decode(""), netSpeed.uploadSpeed())
            completionHandler.complete(obj.toString())
        }
    }

    @JavascriptInterface
    fun getMobileTrafficByTimestamp(jsonObject: JSONObject?, completionHandler: CompletionHandler) {
        MainThreadPoster.post {
            val obj = JSONObject()
            // A null request yields 0 without querying; a request missing either timestamp key
            // makes getLong throw JSONException inside the posted block, so no reply is sent.
            jsonObject?.run {
                val startTime = getLong(StringDecoder.decode(""))
                val endTime = getLong(StringDecoder.decode(""))
                val mobileTraffic =
                    NetStatsManager.queryUsage(context, startTime, endTime)
                obj.put(StringDecoder.decode(""), mobileTraffic)
            } ?: run {
                obj.put(StringDecoder.decode(""), 0)
            }
            completionHandler.complete(obj.toString())
        }
    }

    @JavascriptInterface
    fun getAppTrafficByTimestamp(jsonObject: JSONObject?, completionHandler: CompletionHandler) {
        MainThreadPoster.post {
            val obj = JSONObject()
            jsonObject?.run {
                val startTime = getLong(StringDecoder.decode(""))
                val endTime = getLong(StringDecoder.decode(""))
                val stats = NetStatsManager
                    .getAppTraffic(context, startTime, endTime)
                // Stats are serialized by fastjson and stored as a string value, so the page must
                // parse this nested JSON itself; a null request gives an empty string.
                obj.put(StringDecoder.decode(""), JSON.toJSONString(stats))
            } ?: run {
                obj.put(StringDecoder.decode(""), "")
            }
            completionHandler.complete(obj.toString())
        }
    }

    @JavascriptInterface
    fun downloadImageInPhoto(jsonObject: JSONObject?) {
        PermissionHelper2.requestPermission(context,
            StringDecoder.decode(""),
            object : PermissionHelper2.PermissionCallback() {
                override fun onGranted() {
                    // A second call while a download holds the flag shows a toast instead of
                    // starting another.
                    if (downloading.compareAndSet(false, true)) {
                        val path = jsonObject?.getString(StringDecoder.decode("")) ?: ""
                        if (TextUtils.isEmpty(path)) {
                            ToastUtils.showLong(StringDecoder.decode(""))
                        } else {
                            // Paths already starting with the prefix string are loaded as given;
                            // any other path is appended to a base string first.
                            if (path.startsWith(StringDecoder.decode(""))) {
                                loadImageWithGlide(path)
                            } else {
                                val absolutePath = StringDecoder.decode("") + path
                                loadImageWithGlide(absolutePath)
                            }
                        }
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            })
    }

    @JavascriptInterface
    fun getMobileTrafficLimit(jsonObject: JSONObject, completionHandler: CompletionHandler) {
        val obj = JSONObject()

        val limit = TrafficLimitStore.instance.getTrafficLimit(context)
        val usedMobileTraffic = TrafficLimitStore.instance.getUsedTraffic(context)

        // Stored zeros are reported as -1, so the page cannot tell an unset value from zero; for
        // example a stored limit of 0 is sent as -1 and 500 as 500.
        obj.put(
            StringDecoder.decode(""),
            if (limit == 0L) -1L else limit
        )
        obj.put(
            StringDecoder.decode(""),
            if (usedMobileTraffic == 0L) -1L else usedMobileTraffic
        )

        completionHandler.complete(obj.toString())
    }

    @JavascriptInterface
    fun recordMobileTrafficLimit(jsonObject: JSONObject) {
        // Both keys are required; getLong throws on a missing key before anything is saved.
        val limit = jsonObject.getLong(StringDecoder.decode(""))
        val usedMobileTraffic = jsonObject.getLong(StringDecoder.decode(""))

        TrafficLimitStore.instance.saveTrafficLimit(context, limit)
        TrafficLimitStore.instance.saveUsedTraffic(context, usedMobileTraffic)
    }

    /**
     * Clears previous results and stops any running tester before building a new one.
     */
    private fun restartSpeedTest() {
        downloadedSize = StringDecoder.decode("")
        uploadedSize = StringDecoder.decode("")
        speedRatio = StringDecoder.decode("")
        speedMonitor?.stop()
        speedMonitor = SpeedTester.Builder()
            .setLatencyCallback {
                // Null latencies are skipped, leaving the earlier text in place.
                if (it != null) {
                    speedRatio = NumberFormatter.formatRoundUp1(it.toDouble(), 0)
                }
            }
            .setSpeedListener(object : SpeedTester.SpeedListener {
                override fun onStart() {
                }

                override fun onProgress(downloadSize: Long, uploadSize: Long) {
                    // Each progress tick overwrites the sizes, so a poll sees only the latest
                    // snapshot.
                    downloadedSize = SizeFormatter.formatMegabytes(downloadSize)
                    uploadedSize = SizeFormatter.formatMegabytes(uploadSize)
                }

                override fun onFinish(downloadSize: Long, uploadSize: Long) {
                    state = 2
                    downloadedSize = SizeFormatter.formatMegabytes(downloadSize)
                    uploadedSize = SizeFormatter.formatMegabytes(uploadSize)
                }

            })
            .setIntervalMillis(100)
            .setSampleCount((2 * 1000L / 100).toInt())
            .build()
        // Set to 1 after the tester is built and before it starts, so a poll during the run
        // reports not finished.
        state = 1
        // 开始
        speedMonitor?.start()
    }

    /**
     * Sizes and latency go out as strings; isEnd comes from the caller, not from state.
     */
    private fun buildStatusJson(isEnd: Boolean): String {
        val obj = JSONObject()
        obj.put(StringDecoder.decode(""), downloadedSize)
        obj.put(StringDecoder.decode(""), uploadedSize)
        obj.put(StringDecoder.decode(""), speedRatio)
        obj.put(StringDecoder.decode(""), isEnd)
        return obj.toString()
    }

    private fun loadImageWithGlide(path: String) {
        Glide
            .with(context)
            .asFile()
            .load(path)
            .listener(object : RequestListener<File> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: ResourceTarget<File>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Clearing the flag here lets a later save begin; returning false leaves
                    // Glide's default failure handling in place.
                    downloading.set(false)
                    ToastUtils.showLong(StringDecoder.decode(""))
                    return false
                }

                override fun onResourceReady(
                    resource: File?,
                    model: Any?,
                    target: ResourceTarget<File>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    downloading.set(false)
                    // A null file gives an empty path, which shows a toast instead of copying.
                    val absolutePath = resource?.absolutePath ?: ""
                    if (TextUtils.isEmpty(absolutePath)) {
                        ToastUtils.showLong(StringDecoder.decode(""))
                    } else {
                        saveToGallery(absolutePath)
                    }
                    return false
                }
            }).submit()
    }

    private fun saveToGallery(sourcePath: String) {
        val dcim = PathUtils.getExternalDcimPath()
        // The name joins a prefix string, the current time in milliseconds and a suffix string, so
        // saves made in different milliseconds get distinct names.
        val targetFile =
            File(dcim, StringDecoder.decode("") + System.currentTimeMillis() + StringDecoder.decode(""))
        val result = FileUtils.copy(sourcePath, targetFile.absolutePath)
        // After a successful copy, a broadcast carries a URI built from a prefix string and the
        // new file's path, followed by a short toast; a failed copy only shows a toast.
        if (result) {
            context.sendBroadcast(
                Intent(
                    StringDecoder.decode(""),
                    Uri.parse(StringDecoder.decode("") + targetFile.absolutePath)
                )
            )
            ToastUtils.showShort(StringDecoder.decode(""))
        } else {
            ToastUtils.showShort(StringDecoder.decode(""))
        }
    }

}
