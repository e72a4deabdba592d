package unnamed;

/**
 * A flow that loads an ad at its end (the splash flow {@link BaseAdFlow}).
 */
public interface AdLoader {
    void loadAd();
}
