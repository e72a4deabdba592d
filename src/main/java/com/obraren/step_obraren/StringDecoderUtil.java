package com.obraren.step_obraren;

/** The app's hidden-string entry point. Strings stay hidden here: it hands its argument back as it is. */
public final class StringDecoderUtil {
    private StringDecoderUtil() {
    }

    public static String decode(String text) {
        return text;
    }
}
