package com.obraren.tool.network.core;

/**
 * The server's answer envelope; {@link #data} holds the payload handed to the caller.
 */
public class ResponseBean<T> {

    public T data;
}
