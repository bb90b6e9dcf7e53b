package logging

import android.os.Bundle
import com.app.clean.booster.App
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events and user properties, handed on to Firebase Analytics. */
object EventLogger {
    fun logEvent(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(App.appContext).logEvent(name, params)
    }

    fun setUserProperty(name: String, value: String) {
        FirebaseAnalytics.getInstance(App.appContext).setUserProperty(name, value)
    }
}
