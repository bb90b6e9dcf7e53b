// Stand-in, compile only: an internal of a bundled library (exoplayer UI, material text field, Firebase Messaging, datatransport) named by the library branches of the merged listener classes in app/ui and clean; no job of the app reaches it.
package com.google.android.exoplayer2.ui;
public class StyledPlayerControlView extends android.widget.FrameLayout {
  public com.google.android.exoplayer2.trackselection.DefaultTrackSelector w0;
  public g_2 r0;
  public android.widget.PopupWindow t0;
  public Object s0, y0;
  public StyledPlayerControlView(android.content.Context context) { super(context); }
  public void f(Object adapter) { }
  public static void a(StyledPlayerControlView view) { }
  public static class a_2 { public StyledPlayerControlView this$0$; public java.util.List<Integer> a; }
  public static class f_2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder { public StyledPlayerControlView this$0; public f_2(android.view.View v) { super(v); } }
  public static class g_2 { public String[] b; }
  public static class i_2 { public StyledPlayerControlView this$0$; public java.util.List<Integer> a; }
}
