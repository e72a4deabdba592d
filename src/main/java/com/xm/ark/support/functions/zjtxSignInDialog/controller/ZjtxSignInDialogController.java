/*
 * Lazily creates one process-wide controller holding a SignDialogNetController built on the
 * application context, and turns each of its two requests into EventBus posts. Each method first
 * posts a started event, then starts the request. The success callback parses the response's text
 * with fastjson into the bean and posts it, and the error callback posts a failure event with no
 * data, so subscribers see the started event before either outcome.
 */
package com.xm.ark.support.functions.zjtxSignInDialog.controller;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.xm.ark.base.beans.sign.SignInDoubleBean;
import com.xm.ark.base.beans.sign.SignInShowAdBean;
import com.xm.ark.support.functions.signInDialog.controller.SignDialogNetController;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInDataEvent;
import com.xm.ark.support.functions.zjtxSignInDialog.event.ZjtxSignInShowAdEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The no-logo sign-in dialog's controller: the sign-in server's double and close-ad calls, answered by the no-logo
 * dialog's events (0 started, 1 answered, 2 failed).
 */
public class ZjtxSignInDialogController {
    private static volatile ZjtxSignInDialogController instance;
    private final SignDialogNetController netController;

    private ZjtxSignInDialogController(Context context) {
        // Holding the application context, not the caller's, keeps the singleton from retaining an
        // activity.
        netController = new SignDialogNetController(context.getApplicationContext());
    }

    public static ZjtxSignInDialogController getIns(Context context) {
        // Double-checked locking: the volatile field and the second check inside the lock keep two
        // threads from each building a controller. The first caller's context is the one used, and
        // later contexts are ignored.
        if (instance == null) {
            synchronized (ZjtxSignInDialogController.class) {
                if (instance == null) {
                    instance = new ZjtxSignInDialogController(context);
                }
            }
        }
        return instance;
    }

    /** Whether the close ad shows, within the given limit of shows. */
    public void hasShowCloseAd(int showCloseAdLimit) {
        EventBus.getDefault().post(new ZjtxSignInShowAdEvent(0));
        netController.requestShowCloseAd(showCloseAdLimit,
                response -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(1,
                        JSON.parseObject(response.toString(), SignInShowAdBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInShowAdEvent(2)));
    }

    /** Doubles the day's sign-in reward. */
    public void postDouble() {
        EventBus.getDefault().post(new ZjtxSignInDataEvent(0));
        netController.requestDoubleSign(
                response -> EventBus.getDefault().post(new ZjtxSignInDataEvent(1,
                        JSON.parseObject(response.toString(), SignInDoubleBean.class))),
                error -> EventBus.getDefault().post(new ZjtxSignInDataEvent(2)));
    }
}
