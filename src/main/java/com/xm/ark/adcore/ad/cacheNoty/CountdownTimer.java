package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Schedule a countdown until a time in the future, with
 * regular notifications on intervals along the way.
 * <p>
 * The calls to {@link #onTick(long)} are synchronized to this object so that
 * one call to {@link #onTick(long)} won't ever occur before the previous
 * callback is complete.  This is only relevant when the implementation of
 * {@link #onTick(long)} takes an amount of time to execute that is significant
 * compared to the countdown interval.
 */

public abstract class CountdownTimer {
    /**
     * Total running time in millis after which the countdown is done.
     */
    private final long millisInFuture;
    private long lastRealtime;

    private long elapsedMillis = 0;
    /**
     * The interval in millis that the user receives callbacks
     */
    private final long countDownInterval;
    private boolean paused = false;

    private static final int MSG = 1;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish(long)}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public CountdownTimer(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * 暂停计时
     */
    public synchronized CountdownTimer pause() {
        handler.removeMessages(MSG);
        long cachedLastRealtime = lastRealtime;
        lastRealtime = SystemClock.elapsedRealtime();
        elapsedMillis += (lastRealtime - cachedLastRealtime);
        onTick(elapsedMillis);

        return this;
    }

    /**
     * 重置计时
     */
    public synchronized void reset() {
        elapsedMillis = 0;
        paused = false;
    }

    /**
     * Start or resume the countdown.
     */
    public synchronized CountdownTimer start() {
        paused = false;
        if (millisInFuture <= elapsedMillis) {
            onFinish(elapsedMillis);
            return this;
        }
        lastRealtime = SystemClock.elapsedRealtime();
        handler.sendMessage(handler.obtainMessage(MSG));
        return this;
    }


    /**
     * Callback fired on regular interval.
     *
     * @param elapsed The time in millis counted so far.
     */
    public abstract void onTick(long elapsed);

    /**
     * Callback fired when the time is up.
     */
    public abstract void onFinish(long allTime);


    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            synchronized (CountdownTimer.this) {
                if (msg.what == MSG) {
                    long shouldTickAtElapsedMillis = elapsedMillis + countDownInterval;
                    if (elapsedMillis >= millisInFuture) {
                        onFinish(elapsedMillis);
                    } else if (shouldTickAtElapsedMillis <= millisInFuture) {
                        if (!paused) {
                            long cachedLastRealtime = lastRealtime;
                            lastRealtime = SystemClock.elapsedRealtime();
                            elapsedMillis += (lastRealtime - cachedLastRealtime);
                            if (elapsedMillis > millisInFuture) {
                                elapsedMillis = millisInFuture;
                            }
                            onTick(elapsedMillis);
                        }
                        if (elapsedMillis < millisInFuture) {
                            sendMessageDelayed(obtainMessage(MSG), countDownInterval);
                        } else {
                            paused = true;
                            onFinish(elapsedMillis);
                        }

                    } else if (elapsedMillis < millisInFuture) {
                        // no tick, just delay until millisInFuture
                        long cachedLastRealtime = lastRealtime;
                        lastRealtime = SystemClock.elapsedRealtime();
                        elapsedMillis += (lastRealtime - cachedLastRealtime);
                        if (elapsedMillis > millisInFuture) {
                            elapsedMillis = millisInFuture;
                        }
                        sendMessageDelayed(obtainMessage(MSG), millisInFuture - elapsedMillis);
                    } else {
                        elapsedMillis = millisInFuture;
                        paused = true;
                        onFinish(elapsedMillis);
                    }
                }
            }
        }
    };
}
