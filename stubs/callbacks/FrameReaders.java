// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package callbacks;
public final class FrameReaders { public static final json.ReportParser.ObjectReader FRAME = r -> { r.skipValue(); return null; }; }
