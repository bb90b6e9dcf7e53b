package app.text;

/** Suffix test the junk scanners use to classify files by extension. */
public final class TextUtil {
    public static boolean endsWith(String str, String suffix, boolean ignoreCase) {
        return kotlin.text.StringsKt.endsWith(str, suffix, ignoreCase);
    }
}
