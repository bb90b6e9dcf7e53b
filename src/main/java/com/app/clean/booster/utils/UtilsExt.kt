package com.app.clean.booster.utils

// The UtilsKt helpers in the receiver and top-level forms the Kotlin callers use.

fun String.md5(): String = UtilsKt.md5(this)

fun String.toSpannedHtml(): CharSequence = UtilsKt.toSpannedHtml(this)

fun Double.formatKilobytes(): String = UtilsKt.formatKilobytes(this)

fun Long.bytesToMegabytes(): Double = UtilsKt.bytesToMegabytes(this)

fun getInstallTime(): Long = UtilsKt.getInstallTime()

fun isNoticeAllowedNow(): Boolean = UtilsKt.isNoticeAllowedNow()
