/*
 * An empty options type with an empty nested Option, which BaseRequest only checks for null.
 */
package com.obraren.tool.network.core;

public class Options {


    static public class Option {

    }

}
