/*
 * Runs an Alipay account-authorization flow and reports its outcome to one callback as an AuthCode
 * built from 0, -1 or -2. authorize first checks that an activity can handle the helper's intent,
 * then starts an OpenAuthTask on the top activity. The SDK result reaches onAuthResult, which
 * sends an accepted auth code to a server before reporting. Each path invokes the callback once:
 * -1 when the app is missing or the SDK returns 4001, 0 after a successful server request, and -2
 * for every other failure.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.alipay.sdk.app.OpenAuthTask
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.auth.AuthCode
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.response.IResponse
import java.util.HashMap

object AlipayAuthHelper {
    
    /**
     * Decoded once when the object is first used; onAuthResult compares it with a value read from
     * the result bundle.
     */
    private val sessionKey = StringDecoder.decode("")
    
    /**
     * Returns true only when resolveActivity finds an activity that accepts the intent built from
     * the decoded action and URI; null means nothing installed can handle it.
     */
    fun isAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse(StringDecoder.decode(""))
        val intent = Intent(StringDecoder.decode(""), uri)
        val componentName = intent.resolveActivity(context.packageManager)
        val installed = componentName != null
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return installed
    }
    
    /**
     * The imei is placed inside the single business parameter, wrapped by decoded text on both
     * sides.
     */
    fun authorize(imei: String, callback: ResultCallback<AuthCode, Void>) {
        val context = Utils.getApp()
        if (!isAlipayInstalled(context)) {
            ToastUtils.showShort(StringDecoder.decode(""))
            callback.invoke(AuthCode(-1))
            return
        }
        
        
        // The task is bound to whichever activity is on top at call time, so this should run while
        // an activity is in the foreground.
        val aliPayAuth = OpenAuthTask(ActivityUtils.getTopActivity())
        val authInfo = Utils.getApp().packageName + StringDecoder.decode("")
        val bizParams = HashMap<String, String>()
        bizParams[StringDecoder.decode("")] = StringDecoder.decode("") + imei + StringDecoder.decode("")
        // The lambda only forwards the SDK's code, memo and bundle, so the outcome is reported
        // later from onAuthResult, not from this call.
        aliPayAuth.execute(authInfo, OpenAuthTask.BizType.AccountAuth, bizParams,
                { resultCode: Int, memo: String?, bundle: Bundle? -> onAuthResult(callback, resultCode, memo, bundle) }, true)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
    
    private fun onAuthResult(callback: ResultCallback<AuthCode, Void>, resultCode: Int, memo: String?, bundle: Bundle?) {
        if (bundle == null) {
            // With no bundle, 4001 is the one code that shows a toast and reports -1; any other
            // code reports -2.
            if (resultCode == 4001) {
                ToastUtils.showShort(StringDecoder.decode(""))
                callback.invoke(AuthCode(-1))
            } else {
                callback.invoke(AuthCode(-2))
            }
        } else {
            // A missing code becomes empty text, so it fails the isNotEmpty check below and
            // reports -2 instead of being sent.
            val authCode = bundle.getString(StringDecoder.decode("")) ?: ""
            val bundleSessionKey = bundle.getString(StringDecoder.decode(""))
            val isSessionValid = sessionKey == bundleSessionKey
            AuthLogger.get()
            val log = StringDecoder.decode("") + resultCode + StringDecoder.decode("") + memo + StringDecoder.decode("") + authCode + StringDecoder.decode("") + isSessionValid
            // Only 9000 together with a non-empty code leads to the server call; for example, 9000
            // with an empty code reports -2.
            if (resultCode == 9000) {
                if (authCode.isNotEmpty()) {
                    val url = RequestBuilder.buildUrl(StringDecoder.decode(""))
                    // The callback is deferred until the request finishes, so the final result
                    // arrives asynchronously.
                    NetworkFacade.request(url).addParam(StringDecoder.decode(""), authCode).execute(object: IResponse<Any>{
                        override fun onSuccess(data: Any?) {
                            callback.invoke(AuthCode(0))
                            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("code to eat roast chicken")
                            }
                        }

                        override fun onFailure(code: String?, message: String?) {
                            callback.invoke(AuthCode(-2))
                            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                println("i am a java")
                            }
                        }
                    })
                } else {
                    callback.invoke(AuthCode(-2))
                }
            } else {
                callback.invoke(AuthCode(-2))
            }
        }
        
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }
}
