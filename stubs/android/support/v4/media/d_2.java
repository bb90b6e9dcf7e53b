// Stand-in, compile only: a Kotlin stdlib piece named by the bundled fragments in app/text; no job of the app reaches it.
package android.support.v4.media;
public final class d_2 { public static String a(String a, int n, String c) { return a + n + c; }
  public static StringBuilder c(String s) { StringBuilder sb = new StringBuilder(); sb.append(s); return sb; } }
