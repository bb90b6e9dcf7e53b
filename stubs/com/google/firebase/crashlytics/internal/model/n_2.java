// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.firebase.crashlytics.internal.model;
public class n_2 { public static final class a_2 { public long a; public long b; public String c; public String d; public Object a() { return null; } } }
