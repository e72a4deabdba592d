package com.xm.ark.deviceActivate;

import android.app.Activity;

import com.xm.ark.privacyAgreement.PrivacyAgreementDialog;
import com.xm.ark.privacyAgreement.PrivacyListener;
import com.xm.ark.sensorsdata.SensorsEventTracker;

/**
 * The first-run step before activation: the privacy agreement. While it runs, activation is pending
 * ({@link DeviceActivateManager2#isActivatePending()}); the listener hears the choice (1 agreed, 2 refused) and, after
 * an agreement, that the step has finished; then the analytics events that waited are sent.
 */
public final class DeviceActivator {
    public static final int SELECT_AGREE = 1;
    public static final int SELECT_REFUSE = 2;
    private static final DeviceActivator INSTANCE = new DeviceActivator();
    private volatile boolean requesting;

    private DeviceActivator() {
    }

    public static DeviceActivator getInstance() {
        return INSTANCE;
    }

    public boolean isRequesting() {
        return requesting;
    }

    public void activate(Activity activity, PrivacyListener listener) {
        requesting = true;
        DeviceActivateManager2.getInstance().setPending(true);
        new PrivacyAgreementDialog(activity).showWithCallbacks(
                () -> finish(listener, SELECT_AGREE), () -> finish(listener, SELECT_REFUSE));
    }

    private void finish(PrivacyListener listener, int choice) {
        requesting = false;
        DeviceActivateManager2.getInstance().setPending(false);
        if (listener != null) {
            listener.onSelect(choice);
            if (choice == SELECT_AGREE) {
                listener.onFinish();
            }
        }
        if (choice == SELECT_AGREE) {
            SensorsEventTracker.getInstance().flushPendingEvents(false);
        }
    }
}
