/*
 * Abstract base whose subclasses supply a Throwable through getError.
 */
package unnamed;

public abstract class ErrorSource {
    protected ErrorSource() {
    }

    protected abstract Throwable getError();
}
