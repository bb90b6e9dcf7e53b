// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package a2;
public interface b_2 { }
