// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package com.google.firebase.crashlytics.internal.model;
public abstract class CrashlyticsReport { public static final java.nio.charset.Charset a = java.nio.charset.StandardCharsets.UTF_8; }
