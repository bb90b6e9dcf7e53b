/*
 * Lists the four notice kinds used for the lock case, each with an icon, title, action label, type
 * tag and a layout chosen by SDK level. A single companion cursor cycles through them in
 * declaration order. Calling next() moves the cursor and returns the new entry, while current()
 * returns the entry under the cursor.
 */
package com.app.clean.booster.notice.bean

import android.os.Build
import androidx.annotation.Keep
import com.free.deepbooster.R

@Keep
enum class LockNoticeBean(
    val icon: Int,
    val title: Int,
    val actionName: Int,
    val noticeType: String,
    val layoutId: Int,
) {

    BOOST(
        R.drawable.ic_fun_booster,
        R.string.fun_boost_1,
        R.string.app_boost,
        "fun_phone_boost",
        when {
            // Resolved when the enum class loads, not per notice: SDK 24 or newer uses
            // layout_fun_boost, anything below uses layout_fun_boost_low.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> R.layout.layout_fun_boost
            else -> R.layout.layout_fun_boost_low
        },
    ),

    CLEAN(
        R.drawable.ic_fun_clean,
        R.string.fun_clean_gar,
        R.string.app_clean,
        "fun_clean",
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> R.layout.layout_fun_clean
            else -> R.layout.layout_fun_clean_low
        },
    ),

    CPU(
        R.drawable.ic_fun_cpu,
        R.string.fun_cpu_1,
        R.string.app_cool_down,
        "fun_cpu_cooler",
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> R.layout.layout_fun_cpu
            else -> R.layout.layout_fun_cpu_low
        },
    ),

    BATTERY(
        R.drawable.ic_fun_battery,
        R.string.fun_battery_1,
        R.string.app_optimize,
        "fun_battery_saver",
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> R.layout.layout_fun_notice
            else -> R.layout.layout_fun_notice_low
        },
    );

    companion object {

        /**
         * Shared by every caller in the process and not persisted; -1 marks the state before the
         * first next().
         */
        private var currentIndex = -1

        fun current(): LockNoticeBean {
            // Before any next() this still yields BOOST, although the cursor stays at -1.
            return if (currentIndex == -1) values()[0] else values()[currentIndex]
        }

        fun next(): LockNoticeBean {
            // Modulo by values().size wraps the index, e.g. from 3 back to 0 with four entries.
            currentIndex = if (currentIndex == -1) 0 else (currentIndex + 1) % values().size
            return values()[currentIndex]
        }
    }
}
