package unnamed;

/**
 * A request that has been handed to a {@link com.obraren.tool.network.core.RequestHandler}.
 */
public interface NetworkCall {
}
