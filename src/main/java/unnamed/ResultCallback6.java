/*
 * Callback that receives a request's URL, parameters, response text and a success flag.
 */
package unnamed;

/**
 * 结果回调
 */
public interface ResultCallback6 {
    void onResult(String requestUrl, String params, String response, boolean isSuccess);
}
