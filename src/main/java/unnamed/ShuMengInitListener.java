package unnamed;

/**
 * Told when the ShuMeng device-id service has started: whether the id is usable, and the cdid.
 */
public interface ShuMengInitListener {
    void onResult(boolean success, String cdid);
}
