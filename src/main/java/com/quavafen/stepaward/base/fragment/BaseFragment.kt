package com.quavafen.stepaward.base.fragment

import androidx.fragment.app.Fragment

/**
 * Base of the app's tab fragments: [lazyLoad] runs once, the first time the fragment is resumed (shown).
 */
abstract class BaseFragment : Fragment() {

    private var loaded = false

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    /** Loads what the page shows; runs when the page is first shown. */
    open fun lazyLoad() {}

    /** Data set-up that a subclass runs itself. */
    open fun initData() {}
}
