// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package ga;
/** okhttp3.internal.Util under its shrunk name. */
public final class c_2 {
  public static void e(java.net.Socket s) { okhttp3.internal.Util.closeQuietly(s); }
  @SafeVarargs public static <T> java.util.List<T> l(T... items) { return okhttp3.internal.Util.immutableListOf(items); }
  public static <T> java.util.List<T> x(java.util.List<? extends T> list) { return okhttp3.internal.Util.toImmutableList(list); }
}
