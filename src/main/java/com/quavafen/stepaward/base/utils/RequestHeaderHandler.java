/*
 * Compares the app's single configuration value, read from the AppConfig singleton, against a
 * fixed set of constant strings. Each string is decoded once, when the class loads. Each public
 * matcher reads the current value on every call and reports whether it equals one particular
 * constant. Nothing is cached, so a changed configuration value is seen on the next call.
 */
package com.quavafen.stepaward.base.utils;

import com.obraren.step_obraren.StringDecoder;
import com.obraren.tool.bucket.AppConfig;

public class RequestHeaderHandler {

    /**
     * All tokens are static finals, so StringDecoder.decode runs once per token during class
     * initialisation, in declaration order.
     */
    private static final String seventhToken = StringDecoder.decode("");

    private static final String sixthToken = StringDecoder.decode("");

    private static final String secondToken = StringDecoder.decode("");

    private static final String ninthToken = StringDecoder.decode("");

    private static final String eighthToken = StringDecoder.decode("");

    private static final String tenthToken = StringDecoder.decode("");

    private static final String firstToken = StringDecoder.decode("");

    private static final String fourthToken = StringDecoder.decode("");

    private static final String thirdToken = StringDecoder.decode("");

    private static final String eleventhToken = StringDecoder.decode("");

    private static final String fifthToken = StringDecoder.decode("");

    private static final String twelfthToken = StringDecoder.decode("");

    private static final String thirteenthToken = StringDecoder.decode("");

    private static final String fourteenthToken = StringDecoder.decode("");

    /**
     * 匹配第一个token
     */
    public static boolean matchesFirstToken() {
        // equals is called on the configuration value, not the token, so a null configuration
        // value would throw NullPointerException here rather than return false.
        return AppConfig.getInstance().getConfigValue().equals(firstToken);
    }

    /**
     * 匹配第二个token
     */
    public static boolean matchesSecondToken() {
        return AppConfig.getInstance().getConfigValue().equals(secondToken);
    }

    /**
     * 匹配第三个token
     */
    public static boolean matchesThirdToken() {
        return AppConfig.getInstance().getConfigValue().equals(thirdToken);
    }

    /**
     * 匹配第四个token
     */
    public static boolean matchesFourthToken() {
        return AppConfig.getInstance().getConfigValue().equals(fourthToken);
    }

    /**
     * 匹配第五个token
     */
    public static boolean matchesFifthToken() {
        return AppConfig.getInstance().getConfigValue().equals(fifthToken);
    }

    /**
     * 匹配第六个token
     */
    public static boolean matchesSixthToken() {
        return AppConfig.getInstance().getConfigValue().equals(sixthToken);
    }
}
