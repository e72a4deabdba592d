package com.xm.netstat

import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.TrafficStats
import android.os.SystemClock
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

    /** Mobile bytes of each app between [start] and [end]; empty without usage access or a usage service. */
    fun getAppTraffic(context: Context, start: Long, end: Long): List<AppTraffic> {
        if (!hasPermission(context)) return emptyList()
        val manager = context.getSystemService(Context.NETWORK_STATS_SERVICE) as NetworkStatsManager?
            ?: return emptyList()
        val bytes = LinkedHashMap<Int, Long>()
        try {
            val summary = manager.querySummary(ConnectivityManager.TYPE_MOBILE, null, start, end)
            val bucket = NetworkStats.Bucket()
            while (summary.hasNextBucket()) {
                summary.getNextBucket(bucket)
                bytes[bucket.uid] = (bytes[bucket.uid] ?: 0L) + bucket.rxBytes + bucket.txBytes
            }
            summary.close()
        } catch (e: Exception) {
            return emptyList()
        }
        return bytes.map { (uid, total) -> AppTraffic(context.packageManager.getNameForUid(uid) ?: uid.toString(), total) }
    }

    /** The device's download and upload rates (bytes per second) since the last call; 0 on the first. */
    fun getCurrentNetSpeed(): NetSpeed {
        val now = SystemClock.elapsedRealtime()
        val rx = TrafficStats.getTotalRxBytes()
        val tx = TrafficStats.getTotalTxBytes()
        val span = now - lastSpeedTime
        val speed = if (lastSpeedTime == 0L || span <= 0 || rx < 0 || tx < 0) NetSpeed(0L, 0L)
        else NetSpeed((rx - lastRx) * 1000 / span, (tx - lastTx) * 1000 / span)
        lastSpeedTime = now
        lastRx = rx
        lastTx = tx
        return speed
    }

    private var lastSpeedTime = 0L
    private var lastRx = 0L
    private var lastTx = 0L

    class NetSpeed(private val download: Long, private val upload: Long) {
        fun downloadSpeed(): Long = download
        fun uploadSpeed(): Long = upload
    }

    class AppTraffic(val packageName: String, val bytes: Long)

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
