/*
 * Single-method callback that signals a load has finished.
 */
package unnamed;

public interface LoadCallback {


    void onDone();
}
