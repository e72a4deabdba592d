/*
 * Delays the statement screen by 500 ms on the main thread, so it appears only if the permission
 * result has not come back by then. At most one launch is pending at a time: scheduling first
 * cancels any earlier one, and cancelling also posts the event that closes a statement already on
 * screen.
 */
package com.xm.ark.standard;

import com.obraren.step_obraren.StringDecoder;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.xm.ark.adcore.core.AdCoreFacade;

import org.greenrobot.eventbus.EventBus;

/**
 * 权限声明
 *
 */
public class PermissionStatementLauncher {

    /**
     * Message code used both to send and to remove the delayed launch.
     */
    private final int MSG_LAUNCH = 1;

    private Handler handler;
    /**
     * Read only when the message fires, not when the launch was scheduled.
     */
    private String pendingMessage;

    public PermissionStatementLauncher() {
        handler = new LaunchHandler(Looper.getMainLooper());
    }

    public void scheduleLaunch(String message) {
        cancelPending();
        pendingMessage = message;
        Message msg = handler.obtainMessage(MSG_LAUNCH);
        // e.g. scheduling at t = 0 ms and cancelling on a result at 300 ms removes the message, so
        // no screen ever opens.
        handler.sendMessageDelayed(msg, 500);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void cancelPending() {
        handler.removeMessages(MSG_LAUNCH);
        EventBus.getDefault().post(new PermissionStatementActivity.PermissionEvent());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private class LaunchHandler extends Handler {
        LaunchHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_LAUNCH) {
                // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK,
                // since there is no calling activity task.
                Context context = AdCoreFacade.getApplication();
                Intent i = new Intent();
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClass(context, PermissionStatementActivity.class);
                i.putExtra(StringDecoder.decode(""), pendingMessage);
                context.startActivity(i);
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
