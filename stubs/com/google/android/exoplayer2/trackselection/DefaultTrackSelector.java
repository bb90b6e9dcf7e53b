// Stand-in, compile only: an internal of a bundled library (exoplayer UI, material text field, Firebase Messaging, datatransport) named by the library branches of the merged listener classes in app/ui and clean; no job of the app reaches it.
package com.google.android.exoplayer2.trackselection;
public class DefaultTrackSelector {
  public Parameters d() { return new Parameters(); }
  public void i(c_2 builder) { }
  public static class Parameters { }
  public static class c_2 { public c_2(Parameters parameters) { } public void e(int renderer) { } public void g(int renderer, boolean disabled) { } }
}
