package com.obraren.tool.network.response;

/**
 * Answer of a request: the parsed {@code data} of the server's answer, or an error code and message.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
