package com.xm.ark.support.functions.withdraw;

/**
 * The result of a withdraw request.
 */
public interface ResultListener<T> {

    void onResult(T result);
}
