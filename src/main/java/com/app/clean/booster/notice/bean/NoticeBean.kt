/*
 * Each constant stores a Long show time in the default MMKV under app_notice_<lowercased
 * name>_key, e.g. app_notice_lock_not_key, reading 0 when unset.
 */
package com.app.clean.booster.notice.bean

import androidx.annotation.Keep
import com.tencent.mmkv.MMKV

@Keep
enum class NoticeBean {

    LOCK_NOT,

    UNLOCK_NOT,

    FUN_NOT,

    IMAGE_NOT,

    APK_NOT,

    CHARGE_NOT,

    BATTERY_NOT,

    STORAGE_NOT;

    val noticeShowTime: Long
        get() = MMKV.defaultMMKV().decodeLong("app_notice_${this.name.lowercase()}_key", 0L)

    fun setNoticeShowTime(value: Long) {
        MMKV.defaultMMKV().encode("app_notice_${this.name.lowercase()}_key", value)
    }
}
