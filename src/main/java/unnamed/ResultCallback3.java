/*
 * Generic callback that receives either a typed response on success or an error code string on
 * failure.
 */
package unnamed;

public interface ResultCallback3<T> {
    void onSuccess(T response);

    void onError(String errorCode);
}
