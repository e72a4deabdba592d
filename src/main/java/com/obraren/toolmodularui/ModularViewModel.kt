/*
 * Fetches the fake-tab module config for a client id through NetworkFacade.getFromCache and
 * publishes it on fakeTabLive. The result is re-serialized to JSON and mapped to Modular, and its
 * moduleInfo string is parsed into a ModularBean list. That list is passed to processModules, then
 * posted. A request failure or parse exception posts an empty list instead.
 */
package com.obraren.toolmodularui

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.toolmodularui.bean.Modular
import com.obraren.toolmodularui.bean.ModularBean

open class ModularViewModel {

    val modularLive = Live<List<ModularBean>?>()
    val fakeTabLive = Live<List<ModularBean>?>()

    fun fetchFakeTabModules(clientFakeId: Int) {
        // 拼接的文本未被使用
        "缺失模块化UI " + clientFakeId
        NetworkFacade.getFromCache(RequestBuilder.buildUrl("tool-appbase-service/api/fakeTabModule/getClientFakeTabModuleConfig")+"?clientFakeId=${clientFakeId}")
            .execute(object :IResponse<Any>{
                override fun onFailure(code: String?, msg: String?) {
                    fakeTabLive.setValue(mutableListOf())
                }
                override fun onSuccess(result: Any?) {
                    val modular = GsonUtils.fromJson(GsonUtils.toJson(result),Modular::class.java)
                    // The try also covers processModules, so an exception from a subclass override
                    // posts an empty list too.
                    try {
                        "模块化UI数据 " + modular.moduleInfo
                        val modularBeans = GsonUtils.fromJson<MutableList<ModularBean>>(modular.moduleInfo, object : TypeToken<MutableList<ModularBean>>() {}.type)
                        processModules(modularBeans)
                        fakeTabLive.setValue(modularBeans)
                    }catch (e:Exception){
                        fakeTabLive.setValue(mutableListOf())
                    }
                }
            })
    }


    /**
     * Does nothing by default; subclasses may filter, reorder or edit the mutable list in place
     * before it is posted.
     */
    open fun processModules(list: MutableList<ModularBean>) {}
}
