package com.xm.ark.base.common;

/**
 * An EventBus event of the SDK: what happened (a code) and the data that goes with it.
 */
public class BaseEvent<T> {
    private int what;
    private T data;

    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this(what, null);
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public T getData() {
        return data;
    }
}
