package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus with the type of a change.
 */
public class TypeEvent {

    private final int type;

    public TypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
