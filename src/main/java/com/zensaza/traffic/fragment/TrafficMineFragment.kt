/*
 * Backs the traffic mine page and wires its four click entries: feedback, agreement, settings and
 * a routed page. The binding is inflated in onCreateView and read in onViewCreated, so the click
 * handlers exist only after the view is created. Feedback goes through a stored boolean flag. Once
 * the flag is set, the feedback page opens directly. Before that, a permission guide is shown
 * first, and its callback opens the page and sets the flag.
 */
package com.zensaza.traffic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.xm.ark.support.functions.FunctionEntrance
import com.zensaza.traffic.R
import com.zensaza.traffic.databinding.FragMineTrafficBinding
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.utils.PrefsUtils
import com.obraren.tool.utils.permission.PermissionGuideActivity

import unnamed.AnalyticsTracker
import unnamed.setOnClickAction

@Route(path = "/traffic/TrafficMineFragment")
class TrafficMineFragment : BaseFragment() {

    /**
     * Null until onCreateView inflates it, so every use goes through a safe call.
     */
    private var binding: FragMineTrafficBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragMineTrafficBinding.inflate(inflater)
        return binding?.root
    }

    override fun initData() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.feedbackView.setOnClickAction {
            startFeedback()
        }
        binding?.agreementView.setOnClickAction {
            FunctionEntrance.launchAgreementPage(requireContext())
        }
        binding?.settingView.setOnClickAction {
            FunctionEntrance.launchSettingActivity(requireContext(), null)
        }
        binding?.routeView.setOnClickAction {
            ARouter.getInstance().build(StringDecoder.decode("")).navigation()
        }
    }

    private fun startFeedback() {
        // When the flag is already set, the guide is skipped, feedback opens and the event is
        // logged.
        if (PrefsUtils.getBoolean(StringDecoder.decode(""))) {
            FunctionEntrance.launchUserFeedBackActivity(requireActivity())
            AnalyticsTracker.trackStringEvent(StringDecoder.decode(""))
            return
        }
        PermissionGuideActivity.start(
            requireActivity(),
            resources.getString(R.string.write_permission_tips),
            { _, _, _ ->
                FunctionEntrance.launchUserFeedBackActivity(requireActivity())
                AnalyticsTracker.trackStringEvent(StringDecoder.decode(""))
                // Setting the flag here makes later taps take the direct branch above.
                PrefsUtils.putBoolean(
                    StringDecoder.decode(""),
                    true
                )
            },
            StringDecoder.decode("")
        )
    }
}
