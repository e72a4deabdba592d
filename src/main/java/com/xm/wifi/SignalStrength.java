package com.xm.wifi;

/**
 * A Wi-Fi signal's strength band, from its level in dBm (set by {@code unnamed.WifiItem.setLevel}).
 */
public enum SignalStrength {
    STRONG,
    STRONGER,
    WEAKER,
    WEAK
}
