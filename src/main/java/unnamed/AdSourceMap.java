package unnamed;

public interface AdSourceMap {
    AdLoader2 get(String key);

    AdLoader2 lookup(String key);
}
