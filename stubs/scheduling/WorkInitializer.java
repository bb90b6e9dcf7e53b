// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package scheduling;
public class WorkInitializer {
  public Store store; public Scheduler scheduler;
  public interface Store { Iterable<runtime.TransportContext> loadActiveContexts(); }
  public interface Scheduler { void schedule(runtime.TransportContext context, int attempt); }
}
