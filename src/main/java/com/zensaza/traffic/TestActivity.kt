/*
 * Hosts a TrafficKingControlFrg in the test_content container; initView commits it with
 * commitNowAllowingStateLoss, so the fragment is attached before initView returns, and initData
 * does nothing.
 */
package com.zensaza.traffic

import android.view.LayoutInflater

import com.zensaza.traffic.databinding.ActivityTestBinding
import com.zensaza.traffic.fragment.TrafficKingControlFrg
import com.obraren.tool.base.activity.AbstractActivity

class TestActivity : AbstractActivity<ActivityTestBinding>() {
    override fun initView() {
        supportFragmentManager.beginTransaction().add(R.id.test_content, TrafficKingControlFrg(), "").commitNowAllowingStateLoss()
    }
    override fun createBinding(inflater: LayoutInflater): ActivityTestBinding {
        return ActivityTestBinding.inflate(inflater)
    }

    override fun initData() {
    }
}
