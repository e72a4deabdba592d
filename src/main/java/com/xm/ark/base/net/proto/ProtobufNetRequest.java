/*
 * Builds and runs protobuf-over-HTTP requests on a Volley queue. A ProtobufBuilder from
 * requestBuilder collects the request message, an instance of the response type and the response
 * mode, and build() yields a ProtobufNetRequest. Its createRequest wraps the caller's listeners
 * and creates a ProtobufRequest with a retry policy. That request sends the serialized message as
 * the body and reqId as a header, and keeps the raw bytes on the network thread. In
 * deliverResponse it parses them straight into T, or first unwraps a NetProtobuf.Response envelope
 * and checks its code; server codes and malformed bytes reach the error listener.
 */
package com.xm.ark.base.net.proto;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.xm.ark.base.net.AbstractNetRequest;
import com.xm.ark.base.net.NetWorker;
import com.xm.ark.base.net.QuavafenServerError;
import com.xm.ark.base.net.proto.bean.NetProtobuf;
import com.xm.ark.base.utils.log.LogUtils;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * T is the response message type; the value passed as mT serves only as a prototype whose
 * newBuilderForType creates each parsed response, so its own field values never reach the caller.
 */
public class ProtobufNetRequest<T extends Message> extends AbstractNetRequest<ProtobufNetRequest<T>, T> {
    ///////////////////////////////////////////////////////////////////////////
    // 特定参数域
    ///////////////////////////////////////////////////////////////////////////

    // 请求参数
    private final com.google.protobuf.Message mRequestProtobuf;
    // 反序列化对象
    private final T mT;

    /**
     * True means the response body is the T message itself; false means it is a
     * NetProtobuf.Response envelope whose data field holds T.
     */
    private boolean isCustomResponse;


    protected ProtobufNetRequest(ProtobufBuilder<T> builder) {
        super(builder);

        mRequestProtobuf = builder.mRequestProtobuf;
        mT = builder.mT;
        isCustomResponse = builder.isCustomResponse;
        // Assigned after super(builder), so it replaces any value the base constructor set; zero
        // matches STATUS_SUCCESS used for the envelope check.
        mSuccessCode = 0;
    }

    /**
     * The builder and its ResponseClass setter are private, so this is the only way to get a
     * builder, and each one carries the prototype; a null t would make response parsing throw
     * NullPointerException.
     */
    public static <T extends com.google.protobuf.Message> ProtobufBuilder<T> requestBuilder(Context context, T t) {
        return new ProtobufBuilder<T>(context, NetWorker.getRequestQueue(context))
                .ResponseClass(t);
    }

