package com.xm.ark.adcore.core;

/**
 * A listener that passes events on to the listener it wraps.
 */
public interface IAdListenerProxy extends IAdListener2 {
    IAdListener getSourceListener();
}
