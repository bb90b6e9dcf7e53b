/*
 * Counts the entries in the DCIM Camera, Screenshots and ScreenRecorder folders and compares the
 * total with a count kept in MMKV. The first run only stores that count as a baseline. Later runs
 * call the image notice on the main thread and save the new count only when that call returns
 * true.
 */
package com.app.clean.booster.notice.image

import android.os.Environment
import com.app.clean.booster.notice.NoticeHelper
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun scanImages() {
    try {
        var imageCount = 0
        val  dcim = File(Environment.getExternalStorageDirectory(),Environment.DIRECTORY_DCIM)
        if (dcim.exists()) {
            // listFiles() gives null for a missing or unreadable folder, which adds nothing to the
            // total.
            File(dcim,"Camera").listFiles()?.let {
                imageCount += it.size
            }
            File(dcim,"Screenshots").listFiles()?.let {
                imageCount += it.size
            }
            File(dcim,"ScreenRecorder").listFiles()?.let {
                imageCount += it.size
            }
        }
        // A stored -1 means no baseline exists yet, so the count is saved without any notice.
        if (MMKV.defaultMMKV().decodeInt("app_image_size_key", -1) == -1) {
            MMKV.defaultMMKV().encode("app_image_size_key", imageCount)
            return
        }
        val saved = MMKV.defaultMMKV().decodeInt("app_image_size_key", -1)
        val showFlag = withContext(Dispatchers.Main) {
            // Example: saved 10 and now 7 gives showImagesNotice(false, 3), now 12 gives (true,
            // 2), and equal counts give false.
            if (imageCount < saved) {
                NoticeHelper.showImagesNotice(false, saved - imageCount)
            } else if (imageCount - saved >= 1) {
                NoticeHelper.showImagesNotice(true, imageCount - saved)
            } else {
                false
            }
        }
        if (showFlag) {
            MMKV.defaultMMKV().encode("app_image_size_key", imageCount)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
