package com.xm.ark.adcore.core;

/**
 * Generic supplier whose get returns a value of type T without arguments.
 */
public interface ValueProvider<T> {

    T get();
}
