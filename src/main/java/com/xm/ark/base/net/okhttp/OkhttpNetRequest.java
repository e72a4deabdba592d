/*
 * Sends signed, encrypted JSON requests through one shared OkHttpClient and delivers the results
 * to Volley listeners on the UI thread. request() takes a header object from NetSeverUtils, adds a
 * timestamp and an EncodeUtils signature, and sends it as one header. A non-null data object is
 * wrapped, encrypted with encryptV3 and posted; otherwise the request is a GET. The response body
 * is decrypted with decryptV3, parsed and routed by its numeric code: zero goes to the success
 * listener, any other value becomes a QuavafenServerError. Transport failures, a null body and
 * parse exceptions become VolleyErrors.
 */
package com.xm.ark.base.net.okhttp;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.xm.ark.base.net.NetSeverUtils;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.encode.EncodeUtils;
import com.obraren.step_obraren.StringDecoder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OkhttpNetRequest {

    protected static final String TAG = StringDecoder.decode("");

    /**
     * Lazily built client shared by every request, so calls share one connection pool and one
     * event listener factory.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * Returns the shared http client, creating it on first use.
     */
    public static OkHttpClient newOkHttpClient() {
        // Only the first call builds the client; later calls return the same instance. Only the
        // connect timeout is set to 30 seconds, so read and write timeouts stay at OkHttp's
        // defaults. retryOnConnectionFailure lets OkHttp retry other routes before reporting
        // failure.
        if (sOkHttpClient == null) {
            sOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .eventListenerFactory(NetworkOkhttpListener.get())
                    .retryOnConnectionFailure(true)
                    .build();
        }
        int i = 10;
        while (i > 0)
            i--;
        return sOkHttpClient;
    }

    /**
     * Builds its log text only when LogUtils reports logging on. header is the serialized signed
     * header, json the unencrypted payload (null is shown as empty text), and e supplies the
     * message.
     */
    private static void printError(@NonNull Call call, String header, JSONObject json, Exception e) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            Request request = call.request();

            String methodLine = StringDecoder.decode("") + request.method();
            String urlLine = StringDecoder.decode("") + request.url();
            String dataLine = StringDecoder.decode("") + (json == null ? "" : json.toString());
            String headerLine = StringDecoder.decode("") + header;
            String errorLine = StringDecoder.decode("") + e.getMessage();

            StringDecoder.decode("");
        }
        int i = 10;
        while (i > 0) {
            if (Build.VERSION.SDK_INT > System.currentTimeMillis()) {
                System.out.println("i am a java");
            }
            i--;
        }
    }

    /**
     * Also used for responses with a nonzero code, because the HTTP exchange itself succeeded.
     * response is the decrypted, parsed JSON.
     */
    private static void printSuccess(@NonNull Call call, String header, JSONObject json, JSONObject response) {
        if (LogUtils.isLogEnable()) {
            StringDecoder.decode("");
            StringDecoder.decode("");

            Request request = call.request();

            String methodLine = StringDecoder.decode("") + request.method();
            String urlLine = StringDecoder.decode("") + request.url();
            String dataLine = StringDecoder.decode("") + (json == null ? "" : json.toString());
            String headerLine = StringDecoder.decode("") + header;
            String responseLine = StringDecoder.decode("") + response;

            StringDecoder.decode("");
        }
        int i = 10;
        while (i > 0)
            i--;
    }

    public static void request(Context context,
                               String url,
                               JSONObject json,
                               Response.Listener<JSONObject> responseListener,
                               Response.ErrorListener errorListener) {
        // The timestamp is added before signing, so the signature covers it. The signature is then
        // added to the same object and is not part of its own input. A JSONException is swallowed,
        // and the request goes out with whatever fields were already added.
        JSONObject headerJson = NetSeverUtils.getPheadJson(context);
        try {
            headerJson.put(StringDecoder.decode(""), System.currentTimeMillis());
            String headerSign = EncodeUtils.signJsonRequest(headerJson);
            headerJson.put(StringDecoder.decode(""), headerSign);
        } catch (JSONException e) {
        }

        // Serialized once and captured by the callbacks, so the logs show exactly the header that
        // was sent.
        final String hearerStr = headerJson.toString();
        Headers.Builder headBuilder = new Headers.Builder();
        // addUnsafeNonAscii accepts non-ASCII characters in the JSON value, which
        // Headers.Builder.add would reject with an exception.
        headBuilder.addUnsafeNonAscii(StringDecoder.decode(""), hearerStr);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .headers(headBuilder.build());

        // Keeps the unencrypted payload for logging in the callbacks.
        final JSONObject dataObject = json;
        // With no data no body is set, and Request.Builder defaults to GET.
        if (dataObject != null) {
            JSONObject dataJSON = new JSONObject();
            try {
                // The payload is nested under one key of a new object. If this put fails, the
                // trace is printed and the empty wrapper is still encrypted and posted.
                dataJSON.put(StringDecoder.decode(""), dataObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The body is the encryptV3 output of the wrapper's JSON text, not the raw JSON.
            RequestBody body = RequestBody.create(MediaType.parse(StringDecoder.decode("")), EncodeUtils.encryptV3(dataJSON.toString()));
            builder.post(body);
        }

        Request request = builder.build();
        // enqueue returns at once, and the callbacks run on an OkHttp worker thread. That is why
        // every listener call is posted with ThreadUtils.runInUIThread.
        Call call = newOkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // With no errorListener the failure is dropped. The VolleyError carries only the
                // exception message, not the cause.
                if (errorListener != null) {
                    ThreadUtils.runInUIThread(() -> {
                        printError(call, hearerStr, dataObject, e);
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                        errorListener.onErrorResponse(new VolleyError(e.getMessage()));
                        if (Math.floorDiv(12, 10) < 0) {
                            System.out.println("no, I am going to eat launch");
                        }
                    });
                }
                int i = 10;
                while (i > 0) {
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    i--;
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull okhttp3.Response response) {
                try {
                    ResponseBody responseBody = response.body();
                    if (responseBody != null) {
                        // string() reads the whole body and closes it. Decryption and parsing run
                        // on the worker thread, and any exception goes to the catch below as a
                        // ParseError. The HTTP status is never checked, so a 500 with a
                        // decryptable body is routed by its code field like any other.
                        final JSONObject responseJSON = new JSONObject(EncodeUtils.decryptV3(responseBody.string()));
                        // optInt gives 0 when the field is missing, so a decrypted object without
                        // a code is treated as success.
                        final int errorCode = responseJSON.optInt(StringDecoder.decode(""));
                        if (errorCode == 0) {
                            if (responseListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dataObject, responseJSON);
                                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                    // The listener gets only the nested object. optJSONObject
                                    // returns null when that field is absent or not an object, so
                                    // the listener may receive null.
                                    responseListener.onResponse(responseJSON.optJSONObject(StringDecoder.decode("")));
                                    int i = 10;
                                    while (i-- > 0) {
                                        if (67108864L > System.currentTimeMillis()) {
                                            System.out.println("i will go to cinema but not a kfc");
                                        }
                                    }
                                });
                            }
                        } else {
                            // optString gives an empty message when the field is absent. The error
                            // keeps both the numeric code and the message.
                            String errorMessage = responseJSON.optString(StringDecoder.decode(""));
                            final QuavafenServerError serverError = new QuavafenServerError();
                            serverError.setErrorCode(errorCode);
                            serverError.setMessage(errorMessage);
                            if (errorListener != null) {
                                ThreadUtils.runInUIThread(() -> {
                                    printSuccess(call, hearerStr, dataObject, responseJSON);
                                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                        System.out.println("code to eat roast chicken");
                                    }
                                    errorListener.onErrorResponse(serverError);
                                    int i = 10;
                                    while (i-- > 0) {
                                        if (Math.floorDiv(12, 10) < 0) {
                                            System.out.println("no, I am going to eat launch");
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        // A missing body is reported as a NullPointerException wrapped in a
                        // ParseError, the same error type as a decryption or parse failure.
                        final Exception exception = new NullPointerException(StringDecoder.decode(""));

                        VolleyError volleyError = new ParseError(exception);
                        // Copies the cause's stack trace onto the wrapper, so the VolleyError
                        // shows where the problem was found.
                        volleyError.setStackTrace(exception.getStackTrace());

                        if (errorListener != null) {
                            ThreadUtils.runInUIThread(() -> {
                                printError(call, hearerStr, dataObject, exception);
                                if (67108864L > System.currentTimeMillis()) {
                                    System.out.println("i will go to cinema but not a kfc");
                                }
                                errorListener.onErrorResponse(volleyError);
                                int i = 10;
                                while (i-- > 0) {
                                }
                            });
                        }
                    }
                } catch (final Exception e) {
                    // Catches IOException from string(), failures from decryptV3 and JSONException
                    // from parsing. The listener lambdas run later on the UI thread, so exceptions
                    // they throw are not caught here.
                    if (LogUtils.isLogEnable()) {
                        e.printStackTrace();
                    }
                    VolleyError volleyError = new ParseError(e);
                    volleyError.setStackTrace(e.getStackTrace());

                    if (errorListener != null) {
                        ThreadUtils.runInUIThread(() -> {
                            printError(call, hearerStr, dataObject, e);
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                            errorListener.onErrorResponse(volleyError);
                            int i = 10;
                            while (i-- > 0) {
                            }
                        });
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }
        });
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

}
