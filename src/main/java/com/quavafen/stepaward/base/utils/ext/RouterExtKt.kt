/*
 * Wraps ARouter navigation: one call builds a route and casts its result to a Fragment, the other
 * packs key-value pairs into a Bundle through putArg and navigates with it.
 */
package com.quavafen.stepaward.base.utils.ext

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.launcher.ARouter

import kotlin.Pair

/**
 * 通过路由获取 Fragment
 */
fun navigateToFragment(path: String): Fragment? {
    // The cast is nullable, so a null result gives null, but a route that resolves to a
    // non-Fragment object throws ClassCastException.
    return ARouter.getInstance().build(path).navigation() as Fragment?
}

/**
 * 路由跳转并传递参数
 */
fun navigateWithArgs(path: String, vararg pairs: Pair<String, Any?>) {
    val bundle = Bundle().apply {
        pairs.forEach { pair ->
            putArg(pair)
        }
    }
    ARouter.getInstance().build(path).with(bundle).navigation()
}
