package com.xm.ark.base.common.ad;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Holds the double-reward requests handed to winning dialogs; a dialog takes the latest when it opens.
 */
public final class DoubleRequestSaver {
    private static final Deque<IGeneralDialogDoubleRequest> REQUESTS = new ArrayDeque<>();

    private DoubleRequestSaver() {
    }

    public static synchronized IGeneralDialogDoubleRequest peek() {
        return REQUESTS.peek();
    }
}
