/*
 * Character helpers for case-insensitive char equality, radix validation and a broad whitespace
 * test.
 */
package app.text;

import kotlin.PublishedApi;

import kotlin.ranges.IntRange;

public class CharsKt {
    public static final boolean equalsIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Comparing the lowercase forms of the uppercased chars also catches pairs whose uppercase
        // forms differ but share a lowercase; e.g. 'a' and 'A' already match at uppercase 'A'.
        char firstUpper = Character.toUpperCase(first);
        char secondUpper = Character.toUpperCase(second);
        return firstUpper == secondUpper || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper);
    }

    @PublishedApi
    public static final int checkRadix(int radix) {
        // Accepts 2 to 36 inclusive; a radix of 37 throws IllegalArgumentException naming the
        // range.
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(new StringBuilder("radix ").append(radix).append(" was not in valid range ").append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static final boolean isWhitespaceOrSpace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
