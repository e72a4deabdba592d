package com.xm.ark.debug.check;

/**
 * Thrown when an ad network's SDK is older than the version the SDK needs.
 */
public class VersionAccessError extends Error {
    public VersionAccessError(String message) {
        super(message);
    }
}
