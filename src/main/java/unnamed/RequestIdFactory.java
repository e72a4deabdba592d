package unnamed;

import java.util.UUID;

/**
 * Ids of server-bidding requests and their impressions: unique, 32 hex digits.
 */
public final class RequestIdFactory {
    private RequestIdFactory() {
    }

    public static String createRequestId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
