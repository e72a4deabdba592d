package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus with a number that a web page hands in.
 */
public class ValueEvent {

    private final int value;

    public ValueEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
