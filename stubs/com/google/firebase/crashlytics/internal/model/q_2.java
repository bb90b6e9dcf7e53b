// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.firebase.crashlytics.internal.model;
public class q_2 { public static final class b_2 { public String a; public int b; public java.util.List c; public Object a() { return null; } } }
