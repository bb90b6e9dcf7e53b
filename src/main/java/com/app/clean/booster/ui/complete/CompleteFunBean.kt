/*
 * A data holder for one feature entry, kept by @Keep, with an icon resource, name, id, action
 * label and detail.
 */
package com.app.clean.booster.ui.complete

import androidx.annotation.Keep

@Keep
data class CompleteFunBean(
    var icon: Int,
    var name: String,
    var id: String,
    var actionName: String,
    var detail: String
) {
    override fun toString(): String =
        "CompleteFunBean(icon=$icon, name=$name, id=$id, actionName=$actionName, detail=$detail)"
}
