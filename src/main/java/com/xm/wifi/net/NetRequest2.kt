/*
 * Describes one request: its path, type, parameters, host, body flag and result callback. Both
 * constructors are private and the companion is empty, so code outside the class gets instances
 * only through Builder.build(). build() copies the builder's current fields in one step.
 */
package com.xm.wifi.net

import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.AppContextProvider

/**
 * 请求对象
 */
class NetRequest2<T> private constructor(
        // 接口路径
        val url: String,
        // 请求类型
        val requestType: Int,
        // 请求参数
        val params: Map<String, @JvmWildcard Any>?,
        // 请求域名
        var host: String,
        // 请求是否需要包含请求体数据
        var bodyNeedData: Boolean,
        // 结果回调
        val response: IResponse<T>) {

    /**
     * Copies each Builder field into the primary constructor. Reading builder.response throws if
     * withResponse was never called, because the field is lateinit.
     */
    private constructor(builder: Builder<T>) :
            this(builder.url,
                    builder.requestType,
                    builder.params,
                    builder.host,
                    builder.bodyNeedData,
                    builder.response)

    /**
     * Alternates decoded labels with url, requestType, params, host and response, then appends a
     * closing parenthesis; bodyNeedData is not printed.
     */
    override fun toString(): String {
        return (StringDecoder.decode("") + url
                + StringDecoder.decode("") + requestType
                + StringDecoder.decode("") + params
                + StringDecoder.decode("") + host
                + StringDecoder.decode("") + response + ")")
    }

    class Builder<T> {
        /**
         * Must be set through withResponse before build(), or construction fails.
         */
        lateinit var response: IResponse<T>
        var params: Map<String, @JvmWildcard Any>? = null
        /**
         * No builder method sets this flag, so it changes only by assigning the property directly.
         */
        var bodyNeedData = false
        var url = ""
        /**
         * The default host is chosen from the debug flag when the Builder is created, and withHost
         * can replace it.
         */
        var host: String = RequestBuilder.getBaseUrl(AppContextProvider.isDebug())
        /**
         * Type 1 sends RequestSender down the cached getFromCache path; any other value uses
         * NetworkFacade.request.
         */
        var requestType = 1

        /**
         * Keeps a reference to the caller's map rather than a copy, so later changes to a mutable
         * map are seen by the request.
         */
        fun putParams(params: Map<String, @JvmWildcard Any>): Builder<T> {
            this.params = params
            return this
        }

        fun withResponse(response: IResponse<T>): Builder<T> {
            this.response = response
            return this
        }

        fun withRequestType(requestType: Int): Builder<T> {
            this.requestType = requestType
            return this
        }

        fun withUrl(url: String): Builder<T> {
            this.url = url
            return this
        }

        fun withHost(host: String): Builder<T> {
            this.host = host
            return this
        }

        fun build(): NetRequest2<T> {
            return NetRequest2(this)
        }
    }

    companion object
}
