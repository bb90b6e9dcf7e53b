package com.app.clean.booster.ad

import androidx.annotation.Keep

/** One ad unit of a position's config: its id, its order among the position's units, i/n type and network. */
@Keep
data class AdBean(val id: String? = "", val sort: Int = 0, val type: String? = "", val source: String? = "")
