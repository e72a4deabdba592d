/*
 * Provides one shared NetManager, created lazily, whose checkResponse checks a response bean
 * before it is passed on. Empty lists, null beans and objects that EmptyUtils reports as empty
 * make it call onFailure on the given callback and return false. Callers should deliver onSuccess
 * only when it returns true.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.EmptyUtils

class NetManager private constructor() {

    /**
     * 校验请求返回的数据，数据为空时回调失败并返回 false
     *
     * @param bean 返回对象
     */
    fun <T> checkResponse(bean: T, response: IResponse<T>, msg: String): Boolean {
        if (bean is MutableList<*>) {
            if (EmptyUtils.isListEmpty(bean)) {
                // 拼接结果未被使用
                msg + StringDecoder.decode("")
                response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
                return false
            }
        } else if (bean == null || EmptyUtils.isObjectEmpty(bean)) {
            // 拼接结果未被使用
            msg + StringDecoder.decode("")
            response.onFailure(StringDecoder.decode(""), StringDecoder.decode(""))
            return false
        }
        return true
    }

    companion object Factory {
        /**
         * The SYNCHRONIZED lazy delegate creates the instance once, on first access, even if
         * several threads read it at the same time.
         */
        val instance: NetManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NetManager()
        }
    }
}
