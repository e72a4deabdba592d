/*
 * Contract for reporting errors, start and end markers, and named numeric values as messages.
 */
package unnamed;

public interface StatReporter2 {
    void reportError(String message);

    void reportStart(String message);

    void reportEnd(String message);

    void reportValue(String message, double value);
}
