/*
 * Client for two new-user reward calls that share one base URL, chosen by debug mode. fetchReward
 * sends token, action and param and passes the result through two observable holders: a non-null
 * reward goes to rewardLive and a non-null failure message goes to messageLive. submit sends two
 * string values and ignores the reply. Observers must subscribe to the Live fields to receive
 * results; the fetch methods themselves return nothing.
 */
package com.quavafen.stepaward.module.dialog.newUser

import android.os.Build
import com.quavafen.stepaward.module.main.bean.NewPeopleReward
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.AppContextProvider

class NewUserRewardRepository {

    /**
     * Each repository owns its own holder, so observers must use the same instance that calls
     * fetchReward.
     */
    val rewardLive: Live<NewPeopleReward> = Live<NewPeopleReward>()
        get() {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return field
        }
    val messageLive: Live<String> = Live<String>()
        get() {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return field
        }

    /**
     * The request runs asynchronously and returns at once. A success with null data or a failure
     * with null msg changes neither holder, and the failure code is never used.
     */
    fun fetchReward(action: Int, token: String, param: Int) {
        NetworkFacade.request(RequestBuilder.getBaseUrl(AppContextProvider.isDebugMode()) + StringDecoder.decode(""))
            .addParam(StringDecoder.decode(""), token)
            .addParam(StringDecoder.decode(""), action)
            .addParam(StringDecoder.decode(""), param)
            .execute(object : IResponse<NewPeopleReward?> {
                override fun onSuccess(data: NewPeopleReward?) {
                    data?.let {
                        rewardLive.value = it
                    }
                    if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        println("code to eat roast chicken")
                    }
                }

                override fun onFailure(code: String?, msg: String?) {
                    msg?.let {
                        messageLive.value = it
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            })
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * No result reaches the caller: success and failure both go to NewUserRewardCallback, which
     * does nothing with them.
     */
    fun submit(value: String, secondValue: String) {
        NetworkFacade.request(RequestBuilder.getBaseUrl(AppContextProvider.isDebugMode()) + StringDecoder.decode(""))
            .addParam(StringDecoder.decode(""), value)
            .addParam(StringDecoder.decode(""), secondValue)
            .execute(NewUserRewardCallback())
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * A nested class rather than inner, so it holds no reference to the repository that created
     * it.
     */
    class NewUserRewardCallback : IResponse<Any?> {
        override fun onSuccess(data: Any?) {
            for (i in 0 until 10) {

            }
        }

        override fun onFailure(code: String?, msg: String?) {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }
}
