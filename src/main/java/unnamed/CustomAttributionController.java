package unnamed;

/**
 * A host's own attribution: told the device-activation answer, it reports whether the user is natural.
 */
public interface CustomAttributionController {
    void handleAttribution(Object activateBean, Callback callback);

    interface Callback {
        void onCallback(Boolean nature);
    }
}
