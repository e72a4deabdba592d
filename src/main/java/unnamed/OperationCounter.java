package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the config operations of this process: each config request reads the count it is (the first is 0) and
 * sends it with the request.
 */
public class OperationCounter {
    private static final OperationCounter INSTANCE = new OperationCounter();
    private final AtomicLong count = new AtomicLong();

    public static OperationCounter getInstance() {
        return INSTANCE;
    }

    public long getOperationCount() {
        return count.getAndIncrement();
    }
}
