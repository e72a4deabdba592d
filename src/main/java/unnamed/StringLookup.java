package unnamed;

/** The hidden-string table behind {@link StringDecoder}: strings stay hidden, so it hands its argument back as it is. */
public final class StringLookup {
    private StringLookup() {
    }

    public static String lookup(String text) {
        return text;
    }
}
