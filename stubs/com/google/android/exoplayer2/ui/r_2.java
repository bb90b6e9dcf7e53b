// Stand-in, compile only: an internal of a bundled library (exoplayer UI, material text field, Firebase Messaging, datatransport) named by the library branches of the merged listener classes in app/ui and clean; no job of the app reaches it.
package com.google.android.exoplayer2.ui;
public final class r_2 { public static void a(r_2 target, android.view.View view) { } }
