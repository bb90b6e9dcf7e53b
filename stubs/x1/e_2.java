// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package x1;
public final class e_2 implements w1.c_2 { public static final w1.c_2 b = new e_2(); }
