/*
 * Routes authorization by channel: when authChannel equals a StringDecoder constant,
 * AlipayAuthHelper authorizes logonId and reports through resultCallback.
 */
package com.obraren.tool.auth

import com.obraren.step_obraren.StringDecoder
import unnamed.AlipayAuthHelper
import unnamed.ResultCallback

object AuthManager {

    /**
     * 根据授权渠道进行授权
     */
    fun authenticate(
        authChannel: String,
        logonId: String,
        resultCallback: ResultCallback<AuthCode, Void>
    ) {
        // Any other channel falls through, and resultCallback is then never invoked.
        if (authChannel == StringDecoder.decode("")) {
            AlipayAuthHelper.authorize(logonId, resultCallback)
        }
    }

    fun authenticateWithDefault(
        authChannel: String,
        resultCallback: ResultCallback<AuthCode, Void>
    ) {
        authenticate(authChannel, StringDecoder.decode(""), resultCallback)
    }
}
