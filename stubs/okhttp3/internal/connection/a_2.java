// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package okhttp3.internal.connection;
public final class a_2 { public java.net.Socket d; public boolean j; public final java.util.List p = new java.util.ArrayList(); public long q; }
