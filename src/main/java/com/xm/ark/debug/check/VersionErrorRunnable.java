/*
 * Runnable that throws VersionAccessError carrying the given message when run. AdVersionCheck
 * posts it to the UI thread with a delay, so the error is raised on that thread.
 */
package com.xm.ark.debug.check;

import android.os.Build;

public final class VersionErrorRunnable implements Runnable {
    public final String message;

    public VersionErrorRunnable(String message) {
        this.message = message;
    }

    @Override
    public final void run() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        throw new VersionAccessError(message);
    }
}
