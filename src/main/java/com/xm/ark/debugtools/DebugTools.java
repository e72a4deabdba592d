package com.xm.ark.debugtools;

import android.content.Context;

/**
 * Entry of the debug panel: {@code DebugTools.with(app).appendModel(page)...show()}.
 */
public final class DebugTools {
    private DebugTools() {
    }

    public static DebugPanel with(Context context) {
        return new DebugPanel(context);
    }
}
