/*
 * Hosts either a web page or a routed fragment in one container, using the fields that ARouter
 * injects before initView runs. initView picks the mode by whether url is empty, shows the close
 * button and fake status bar as the flags ask, and replaces the container's content with the
 * chosen fragment.
 */
package com.quavafen.stepaward.base.activity

import android.os.Build
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import cn.obraren.company.base.R
import cn.obraren.company.base.databinding.CommonActivityWebBinding
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.stepaward.base.utils.ext.navigateToFragment
import com.quavafen.stepaward.base.utils.ext.show
import com.quavafen.stepaward.base.utils.ext.withArgs
import com.xm.ark.adcore.web.SceneWebFragment
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.StatusBarUtils
import kotlin.jvm.JvmField

/**
 * 通用WebView容器Activity
 *
 * 支持两种模式：
 * 1. 传入url — 通过SceneWebFragment加载URL
 * 2. 传入fragmentPath — 加载指定路由的Fragment
 */
@Route(path = "/common/CommonWebActivity")
class CommonWebActivity : AbstractActivity<CommonActivityWebBinding>() {

    @Autowired
    @JvmField
    var url: String = ""

    @Autowired
    @JvmField
    var fragmentPath: String = ""

    @Autowired
    @JvmField
    var showCloseButton: Boolean = true

    /**
     * The annotation names this extra statusBar instead of using the field name.
     */
    @Autowired(name = "statusBar")
    @JvmField
    var showStatusBar: Boolean = false

    override fun initView() {
        StatusBarUtils.setStatusBarStyle(this, false)

        binding.closeButton.setOnClickListener { finish() }

        if (showStatusBar) binding.fakeStatusBar.show()

        // A non-empty url wins even when fragmentPath is also set; with url empty, fragmentPath is
        // passed to the lookup as it is, empty or not.
        val fragment: Fragment? = when {
            url.isNotEmpty() -> {
                // In url mode the close button is shown only when showCloseButton is true; in
                // route mode the flag goes to the fragment as an argument instead.
                if (showCloseButton) binding.closeButton.show()
                // 创建网页Fragment，若为SceneWebFragment则设置url
                navigateToFragment(StringDecoder.decode(""))?.also {
                    // A fragment of any other type is still attached, just without the url.
                    if (it is SceneWebFragment) {
                        it.setUrl(url)
                    }
                }
            }
            else -> {
                // 加载指定路由的Fragment，并传入关闭按钮参数
                navigateToFragment(fragmentPath)?.let { fragment ->
                    fragment.withArgs(
                        StringDecoder.decode("") to showCloseButton
                    )
                }
            }
        }

        // A null lookup result leaves the container empty and commits no transaction.
        fragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, it)
                .commit()
        }
    }

    override fun createBinding(inflater: LayoutInflater): CommonActivityWebBinding {
        val binding = CommonActivityWebBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return binding
    }

    override fun initData() {
        // No data to load
    }
}
