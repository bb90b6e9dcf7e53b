// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.android.exoplayer2;
public interface Player {
  interface b_2 { void onSeekProcessed(); void onIsPlayingChanged(boolean isPlaying); void onPlaybackParametersChanged(Object parameters);
    default void onAvailableCommandsChanged(Object commands) { } default void onEvents(Player player, c_2 events) { } }
  final class c_2 { public c_2(e5.h_2 flags) { } }
}
