/*
 * Shows this device's data usage: it checks the usage-stats app-op, reads totals through
 * NetworkStatsHelper for a billing period that starts on a stored day and for the current day, and
 * draws a remaining-quota ring, a stacked weekly bar chart, the Wi-Fi SSID and a cash amount
 * loaded from the network. onViewCreated runs initView once, and initView sets isInit; after that
 * each onResume repeats the refresh steps. A Timer posts message 1 to the handler every 5 s while
 * the fragment is RESUMED, and each message re-checks the permission (which reloads the stats when
 * granted) and the SSID. onStop cancels the timer.
 */
package com.zensaza.traffic.fragment

import android.app.AppOpsManager
import android.app.usage.NetworkStatsManager
import android.content.Intent
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CandleEntry
import com.quavafen.stepaward.base.fragment.BaseFragment
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.base.utils.DateUtils
import com.umeng.socialize.utils.ContextUtil
import com.zensaza.traffic.R
import com.zensaza.traffic.activity.ApplicationPackageListActivity
import com.zensaza.traffic.activity.CourseSettingActivity
import com.zensaza.traffic.bean.ApplicationPackAgeBean
import com.zensaza.traffic.bean.Cash
import com.zensaza.traffic.databinding.FragmentTraffickingControlBinding
import com.zensaza.traffic.dialog.TrafficPermisDialog
import com.obraren.step_obraren.StringDecoder
import com.obraren.tool.network.RequestBuilder
import com.obraren.tool.network.NetworkFacade
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.PrefsUtils
import com.zensaza.traffic.WeekDayUtils
import com.zensaza.traffic.networkDataUsage.floatwindow.FloatWindowManager
import unnamed.AppSettings
import unnamed.BarSetSource
import unnamed.ByteSizeFormatter
import unnamed.ChartValueFormatter
import unnamed.DataUsageHelper
import unnamed.NetworkStatsHelper
import unnamed.FloatDismissListener
import unnamed.hide
import unnamed.show
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Timer
import java.util.TimerTask

@Route(path = "/traffic/TrafficKingControlFrg")
class TrafficKingControlFrg : BaseFragment() {

  /**
   * Assigned in onCreateView and only readable from outside; most view access goes through safe
   * calls, but the chart code dereferences it with !!.
   */
  protected var binding: FragmentTraffickingControlBinding? = null
    private set

  private var permissionDialog: TrafficPermisDialog? = null
  /**
   * Total usage of all traffic since the normalized current time, as returned by getUsageSince in
   * loadTrafficStats.
   */
  private var dailyUsage = 0L
  private var monthUsage = 0L
  /**
   * Value of getOwnUsageSince since the same start point; updateTrafficTexts reads it, so
   * loadTrafficStats must set it first.
   */
  private var todayUsage = 0L
  /**
   * Monthly quota read from preferences and treated as gigabytes: updateTodayUsage multiplies it
   * by 1024^3 to get bytes.
   */
  private var totalGb = 0f

  private var leftAxis: YAxis? = null
  private var rightAxis: YAxis? = null
  private var xAxis: XAxis? = null
  /**
   * Request code passed when launching CourseSettingActivity.
   */
  private val courseSettingRequestCode = 0x04

  fun createBinding(
              inflater: LayoutInflater,
              container: ViewGroup?): FragmentTraffickingControlBinding {
    return FragmentTraffickingControlBinding.inflate(inflater, container, false)
  }

  override fun initData() {
    throw NotImplementedError(StringDecoder.decode("") + StringDecoder.decode(""))
  }

  override fun onCreateView(
          inflater: LayoutInflater,
          container: ViewGroup?,
          savedInstanceState: Bundle?,
  ): View? {
    // The binding must exist before onViewCreated, because initView and every refresh method read
    // views through it.
    binding = createBinding(inflater, container)
    return binding!!.root
  }

