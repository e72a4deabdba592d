/*
 * Gives a debug page its own panel. Nothing is shared between calls except the application
 * context, because getInstance makes a new manager each time.
 */
package com.xm.ark.debugtools;

import android.content.Context;

import com.xm.ark.debugtools.model.DebugModel;

/**
 * Opens one debug page on its own: {@code DebugToolsManager.getInstance(app).addModel(page).show()}.
 */
public final class DebugToolsManager {
    private final Context context;

    private DebugToolsManager(Context context) {
        // Keeps the application context, so a passed Activity is not held here or by the panels.
        this.context = context.getApplicationContext();
    }

    public static DebugToolsManager getInstance(Context context) {
        return new DebugToolsManager(context);
    }

    public DebugPanel addModel(DebugModel model) {
        return new DebugPanel(context).appendModel(model);
    }
}