    @Override
    protected Request<?> createRequest(String reqId, final JSONObject data) {
        // Called by Volley with the parsed T after deliverResponse succeeds, and forwards it to
        // the caller.
        final Response.Listener<T> listener = (Response.Listener<T>) t -> {

            if (LogUtils.isLogEnable()) {
                // 日志文本仅被拼接，未输出
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodText = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlText = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String requestText = StringDecoder.decode("") + (mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "");
                StringDecoder.decode("");
                String reqIdText = StringDecoder.decode("") + reqId;
                StringDecoder.decode("");
                String responseText = StringDecoder.decode("") + (t != null ? JsonFormat.printToString(t) : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            // The null check lets callers build a request without a success listener.
            if (mListener != null) {
                mListener.onResponse(t);
            }
        };

        // Receives both Volley transport errors and the ServerError or ParseError raised in
        // deliverResponse.
        final Response.ErrorListener listener2 = error -> {

            if (LogUtils.isLogEnable()) {
                // 日志文本仅被拼接，未输出
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                String methodText = StringDecoder.decode("") + mMethod;
                StringDecoder.decode("");
                String urlText = StringDecoder.decode("") + mRequestUrl;
                StringDecoder.decode("");
                String requestText = StringDecoder.decode("") + (mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "");
                StringDecoder.decode("");
                String reqIdText = StringDecoder.decode("") + reqId;
                StringDecoder.decode("");
                String errorText = StringDecoder.decode("") + (error != null ? error.getMessage() : "");
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (mErrorListener != null) {
                mErrorListener.onErrorResponse(error);
            }
        };

        // reqId is passed as headerStr, so it travels as a request header value; the body comes
        // only from mRequestProtobuf.
        Request<?> request = new ProtobufRequest<T>(mMethod, mRequestUrl, reqId, mRequestProtobuf, mT,isCustomResponse, listener, listener2);
        if (mDefaultRetryPolicy != null) {
            request.setRetryPolicy(mDefaultRetryPolicy);
        } else {
            // Fallback policy: 30000 ms timeout, one retry, multiplier 1.0, so Volley grows the
            // timeout by 30000 × 1.0 and the retry waits up to 60000 ms.
            request.setRetryPolicy(new DefaultRetryPolicy(30000, 1, 1.0f));
        }

        if (LogUtils.isLogEnable()) {
            // 日志文本仅被拼接，未输出
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            String methodText = StringDecoder.decode("") + mMethod;
            StringDecoder.decode("");
            String urlText = StringDecoder.decode("") + mRequestUrl;
            if (mRequestArray != null) {
                StringDecoder.decode("");
                String arrayText = StringDecoder.decode("") + mRequestArray.toString();
            } else {
                StringDecoder.decode("");
                String requestText = StringDecoder.decode("") + (mRequestProtobuf != null ? JsonFormat.printToString(mRequestProtobuf) : "");
            }
            StringDecoder.decode("");
            String reqIdText = StringDecoder.decode("") + reqId;
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        return request;
    }

    ///////////////////////////////////////////////////////////////////////////
    // builder 构建
    ///////////////////////////////////////////////////////////////////////////
    public static class ProtobufBuilder<T extends com.google.protobuf.Message> extends com.xm.ark.base.net.AbstractNetRequest.AbstractNetRequestBuilder<ProtobufNetRequest<T>, T> {

        private T mT;
        /**
         * Any message type may be sent; it need not match T.
         */
        private com.google.protobuf.Message mRequestProtobuf;

        /**
         * Defaults to the envelope format unless customResponse() is called.
         */
        private boolean isCustomResponse = false;

        private ProtobufBuilder(Context context, RequestQueue requestQueue) {
            super(context, requestQueue);
        }

        private ProtobufBuilder<T> ResponseClass(T t) {
            this.mT = t;
            return this;
        }

        /**
         * Reassigning replaces the earlier message; leaving it unset sends no body.
         */
        public <M extends com.google.protobuf.Message> ProtobufBuilder<T> RequestProtobuf(M reqProto) {
            this.mRequestProtobuf = reqProto;
            return this;
        }

        public ProtobufBuilder<T> customResponse() {
            this.isCustomResponse = true;
            return this;
        }
        @Override
        public ProtobufNetRequest<T> build() {
            // 这里需要处理一下，防止空指针
            if (mRequestData == null) {
                mRequestData = new JSONObject();
            }

            // The URL is the one required setting; a missing URL fails here, before any request
            // object exists.
            if (mRequestUrl == null) {
                throw new IllegalArgumentException(StringDecoder.decode(""));
            }
            return new ProtobufNetRequest<T>(this);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Request 生成 request
    ///////////////////////////////////////////////////////////////////////////
    public static class ProtobufRequest<T extends com.google.protobuf.Message> extends Request<byte[]> {

        public static final int STATUS_SUCCESS = 0;

        /**
         * Guards the read of the success listener while parsing.
         */
        private final Object mLock = new Object();
        private final Response.Listener<T> mSuccessListener;
        private final MessageLite mRequestProtobuf;
        private final T mT;
        private final String mHeaderStr;
        private final boolean isCustomResponse;

        public ProtobufRequest(int method, String url, String headerStr, MessageLite requestProtobuf, T t, boolean isCustomResponse, Response.Listener<T> listener,
           @Nullable Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            mHeaderStr = headerStr;
            mRequestProtobuf = requestProtobuf;
            mSuccessListener = listener;
            mT = t;
            this.isCustomResponse = isCustomResponse;
        }

        /**
         * Uses the prototype's builder to merge the bytes and build a fresh T; malformed bytes
         * throw InvalidProtocolBufferException, which deliverResponse turns into a ParseError.
         * With no success listener the bytes are never parsed, so malformed data raises no error.
         */
        private void parseResponse(ByteString byteString) throws InvalidProtocolBufferException {
            if (mSuccessListener != null) {
                Response.Listener<T> successListener;
                synchronized (mLock) {
                    successListener = mSuccessListener;
                }
                successListener.onResponse((T) mT.newBuilderForType().mergeFrom(byteString).build());
            }
        }

        @Override
        public byte[] getBody() {
            // Serializes the request message on each call; null tells Volley to send no body.
            return mRequestProtobuf != null ? mRequestProtobuf.toByteArray() : null;
        }

        @Override
        public String getBodyContentType() {
            return StringDecoder.decode("");
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A non-empty header value yields a map holding only this one entry instead of the
            // base headers; a null or empty value falls back to super.getHeaders().
            if (!TextUtils.isEmpty(mHeaderStr)) {
                Map<String, String> headerMap = new HashMap<>();
                headerMap.put(StringDecoder.decode(""), mHeaderStr);
                return headerMap;
            }
            return super.getHeaders();
        }


        @Override
        protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
            try {
                // Only the raw bytes and cache headers are kept here on the network thread;
                // protobuf decoding waits for deliverResponse on the delivery thread.
                return Response.success(
                        response.data,
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (Exception e) {
                // Any failure while reading cache headers becomes a ParseError for the error
                // listener.
                return Response.error(new ParseError(e));
            }
        }

        @Override
        protected void deliverResponse(byte[] response) {
            try {
                if (isCustomResponse) {
                    // Custom mode skips the envelope and its code check, so every decodable body
                    // counts as success.
                    parseResponse(ByteString.copyFrom(response));
                } else {
                    // Envelope mode: the outer message carries code, msg and data, and a body that
                    // does not decode as the envelope goes to the catch below.
                    NetProtobuf.Response userDataResponse = NetProtobuf.Response.parseFrom(response);
                    // 日志文本仅被拼接，未输出
                    StringDecoder.decode("");
                    String responseText = StringDecoder.decode("")
                            + JsonFormat.printToString(userDataResponse);
                    // 服务端处理
                    if (userDataResponse.getCode() == STATUS_SUCCESS) {
                        parseResponse(userDataResponse.getData());
                    } else {
                        QuavafenServerError error = new QuavafenServerError();
                        error.setErrorCode(userDataResponse.getCode());
                        error.setMessage(userDataResponse.getMsg());
                        // Routes the error through Volley to the error listener given to the
                        // constructor, so the success listener is not called.
                        deliverError(error);
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                if (LogUtils.isLogEnable()) {
                    e.printStackTrace();
                }
                // Copying the original stack trace makes the ParseError point at the failing parse
                // call.
                ParseError parseError = new ParseError(e);
                parseError.setStackTrace(e.getStackTrace());
                deliverError(parseError);
            }
        }
    }
}
