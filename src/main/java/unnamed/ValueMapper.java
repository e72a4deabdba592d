package unnamed;

/** Maps a value to another (OptionalValue.map). */
@FunctionalInterface
public interface ValueMapper<T, S> {
    S apply(T t);
}
