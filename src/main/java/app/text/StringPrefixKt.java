/*
 * Returns a string's leading characters, clamped to its length.
 */
package app.text;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** @noinspection all*/
public class StringPrefixKt extends kotlin.text.b_2 {

    @NotNull
    public static final String take(@NotNull String str, int n) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Negative counts throw; a count above the length is clamped, so take("hello", 10) gives
        // "hello" and take("hello", 3) gives "hel".
        if (n < 0) {
            throw new IllegalArgumentException("Requested character count " + n + " is less than zero.");
        }
        int length = str.length();
        if (n <= length) {
            length = n;
        }
        String result = str.substring(0, length);
        Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return result;
    }
}
