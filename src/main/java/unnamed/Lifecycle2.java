/*
 * Pause, resume and destroy hooks that an implementing component exposes.
 */
package unnamed;

public interface Lifecycle2 {
    void destroy();

    void pause();

    void resume();
}
