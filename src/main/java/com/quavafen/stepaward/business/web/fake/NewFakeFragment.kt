/*
 * Web fragment, reachable by its router path, that exposes NewFakeWebInterface to the page in its
 * SceneSdkWebView. The bridge is attached in initData after the base setup, and a per-fragment
 * view cache is emptied whenever the fragment's view is destroyed.
 */
package com.quavafen.stepaward.business.web.fake

import android.os.Build
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.xm.wifi.web.component.SceneSdkWebView
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.stepaward.business.R

@Route(path = "/business/NewFakeFragment")
class NewFakeFragment : SceneWebFragment() {
    //webview
    private var webView3: SceneSdkWebView? = null

    /**
     * super.initData() runs first so the view is in place before the lookup; a missing view leaves
     * the page without the bridge rather than crashing.
     */
    override fun initData() {
        super.initData()
        webView3 = findViewById<SceneSdkWebView>(R.id.sign_fuli_webview)
        // requireContext() throws if the fragment is not attached, so this must only run while it
        // is attached.
        webView3?.addJsInterface(NewFakeWebInterface(requireContext()))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private val viewCache = mutableMapOf<Int,View>()

    fun clearViewCache() {
        viewCache.clear()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * The cache is cleared together with the view so it does not outlive the view hierarchy it was
     * filled from.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

}
