// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package c9;
public final class g_2 { public static <T> java.util.List<T> b(T element) { return kotlin.collections.CollectionsKt.listOf(element); } }
