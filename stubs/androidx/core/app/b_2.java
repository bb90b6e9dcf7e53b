// Stand-in, compile only: a Kotlin stdlib piece named by the bundled fragments in app/text; no job of the app reaches it.
package androidx.core.app;
public final class b_2 { public static StringBuilder b(String a, int n, String c) { StringBuilder sb = new StringBuilder(); sb.append(a); sb.append(n); sb.append(c); return sb; } }
