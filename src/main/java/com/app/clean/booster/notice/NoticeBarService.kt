/*
 * Runs as a foreground service that keeps a custom notification bar posted under id 9999. Its four
 * tap areas each open SplashActivity with a source key and a feature type. onCreate and
 * onStartCommand post a quiet version of the bar. A coroutine on the main thread then re-posts a
 * heads-up version every minute while the keyguard is unlocked. serviceStarted records that
 * onStartCommand has run.
 */
package com.app.clean.booster.notice

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.activity.AppState
import com.app.clean.booster.ui.splash.SplashActivity
import com.free.deepbooster.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob

class NoticeBarService():Service() {
    private val scope = CoroutineScope(SupervisorJob()+ Dispatchers.Main)

    companion object {
        var serviceStarted = false
    }

    /**
     * Builds the bar but does not post it. fromReceiver selects the heads-up, high-priority form;
     * otherwise the bar gets low priority.
     */
    fun createNoticeBar(fromReceiver: Boolean):Notification{
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            // The channel is created only when it is missing, with sound, lights and vibration
            // off, so its high importance stays silent. Later calls reuse the existing channel.
            var channel =notificationManager.getNotificationChannel("deep_notice_bar_id")
            if (channel ==null){
                channel = NotificationChannel("deep_notice_bar_id",
                        "deep_notice_bar",NotificationManager.IMPORTANCE_HIGH)
                channel.setSound(null,null)
                channel.enableLights(false)
                channel.enableVibration(false)
                notificationManager.createNotificationChannel(channel)
            }
            NotificationCompat.Builder(this@NoticeBarService,channel.id)
        }else{
            // Before Android 8 there are no channels, so the builder takes no channel id.
            NotificationCompat.Builder(this@NoticeBarService)
        }
        builder.setSmallIcon(R.mipmap.ic_launcher)
        val collapsedView = RemoteViews(packageName, R.layout.layout_notice_bar)
        val intent = Intent(this@NoticeBarService,SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // From Android 12 a PendingIntent must state its mutability, and FLAG_MUTABLE is chosen
        // there.
        val pending = if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S){
            PendingIntent.FLAG_MUTABLE
        }else{
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        collapsedView.setInt(R.id.container,"setBackgroundColor", Color.parseColor("#ffffff"))
        //clean:
        intent.putExtra("app_notice_source_key","notice_source_bar")
        intent.putExtra("app_notice_type_key","fun_clean")
        // One Intent is reused, with its type extra overwritten before each getActivity call. The
        // distinct request codes 9001 to 9004 keep the four PendingIntents apart, because intents
        // that differ only in extras would match the same one.
        val pendingIntent = PendingIntent.getActivity(this,9001,intent,pending)
        collapsedView.setOnClickPendingIntent(R.id.llBarClean,pendingIntent)
        //battery:
        intent.putExtra("app_notice_source_key","notice_source_bar")
        intent.putExtra("app_notice_type_key","fun_battery_saver")
        val pendingIntent1 = PendingIntent.getActivity(this,9002,intent,pending)
        collapsedView.setOnClickPendingIntent(R.id.llBarBattery,pendingIntent1)
        //booster:
        intent.putExtra("app_notice_source_key","notice_source_bar")
        intent.putExtra("app_notice_type_key","fun_phone_boost")
        val pendingIntent2 = PendingIntent.getActivity(this,9003,intent,pending)
        collapsedView.setOnClickPendingIntent(R.id.llBarBooster,pendingIntent2)
        //cpu:
        intent.putExtra("app_notice_source_key","notice_source_bar")
        intent.putExtra("app_notice_type_key","fun_cpu_cooler")
        val pendingIntent3 = PendingIntent.getActivity(this,9004,intent,pending)
        collapsedView.setOnClickPendingIntent(R.id.llBarCpu,pendingIntent3)

        builder.setCustomContentView(collapsedView)
        if (fromReceiver){
            builder.setCustomHeadsUpContentView(collapsedView)
            // The bar is re-posted under the same id every minute; with this set, only the first
            // post alerts.
            builder.setOnlyAlertOnce(true)
            builder.setPriority(Notification.PRIORITY_HIGH)
        }else{
            builder.setPriority(Notification.PRIORITY_LOW)
        }
        return builder.build()
    }

    override fun onCreate() {
        runCatching {
            // runCatching swallows any failure here, including from startForeground, and in that
            // case the refresh loop is never launched.
            startForeground(9999, createNoticeBar(fromReceiver = false))
            scope.launch {
                while (true){
                    // delay suspends rather than blocks, so a minute's wait on the main dispatcher
                    // does not freeze the thread. The loop has no exit and lasts as long as scope.
                    delay(60000L)
                    var builder = StringBuilder()
                    builder.append("noticeBar start notify isScreenUnLock")
                    builder.append(NoticeHelper.isKeyguardUnlocked())
                    builder.toString()
                    // The bar is replaced with the heads-up form only when the keyguard reports
                    // true, not false or null.
                    if (NoticeHelper.isKeyguardUnlocked()==true){
                        if (Build.VERSION.SDK_INT==27) {
                            startForeground(9999, createNoticeBar(fromReceiver = true))
                        }else{
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S) {
                                if (AppState.hasLaunched) {
                                    startForeground(9999, createNoticeBar(fromReceiver = true))
                                } else {
                                    startForeground(9999, createNoticeBar(fromReceiver = true))
                                }
                            }else{
                                startForeground(9999, createNoticeBar(fromReceiver = true))
                            }
                        }
                    }
                }
            }
        }
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        runCatching {
            serviceStarted = true
            startForeground(9999, createNoticeBar(fromReceiver = false))
        }
        // START_STICKY asks the system to restart the service after it is killed, which runs
        // onCreate again and re-posts the bar.
        return START_STICKY
    }

    /**
     * No binding is offered, so the service can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
