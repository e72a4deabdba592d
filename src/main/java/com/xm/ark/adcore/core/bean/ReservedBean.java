/*
 * Declares an empty class with no fields or methods.
 */
package com.xm.ark.adcore.core.bean;

public class ReservedBean {
}
