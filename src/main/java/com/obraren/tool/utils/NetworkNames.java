/*
 * Maps the device's current connection type, as reported by the utilcode NetworkUtils library, to
 * a decoded display string. The method reads no state of its own, so each call queries the
 * connection type afresh.
 */
package com.obraren.tool.utils;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.NetworkUtils;
import com.obraren.step_obraren.StringDecoder;

public class NetworkNames {

    public static String getNetworkName(Context context) {
        NetworkUtils.NetworkType status = NetworkUtils.getNetworkType();
        String networkName;
        // Every listed case and the default assign networkName before break, so the variable is
        // definitely assigned at the return; a new case must do the same or the code will not
        // compile.
        switch (status) {
            case NETWORK_UNKNOWN:
                networkName = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case NETWORK_2G:
                networkName = StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
                break;
            case NETWORK_3G:
                networkName = StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            case NETWORK_4G:
                networkName = StringDecoder.decode("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
                break;
            case NETWORK_WIFI:
                networkName = StringDecoder.decode("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                break;
            case NETWORK_ETHERNET:
                networkName = StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            // NETWORK_NO stands for no active connection, while NETWORK_UNKNOWN covers a
            // connection the library could not classify, so the two cases return different names.
            case NETWORK_NO:
                networkName = StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;
            // Handles any NetworkType constant not listed above, so the method still returns a
            // name for types that have no case of their own.
            default:
                networkName = StringDecoder.decode("");
                if (67108864 > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                break;

        }

        return networkName;
    }
}
