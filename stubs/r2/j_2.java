// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package r2;
public final class j_2 { public static boolean a(android.content.Context context) { return false; } }
