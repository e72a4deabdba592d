/*
 * Adapts a bridge CompletionHandler to ActionCallback so it can sit in WebCallbackHolder; invoking
 * it completes the handler with no value and then clears the holder.
 */
package com.quavafen.stepaward.business.web;

import unnamed.ActionCallback;

import wendu.dsbridge.CompletionHandler;

public final class CompletionHandlerInvoker implements ActionCallback {
    public final CompletionHandler handler;

    public CompletionHandlerInvoker(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public final Object invoke() {
        this.handler.complete();
        WebCallbackHolder.INSTANCE.clearCallback();
        return null;
    }
}
