package com.rn.app.utils;

import com.obraren.tool.utils.RootChecker;

/**
 * Start-up work left until after the Application has started: the root check, which runs a command.
 */
public class DeferredInit {
    public static void start() {
        if (RootChecker.detectRoot()) {
            RootChecker.setRooted(true);
        }
    }
}
