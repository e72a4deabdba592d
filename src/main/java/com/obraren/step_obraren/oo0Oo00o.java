package com.obraren.step_obraren;

/** The app's hidden-string entry point. Strings stay hidden here: it hands its argument back as it is. */
public final class oo0Oo00o {
    private oo0Oo00o() {
    }

    public static String oOOoooo0(String text) {
        return text;
    }
}
