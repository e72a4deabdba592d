/*
 * Wraps a string on both sides with a decoded marker unless its first and last characters are both
 * '"'.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obraren.step_obraren.StringCipher;

public class QuoteUtils {

    @NonNull
    public static String quoteIfNeeded(@NonNull String source) {
        // Empty input returns "" without wrapping.
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        int lastIndex = source.length() - 1;
        boolean quoteNeeded =
                lastIndex >= 0
                        && (
                        source.charAt(0) != '"' || source.charAt(lastIndex) != '"'
                );
        // abc gets wrapped; a lone '"' is both first and last, so it is returned as is.
        return quoteNeeded
                ? StringCipher.decrypt("Dw==")
                + source
                + StringCipher.decrypt("Dw==") : source;
    }
}
