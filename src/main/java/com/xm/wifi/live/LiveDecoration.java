package com.xm.wifi.live;

import androidx.lifecycle.MutableLiveData;

/** A value that screens observe. */
public class LiveDecoration<T> extends MutableLiveData<T> {
}
