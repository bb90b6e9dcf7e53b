// Stand-in, compile only: an OkHttp internal named by the bundled fragments in app/net/route; no job of the app reaches it.
package fa;
public final class s { public java.net.URI i() { return null; } }
