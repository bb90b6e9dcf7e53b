// Stand-in, compile only: a bundled-library internal (Room, datatransport, exoplayer, Crashlytics, Firebase, material) named by the merged lambda classes androidx/room/*_2; no job of the app reaches it.
package remote;
public final class ProtoEncoders { public static final com.google.firebase.encoders.proto.f_2 ENCODER = new com.google.firebase.encoders.proto.f_2(); }
