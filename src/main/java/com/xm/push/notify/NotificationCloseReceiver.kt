/*
 * Cancels the notification whose ID the broadcast carries in its extra.
 */
package com.xm.push.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/** Removes the push notification whose close view was tapped. */
class NotificationCloseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Without the extra the ID falls back to 0, and only an untagged notification with that ID
        // is cancelled.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0))
    }

    companion object {
        const val EXTRA_NOTIFICATION_ID = "notification_id"
    }
}
