/*
 * Throttles a remote flag fetch by recording in PrefsUtils, under the caller's cacheKey, when the
 * fetch last ran. Inside the interval, the AppSettings secondary flag decides the outcome. When
 * the flag is off, onSuccess runs at once with no request; when it is on, the fetch runs again.
 * Outside the interval the fetch always runs. Each fetch stores the returned flag in AppSettings,
 * and a failed fetch sets the flag to true, so the next call inside the interval fetches again.
 */
package com.quavafen.stepaward.base.utils

import android.os.Build

import com.blankj.utilcode.util.TimeUtils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.PrefsUtils

import unnamed.ActionCallback
import unnamed.AppSettings
import unnamed.ReportClient

object RequestHelper {

    fun requestWithInterval(
        onSuccess: ActionCallback<Unit>?,
        onFailure: ActionCallback<Unit>?,
        title: String,
        cacheKey: String,
        interval: Long
    ) {
        val lastInvocation = PrefsUtils.getLong(cacheKey)
        if (Timer.isWithinInterval(lastInvocation, interval)) {
            if (!AppSettings.getSecondaryEnabled()) {
                onSuccess?.invoke()
                StringDecoder.decode("")
            } else {
                StringDecoder.decode("")
                sendRequest(cacheKey, onFailure, onSuccess)
            }
        } else {
            StringDecoder.decode("")
            sendRequest(cacheKey, onFailure, onSuccess)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // Runs onSuccess when the fetched flag is true, onFailure when it is false or the request fails
    private fun sendRequest(
        cacheKey: String,
        onSuccess: ActionCallback<Unit>?,
        onFailure: ActionCallback<Unit>?
    ) {
        // The time is stamped before the response arrives, so a second call made while this fetch
        // is in flight already counts as inside the interval.
        PrefsUtils.putLong(cacheKey, TimeUtils.getNowMills())
        ReportClient.getInstance().fetchFlag(object : IResponse<Boolean> {
            override fun onSuccess(data: Boolean) {
                handleResult(data)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            override fun onFailure(error: String?, msg: String?) {
                AppSettings.setSecondaryEnabled(true)
                onFailure?.invoke()
                StringDecoder.decode("").plus(error).plus(StringDecoder.decode("")).plus(msg)
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            private fun handleResult(flag: Boolean) {
                AppSettings.setSecondaryEnabled(flag)
                if (flag) {
                    onSuccess?.invoke()
                } else {
                    onFailure?.invoke()
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        })
        for (i in 0 until 10) {}
    }
}
