// Stand-in, compile only: an internal of a bundled library (exoplayer, kotlinx channels, an ad SDK's network helper) named by the merged classes app/ad/callback/AppOpenPaidListener and app/ads/util/AdUtils; no job of the app reaches it.
package com.google.android.exoplayer2.analytics;
public interface AnalyticsListener { void k(); void E(); default void onDrmKeysRestored() { } }
