package app.dialog

import android.os.Build
import android.os.Environment
import androidx.lifecycle.ViewModel
import com.free.deepbooster.R

/** The home screen's features and the state of its storage-permission and retain flows. */
class MainViewModel : ViewModel() {
    val funIcons = listOf(R.drawable.ic_home_clean, R.drawable.ic_home_phone_boost, R.drawable.ic_home_battery, R.drawable.ic_home_cpu)
    val funTitles = listOf("Junk Clean", "Phone Boost", "Battery Saver", "CPU Cooler")

    // the feature ids the tiles open
    val funIds = listOf("fun_clean", "fun_phone_boost", "fun_battery_saver", "fun_cpu_cooler")

    // the tiles' backgrounds
    val funBackgrounds = listOf(R.drawable.bg_home_clean, R.drawable.bg_home_phone_boost, R.drawable.bg_home_battery_saver, R.drawable.bg_home_cpu)

    var junkSize = 0.0

    // true while the user is at the system's permission screen, so returning does not restart at the splash
    var awaitingPermission = false
    var retainShown = false

    // Android 11+ scans need all-files access; 6 to 10 the storage runtime permissions
    val needsStoragePermission = Build.VERSION.SDK_INT in Build.VERSION_CODES.M..Build.VERSION_CODES.Q

    fun shouldShowStorageDialog() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()

    /** The feature the retain dialog offers on back, once per screen; null after it was shown. */
    fun retainKey(): String? =
        if (retainShown) null else listOf("fun_scan", "fun_phone_boost", "fun_battery_saver", "fun_cpu_cooler").random()
}
