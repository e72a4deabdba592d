/*
 * Wraps a bridge CompletionHandler as an ActionCallback whose invoke passes the handler to a
 * static helper and returns null, without clearing WebCallbackHolder here.
 */
package com.quavafen.stepaward.business.web;

import unnamed.ActionCallback;

import wendu.dsbridge.CompletionHandler;

public final class WebCompletionInvoker implements ActionCallback {
    public final CompletionHandler handler;

    public WebCompletionInvoker(CompletionHandler completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public final Object invoke() {
        DouYinWebInterface.access$7300(this.handler);
        return null;
    }
}
