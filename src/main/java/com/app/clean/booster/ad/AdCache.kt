package com.app.clean.booster.ad

/** A loaded ad with when it loaded, its unit id, type, network and the device ip at load time. */
class AdCache(val ad: Any?, val time: Long, val id: String?, val type: String?, val source: String?, val ip: String?)
