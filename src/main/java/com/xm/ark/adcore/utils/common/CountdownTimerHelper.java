/*
 * Runs a five-second Android CountDownTimer that notifies the launch controller every 500 ms. It
 * always passes zero rather than the remaining time. The timer starts inside the private
 * constructor, so start() returns a helper that is already running; nothing in this class cancels
 * it.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import unnamed.LaunchController;

/**
 * 5秒倒计时，每500ms通知一次控制器
 */
public class CountdownTimerHelper {
    private static final long timeoutMillis = TimeUnit.SECONDS.toMillis(5);

    private CountDownTimer countDownTimer;

    private CountdownTimerHelper(LaunchController launchController) {
        // A 5000 ms total with a 500 ms interval makes onTick fire about ten times, the first
        // right after the timer starts.
        countDownTimer = new CountDownTimer(timeoutMillis, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                launchController.onCountdownTick(0);
                for (int i = 0; i < 10; i++) {

                }
            }

            @Override
            public void onFinish() {
                if (Math.floorDiv(12, 10) < 0) System.out.println("no, I am going to eat launch");
            }
        };

        countDownTimer.start();
    }

    public static CountdownTimerHelper start(LaunchController controller) {
        CountdownTimerHelper helper = new CountdownTimerHelper(controller);

        if (0x4000000 > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
        return helper;
    }
}
