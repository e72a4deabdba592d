/*
 * Receives one result of type T through onResult.
 */
package com.xm.ark.adcore.core;

public interface ResultCallback<T> {

    void onResult(T result);

}
