/*
 * Reacts to system broadcasts by triggering app notices. Unlocking shows two default notices and
 * starts four managers if idle, plugging in power and screen-off each show one notice, and battery
 * updates raise low-battery reminders. One shared instance from getInstance keeps the reminder
 * state between broadcasts.
 */
package com.app.clean.booster.notice

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Build
import androidx.annotation.RequiresApi
import com.app.clean.booster.notice.bean.NoticeBean
import com.app.clean.booster.notice.funnotice.FunNoticeManager
import com.app.clean.booster.notice.image.ImageNotice
import com.app.clean.booster.notice.lock.LockManager
import com.app.clean.booster.notice.storage.StorageNotice

@SuppressLint("UnsafeProtectedBroadcastReceiver")
class AppBroadcastReceiver private constructor(): BroadcastReceiver() {
    /**
     * Holds the bands whose reminder was already shown during this discharge. A band is added only
     * after NoticeHelper.onBatteryChanged returns true, so a refused reminder is tried again on
     * the next broadcast.
     */
    private val triggeredThresholds = LinkedHashSet<Float>()
    /**
     * Starts at 0, so the first reading counts as a rise. Charging broadcasts return before
     * updating it, so a level gained on the charger is compared on the first broadcast after
     * unplugging.
     */
    private var lastBatteryLevel = 0f
    @SuppressLint("SuspiciousIndentation")
    @RequiresApi(Build.VERSION_CODES.DONUT)
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.getAction()) {
            Intent.ACTION_USER_PRESENT -> {
                NoticeHelper.showDefaultNotice(NoticeBean.FUN_NOT)
                NoticeHelper.showDefaultNotice(NoticeBean.UNLOCK_NOT)
                FunNoticeManager.startIfIdle()
                LockManager.startIfIdle()
                StorageNotice.startIfIdle()
                ImageNotice.startIfIdle()
            }
            Intent.ACTION_BATTERY_CHANGED -> {

                //0.0 判断是否是充电状态，是则直接抛弃广播
                val status = intent!!.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                // Both charging and full count as on power, and no band or state is touched then.
                val isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL
                if (isCharging) {
                    return
                }

                //0.1 获取当前电量百分比
                val level = intent!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent!!.getIntExtra(BatteryManager.EXTRA_SCALE, 0)
                // Converted to float before dividing so fractions survive: level 9 with scale 50
                // gives 18.0, which falls in the 20% band.
                val batteryPct = level * 100 / scale.toFloat()

                //0.2 电量升高时重置所有触发标记
                if (batteryPct > lastBatteryLevel) {
                    // A higher reading means the battery was charged, so every band may remind
                    // again as it drains.
                    triggeredThresholds.clear()
                }
                lastBatteryLevel = batteryPct

                //1 若电量小于等于10，且未触发过 10% 提醒
                if (batteryPct <= 10f) {
                    // Bands are checked from the lowest up and each one returns, so only the
                    // lowest matching band is considered. At 8% only the 10% reminder can fire,
                    // even if the 20% one never did.
                    if (!triggeredThresholds.contains(10.0f)) {
                        if (NoticeHelper.onBatteryChanged("10%",batteryPct)) {
                            triggeredThresholds.add(10.0f)
                        }
                    }
                    return
                }

                //2 若电量小于等于20，且未触发过 20% 提醒
                if (batteryPct <= 20f) {
                    if (!triggeredThresholds.contains(20.0f)) {
                        if (NoticeHelper.onBatteryChanged("20%",batteryPct)) {
                            triggeredThresholds.add(20.0f)
                        }
                    }
                    return
                }

                //3 若电量小于等于30，且未触发过 30% 提醒
                if (batteryPct <= 30f) {
                    if (!triggeredThresholds.contains(30.0f)) {
                        if (NoticeHelper.onBatteryChanged("30%",batteryPct)) {
                            triggeredThresholds.add(30.0f)
                        }
                    }
                    return
                }

                //4 若电量小于等于50，且未触发过 50% 提醒
                if (batteryPct <= 50f) {
                    if (!triggeredThresholds.contains(50.0f)) {
                        if (NoticeHelper.onBatteryChanged("50%",batteryPct)) {
                            triggeredThresholds.add(50.0f)
                        }
                    }
                    return
                }

                //5 若电量小于等于70，且未触发过 70% 提醒
                if (batteryPct <= 70f) {
                    if (!triggeredThresholds.contains(70.0f)) {
                        if (NoticeHelper.onBatteryChanged("70%",batteryPct)) {
                            triggeredThresholds.add(70.0f)
                        }
                    }
                    return
                }
                //6 不满足以上条件，不做后续处理
                return
            }
            Intent.ACTION_POWER_CONNECTED -> {
                //收到充电广播
                NoticeHelper.showDefaultNotice(NoticeBean.CHARGE_NOT)

            }
            Intent.ACTION_SCREEN_OFF -> {
                // The screen-off notice gets an isTime value of "1" through the bundle callback.
                NoticeHelper.showNotice(NoticeBean.LOCK_NOT) {
                    it.putString("isTime","1")
                }
            }
        }

    }
    companion object {
        private var instance: AppBroadcastReceiver? = null
        /**
         * Synchronized so that concurrent first calls cannot build two receivers, each with its
         * own band set.
         */
        @Synchronized
        fun getInstance(): AppBroadcastReceiver {
            if (instance == null) {
                instance = AppBroadcastReceiver()
            }
            return instance!!
        }
    }
}
