// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package ia;
public abstract class a_2 { public final String name; public final boolean cancelable;
  public a_2(String name, boolean cancelable) { this.name = name; this.cancelable = cancelable; } public abstract long a(); }
