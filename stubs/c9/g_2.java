// Stand-in for kotlin-stdlib's CollectionsKt under its shrunk name (used by app/net/route and by
// app/ui/complete/ResultViewModel, whose recommend list it builds): hands on to the stdlib.
package c9;
public final class g_2 {
  public static <T> java.util.List<T> b(T element) { return kotlin.collections.CollectionsKt.listOf(element); }
  @SafeVarargs public static <T> java.util.ArrayList<T> d(T... elements) { return kotlin.collections.CollectionsKt.arrayListOf(elements); }
}
