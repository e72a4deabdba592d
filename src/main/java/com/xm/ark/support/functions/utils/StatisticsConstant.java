/*
 * Three string constants named after activity screens, each decoded once when the class
 * initializes.
 */
package com.xm.ark.support.functions.utils;

import com.obraren.step_obraren.StringDecoder;

public class StatisticsConstant {

    public static final String WheelFragment_Activity = StringDecoder.decode("HA==");
    public static final String IdiomAnswerFragment_Activity = StringDecoder.decode("Hw==");
    public static final String SdkSignFuliActivity_Activity = StringDecoder.decode("GA==");

}
