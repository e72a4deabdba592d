/*
 * Makes AdLoaders sortable by getEcpmByProperty in descending order, breaking ties with a sequence
 * number taken when each wrapper is built. Because every wrapper gets a distinct number, two
 * wrappers compare as 0 only when they wrap the same loader instance, so a sorted set keeps every
 * distinct loader even at equal ecpm.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.obraren.step_obraren.StringDecoder;

import java.util.concurrent.atomic.AtomicLong;

/**
 * 按 ecpm 排序的 wrapper；ecpm 相同时先包装的在前
 */
public class EcpmLoaderWrapper implements Comparable {
    /**
     * Static, so one counter numbers every wrapper in the process. getAndIncrement is atomic, so
     * wrappers built on different threads still get distinct numbers.
     */
    private static final AtomicLong sequence = new AtomicLong();

    public final AdLoader loader;
    /**
     * The field initializer runs before the constructor body, which fixes the order number at
     * creation time.
     */
    private final long order = sequence.getAndIncrement();

    public EcpmLoaderWrapper(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public int compareTo(Object o) {
        EcpmLoaderWrapper other = (EcpmLoaderWrapper) o;
        int result = compareByEcpm(other);
        return result;
    }

    /**
     * For example, 12.5 against 8.0 returns -1; at an equal ecpm, the wrapper numbered 3 precedes
     * the one numbered 7.
     */
    public int compareByEcpm(EcpmLoaderWrapper other) {
        if (this.loader == other.loader) return 0;
        double num1 = loader.getEcpmByProperty();
        double num2 = other.loader.getEcpmByProperty();
        if (num1 > num2) {
            return -1;
        } else if (num1 < num2) {
            return 1;
        }
        return Long.compare(order, other.order);
    }

    @Override
    public String toString() {
        // Shows priority, weight, position id, source type and ecpm.
        return new StringBuilder(StringDecoder.decode(""))
                .append(loader.getPriorityS()).append(StringDecoder.decode(""))
                .append(loader.getWeightL()).append(StringDecoder.decode(""))
                .append(loader.getPositionId()).append(StringDecoder.decode(""))
                .append(loader.getSource().getSourceType())
                .append(StringDecoder.decode(""))
                .append(loader.getEcpm())
                .append('}').toString();
    }
}
