/*
 * Looks up the current Wi-Fi network name with a method chosen by platform level. On API 27 it
 * reads the active network's extra info from the connectivity service; on every other level it
 * reads the SSID from the Wi-Fi service's connection info, trimming a decoded substring from API
 * 19 on. Whenever nothing is returned, including after a caught exception, it falls back to a
 * decoded default.
 */
package com.quavafen.stepaward.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

public class NetworkUtils2 {


    public static String getCurrentSsid(Context context) {
        String ssid = StringDecoder.decode("");
        try {
            // Above O and below P admits only API 27, so the equality check below always holds
            // here; O and P themselves take the Wi-Fi branch.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    ConnectivityManager connManager = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                    NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
                    if (activeNetworkInfo.isConnected()) {
                        if (activeNetworkInfo.getExtraInfo() != null) {
                            return activeNetworkInfo.getExtraInfo().replace(StringDecoder.decode(""), "");
                        }
                    }
                }
            } else {
                WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(""));
                WifiInfo connectionInfo = mWifiManager.getConnectionInfo();
                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
                    return connectionInfo.getSSID();
                } else {
                    return connectionInfo.getSSID().replace(StringDecoder.decode(""), "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ssid;
    }
}
