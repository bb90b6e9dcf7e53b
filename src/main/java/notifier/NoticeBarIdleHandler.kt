package notifier

import android.content.Intent
import android.os.MessageQueue
import androidx.core.content.ContextCompat
import com.app.clean.booster.App
import com.app.clean.booster.notice.NoticeBarService
import kotlinx.coroutines.CoroutineScope

/** Starts the notice bar's foreground service once the main thread is idle; runs once. */
class NoticeBarIdleHandler(private val scope: CoroutineScope) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        if (!NoticeBarService.serviceStarted) {
            try {
                ContextCompat.startForegroundService(App.appContext, Intent(App.appContext, NoticeBarService::class.java))
            } catch (e: Exception) {
                // a start from the background may be refused; the next cold entry tries again
                e.printStackTrace()
            }
        }
        return false
    }
}
