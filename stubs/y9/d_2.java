// Stand-in, compile only: an internal of a bundled library (exoplayer, kotlinx channels, an ad SDK's network helper) named by the merged classes app/ad/callback/AppOpenPaidListener and app/ads/util/AdUtils; no job of the app reaches it.
package y9;
public interface d_2<E> { final class a_2 { public static final int b = 64; } }
