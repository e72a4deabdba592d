/*
 * Checks the image push notification, pinned-shortcut lookup and the network-change receiver
 * against Robolectric's shadows of the notification manager, shortcut manager and broadcast
 * delivery. Each test posts or registers something, idles the main looper where delivery is
 * queued, and then inspects the shadow's recorded state or counters.
 */
package com.xm.push.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.obraren.step_obraren.StringDecoder;
import com.quavafen.charge.module.networkDataUsage.NetworkStateReceiver;
import com.quavafen.stepaward.business.shortcut.ShortcutManagerHelper;
import com.xm.push.R;
import com.xm.push.bean.PushConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImagePushNotification;

/** Notifications, pinned shortcuts and the connectivity receiver. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsShortcutsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void imagePushNotificationPostsItsLayoutForTheStyleAndItsCloseViewRemovesIt() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // The "style_88" config is what selects the height88 layout checked below.
        new ImagePushNotification(new PushConfig("style_88", null)).show(app);

        // The notification is looked up under the id 6666; a null result means nothing was posted
        // under it.
        Notification posted = shadowOf(manager).getNotification(6666);
        assertNotNull("no notification posted", posted);
        assertEquals(R.layout.layout_notify_image_push_height88, posted.contentView.getLayoutId());
        // The notification must be ongoing, so the user cannot swipe it away.
        assertTrue((posted.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // The close intent is built from a second instance with a default config. Sending it and
        // idling the looper runs the close handling, which must leave no notification behind.
        new ImagePushNotification(new PushConfig()).createClosePendingIntent(app).send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void pinnedShortcutIsFoundByItsIdOnTheLauncher() {
        ShortcutManager launcher = app.getSystemService(ShortcutManager.class);
        // The shadow records the pin request, which is where hasShortcut then finds the id.
        launcher.requestPinShortcut(new ShortcutInfo.Builder(app, "wifi").setShortLabel("Wi-Fi")
                .setIntent(new Intent(Intent.ACTION_VIEW)).build(), null);

        assertTrue(ShortcutManagerHelper.INSTANCE.hasShortcut(app, "wifi"));
        // An id that was never pinned must not be found.
        assertFalse(ShortcutManagerHelper.INSTANCE.hasShortcut(app, "scanner"));
    }

    @Test
    public void connectivityReceiverReactsToANetworkChange() {
        AtomicInteger changes = new AtomicInteger();
        NetworkStateReceiver.register(app, changes::incrementAndGet);
        // Registration alone must not fire the callback.
        assertFalse(changes.get() > 0);

        // the change broadcast's action is hidden, so it is "" here as in the receiver's filter
        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        // Delivers the queued broadcast to the registered receivers.
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one call: the single broadcast reaches the callback once.
        assertEquals(1, changes.get());
    }

    @Test
    public void aLaterRegistrationIsTheOneNotified() {
        AtomicInteger first = new AtomicInteger();
        AtomicInteger later = new AtomicInteger();
        NetworkStateReceiver.register(app, first::incrementAndGet);
        // The second registration takes over, so the first callback receives no call from the
        // broadcast below.
        NetworkStateReceiver.register(app, later::incrementAndGet);

        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, first.get());
        assertTrue(later.get() > 0);
    }
}
