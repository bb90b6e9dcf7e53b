// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package app.net.route;
public final class g_2 { public int a; public long b; public Queue c; public final java.util.concurrent.ConcurrentLinkedQueue e = new java.util.concurrent.ConcurrentLinkedQueue();
  public interface Queue { void a(); }
  public int b(okhttp3.internal.connection.a_2 c, long now) { return 0; } }
