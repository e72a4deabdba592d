/*
 * Stand-in for the in-house device-security library (device.security.check.core), which no registry serves: tells
 * whether an HTTP proxy is set for the process. Not the real library.
 */
package device.security.check.core;

import android.content.Context;
import android.text.TextUtils;

public final class ProxyChecker {
    public static final ProxyChecker instance = new ProxyChecker();

    private ProxyChecker() {
    }

    public boolean isProxyEnabled(Context context) {
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
