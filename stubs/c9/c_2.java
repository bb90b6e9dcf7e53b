// Stand-in, compile only: a Pangle log-SDK internal named by the bundled fragments in app/ad/sdk; no job of the app reaches it.
package c9;
public class c_2 {
  public static final c_2 c = new c_2();
  public void b(Object depend) { }
  public void d(f2.a_2 request, Object depend) { }
  public void e(String id, Object depend) { }
  public void f(String id, java.util.List list, boolean flag, Object depend) { }
  public void h(Object depend) { }
  public boolean j() { return false; }
}
