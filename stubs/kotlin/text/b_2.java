// Stand-in for the shrunk kotlin-stdlib part of StringsKt that app/text/StringPrefixKt extends;
// l() is StringsKt.contains(), which TempScanner uses to count dalvik-cache paths as temp junk.
package kotlin.text;

public class b_2 {
    public static boolean l(CharSequence s, CharSequence other) {
        return StringsKt.contains(s, other, false);
    }
}
