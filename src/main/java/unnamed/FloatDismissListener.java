package unnamed;

/** Told when the traffic float ball is closed. */
public interface FloatDismissListener {
    void onDismiss();
}
