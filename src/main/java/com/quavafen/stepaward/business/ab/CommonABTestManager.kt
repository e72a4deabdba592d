/*
 * Asks the server which group the user is in for one A/B test, and hands the callback the group
 * key and the url for that group.
 */
package com.quavafen.stepaward.business.ab

import com.alibaba.fastjson.JSONObject
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse

/**
 * A/B tests by id: the server answers the user's group key and the url that the group gets.
 */
object CommonABTestManager {
    @JvmStatic
    fun requestABTest(id: Int, callback: (Int, String) -> Unit) {
        // The test id goes in as a request parameter.
        NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), id)
            .execute(object : IResponse<JSONObject> {
                override fun onSuccess(response: JSONObject?) {
                    // A null answer or a failure never calls the callback; a missing key gives 0
                    // and a missing url gives an empty string.
                    response ?: return
                    callback(response.getIntValue(StringDecoder.decode("")), response.getString(StringDecoder.decode("")) ?: "")
                }

                override fun onFailure(code: String?, msg: String?) {
                }
            })
    }
}
