package unnamed;

/**
 * The {@link NetworkRequestFactory} that {@code NetworkFacade} uses: {@link #get} builds a GET request, {@link #lookup} a POST.
 */
public class DefaultNetworkRequestFactory implements NetworkRequestFactory {

    @Override
    public NetworkRequestBuilder get(String key) {
        return new NetworkRequestBuilder(key, 1);
    }

    @Override
    public NetworkRequestBuilder lookup(String key) {
        return new NetworkRequestBuilder(key, 2);
    }
}
