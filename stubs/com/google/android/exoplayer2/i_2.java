// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.android.exoplayer2;
public class i_2 { public Object B; public static boolean L(playback.PlaybackState state) { return false; } }
