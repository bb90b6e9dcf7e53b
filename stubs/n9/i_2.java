// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package n9;
/** kotlin.jvm.internal.Intrinsics under its shrunk name (members used by app/net). */
public final class i_2 {
  public static void c(Object o) { kotlin.jvm.internal.Intrinsics.checkNotNull(o); }
  public static void e(Object o, String expr) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, expr); }
  public static void f(Object o, String param) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, param); }
}
