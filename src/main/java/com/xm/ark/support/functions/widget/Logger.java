/*
 * Package-level logging entry points; each method only queries the debug flag from AdCoreFacade.
 */
package com.xm.ark.support.functions.widget;

import com.xm.ark.adcore.core.AdCoreFacade;

class Logger {
    
    static void logInfo(String prefix, String message) {
        AdCoreFacade.isDebug();
    }
    
    static void logDebug(String prefix, String message) {
        AdCoreFacade.isDebug();
    }
    
}
