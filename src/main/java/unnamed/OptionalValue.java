/*
 * Holds one possibly null value and lets callers map it, consume it or substitute a default
 * without null checks.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A container object which may or may not contain a non-null value.
 */
public final class OptionalValue<T> {

    @Nullable
    private final T value;

    private OptionalValue(@Nullable T value) {
        this.value = value;
    }

    /**
     * Accepts null, which produces an empty container.
     */
    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    @NonNull
    public T orElse(@NonNull T other) {
        return value != null ? value : other;
    }

    public <S> OptionalValue<S> map(@NonNull ValueMapper<? super T, ? extends S> mapper) {
        // The mapper runs only when a value is present; a null mapper result also gives an empty
        // container.
        return new OptionalValue<>(value == null ? null : mapper.apply(value));
    }

    @Nullable
    public T getValue() {
        return value;
    }

    public void ifPresent(@NonNull ValueConsumer<? super T> consumer) {
        if (value != null) {
            consumer.accept(value);
        }
    }
}
