package unnamed;

/**
 * Told when a web container closes.
 */
public interface CloseCallback {
    void onClose();
}
