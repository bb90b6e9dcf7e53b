// Stand-in for two R8-outlined string helpers (the bundled Kotlin text fragments in app/text and the MAX load listeners in app/ad/max build their log messages with them).
package android.support.v4.media;
public final class d_2 { public static String a(String a, int n, String c) { return a + n + c; }
  public static StringBuilder c(String s) { StringBuilder sb = new StringBuilder(); sb.append(s); return sb; } }
