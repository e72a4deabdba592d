/*
 * Declares an empty public interface, so implementing it requires no methods.
 */
package com.quavafen.stepaward.base.activity;

public interface BaseActivityContract{
}
