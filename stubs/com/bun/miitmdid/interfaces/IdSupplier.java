/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the device ids that a supporting device hands out.
 */
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
