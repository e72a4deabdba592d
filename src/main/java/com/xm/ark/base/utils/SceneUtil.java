package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Ids of the SDK's requests and sessions.
 */
public final class SceneUtil {
    private static final Random RANDOM = new Random();

    private SceneUtil() {
    }

    /** A new id for a request or ad session, unique in practice. */
    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** A new random positive id number. */
    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
