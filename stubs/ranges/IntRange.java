// Stand-in, compile only: a Kotlin stdlib piece named by the bundled fragments in app/text; no job of the app reaches it.
package ranges;
public final class IntRange { private final kotlin.ranges.IntRange r;
  public IntRange(int first, int last) { r = new kotlin.ranges.IntRange(first, last); }
  public boolean contains(int v) { return r.contains(v); } @Override public String toString() { return r.toString(); } }
