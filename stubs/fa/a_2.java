// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package fa;
public final class a_2 { public java.net.Proxy g; public java.net.ProxySelector h; public s i; }
