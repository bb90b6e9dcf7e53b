package app.text;

import android.support.v4.media.d_2;

import internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/** @noinspection all*/
public class StringPrefixKt extends kotlin.text.b_2 {

    @NotNull
    public static final String take(@NotNull String str, int i8) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        if (i8 < 0) {
            throw new IllegalArgumentException(d_2.a("Requested character count ", i8, " is less than zero.").toString());
        }
        int length = str.length();
        // Counts past the end are clamped, so take("abc", 5) returns "abc"; negative counts throw
        // above.
        if (i8 <= length) {
            length = i8;
        }
        String result = str.substring(0, length);
        Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return result;
    }
}
