/*
 * Callback for numeric progress updates and a separate completion signal.
 */
package unnamed;

public interface ProgressListener {

    void onProgress(int progress);

    void onComplete();
}
