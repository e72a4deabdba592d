/*
 * Sends analytics events through SensorsDataAPI. Each public method builds a JSONObject of decoded
 * keys and the caller's values. It passes that object to logTrack and then tracks it under a
 * decoded event name. JSONException is caught and printed, so callers never see it.
 */
package unnamed

import android.os.Build
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object SensorsTracker {
    private val TAG = StringDecoder.decode("")

    /**
     * 提交无业务系统参数的事件埋点
     * @param eventId 上传给后台的事件值
     */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(eventId: String, firstLevel: String? = null, secondLevel: String? = null, thirdLevel: String? = null) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), eventId)
            if (firstLevel != null) {
                jsonObject.put(StringDecoder.decode(""), firstLevel)
            }
            if (secondLevel != null) {
                jsonObject.put(StringDecoder.decode(""), secondLevel)
            }
            if (thirdLevel != null) {
                jsonObject.put(StringDecoder.decode(""), thirdLevel)
            }
            logTrack(jsonObject, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 添加桌面快捷方式的事件埋点
     */
    @JvmStatic
    fun 添加桌面快捷方式(页面名: String, 操作: String) {
        // The page name becomes the first level and the operation the second; the third level is
        // left out.
        trackEvent(StringDecoder.decode(""), 页面名, 操作)
    }

    @JvmStatic
    fun trackPair(firstLevel: String, secondLevel: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), firstLevel)
            jsonObject.put(StringDecoder.decode(""), secondLevel)
            logTrack(jsonObject, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    private fun logTrack(jsonObject: JSONObject, eventId: String) {
        val msg = eventId + ":" + jsonObject
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun trackSingle(eventId: String) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode(""), eventId)
            logTrack(jsonObject, StringDecoder.decode(""))
            SensorsDataAPI.sharedInstance().track(StringDecoder.decode(""), jsonObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    @JvmStatic
    fun trackWithLabel(eventId: String, label: String?) {
        trackEvent(eventId, label)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    @JvmStatic
    fun trackSimple(eventId: String) {
        trackEvent(eventId)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
