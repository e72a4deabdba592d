/*
 * Requests an integer value and forwards it to a ProgressListener, retrying on failure until a
 * fixed limit and then calling onComplete. A separate path fetches a string and joins it with a
 * type number. It encrypts that key and sends it as the parameter of another request, posting an
 * event when that request returns a non-null object. Failures on this string and parameter path
 * are ignored, and the lifecycle methods do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obraren.tool.utils.EncryptUtils;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.network.response.IResponse;

/**
 * 请求数值，失败时重试，超过次数后通知监听者
 */
public class RetryingLoader implements Lifecycle2 {
    /**
     * Counts attempts so far, starting at 1 for the first requestCode call; it is never reset, so
     * the limit spans the loader's lifetime.
     */
    private int retryCount = 1;
    private final ProgressListener listener;

    public RetryingLoader(Context context, ProgressListener listener) {
        this.listener = listener;
    }

    // Lifecycle2: the loader holds no view and its listener is final, so there is nothing to release or hold back.
    @Override
    public void destroy() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    private void retryRequest() {
        // Starting from 1, failures raise the counter to 2 through 6, giving five retries and six
        // requests in all; the sixth failure calls onComplete instead.
        if (retryCount < 6) {
            retryCount++;
            requestCode();
        } else {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    private void loadConfig(String string) {
        ApiRequests.requestWithParam(string, new IResponse<JSONObject>() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                onResult(jsonObject);
            }

            @Override
            public void onFailure(String s, String s1) {

            }

            public void onResult(JSONObject response) {
                // Only a non-null response posts the event; the response contents are not read.
                if (response != null) {
                    AdCoreFacade.postStringEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                }
            }
        });
    }

    public void requestCode() {
        ApiRequests.requestInteger(new IResponse<Integer>() {
            @Override
            public void onSuccess(Integer pickCodeResponse) {
                onResult(pickCodeResponse);
            }

            @Override
            public void onFailure(String s, String s1) {
                retryRequest();
            }

            public void onResult(Integer pickCodeResponse) {
                // A success hands the value straight to onProgress and leaves retryCount
                // unchanged.
                listener.onProgress(pickCodeResponse);
            }
        });
    }

    public void fetchContent(final int type) {
        ApiRequests.requestString(new IResponse<String>() {
            @Override
            public void onSuccess(String s) {
                onResult(s);
            }

            @Override
            public void onFailure(String s, String s1) {

            }

            public void onResult(String response) {
                // Null or empty responses are dropped; an exception during encryption is printed
                // and loadConfig is skipped.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        String key = type + StringDecoder.decode("") + response;
                        String string = EncryptUtils.getEncryptor().encrypt(key, StringDecoder.decode(""));
                        loadConfig(string);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }
}
