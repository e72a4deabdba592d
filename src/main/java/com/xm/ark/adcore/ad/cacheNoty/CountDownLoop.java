/*
 * Repeats a countdown for a set number of rounds, or endlessly, on top of CountdownTimer. When a
 * round ends, onFinish decides whether to reset and start again, reports the rounds left through
 * onStep, and calls onFinished after the last round. A running flag shared by start, pause and
 * reset stops start from launching a second countdown while one is active.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;

public abstract class CountDownLoop extends CountdownTimer {

    /**
     * Rounds still to run; Integer.MAX_VALUE marks endless mode and is never decremented.
     */
    private int remainingTicks;
    private boolean running = false;

    /**
     * Endless mode: Integer.MAX_VALUE as the count makes onFinish restart forever.
     */
    public CountDownLoop(long millisInFuture, long countDownInterval) {
        this(millisInFuture, countDownInterval, Integer.MAX_VALUE);
    }

    public CountDownLoop(long millisInFuture, long countDownInterval, int tickCount) {
        super(millisInFuture, countDownInterval);
        this.remainingTicks = tickCount;
    }

    private void restartTimer() {
        // reset clears the running flag first; otherwise start would see the flag still set and
        // return without starting the new round.
        reset();
        start();

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    protected void onFinished() {
        running = false;

            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
    }

    /**
     * Receives the rounds left after each round; this base body throws a NullPointerException when
     * reached.
     */
    protected void onStep(int remaining) {
        throw null;
    }

    @Override
    public final synchronized CountdownTimer pause() {
        // Clearing the flag lets a later start call reach the parent start again.
        this.running = false;
        CountdownTimer timer = super.pause();

        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return timer;
    }

    @Override
    public final synchronized void reset() {
        super.reset();
        this.running = false;

        if (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Only pauses the timer; the remaining round count is kept.
     */
    public void resetCountdown() {
        this.pause();

        if (Build.BRAND.equals("noah")) {
            if   (System.currentTimeMillis() <  Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    @Override
    public final synchronized CountdownTimer start() {
        // Already counting, so it returns itself without starting the parent timer again.
        if (this.running) {

            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }

            return this;
        } else {
            this.running = true;
            CountdownTimer countdownTimer = super.start();

            for(int i = 0;i<10;i++){
            }
            return countdownTimer;
        }
    }

    /**
     * 一轮计时结束：次数为 Integer.MAX_VALUE 时无限重启，否则递减剩余次数，用完后结束
     */
    @Override
    public final void onFinish(long millis) {
        // With a count of 3, the first two ends leave 2 and 1 and restart; the third leaves 0, so
        // onStep(0) and then onFinished run. A count of 1 or less ends at the first round.
        if (this.remainingTicks == Integer.MAX_VALUE) {
            this.restartTimer();
            this.onStep(Integer.MAX_VALUE);
        } else if (--this.remainingTicks > 0) {
            // The restart comes before onStep, so the next round is already counting while onStep
            // runs.
            this.restartTimer();
            this.onStep(this.remainingTicks);
        } else {
            this.onStep(0);
            this.onFinished();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
