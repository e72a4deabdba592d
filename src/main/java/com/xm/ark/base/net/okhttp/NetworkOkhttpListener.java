/*
 * Records the timing stages of each OkHttp call by passing its lifecycle callbacks to
 * NetWatchUtil, keyed by the request URL. The factory from get() builds a new listener for every
 * Call, so each instance's mUrl belongs to one call. callStart stores the URL before any other
 * stage fires, and every later save* call passes that same string. Connection acquire and release,
 * and connectFailed, report nothing to NetWatchUtil.
 */
package com.xm.ark.base.net.okhttp;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

public class NetworkOkhttpListener extends EventListener {
    /**
     * Full request URL captured in callStart. Every other callback of the same call reads it as
     * the key for its NetWatchUtil record.
     */
    private String mUrl;

    /**
     * OkHttp calls the returned factory once per Call, and each call builds a new listener, so
     * concurrent calls never share an mUrl. OkhttpNetRequest installs this factory on its shared
     * client.
     */
    public static Factory get() {
        Factory factory = call -> {
            NetworkOkhttpListener listener = new NetworkOkhttpListener();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return listener;
        };
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return factory;
    }

    @Override
    public void callEnd(Call call) {
        super.callEnd(call);
        // callEnd and callFailed are the two ways a call finishes, so one of the two final records
        // is saved for the URL.
        NetWatchUtil.saveCallEnd(mUrl);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        super.callFailed(call, ioe);
        // Only the URL is recorded; the IOException is passed to super but not to NetWatchUtil.
        NetWatchUtil.saveCallFail(mUrl);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /*
     * 请求开始
     */
    @Override
    public void callStart(Call call) {
        super.callStart(call);
        // Must be set before saveCallStart and before any later stage, which all key on it.
        // HttpUrl.toString gives the whole URL including the query, so requests that differ only
        // in query string get separate keys.
        mUrl = call.request().url().toString();
        NetWatchUtil.saveCallStart(mUrl);
        int i = 10;
        while (i > 0)
            i--;
    }

    @Override
    public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
        // Fires only when a new connection is opened. A call that reuses a pooled connection skips
        // connectStart and connectEnd, and also the DNS and TLS stages.
        NetWatchUtil.saveConnectEnd(mUrl);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        // No failure record is saved here. If route retries succeed the call still ends through
        // callEnd; otherwise callFailed records the failure.
        super.connectFailed(call, inetSocketAddress, proxy, protocol, ioe);
        int i = 10;
        while (i > 0)
            i--;
    }

    /*
     * 连接
     */
    @Override
    public void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
        // Can fire more than once for one call when OkHttp tries several routes, so the same stage
        // may be saved repeatedly for the URL.
        NetWatchUtil.saveConnectStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public void connectionAcquired(Call call, Connection connection) {
        // Forwards only to super; pooled connection acquisition is not recorded.
        super.connectionAcquired(call, connection);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void connectionReleased(Call call, Connection connection) {
        // Forwards only to super; connection release is not recorded.
        super.connectionReleased(call, connection);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /*
     * DNS结束
     */
    @Override
    public void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        super.dnsEnd(call, domainName, inetAddressList);
        // The resolved domain and address list are not stored, only the stage against the URL.
        NetWatchUtil.saveDnsEnd(mUrl);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /*
     * DNS解析开始
     */
    @Override
    public void dnsStart(Call call, String domainName) {
        super.dnsStart(call, domainName);
        NetWatchUtil.saveDnsStart(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /*
     *发完请求后结束
     */
    @Override
    public void requestBodyEnd(Call call, long byteCount) {
        super.requestBodyEnd(call, byteCount);
        // Body stages fire only for requests that carry a body, which OkhttpNetRequest builds only
        // for POST; byteCount is not kept.
        NetWatchUtil.saveRequestBodyEnd(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /*
     *request Body 开始发送
     */
    @Override
    public void requestBodyStart(Call call) {
        super.requestBodyStart(call);
        // Called right after the headers stage for a POST; requests without a body go from headers
        // straight to the response stages.
        NetWatchUtil.saveRequestBodyStart(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }


    /*
     *request 头部结束
     */
    @Override
    public void requestHeadersEnd(Call call, Request request) {
        super.requestHeadersEnd(call, request);
        // The request argument is not recorded; only the stage is marked.
        NetWatchUtil.saveRequestHeadersEnd(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /*
     *request 头部开始
     */
    @Override
    public void requestHeadersStart(Call call) {
        super.requestHeadersStart(call);
        NetWatchUtil.saveRequestHeadersStart(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /*
     *response  接受完body
     */
    @Override
    public void responseBodyEnd(Call call, long byteCount) {
        super.responseBodyEnd(call, byteCount);
        // Fires when the body has been fully read, for example when OkhttpNetRequest calls
        // responseBody.string().
        NetWatchUtil.saveResponseBodyEnd(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /*
     *response  接收body开始
     */
    @Override
    public void responseBodyStart(Call call) {
        super.responseBodyStart(call);
        // Marks the start of body reading, which comes after responseHeadersEnd.
        NetWatchUtil.saveResponseBodyStart(mUrl);
        int i = 10;
        while (i > 0)
            i--;
    }

    /*
     *response  接受完头部
     */
    @Override
    public void responseHeadersEnd(Call call, Response response) {
        super.responseHeadersEnd(call, response);
        // The Response, including its status code, is not recorded here.
        NetWatchUtil.saveResponseHeadersEnd(mUrl);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /*
     *response  接受头部开始
     */
    @Override
    public void responseHeadersStart(Call call) {
        super.responseHeadersStart(call);
        // Marks when OkHttp begins reading response headers after the request was sent.
        NetWatchUtil.saveResponseHeadersStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /*
     *ssl 握手结束
     */
    @Override
    public void secureConnectEnd(Call call, Handshake handshake) {
        super.secureConnectEnd(call, handshake);
        // Together with secureConnectStart this brackets the TLS handshake, which happens only for
        // HTTPS on a new connection.
        NetWatchUtil.saveSecureConnectEnd(mUrl);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /*
     *ssl 握手开始
     */
    @Override
    public void secureConnectStart(Call call) {
        super.secureConnectStart(call);
        // Fires after the TCP connection is made and before the handshake.
        NetWatchUtil.saveSecureConnectStart(mUrl);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
