/*
 * Abstract base for speed-test fragments: it gets a FakeSpeedTestModel scoped to the fragment and,
 * once the view exists, registers itself as that model's FinishCallback.
 */
package com.quavafen.stepaward.business.fake

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding

import com.obraren.tool.base.fragment.AbstractFragment

import unnamed.FinishCallback

/**
 * 伪测速基类
 *
 * @param VB View Binding 类型
 */
abstract class BaseFakeSpeedTestFragment<VB: ViewBinding>(): AbstractFragment<VB>(), FinishCallback {

    protected val viewModel: FakeSpeedTestModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set before super.onViewCreated, so the callback is already in place while the base class
        // sets up the view; this first access also creates the lazily provided view model.
        viewModel.setCallback(this)
        super.onViewCreated(view, savedInstanceState)
    }
}
