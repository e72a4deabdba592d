package com.obraren.step_obraren;

/** The app's hidden-string entry point. Strings stay hidden here: it hands its argument back as it is. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String text) {
        return text;
    }

    public static String decodeString(String text) {
        return text;
    }

    public static String decrypt(String text) {
        return text;
    }
}
