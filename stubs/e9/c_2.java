// Stand-in, compile only: a kotlinx-coroutines Mutex internal named by the bundled fragments in app/lock; no job of the app reaches it.
package e9;
public interface c_2 { }
