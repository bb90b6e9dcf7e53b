package app.text;

import androidx.core.app.b_2;

import kotlin.PublishedApi;

import ranges.IntRange;

public class CharsKt {
    public static final boolean equalsIgnoreCase(char c8, char c9, boolean z8) {
        if (c8 == c9) {
            return true;
        }
        if (!z8) {
            return false;
        }
        // Compares upper-case forms, then their lower-case forms, so letters whose upper-case
        // forms differ but share a lower-case form still match.
        char upperCase = Character.toUpperCase(c8);
        char upperCase2 = Character.toUpperCase(c9);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    @PublishedApi
    public static final int checkRadix(int radix) {
        // Radix must lie in 2..36, the range Character.digit accepts; other values throw.
        if (!new IntRange(2, 36).contains(radix)) {
            throw new IllegalArgumentException(b_2.b("radix ", radix, " was not in valid range ").append(new IntRange(2, 36)).toString());
        }
        return radix;
    }

    public static final boolean isWhitespaceOrSpace(char c8) {
        return Character.isWhitespace(c8) || Character.isSpaceChar(c8);
    }
}
