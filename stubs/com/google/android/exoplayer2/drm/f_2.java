// Stand-in, compile only: an internal of a bundled library (exoplayer DRM, Firebase components, InMobi) named by the merged class app/activity/RemoteConfigCallbacks; no job of the app reaches it.
package com.google.android.exoplayer2.drm;
public final class f_2 implements ExoMediaDrm { public f_2(java.util.UUID uuid) throws android.media.UnsupportedSchemeException { } }
