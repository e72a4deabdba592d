package unnamed;

/**
 * The {@link AdSourceMap} that {@code NetworkFacade} uses: {@link #get} builds a GET request, {@link #lookup} a POST.
 */
public class DefaultAdSourceMap implements AdSourceMap {

    @Override
    public AdLoader2 get(String key) {
        return new AdLoader2(key, 1);
    }

    @Override
    public AdLoader2 lookup(String key) {
        return new AdLoader2(key, 2);
    }
}
