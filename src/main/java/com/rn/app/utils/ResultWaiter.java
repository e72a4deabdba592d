package com.rn.app.utils;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for the SDK's audit-mode result ({@link SceneAdParams#FlAG_AUDIT_MODE_AUTO}): {@link #HANDLER} is the app's
 * audit-mode handler. Without that flag the SDK gives no result, and the answer is "not in audit mode" at once.
 */
public class ResultWaiter {
    public interface Callback {
        void onResult(boolean auditMode);
    }

    private static Boolean result;
    private static final List<Callback> pending = new ArrayList<>();

    public static final com.xm.ark.adcore.core.ResultCallback<Boolean> HANDLER = auditMode -> {
        List<Callback> waiting;
        synchronized (pending) {
            result = auditMode;
            waiting = new ArrayList<>(pending);
            pending.clear();
        }
        for (Callback callback : waiting) {
            callback.onResult(auditMode);
        }
    };

    public static void waitFor(Callback callback) {
        SceneAdParams params = AdCoreFacade.getAdParams();
        synchronized (pending) {
            if (result == null && params != null && (params.getFlags() & SceneAdParams.FlAG_AUDIT_MODE_AUTO) != 0) {
                pending.add(callback);
                return;
            }
        }
        callback.onResult(result != null && result);
    }
}
