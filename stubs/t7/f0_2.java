// Stand-in, compile only: an internal of a bundled library (exoplayer UI, material text field, Firebase Messaging, datatransport) named by the library branches of the merged listener classes in app/ui and clean; no job of the app reaches it.
package t7;
public class f0_2 { public boolean g; public Store h; public interface Store { Object a(); } public void f(long delay) { } }
