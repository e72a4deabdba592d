package com.xm.wifi.web.data;

/**
 * A permission that a web page needs before it opens (handed to the web container in its intent).
 */
public enum WebPermissionType {
    LOCATION
}
