package unnamed

import android.content.Context

/**
 * Keeps the mobile-data plan that the data-usage page records: the month's limit and the traffic already used, in
 * bytes (0 when none was recorded).
 */
class TrafficLimitStore private constructor() {

    fun getTrafficLimit(context: Context): Long = prefs(context).getLong(KEY_LIMIT, 0L)

    fun getUsedTraffic(context: Context): Long = prefs(context).getLong(KEY_USED, 0L)

    fun saveTrafficLimit(context: Context, limit: Long) {
        prefs(context).edit().putLong(KEY_LIMIT, limit).apply()
    }

    fun saveUsedTraffic(context: Context, used: Long) {
        prefs(context).edit().putLong(KEY_USED, used).apply()
    }

    private fun prefs(context: Context) = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    companion object {
        private const val FILE = "traffic_limit"
        private const val KEY_LIMIT = "limit"
        private const val KEY_USED = "used"

        @JvmStatic
        val instance: TrafficLimitStore by lazy { TrafficLimitStore() }
    }
}
