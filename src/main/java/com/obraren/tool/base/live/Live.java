package com.obraren.tool.base.live;

import androidx.lifecycle.MutableLiveData;

/**
 * An observable value; set it from any thread.
 */
public class Live<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
