// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package n0;
public final class f_2 { public static void b(Object value, String message) { if (value == null) throw new IllegalArgumentException(message); } }
