// Stand-in, compile only: an internal of a bundled library (exoplayer, kotlinx channels, an ad SDK's network helper) named by the merged classes app/ad/callback/AppOpenPaidListener and app/ads/util/AdUtils; no job of the app reaches it.
package y9;
public class k_2<E> implements d_2<E> { public k_2(Object onUndelivered) { } }
