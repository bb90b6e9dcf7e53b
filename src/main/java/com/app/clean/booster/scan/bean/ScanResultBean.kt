/*
 * Groups ScanItems of one category into a checkable adapter row; itemType returns type, which
 * defaults to 17 and selects the row's view type.
 */
package com.app.clean.booster.scan.bean

import androidx.annotation.Keep
import com.chad.library.adapter.base.entity.MultiItemEntity

@Keep
data class ScanResultBean(
    val icon: Int, val name: String,
    val category: ScanCategory,
    val list: ArrayList<ScanItem>, var isCheck: Boolean,
    val scanItem: ScanItem? = null,
    val type: Int = 17
) : MultiItemEntity {
    override val itemType get() = type
}
