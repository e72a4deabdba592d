/*
 * Web activity that adds one extra JavaScript bridge to the base class's page. Once the base class
 * has loaded its menu ad, it finds the pull-to-refresh web view and registers a
 * NewFakeWebInterface on the inner ObservableWebView.
 */
package com.quavafen.stepaward.business.web.fake

import android.view.View
import com.xm.ark.R
import com.xm.ark.adcore.ad.view.CommonPullToRefreshWebView
import com.xm.ark.adcore.ad.view.ObservableWebView
import com.xm.ark.adcore.web.CommonWebViewActivity

class FakeCommonWebActivity : CommonWebViewActivity() {



    //webview
    private var webView2: ObservableWebView? = null

    /**
     * Runs the base logic first so the layout holding R.id.webView already exists; if the view or
     * its refreshable child is missing, no interface is added.
     */
    override fun loadMenuAd() {
        super.loadMenuAd()
        webView2 = findViewById<CommonPullToRefreshWebView>(R.id.webView)?.refreshableView
        webView2?.addJavascriptInterface(NewFakeWebInterface(this))
    }

    private val viewCache = mutableMapOf<Int,View>()

}
