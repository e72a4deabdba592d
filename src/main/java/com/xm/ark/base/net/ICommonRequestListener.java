package com.xm.ark.base.net;

/**
 * The answer of a request to the project's servers.
 */
public interface ICommonRequestListener<T> {

    void onSuccess(T data);

    void onFail(String msg);
}
