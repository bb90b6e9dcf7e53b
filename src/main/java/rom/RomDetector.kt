package rom

/** Which vendor ROM the device runs (NoticeNotifier fills romName once), read from system properties. */
object RomDetector {
    var romName: String? = null

    /** The system property's value, or null when it can't be read. */
    fun getProp(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }
}
