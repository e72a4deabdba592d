/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): the callback of a start, with the id supplier (none here).
 */
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
