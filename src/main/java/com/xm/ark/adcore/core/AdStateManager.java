/*
 * Process-wide singleton that tracks whether ads are active, with the lowest bit of flags choosing
 * what drives that state. With the bit set, notifyResult sets the state and passes the result to
 * the params' audit mode handler at most once, while onBackgroundChanged is ignored. With the bit
 * clear, onBackgroundChanged sets the state and notifyResult does nothing. Flags start at 0, so
 * setFlags must run first for notifyResult to take effect.
 */
package com.xm.ark.adcore.core;

import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class AdStateManager {

    private int flags = 0;

    private boolean active = false;

    /**
     * Stays true until the audit mode handler has been called once.
     */
    private boolean callbackPending = true;

    /**
     * The holder class creates INSTANCE lazily and thread-safely when getInstance first touches
     * it.
     */
    private static class InstanceHolder {

        private static final AdStateManager INSTANCE = new AdStateManager();
    }

    public static AdStateManager getInstance() {
        AdStateManager instance = InstanceHolder.INSTANCE;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return instance;
    }

    private void setActive(boolean active) {
        // Only a true-to-false change triggers the facade call; false-to-false or any change to
        // true does not.
        boolean resultChanged = !active && this.active;
        this.active = active;
        if (resultChanged) {
            AdCoreFacade.deprecatedNoOp();
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public void notifyResult(boolean result) {
        if ((flags & 1) != 0) {
            setActive(result);
            SceneAdParams adParams = AdCoreFacade.getAdParams();
            ResultCallback<Boolean> callback = adParams == null ? null : adParams.getAuditModeHandler();
            // The flag is cleared before the call, so later results never reach the handler again,
            // even if the handler itself calls notifyResult.
            if (callbackPending && callback != null) {
                callbackPending = false;
                callback.onResult(result);
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void onBackgroundChanged(boolean background) {
        // With the lowest bit set, only notifyResult may change the state.
        if ((flags & 1) != 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        setActive(background);
        for (int i = 0; i < 10; i++) {}
    }

    public void setFlags(int flags) {
        this.flags = flags;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    private AdStateManager() {

    }
}
