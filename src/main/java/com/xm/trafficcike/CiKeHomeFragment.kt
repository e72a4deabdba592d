/*
 * Shows the device's mobile traffic on one screen: whether mobile data is switched on, the bytes
 * used in the current clock hour, and a two-bar chart built from each TrafficUsage that
 * NetStatsManager emits. initView sets the status text, styles the chart once and wires the
 * permission button. initData collects the stats flow and, on every emission, refreshes the status
 * and the hourly usage before redrawing the chart. onResume asks NetStatsManager to refresh and
 * shows the permission hint only while access is missing.
 */
package com.xm.trafficcike

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.quavafen.stepaward.base.utils.ext.getHourOfDay
import com.quavafen.stepaward.base.utils.ext.hide
import com.quavafen.stepaward.base.utils.ext.show
import com.xm.netstat.NetStatsManager
import com.xm.netstat.TrafficUsage
import com.xm.trafficcike.databinding.CikeFragmentHomeBinding
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.utils.MainThreadPoster

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.MobileNetworkUtils
import unnamed.bytesToFloat
import unnamed.formatBytes

@Route(path = "/cike/CikeHomeFragment")
class CiKeHomeFragment : AbstractFragment<CikeFragmentHomeBinding>() {

    /**
     * Both formatters are created once per fragment, so every chart redraw reuses the same
     * instances.
     */
    private val xAxisFormatter = UsageLabelFormatter()
    private val valueFormatter = TrafficSizeFormatter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CikeFragmentHomeBinding {
        return CikeFragmentHomeBinding.inflate(inflater)
    }

    override fun initData() {
        // Observe data changes
        lifecycleScope.launch {
            NetStatsManager.observeStats(this@CiKeHomeFragment)
                .collect {
                    // refreshTime updates views and suspends while its hourly query runs on IO.
                    // The chart for an emission is therefore drawn only after that hour's figure
                    // has been fetched and shown.
                    withContext(Dispatchers.Main) {
                        refreshNetworkStatus()
                        refreshTime()
                    }
                    showTrafficChart(it)
                }
        }
    }

    override fun initView() {
        refreshNetworkStatus()
        setupChart()
        binding.tvOpenPermission.setOnClickListener {
            NetStatsManager.requestPermission()
        }
    }

    private fun refreshNetworkStatus() {
        val isMobileConnect = MobileNetworkUtils.isMobileDataEnabled(requireContext())
        if (isMobileConnect) {
            binding.ivMobileState.setImageResource(R.drawable.cike_icon_mobile_connect)
            binding.tvMobileState.text = "已开启"
        } else {
            binding.ivMobileState.setImageResource(R.drawable.cike_icon_mobile_disconnect)
            binding.tvMobileState.text = "未开启"
        }

    }

    private fun setupChart() {
        with(binding.barChart) {
            setScaleEnabled(false)
            getAxisRight().setEnabled(false)//不绘制右侧数值
            getLegend().setEnabled(false)//不显示说明内容
            getDescription().setEnabled(false)//不绘制表描述
            setExtraOffsets(20f, 44f, 20f, 20f)  //设置视图的偏移
            setFitBars(true)
            val value = getAxisLeft()
            // Bars are measured from zero, so their heights compare the two totals directly.
            value.setAxisMinimum(0f)
            value.setTextSize(12f)
            value.setTextColor(Color.parseColor("#666666"))
            value.setAxisLineColor(Color.parseColor("#EDEDED"))
            value.setGridColor(Color.parseColor("#EDEDED"))

            val xAxis = getXAxis()
            xAxis.setDrawGridLines(false)//不绘制表格的纵线
            // With a step of 1, labels appear only at whole x values, which match the bar
            // positions 0 and 1.
            xAxis.setGranularity(1f)//设置坐标最小间距 避免重复数据
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)//将标注放在底部
            xAxis.setTextSize(16f)
            xAxis.setTextColor(Color.parseColor("#666666"))
            xAxis.setAxisLineColor(Color.parseColor("#EDEDED"))
            xAxis.setValueFormatter(xAxisFormatter)
        }
    }

    private fun showTrafficChart(traffic: TrafficUsage) {
        val data = arrayListOf<BarEntry>()
        // Each bar stores the raw byte count as its entry data, next to the float height from
        // bytesToFloat. The primary total sits at x 0 and the secondary total at x 1.
        data.add(
            BarEntry(
                0f,
                bytesToFloat(traffic.primaryBytes()),
                traffic.primaryBytes()
            )
        )
        data.add(
            BarEntry(
                1f,
                bytesToFloat(traffic.secondaryBytes()),
                traffic.secondaryBytes()
            )
        )

        val set1 = BarDataSet(data, "")
        set1.setColor(Color.parseColor("#3BC88A"))
        set1.setHighlightEnabled(false)
        set1.setValueTextColor(Color.parseColor("#3BC88A"))
        set1.setValueTextSize(12f)
        val barData = BarData(set1)
        barData.setValueFormatter(valueFormatter)
        // Setting the data replaces the previous emission's bars rather than adding to them.
        binding.barChart.setData(barData)
        // The redraw goes through MainThreadPoster, so invalidate runs on the main thread
        // whichever thread calls this method.
        MainThreadPoster.post {
            binding.barChart.invalidate()
        }
    }

    @SuppressLint("SetTextI18n")
    private suspend fun refreshTime() {
        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA)
        binding.tvCurrentTime.text = "当前时间：" + sdf.format(Date())
        // This calendar is truncated to the start of the current hour, and the next one is one
        // hour later, also truncated. At 14:37 the window is 14:00:00.000 to 15:00:00.000. At
        // 23:37 the end rolls over to 00:00 of the next day, so the window still spans one hour.
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val nextCalendar = Calendar.getInstance()
        nextCalendar.add(Calendar.HOUR_OF_DAY, 1)
        nextCalendar.set(Calendar.MINUTE, 0)
        nextCalendar.set(Calendar.SECOND, 0)
        nextCalendar.set(Calendar.MILLISECOND, 0)

        val startHourOfDay = calendar.getHourOfDay()
        val endHourOfDay = nextCalendar.getHourOfDay()

        // The label uses the same two calendars as the query, so the text always names the window
        // being measured.
        binding.tvCurrentHour.text = "${startHourOfDay}:00-${endHourOfDay}:00时段已用流量"

        // The usage query runs off the main thread, and only the text update switches back to
        // Main.
        withContext(Dispatchers.IO) {
            val bytes = NetStatsManager.queryUsage(
                requireContext(),
                calendar.timeInMillis,
                nextCalendar.timeInMillis
            )

            withContext(Dispatchers.Main) {
                binding.tvCurrentHourUsage.text = formatBytes(bytes)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This check runs on every resume, so coming back after tapping tvOpenPermission re-checks
        // access and hides or shows the hint without recreating the fragment.
        NetStatsManager.refresh(requireContext())
        if (NetStatsManager.hasPermission(requireContext())) {
            binding.tvOpenPermission.hide()
        } else {
            binding.tvOpenPermission.show()
        }
    }
}
