package com.xm.ark.base.services.function.common;

/**
 * Told the result of a successful call.
 */
public interface CallBackListener<T> {
    void onSuccess(T result);
}
