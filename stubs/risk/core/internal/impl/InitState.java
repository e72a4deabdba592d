/*
 * Stand-in for the in-house risk-control library (risk.core.internal.impl), which no registry serves: the start-up
 * state that waits for one awaited step (the device-id query). Not the real library.
 */
package risk.core.internal.impl;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;

public class InitState {
    public final int awaitedStep;
    public final SparseBooleanArray completedSteps = new SparseBooleanArray();
    public final CountDownLatch latch = new CountDownLatch(1);

    public InitState(int awaitedStep) {
        this.awaitedStep = awaitedStep;
    }
}
