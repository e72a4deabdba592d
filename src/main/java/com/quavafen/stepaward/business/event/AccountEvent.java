package com.quavafen.stepaward.business.event;

/**
 * Posted on the event bus when the account changes (4: signed out).
 */
public class AccountEvent {

    private final int type;

    public AccountEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
