// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package json;
public final class ReportParser {
  public static final encoding.DataEncoder ENCODER = null;
  public interface ObjectReader { Object read(android.util.JsonReader reader) throws java.io.IOException; }
  public static java.util.List readArray(android.util.JsonReader r, ObjectReader e) throws java.io.IOException { java.util.List l = new java.util.ArrayList(); r.beginArray(); while (r.hasNext()) l.add(e.read(r)); r.endArray(); return l; }
  public static Object readValue(android.util.JsonReader r) throws java.io.IOException { r.skipValue(); return null; }
}
