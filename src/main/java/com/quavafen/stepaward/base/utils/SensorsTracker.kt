/*
 * Sends analytics events through the Sensors Data SDK's shared instance. trackEventWithPairs turns
 * a flat list of alternating keys and values into a JSONObject and hands it to trackEvent.
 * trackEvent picks the track overload with or without properties, depending on whether a property
 * object was given.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.obraren.step_obraren.StringDecoder

import kotlin.jvm.JvmStatic

import org.json.JSONObject

object SensorsTracker {

    private var pendingEventName: String = StringDecoder.decode("")

    @JvmStatic
    fun trackEvent(eventName: String, properties: JSONObject?) {
        StringDecoder.decode("")
        "$eventName".plus(StringDecoder.decode("")).plus("$properties")
        if (properties == null) {
            SensorsDataAPI.sharedInstance().track(eventName)
        } else {
            SensorsDataAPI.sharedInstance().track(eventName, properties)
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    @JvmStatic
    fun trackEventWithPairs(eventName: String, vararg pairs: String) {
        val paramList = pairs.toMutableList()
        // An odd count gets an empty value appended so the last key still has a pair; for example
        // ("a", "1", "b") becomes {"a":"1","b":""}.
        if (paramList.size % 2 != 0) {
            paramList.add("")
        }
        // Any exception while building or sending is swallowed, so the event is simply dropped. A
        // repeated key does not throw; the later put overwrites the earlier value.
        try {
            val json = JSONObject()
            for (i in paramList.indices step 2) {
                json.put(paramList[i], paramList[i + 1])
            }
            trackEvent(eventName, json)
        } catch (ignored: Exception) {
        }
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }

    @JvmField
    val defaultTag: String = StringDecoder.decode("")
}
