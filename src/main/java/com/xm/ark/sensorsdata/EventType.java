package com.xm.ark.sensorsdata;

/**
 * The kinds of analytics records: an event, or a user-profile update.
 */
public enum EventType {
    TRACK,
    PROFILE_SET,
    PROFILE_SET_ONCE;

    public boolean isTrack() {
        return this == TRACK;
    }

    public boolean isProfile() {
        return this != TRACK;
    }
}
