/*
 * Declares a single no-argument callback that is invoked when something finishes.
 */
package unnamed;

public interface FinishCallback {
    void onFinish();
}
