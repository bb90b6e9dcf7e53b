// Stand-in, compile only: a Kotlin stdlib piece named by the bundled fragments in app/text; no job of the app reaches it.
package internal;
public final class Intrinsics {
  public static void checkNotNullParameter(Object o, String n) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, n); }
  public static void checkNotNullExpressionValue(Object o, String e) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, e); } }
