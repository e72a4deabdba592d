package unnamed;

/**
 * The data of an {@link AdEvent}.
 */
public class AdEventData {
}
