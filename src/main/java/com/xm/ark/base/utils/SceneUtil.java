package com.xm.ark.base.utils;

import java.util.Random;
import java.util.UUID;

/**
 * Ids of the SDK's scenes: a session id for one ad request and its statistics, a random request sequence number.
 */
public final class SceneUtil {
    private static final Random RANDOM = new Random();

    private SceneUtil() {
    }

    public static String newSessionId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static int newRandomIdInt() {
        return RANDOM.nextInt(Integer.MAX_VALUE);
    }
}
