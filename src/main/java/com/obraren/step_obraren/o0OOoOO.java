package com.obraren.step_obraren;

/** The app's hidden-string entry point. Strings stay hidden here: it hands its argument back as it is. */
public final class o0OOoOO {
    private o0OOoOO() {
    }

    public static String oOO0O000(String text) {
        return text;
    }
}
