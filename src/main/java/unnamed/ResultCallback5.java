package unnamed;

/**
 * Told when the ShuMeng device-id service has started: whether the id is usable, and the cdid.
 */
public interface ResultCallback5 {
    void onResult(boolean success, String cdid);
}
