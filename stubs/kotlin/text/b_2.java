// Stand-in, compile only: the shrunk kotlin-stdlib part of StringsKt that the bundled fragment
// app/text/StringPrefixKt extends; no job of the app reaches it.
package kotlin.text;

public class b_2 {
}
