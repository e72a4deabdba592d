/*
 * Subclasses give the id, channel name, views, shortcut type and whether the notice is ongoing,
 * and show puts these together. On Android O and later it first creates a high-importance channel
 * named by name. It then builds the notification with a system info icon and posts it under
 * notificationId, so showing again replaces the earlier notice with that id.
 */
package com.xm.push.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.quavafen.stepaward.business.shortcut.ShortcutHelper
import com.quavafen.stepaward.business.shortcut.ShortcutParcel
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.xm.push.bean.PushConfig

/**
 * A notification of a push message, drawn by its own views. [show] posts it on its own channel; a tap opens the app
 * through the shortcut launch intent of its [getShortcutType], and its close view removes it.
 */
abstract class BaseNotification(val pushConfig: PushConfig) {

    abstract val notificationId: Int

    abstract val name: String

    abstract fun createRemoteViews(context: Context): RemoteViews

    open fun isOngoingAllowed(): Boolean = false

    abstract fun getShortcutType(): ShortcutType

    fun show(context: Context) {
        // The runtime class name is the channel id, so each subclass posts on its own channel.
        val channelId = javaClass.name
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(NotificationManager::class.java)
            manager?.createNotificationChannel(NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH))
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setCustomContentView(createRemoteViews(context))
            .setOngoing(isOngoingAllowed())
            .setContentIntent(ShortcutHelper.createPendingIntent(context, ShortcutParcel(getShortcutType(), name)))
            .build()
        NotificationManagerCompat.from(context).notify(notificationId, notification)
    }

    fun createClosePendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, NotificationCloseReceiver::class.java)
            .putExtra(NotificationCloseReceiver.EXTRA_NOTIFICATION_ID, notificationId)
        // notificationId is also the request code, so each notification type gets a distinct close
        // intent, and FLAG_UPDATE_CURRENT refreshes the extra of one already made.
        return PendingIntent.getBroadcast(context, notificationId, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
