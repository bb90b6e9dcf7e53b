// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package concurrency;
public final class BackgroundTasks { public static final java.util.concurrent.ExecutorService EXECUTOR = null; }
