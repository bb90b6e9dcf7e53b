// Stand-in, compile only: an internal of a bundled library (exoplayer DRM, Firebase components, InMobi) named by the merged class app/activity/RemoteConfigCallbacks; no job of the app reaches it.
package com.inmobi.media;
public final class hk { public hk(Throwable cause) { } }
