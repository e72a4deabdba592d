/*
 * Relays one broadcast action to a callback. register builds a one-action filter, creates the
 * shared receiver on first use, points it at the newest callback and registers it with the
 * context; onReceive reports each broadcast to the tracking helper, then calls the current
 * callback if one is set.
 */
package com.quavafen.charge.module.networkDataUsage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.step_obraren.StringDecoder;

public class NetworkStateReceiver extends BroadcastReceiver {

    private NetworkChangeCallback listener;

    private static NetworkStateReceiver sInstance;

    public static void register(final Context context, final NetworkChangeCallback callback) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        if (sInstance == null) {
            sInstance = new NetworkStateReceiver(callback);
        }
        // Replacing the callback on the shared instance means earlier registrations also reach the
        // latest callback.
        sInstance.listener = callback;
        context.registerReceiver(sInstance, filter);
    }

    public NetworkStateReceiver(NetworkChangeCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        if (listener != null) {
            listener.onNetworkChanged();
        }
    }

    public interface NetworkChangeCallback {
        void onNetworkChanged();
    }
}
