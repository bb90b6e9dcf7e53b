// Stand-in, compile only: an internal of a bundled library (exoplayer DRM, Firebase components, InMobi) named by the merged class app/activity/RemoteConfigCallbacks; no job of the app reaches it.
package com.google.firebase.remoteconfig;
public final class RemoteConfigRegistrar { public static Object a(components.ComponentContainer container) { return null; } }
