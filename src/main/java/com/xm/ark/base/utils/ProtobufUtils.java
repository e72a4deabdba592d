package com.xm.ark.base.utils;

/**
 * Protobuf setters take no null: what the requests put into their messages.
 */
public final class ProtobufUtils {

    private ProtobufUtils() {
    }

    public static String toNonNullString(String value) {
        return value != null ? value : "";
    }
}
