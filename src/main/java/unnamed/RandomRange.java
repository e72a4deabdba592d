package unnamed;

import java.util.Random;

/**
 * A random draw from [min, max]; {@link #isHit} is true when the draw falls within the first {@code ratio} values.
 */
public class RandomRange {

    private static final Random RANDOM = new Random();
    private final int min;
    private final int max;

    private RandomRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    public static RandomRange of(int min, int max) {
        return new RandomRange(min, max);
    }

    public boolean isHit(int ratio) {
        return min + RANDOM.nextInt(max - min + 1) < min + ratio;
    }
}
