/*
 * Builds an image push notification from a PushConfig. It picks a layout height from the config's
 * style, wires the close button and loads the config's image into the view. If the image cannot
 * load, the notification is still returned without it.
 */
package unnamed

import android.content.Context
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.quavafen.stepaward.business.shortcut.ShortcutType
import com.xm.push.R
import com.xm.push.bean.PushConfig
import com.xm.push.notify.BaseNotification

class ImagePushNotification(config: PushConfig) : BaseNotification(config) {

    /**
     * Fixed id, so a new image notification replaces the one already shown with this id.
     */
    override val notificationId: Int
        get() = 6666

    override val name: String
        get() = "图片"

    override fun createRemoteViews(context: Context): RemoteViews {
        // Checks run in order, so a style containing both "104" and "88" gets the 104 layout. A
        // null style or one with neither value falls back to the 96 layout.
        val layoutResource = if (pushConfig.style?.contains("104") == true) {
            R.layout.layout_notify_image_push_height104
        } else if (pushConfig.style?.contains("88") == true) {
            R.layout.layout_notify_image_push_height88
        } else {
            R.layout.layout_notify_image_push_height96
        }
        val remoteView = RemoteViews(context.packageName, layoutResource).apply {
            setOnClickPendingIntent(R.id.iv_close, createClosePendingIntent(context))
        }

        try {
            val futureBitmap = Glide.with(context).asBitmap().load(pushConfig.imageUrl).submit()
            // get() blocks the calling thread until Glide delivers the bitmap or fails.
            val bitmap = futureBitmap.get()
            remoteView.setImageViewBitmap(R.id.iv_img, bitmap)
        } catch (t: Exception) {
            // the notification is shown without the image if it cannot be loaded
        }
        return remoteView
    }

    override fun isOngoingAllowed(): Boolean {
        return true
    }

    override fun getShortcutType(): ShortcutType {
        return ShortcutType.NOTIFY_IMAGE
    }
}
