/*
 * Declares an empty public interface, so implementing it requires no methods.
 */
package com.quavafen.charge.module.networkDataUsage;

public interface NetworkStateListener {
}
