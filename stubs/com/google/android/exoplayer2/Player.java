// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.android.exoplayer2;
public interface Player {
  interface b_2 { void onSeekProcessed(); void onIsPlayingChanged(boolean isPlaying); void onPlaybackParametersChanged(Object parameters); }
}
