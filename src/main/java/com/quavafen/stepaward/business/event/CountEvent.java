package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus with a count.
 */
public class CountEvent {

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
