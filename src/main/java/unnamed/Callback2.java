package unnamed;

/**
 * Takes one value.
 */
public interface Callback2<T> {
    void accept(T value);
}
