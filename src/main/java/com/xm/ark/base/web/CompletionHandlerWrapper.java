package com.xm.ark.base.web;

/**
 * Hands a result to a page's bridge call; the SDK's listeners answer through it without knowing the bridge.
 */
public interface CompletionHandlerWrapper {

    void complete(String returnValue);

    void setProgressData(String value);

    void complete();
}
