// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.android.exoplayer2.mediacodec;
public final class MediaCodecUtil { public static final java.util.regex.Pattern a = java.util.regex.Pattern.compile("^\\D?(\\d+)$");
  public interface e_2 { int b(Object value); } }
