/*
 * Sends a report. It wraps the common app parameters and the given body into a JSON header, then
 * packs the header and two flag values into a parameter map. From these it builds a type-2
 * NetRequest2, adds each parameter to the builder returned by NetworkFacade, and executes it.
 * Success goes through NetManager.checkResponse, while failure goes straight to the caller's
 * callback. JvmName exposes send to Java as RequestSender.send.
 */
@file:JvmName("RequestSender")

package com.xm.wifi.net

import com.quavafen.stepaward.base.utils.CommonApp
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.network.volley.VolleyRequestExecutor
import com.obraren.tool.utils.AppContextProvider
import com.obraren.tool.utils.EmptyUtils
import org.json.JSONException
import org.json.JSONObject
import unnamed.ReportUtils
import unnamed.VolleyNetworkClient

fun send(body: JSONObject, response: IResponse<Boolean>) {
    val url = ReportUtils.buildSignString(StringDecoder.decode(""), StringDecoder.decode(""), AppContextProvider.isDebug())
    var header = ReportUtils.wrapJson(RequestBuilder.buildParams(CommonApp.getInstance().getContext()))
    // If put throws, the error is only printed and sending continues with the header as it stands.
    try {
        header.put(StringDecoder.decode(""), body)
    } catch (e: JSONException) {
        e.printStackTrace()
    }

    val params = mutableMapOf<String, Any>()
    params[StringDecoder.decode("")] = 0
    // This flag is 0 in debug builds and 1 otherwise.
    params[StringDecoder.decode("")] = if (AppContextProvider.isDebug()) 0 else 1
    params[StringDecoder.decode("")] = header

    val request = NetRequest2.Builder<Boolean>()
            .withUrl(url)
            .withRequestType(2)
            .withHost(StringDecoder.decode(""))
            .putParams(params)
            .withResponse(response)
            .build()
    val manager = NetManager.instance
    // The key is the host followed by the path, and the same string is passed to checkResponse as
    // its msg.
    val cacheKey = request.host + request.url
    // requestType was set to 2 above, so this takes the NetworkFacade.request branch.
    val rb = if (request.requestType == 1) {
        NetworkFacade.getFromCache(cacheKey)
    } else {
        NetworkFacade.request(cacheKey)
    }

    val params2 = request.params
    if (params2 != null) {
        // An empty map returns before execute, so neither callback method is ever called.
        if (EmptyUtils.isMapEmpty(params2)) {
            return
        }

        for (entry in params2.entries) {
            rb?.addParam(entry.key, entry.value)
            // 拼接结果未被使用
            StringDecoder.decode("") + entry.value
        }
    }
    // Widens the callback to accept a nullable Boolean, matching checkResponse, which treats a
    // null bean as failure.
    @Suppress("UNCHECKED_CAST")
    val responseRin = request.response as IResponse<Boolean?>


    // bodyNeedData is left false, so VolleyNetworkClient is used here; true would select
    // VolleyRequestExecutor with the app context.
    rb!!.execute(if (request.bodyNeedData) {
        VolleyRequestExecutor(CommonApp.getInstance().getContext())
    } else {
        VolleyNetworkClient()
    }, object : IResponse<Boolean?> {
        override fun onSuccess(bean: Boolean?) {
            // The caller's onSuccess runs only when checkResponse passes; otherwise checkResponse
            // has already reported onFailure.
            if (manager.checkResponse(bean, responseRin, cacheKey)) {
                responseRin.onSuccess(bean)
            }
        }

        override fun onFailure(errorCode: String?, errorMsg: String?) {
            responseRin.onFailure(errorCode, errorMsg)
        }
    })
}
