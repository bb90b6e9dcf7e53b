// Stand-in for kotlin-stdlib's Intrinsics under its shrunk name (used by app/net/route and app/ui/complete): hands on to the stdlib.
package n9;
/** kotlin.jvm.internal.Intrinsics under its shrunk name (members used by app/net and app/ui/complete). */
public final class i_2 {
  public static void c(Object o) { kotlin.jvm.internal.Intrinsics.checkNotNull(o); }
  public static void e(Object o, String expr) { kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(o, expr); }
  public static void f(Object o, String param) { kotlin.jvm.internal.Intrinsics.checkNotNullParameter(o, param); }
  public static boolean b(Object a, Object b) { return kotlin.jvm.internal.Intrinsics.areEqual(a, b); }
}
