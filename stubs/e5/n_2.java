// Stand-in, compile only: an internal of a bundled library (exoplayer, kotlinx channels, an ad SDK's network helper) named by the merged classes app/ad/callback/AppOpenPaidListener and app/ads/util/AdUtils; no job of the app reaches it.
package e5;
public final class n_2 { public interface a_2 { void invoke(Object t); } public interface b_2 { void a(Object listener, h_2 events); } }
