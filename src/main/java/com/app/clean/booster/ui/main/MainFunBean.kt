/*
 * A feature entry with icon, name, id and bg, kept by @Keep. toString joins name, id and bg with
 * no separators.
 */
package com.app.clean.booster.ui.main

import androidx.annotation.Keep

@Keep
data class MainFunBean(
    var icon: Int, var name: String, var id: String, var bg: Int
) {
    override fun toString(): String = "MainFunBean(icon=$icon, name=$name$id$bg)"
}
