package com.quavafen.stepaward.business.fake

import com.obraren.tool.base.viewmodel.AbstractViewModel

import unnamed.FinishCallback

/**
 * 伪测速的 ViewModel: holds the screen that is told when the test finishes.
 */
class FakeSpeedTestModel : AbstractViewModel() {

    private var callback: FinishCallback? = null

    fun setCallback(callback: FinishCallback?) {
        this.callback = callback
    }

    override fun onCleared() {
        callback = null
    }
}