  @RequiresApi(Build.VERSION_CODES.M)
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initView()
  }

  @RequiresApi(Build.VERSION_CODES.M)
  fun initView() {
    // isInit is set before anything else, so onResume, which always follows onViewCreated, repeats
    // the refresh steps. isLoadingData stays true until resetLoadingFlag runs at the end of this
    // sequence.
    isInit = true
    isLoadingData = true
    // The permission check comes first because, when access is granted, it also loads the traffic
    // cards.
    updatePermissionStatus()
    updateTodayUsage()
    // setupChart must run before updateChart so the axis formatters and legend are configured
    // before the first data set is attached.
    setupChart()
    // 更新当前连接的wifi名
    updateWifiName()
    updateChart()
    addPackageItem()
    startRefreshTimer()
    resetLoadingFlag()
    registerFloatWindowListener()
    bindClickListeners()
  }

  @RequiresApi(Build.VERSION_CODES.M)
  override fun onResume() {
    super.onResume()
    // Skips every refresh until initView has marked the fragment as initialised.
    if (isInit) {
      updateWifiName()
      updatePermissionStatus()
      // Repeats the API 23 requirement that updateChart is annotated with.
      if (Build.VERSION.SDK_INT >= 23) {
        updateChart()
      }
      updateTodayUsage()
      onInitData()
      startRefreshTimer()
      resetLoadingFlag()
      // Cash is requested unless both settings are true, which is a different condition from the
      // one bindClickListeners uses to show extraLayout.
      if (!AppSettings.isSecondaryFlag()
                    || !AppSettings.getSecondaryEnabled()) {
        loadCashMoney()
      }
    }
  }

  private fun onInitData() {
  }

  /** 页面停止时取消刷新定时器 */
  override fun onStop() {
    super.onStop()
    // The Timer is set to null as well as cancelled: a cancelled java.util.Timer rejects new
    // tasks, so startRefreshTimer must create a fresh one on the next resume.
    refreshTimer?.let {
      it.cancel()
      refreshTimer = null
    }
  }

  /** 当前连接wifi名称 */
  private fun updateWifiName() {
    // The service is taken from the application context rather than the fragment's context.
    val wm =
      requireContext().applicationContext.getSystemService(StringDecoder.decode(""))
        as WifiManager
    // A missing connectionInfo leaves ssid null, which takes the first branch with fixed texts for
    // both labels.
    var ssid = wm.connectionInfo?.ssid ?: null
    if (ssid == null) {
      binding?.wifiNameText?.text = StringDecoder.decode("")
      binding?.wifiNameTextSecondary?.text = StringDecoder.decode("")
    } else if (ssid == StringDecoder.decode("")) {
      binding?.wifiNameText?.text = StringDecoder.decode("")
      binding?.wifiNameTextSecondary?.text = StringDecoder.decode("")
    } else {
      binding?.wifiNameText?.text = ssid
      binding?.wifiNameTextSecondary?.text = ssid
    }
  }

  /** 更新权限状态：已授权时隐藏授权按钮并加载流量数据，否则显示授权按钮 */
  @RequiresApi(Build.VERSION_CODES.M)
  private fun updatePermissionStatus() {
    // Skips the whole check once the fragment is detached, because requireContext would throw in
    // that state.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&!isDetached) {
      val appOpsManager = requireContext().getSystemService(StringDecoder.decode(""))
              as AppOpsManager
      // checkOpNoThrow returns the mode for this app's uid and package instead of throwing when
      // the op is denied.
      val mode =
        appOpsManager.checkOpNoThrow(
          StringDecoder.decode(""),
          Process.myUid(),
          ContextUtil.getPackageName(),
        )
      // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, counts as not granted: the grant
      // button is shown and hasPermission is cleared.
      if (mode != AppOpsManager.MODE_ALLOWED) {
        hasPermission = false
        binding?.permissionButton?.visibility = View.VISIBLE
        binding?.permissionGrantedText?.visibility = View.GONE

      } else {
        binding?.permissionButton?.visibility = View.GONE
        binding?.permissionGrantedText?.visibility = View.VISIBLE
        hasPermission = true
        // The handler calls this method every timer tick, so while access is granted the traffic
        // cards are re-queried about every 5 s.
        loadTrafficStats()
      }
    }
  }
  /** 收到刷新消息时更新权限状态和wifi名 */
  private val handler: Handler =
    object : Handler() {
      @RequiresApi(Build.VERSION_CODES.M)
      override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // Message 1 is the only code sent, and it comes from the refresh timer.
        if (msg.what == 1) {
          updatePermissionStatus()
          updateWifiName()
        }
      }
    }

  private var refreshTimer: Timer? = null

  /**
   * An existing Timer is reused, but every call schedules a new repeating task on it, starting
   * immediately and repeating every 5000 ms.
   */
  private fun startRefreshTimer() {
    if (refreshTimer == null) {
      refreshTimer = Timer()
    }
    refreshTimer?.schedule(
      object : TimerTask() {
        override fun run() {
          // Reads the lifecycle state from the timer thread; ticks that arrive while the fragment
          // is paused or stopped send nothing.
          if (this@TrafficKingControlFrg.lifecycle.currentState == Lifecycle.State.RESUMED) {
            handler.sendEmptyMessage(1)
          }
        }
      },
      0,
      5000,
    ) // 5秒一次
      }

  private var hasPermission = false

  // 是否已执行 initView
  private var isInit = false

  // 用来记录数据是否正在加载
  private var isLoadingData = false

  private val packageList = arrayListOf<ApplicationPackAgeBean>()

  private fun bindClickListeners() {
    // extraLayout is shown when either setting is true and hidden only when both are false.
    val isSecondary = AppSettings.isSecondaryFlag() || AppSettings.getSecondaryEnabled()
    if (!isSecondary) {
      hide(binding?.extraLayout)
    } else {
      show(binding?.extraLayout)
    }


    // Applies the same view changes as the dismiss listener in registerFloatWindowListener, so
    // both ways of closing the float window leave the same UI state.
    binding?.closeFloatWindowButton?.setOnClickListener {
      FloatWindowManager.dismiss()
      binding?.closeFloatWindowButton?.visibility = View.GONE
      binding?.floatWindowClosedText?.visibility = View.VISIBLE
    }
    binding?.appListButton?.setOnClickListener {
      // checkPermissionThen receives the action as a lambda; whether and when the lambda runs is
      // decided inside DataUsageHelper.
      DataUsageHelper.getInstance(requireContext())
              .checkPermissionThen(requireActivity()) { openAppListOrSettings() }
    }
    binding?.usageSettingsButton?.setOnClickListener {
      DataUsageHelper.getInstance(requireContext())
              .checkPermissionThen(requireActivity()) { openUsageAccessSettings() }
    }
    // Tapping the ring selects the first tab. The second-tab header selects the other tab and also
    // calls startTracking.
    binding?.usageRing?.setOnClickListener {
      binding?.firstTabIndicator?.visibility = View.VISIBLE
      binding?.secondTabIndicator?.visibility = View.GONE
      binding?.firstTabContent?.visibility = View.VISIBLE
      binding?.secondTabContent?.visibility = View.GONE
    }
    binding?.secondTabHeader?.setOnClickListener {
      DataUsageHelper.getInstance(requireContext())
              .startTracking(requireActivity())
      binding?.firstTabIndicator?.visibility = View.GONE
      binding?.secondTabIndicator?.visibility = View.VISIBLE
      binding?.firstTabContent?.visibility = View.GONE
      binding?.secondTabContent?.visibility = View.VISIBLE
    }
    binding?.courseSettingButton?.setOnClickListener {
      startActivityForResult(Intent(activity, CourseSettingActivity::class.java), courseSettingRequestCode)
    }
    binding?.permissionButton?.setOnClickListener {
      // The dialog is created once and reused on later taps; it is made non-cancelable right after
      // show.
      if (permissionDialog == null) {
        permissionDialog = TrafficPermisDialog()
      }
      permissionDialog?.show(requireActivity().supportFragmentManager, " ")
      permissionDialog?.isCancelable = false
    }
    binding?.guideButton?.setOnClickListener {
      EventReporter.reportBasicEvent(requireContext())
    }

    binding?.helpButton?.setOnClickListener {
      EventReporter.reportSimpleEvent(requireContext())
    }

    binding?.homeEntry?.setOnClickListener {
      // Navigates through ARouter with one int extra set to 0 and one boolean extra set to true.
      ARouter.getInstance().build(StringDecoder.decode("")).withInt(StringDecoder.decode(""), 0)
              .withBoolean(StringDecoder.decode(""), true).navigation()
    }

  }

  /** 未获得使用情况访问权限时跳转到系统设置页 */
  private fun openUsageAccessSettings() {
    // Opens the settings intent with request code 10 only while access is not granted; when the op
    // is already allowed, the method does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      val appOpsManager = requireContext().getSystemService(StringDecoder.decode(""))
              as AppOpsManager
      val mode =
        appOpsManager.checkOpNoThrow(
          StringDecoder.decode(""),
          Process.myUid(),
          ContextUtil.getPackageName(),
        )
      if (mode != AppOpsManager.MODE_ALLOWED) {
        startActivityForResult(Intent(StringDecoder.decode("")), 10)
      }
    }
  }

  private fun registerFloatWindowListener() {
    // The listener captures this fragment and updates its binding whenever the float window
    // reports a dismiss.
    FloatWindowManager.setDismissListener(
      object : FloatDismissListener {
        override fun onDismiss() {
          binding?.closeFloatWindowButton?.visibility = View.GONE
          binding?.floatWindowClosedText?.visibility = View.VISIBLE
        }
      }
    )
  }

  private fun addPackageItem() {
    // Appends one empty bean to packageList on each initView call.
    packageList.add(ApplicationPackAgeBean())
  }

  /**
   * Returns midnight, on the stored start day, of the current billing period. Only the hour,
   * minute and second are reset; the current millisecond carries over.
   */
  private fun getMonthStartMillis(): Long {
    val monthStartDay = PrefsUtils.getInt(StringDecoder.decode(""), 0)
    val cal = Calendar.getInstance()
    var dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
    cal.set(Calendar.DAY_OF_MONTH, monthStartDay)
    cal.set(Calendar.HOUR_OF_DAY, 0)
    cal.set(Calendar.MINUTE, 0)
    cal.set(Calendar.SECOND, 0)
    // Example: with start day 15 and today the 10th, the date becomes the 15th of the previous
    // month; on the 20th it stays the 15th of this month. The Calendar is lenient, so month -1 in
    // January rolls back to December of the previous year. The default day 0 resolves to the last
    // day of the previous month.
    if (dayOfMonth < monthStartDay) {
      cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1)
    }
    val monthFirstMilli = cal.timeInMillis
    return monthFirstMilli
  }

  /**
   * Formatting the time with the pattern and parsing it back drops every field the pattern does
   * not contain, so the result is truncated to the pattern's precision.
   */
  fun normalizeTime(dateMilli: Long): Long {
    val formatter = SimpleDateFormat(StringDecoder.decode(""))
    return formatter.parse(formatter.format(Date(dateMilli))).time
  }

  // 流量卡片
  @RequiresApi(Build.VERSION_CODES.M)
  private fun loadTrafficStats() {
    // A single-element array, so only index 0 is used below.
    val dateMillArray =
      longArrayOf(System.currentTimeMillis()).map { normalizeTime(it) }.toLongArray()
    val networkStatsManager =
      requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
    if (networkStatsManager != null) {
      // The adjustment is a gigabyte value from preferences converted to bytes (value ×
      // 1073741824); when the stored float is 0 it contributes nothing.
      val adjustMills =
        if (PrefsUtils.getFloat(StringDecoder.decode(""), 0.00f) == 0.00f) 0f
        else 1024 * 1024 * 1024 * PrefsUtils.readFloat(StringDecoder.decode(""))
      // getUsageSince plus the Float adjustment gives a Float, which is truncated to bytes for
      // monthUsage and the label.
      val monthTraffic = NetworkStatsHelper.getInstance(networkStatsManager)
        .getUsageSince(
          requireContext(),
          getMonthStartMillis()
        ) + adjustMills
      // 总
      monthUsage = monthTraffic.toLong()
      binding?.monthUsageText?.text = formatTraffic(monthTraffic.toLong())

      // 今日总流量
      dailyUsage =
        NetworkStatsHelper.getInstance(networkStatsManager).getUsageSince(requireContext(), dateMillArray[0])
      binding?.todayUsageText?.text = formatTraffic(dailyUsage)
      // Uses the same start point as dailyUsage but calls getOwnUsageSince.
      todayUsage =
        NetworkStatsHelper.getInstance(networkStatsManager).getOwnUsageSince(requireContext(), dateMillArray[0])

      updateTrafficTexts(networkStatsManager)
    }
  }

  /**
   * Shows the getOwnUsageSince value since the billing start in two labels, plus todayUsage. It
   * depends on loadTrafficStats having set todayUsage.
   */
  private fun updateTrafficTexts(networkStatsManager: NetworkStatsManager) {
    val monthStart = getMonthStartMillis()
    val TrafficMonth =
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        NetworkStatsHelper.getInstance(networkStatsManager).getOwnUsageSince(requireContext(), monthStart)
      } else 0L
        binding?.monthOwnUsageText?.text = formatTraffic(TrafficMonth)
      binding?.monthOwnUsageTextSecondary?.text = formatTraffic(TrafficMonth)
      binding?.todayOwnUsageText?.text = formatTraffic(todayUsage)
  }

  /** 已设置月流量额度时计算剩余流量、百分比和距结算日天数 */
  private fun updateTodayUsage() {
    if (
            PrefsUtils.getFloat(StringDecoder.decode(""), 0.00f) != 0.00f
    ) {
      binding?.limitHintText?.text = StringDecoder.decode("")
      totalGb = PrefsUtils.getFloat(StringDecoder.decode(""), 0.00f)
      val decimalFormat = DecimalFormat(StringDecoder.decode(""))
      val adjustMills =
        if (PrefsUtils.getFloat(StringDecoder.decode(""), 0.00f) == 0.00f) 0f
        else 1024 * 1024 * 1024 * PrefsUtils.getFloat(StringDecoder.decode(""), 0.00f)

      val monthStart = getMonthStartMillis()
      val totalTraffic =
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkStatsManager =
                  requireContext()
                    .getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
                if (networkStatsManager != null) {
                  NetworkStatsHelper.getInstance(networkStatsManager)
                    .getUsageSince(requireContext(), monthStart)
                } else {
                  // Returns from the whole method without touching the views when
                  // NetworkStatsManager is unavailable.
                  return
                }
              } else 0L
      // BigDecimal parses the Float's string form, which may use exponent notation, before
      // converting to bytes.
      val allTraffic = BigDecimal((totalGb * 1024 * 1024 * 1024).toString()).toLong()
      var overflow: Boolean
      // 剩余流量
      val leftTrafficTemp = (allTraffic - totalTraffic - adjustMills).toLong()
      if (leftTrafficTemp < 0) {
        overflow = true
      } else {
        overflow = false
      }
      // The absolute value is formatted, but in the overflow case a fixed text replaces it, so
      // size appears only while quota remains.
      val leftTraffic = Math.abs(leftTrafficTemp)
      var size = ByteSizeFormatter.format(leftTraffic, 1)

      if (overflow) {
        binding?.remainingText?.text = StringDecoder.decode("")
      } else {
        binding?.remainingText?.text = size[0] + size[1]
      }
      binding?.remainingText?.visibility = View.VISIBLE
      if (!overflow) {
        // Remaining bytes divided by the quota. A ratio above 0.75 picks one label and colour for
        // the ring and percent text; anything lower picks the other.
        val percentFormat = leftTraffic / (allTraffic * 1.0f)
        val value =
                decimalFormat.format((percentFormat).toDouble()).toFloat()
        if (percentFormat > 0.75f) {
          binding?.usageRing?.setProgress(
                  decimalFormat.format(value.toDouble()).toFloat(),
                  StringDecoder.decode(""),
          )
          binding?.percentText?.setTextColor(Color.parseColor(StringDecoder.decode("")))
        } else {
          binding?.usageRing?.setProgress(
                  decimalFormat.format(value.toDouble()).toFloat(),
                  StringDecoder.decode(""),
          )
          binding?.percentText?.setTextColor(Color.parseColor(StringDecoder.decode("")))
        }

        val percent = (decimalFormat.format((value).toDouble())).toDouble()
        // The rounded ratio is multiplied by 100 for display, so 0.25 shows as 25.0%.
        binding?.percentText?.text = """${percent * 100}%"""
      } else {
        // When usage exceeds the quota, the ring is drawn full with a fixed label and text.
        binding?.usageRing?.setProgress(1.0f, StringDecoder.decode(""))
        binding?.percentText?.setTextColor(Color.parseColor(StringDecoder.decode("")))
        binding?.percentText?.text = (StringDecoder.decode(""))
      }
      // Countdown to the stored reset day. Example: with day 15, on the 20th the target is the
      // 15th of next month, and on the 10th it is the 15th of this month. With the default 0, the
      // month is always advanced and the lenient day 0 lands on the last day of the current month.
      val remUsageDay = PrefsUtils.getInt(StringDecoder.decode(""), 0)
      binding?.startDayText?.text = "$remUsageDay"
      val cal = Calendar.getInstance()
      val today = cal.time
      // 额度设置内如果选择1-31中的任意日期，如果当前没过期，那么天数就是今天到指定日期的距离
      // 如果已经过期了，那么天数就是今天到下个月这一日的距离
      val dayOfMonth = cal.get(Calendar.DAY_OF_MONTH)
      val month = cal.get(Calendar.MONTH)
      if (dayOfMonth > remUsageDay) {
        cal.set(Calendar.MONTH, month + 1)
      }
      cal.set(Calendar.DAY_OF_MONTH, remUsageDay)
      val endTime = cal.time
      val diff = DateUtils.getDaysBetween(today, endTime)
      binding?.daysLeftText?.text = (diff).toString() + ""
            } else {
      // Without a stored quota, only the remaining-traffic text is hidden; the other quota views
      // keep their current content.
      binding?.remainingText?.visibility = View.GONE
            }
      }

  /** 显示一周流量数据 周数据 */
  @RequiresApi(Build.VERSION_CODES.M)
  private fun updateChart() {
    // Setting DAY_OF_WEEK to SUNDAY makes the following get return Calendar.SUNDAY, which is 1, so
    // the bars sit at x = 1 through 7.
    val today = Calendar.getInstance()
    today.get(Calendar.DAY_OF_WEEK)

    // 计算本周第一天（周日为第一天）
    today.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY)
    val xx = today.get(Calendar.DAY_OF_WEEK).toLong()
    val values = ArrayList<BarEntry>()
    val networkStatsManager =
      requireContext().getSystemService(StringDecoder.decode("")) as NetworkStatsManager?
    if (networkStatsManager == null) return
    // The loop reads delays[0..6], so this list must hold at least seven timestamps. When it holds
    // exactly seven, the last bar uses the same timestamp for both ends.
    val delays: List<Long> =
      WeekDayUtils.getWeekTimestamps(formatDate(System.currentTimeMillis()).toString(), StringDecoder.decode(""))
    for (i in 0..6) {
      val thisDelay: Long
      val nextDelay: Long
      if (i < delays.size - 1) {
        thisDelay = delays[i]
        nextDelay = delays[i + 1]
      } else {
        thisDelay = delays[i]
        nextDelay = delays[i]
      }
      StringDecoder.decode("")
      val logText = StringDecoder.decode("") + thisDelay +
              StringDecoder.decode("") + nextDelay +
              StringDecoder.decode("") + i
      // Both calls return Float byte counts, so the division below is floating-point: 5242880
      // bytes becomes a 5.0 MB bar segment.
      val monthTrafficFloat = NetworkStatsHelper.getInstance(networkStatsManager).getUsageBetween(requireContext(), thisDelay, nextDelay)
      val monthTrafficLong = NetworkStatsHelper.getInstance(networkStatsManager).getOwnUsageBetween(requireContext(), thisDelay, nextDelay)

      // 每天都以 MB 计，柱高可比
      val roundedValueFloat: Float = monthTrafficFloat / (1024 * 1024)
      val roundedValueLong: Float = monthTrafficLong / (1024 * 1024)
      // Each bar is stacked from two values: the total from getUsageBetween and the value from
      // getOwnUsageBetween.
      val barEntry: BarEntry = BarEntry((i + xx).toFloat(), floatArrayOf(roundedValueFloat, roundedValueLong), null as Any?)
      values.add(barEntry)
    }

    // 更新图表数据
    if (binding?.barChart?.data == null ||
            binding?.barChart?.data!!.dataSetCount <= 0) {
      val set1 = BarDataSet(values, " ")
      set1.setDrawIcons(false)
      // The two colours and the two stack labels line up with the two stacked values of each
      // entry.
      set1.setColors(ContextCompat.getColor(requireContext(), R.color.color_7291F3), ContextCompat.getColor(requireContext(), R.color.color_27DDCB))
      set1.setStackLabels(arrayOf(binding?.chartLabelText?.text.toString(), StringDecoder.decode("")))
      val dataSets = ArrayList<BarSetSource>()

      dataSets.add(set1)
      val data = BarData(dataSets)
      data.setValueFormatter(CandleValueFormatter())
      // -1 is the ARGB int 0xFFFFFFFF, which is white.
      data.setValueTextColor(-1)
      data.setHighlightEnabled(false)

      binding?.barChart?.data = data
    } else {
      val set1 =
              (binding?.barChart!!.data
                      .getDataSetByIndex(0)) as BarDataSet
      set1.setValues(values)
      binding?.barChart!!.data.notifyDataChanged()
      binding?.barChart!!.notifyDataSetChanged()
    }
    // 设置柱状图宽度适配
    binding?.barChart?.setFitBars(true)
    val dataSets: MutableList<BarSetSource>? =
            binding?.barChart?.data?.dataSets
    // Value drawing is switched off on every set after each update.
    for (dataSet in dataSets!!) {
      (dataSet as BarDataSet).setDrawValues(false)
    }
    binding?.barChart?.invalidate()
  }

  // 格式化流量值
  fun formatTraffic(traffic: Long): String? {
    val format = DecimalFormat(StringDecoder.decode(""))
    return when {
      traffic == 0L -> StringDecoder.decode("")
      traffic < 1024 -> format.format(traffic.toDouble()) + StringDecoder.decode("") // 小于 1KB
      traffic < (1024 * 1024) -> format.format(traffic.toDouble() / 1024) + StringDecoder.decode("") // 小于 1MB
      traffic < (1024 * 1024 * 1024) ->
        format.format(traffic.toDouble() / (1024 * 1024)) + StringDecoder.decode("") // 小于 1GB
      else ->
        format.format(traffic.toDouble() / (1024 * 1024 * 1024)) + StringDecoder.decode("") // 大于或等于 1GB
    }
  }
  /**
   * Formats the time with a fixed decoded pattern; the result is what updateChart passes to
   * WeekDayUtils.
   */
  fun formatDate(time: Long): String? {
    val dateFormat = SimpleDateFormat(StringDecoder.decode(""))
    val date = Date(time)
    val formattedDate = dateFormat.format(date)
    return formattedDate
  }
  /**
   * Uses the same thresholds as formatTraffic but returns only the scaled number, with no unit and
   * no special case for zero.
   */
  fun formatSize(size: Float): String? {
    val decimalFormat = DecimalFormat(StringDecoder.decode(""))
    return when {
      size < 1024 -> decimalFormat.format(size.toDouble())
      size < 1024 * 1024 -> decimalFormat.format(size.toDouble() / 1024)
      size < 1024 * 1024 * 1024 -> decimalFormat.format(size.toDouble() / (1024 * 1024))
      else -> decimalFormat.format(size.toDouble() / (1024 * 1024 * 1024))
    }
  }
  // X轴标签格式化
  class  PercentValueFormatter : ChartValueFormatter() {
    private val bDecimalFormat1 = DecimalFormat(StringDecoder.decode(""))
    override fun formatValue(value: Float): String {
      val sb = StringBuilder()
      sb.append(StringDecoder.decode(""))
      sb.append(bDecimalFormat1.format(value.toDouble()))
      return sb.toString()
    }

  }
  // 左Y轴及柱状图数值格式化
  private class CandleValueFormatter : ChartValueFormatter() {
    private val decimalFormat = DecimalFormat(StringDecoder.decode(""))
    override fun formatCandle(value: CandleEntry): String {
      return super.formatCandle(value)
    }
    override fun formatValue(value: Float): String {
      return decimalFormat.format(value.toDouble())
    }

    override fun formatAxisLabel(value: Float, axis: AxisBase): String {
      return super.formatAxisLabel(value, axis)
    }

    override fun formatBarEntry(barEntry: BarEntry): String {
      return super.formatBarEntry(barEntry)
    }
  }

  /**
   * Configures a static chart: touch, scaling and pinch zoom are off, the left axis starts at 0,
   * and the right axis is disabled even though its dashed grid is set up first.
   */
  private fun setupChart() {
    binding?.barChart?.description?.setEnabled(false) // 去掉描述
    binding?.barChart?.setMaxVisibleValueCount(40) // 显示的最大数量 超过的不显示数值
    binding?.barChart?.setDrawBorders(false) // 禁用绘制图表边框的线
    xAxis = binding?.barChart?.xAxis
    xAxis?.setPosition(XAxis.XAxisPosition.BOTTOM)
    leftAxis = binding?.barChart?.axisLeft
    rightAxis = binding?.barChart?.axisRight
    xAxis?.setDrawAxisLine(false)
    leftAxis?.setDrawAxisLine(false)
    rightAxis?.setDrawAxisLine(false)
    xAxis?.setDrawGridLines(false)
    xAxis?.setValueFormatter(PercentValueFormatter())
    rightAxis?.enableGridDashedLine(10f, 10f, 0f)

    binding?.barChart?.setPinchZoom(false) // 禁用捏合缩放
    binding?.barChart?.setDrawGridBackground(false)
    binding?.barChart?.setDrawBarShadow(false)
    binding?.barChart?.setScaleEnabled(false)
    binding?.barChart?.setTouchEnabled(false)
    binding?.barChart?.setDrawValueAboveBar(false)
    binding?.barChart?.setDrawMarkers(false)
    binding?.barChart?.setHighlightFullBarEnabled(false)
    // 刻度
    val leftAxis = binding?.barChart?.axisLeft!!
    leftAxis.setValueFormatter(CandleValueFormatter())
    leftAxis.setAxisMinimum(0f)
    binding?.barChart?.axisRight?.setEnabled(false)
    // The legend sits below the chart, right-aligned and horizontal, drawn outside the plot area.
    val l = binding?.barChart?.legend!!
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM)
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
    l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
    l.setDrawInside(false)
    l.setFormSize(8f)
    l.setFormToTextSpace(10f)
    l.setXEntrySpace(6f)
  }

  private fun resetLoadingFlag() {
    isLoadingData = false
  }

  /**
   * Relies on hasPermission from the most recent updatePermissionStatus, which can be up to one
   * timer tick old; the app list opens with request code 1.
   */
  private fun openAppListOrSettings() {
    if (hasPermission) {
      startActivityForResult(
                      Intent(activity, ApplicationPackageListActivity::class.java),
                      1,
              )
    }else{
      openUsageAccessSettings()
    }
  }

  /**
   * The response updates cashText only while the fragment is at least STARTED. Failures are
   * ignored, so the previous text stays.
   */
  private fun loadCashMoney() {
    NetworkFacade.request(RequestBuilder.buildUrl(StringDecoder.decode("")))
            .execute(
                    object : IResponse<Cash> {
                      override fun onSuccess(data: Cash?) {
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                          binding?.cashText?.text = (data?.getMoney())
                        }
                      }
                      override fun onFailure(code: String?, msg: String?) {
                      }
                    },
            )
  }
}
