/*
 * Empty class with no fields or methods.
 */
package com.xm.ark.adcore.core;

public class PlaceholderModel {
}
