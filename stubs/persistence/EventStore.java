// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package persistence;
public class EventStore {
  public static final transport.Encoding ENCODING = new transport.Encoding();
  public interface DbFunction { Object apply(Object value); }
  public void recordLogEventDropped(long count, com.google.android.datatransport.runtime.firebase.transport.LogEventDropped.Reason reason, String logSource) { }
  public static Object withCursor(android.database.Cursor c, DbFunction f) { try { return f.apply(c); } finally { c.close(); } }
}
