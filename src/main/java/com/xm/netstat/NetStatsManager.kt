package com.xm.netstat

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Process
import android.provider.Settings
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import java.util.Calendar

/** The device's mobile-data usage, read through the system's NetworkStatsManager once usage access is granted. */
@SuppressLint("StaticFieldLeak")
object NetStatsManager {
    private var context: Context? = null
    private val stats = MutableStateFlow<TrafficUsage?>(null)

    /** Usage of today and of this month, sent again on each [refresh]. */
    fun observeStats(owner: LifecycleOwner): Flow<TrafficUsage> = stats.filterNotNull()

    fun hasPermission(context: Context): Boolean {
        this.context = context.applicationContext
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }

    /** Opens the system's usage-access settings. */
    fun requestPermission() {
        val ctx = context ?: return
        ctx.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Mobile bytes received and sent between [start] and [end]; 0 without usage access or a usage service. */
    fun queryUsage(context: Context, start: Long, end: Long): Long {
        if (!hasPermission(context)) return 0L
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager? ?: return 0L
        return try {
            val bucket: NetworkStats.Bucket =
                manager.querySummaryForDevice(ConnectivityManager.TYPE_MOBILE, null, start, end)
            bucket.rxBytes + bucket.txBytes
        } catch (e: Exception) {
            0L
        }
    }

    /** Reads today's and this month's usage again and sends them to the observers. */
    fun refresh(context: Context) {
        val now = System.currentTimeMillis()
        val day = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val today = queryUsage(context, day.timeInMillis, now)
        day.set(Calendar.DAY_OF_MONTH, 1)
        stats.value = TrafficUsage(today, queryUsage(context, day.timeInMillis, now))
    }
}
