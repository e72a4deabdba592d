package unnamed;

/**
 * Told when the whole process comes to the foreground or goes to the background.
 */
public interface ForegroundListener {
    void onForegroundChanged(boolean isForeground);
}
