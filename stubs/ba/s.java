// Stand-in, compile only: a kotlinx-coroutines Mutex internal named by the bundled fragments in app/lock; no job of the app reaches it.
package ba;
public final class s { public final String a; public s(String symbol) { this.a = symbol; } public String toString() { return "<" + a + ">"; } }
