/*
 * Starts a request builder for a key; DefaultNetworkRequestFactory makes get a GET and lookup a
 * POST.
 */
package unnamed;

public interface NetworkRequestFactory {
    NetworkRequestBuilder get(String key);

    NetworkRequestBuilder lookup(String key);
}
