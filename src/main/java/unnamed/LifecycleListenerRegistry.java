/*
 * Lets callers register a ForegroundListener and later remove it again.
 */
package unnamed;

/**
 * Where {@link ForegroundListener}s register.
 */
public interface LifecycleListenerRegistry {
    void addListener(ForegroundListener listener);

    void removeListener(ForegroundListener listener);
}
