package com.app.clean.booster.scan.bean

import androidx.annotation.Keep
import v2.StorageCleaner

@Keep
data class ScanResultBean(
    val icon: Int, val name: String,
    val category: ScanCategory,
    val list: ArrayList<ScanItem>, var isCheck: Boolean,
    val scanItem: ScanItem? = null,
    val type: Int = 17
) : StorageCleaner {
    /**
     * Returns the type given at construction, or 17 when none is passed.
     */
    override fun getItemType() = type
}
