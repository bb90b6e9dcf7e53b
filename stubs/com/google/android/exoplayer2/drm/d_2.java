// Stand-in, compile only: an internal of a bundled library (exoplayer DRM, Firebase components, InMobi) named by the merged class app/activity/RemoteConfigCallbacks; no job of the app reaches it.
package com.google.android.exoplayer2.drm;
public final class d_2 implements ExoMediaDrm { }
