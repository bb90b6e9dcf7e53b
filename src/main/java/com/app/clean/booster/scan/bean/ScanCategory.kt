/*
 * Enumerates the kinds of scan results; ScanItem parcels a category by its constant name, so
 * renaming a constant changes what parcels carry.
 */
package com.app.clean.booster.scan.bean

import androidx.annotation.Keep

@Keep
enum class ScanCategory(private val category: String) {
    CATEGORY_CACHE("cache"),
    CATEGORY_APK("apk"),
    CATEGORY_TEMP("temp"),
    CATEGORY_LOG("log"),
    CATEGORY_RESIDUAL("residual"),
    CATEGORY_MEMORY_CACHE("Memory Cache"),
    CATEGORY_OTHER("other")

}
