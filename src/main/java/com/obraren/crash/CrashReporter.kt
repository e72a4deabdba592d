/*
 * Keeps the last crash text given to setCrashInfo and, on reportCrash, sends it with the
 * configured product id as a text message through DingTalkNotifier.
 */
package com.obraren.crash

import com.obraren.tool.bucket.AppConfig
import unnamed.DingTalkNotifier

object CrashReporter {

    private var crashInfo: String = ""

    /**
     * 报告崩溃信息。
     */
    fun reportCrash() {
        val productName = AppConfig.getInstance().getProductId()
        val content = "产品号${productName}发生了崩溃：崩溃信息如下：\n$crashInfo"
        DingTalkNotifier.sendTextMessage(content, arrayOf(), false)
    }

    /**
     * 设置崩溃信息。
     *
     * @param crashInfo 崩溃信息字符串。
     */
    fun setCrashInfo(crashInfo: String) {
        this.crashInfo = crashInfo
    }
}
