/*
 * Answers two connectivity questions. One is whether the active network is available, asked
 * through ConnectivityManager. The other is whether any network interface carries one of the two
 * decoded names that isVPN compares against.
 */
package com.xm.ark.base.utils.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obraren.step_obraren.StringDecoder;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class NetUtil {
    /**
     * A null context, a missing system service or no active network each give false; otherwise the
     * result is NetworkInfo.isAvailable().
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(StringDecoder.decode(""));
        if (connectivity == null) {
            return false;
        }
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        return networkInfo.isAvailable();
    }

    public static boolean isVPN() {
        try {
            // Any exception while listing interfaces is caught below, and the method then returns
            // false.
            List<NetworkInterface> networks = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : networks) {
                if (networkInterface.getName().equals(StringDecoder.decode("")) ||
                        networkInterface.getName().equals(StringDecoder.decode(""))) {
                    return true;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

}
