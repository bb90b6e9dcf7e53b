// Stand-in, compile only: a Pangle ad-SDK internal named by the bundled fragments in app/ad/interact and app/ad/touch; no job of the app reaches it.
package e7;
public final class AppContext { public static android.content.Context b() { return null; } }
