// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.firebase.encoders.proto;
public class f_2 { public void a(Object message, java.io.OutputStream out) throws java.io.IOException { } }
