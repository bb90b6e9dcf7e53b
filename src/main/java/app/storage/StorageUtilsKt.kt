/*
 * File-system helpers that delete directories and measure their size depth first, plus a
 * reflective lookup of the device's storage volume paths.
 */
@file:JvmName("StorageUtilsKt")

package app.storage

import android.content.Context
import android.os.storage.StorageManager
import java.io.File
import java.lang.reflect.Method

fun deleteRecursively(file: File): Boolean {
    val files = file.listFiles()
    if (files != null && files.isNotEmpty()) {
        var allDeleted = true
        for (child in files) {
            // A failed child is recorded, but the loop goes on so every other child is still
            // attempted.
            if (!if (child.isDirectory) deleteRecursively(child) else child.delete()) {
                allDeleted = false
            }
        }
        // True only when this directory and every child were deleted.
        return if (file.delete()) allDeleted else false
    }
    // Plain files, empty directories and unreadable listings, where listFiles gives null, all fall
    // through to a direct delete.
    return file.delete()
}

fun getVolumePaths(context: Context): Array<String>? {
    val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as StorageManager
    return try {
        // getVolumePaths is a hidden API, so it is reached through reflection
        val getVolumePathsMethod: Method =
            StorageManager::class.java.getMethod("getVolumePaths")
        getVolumePathsMethod.isAccessible = true
        getVolumePathsMethod.invoke(storageManager) as Array<String>
    } catch (e: Exception) {
        e.printStackTrace()
        // Any failure, such as a missing method, denied access or a failed cast, yields null.
        null
    }
}

fun getDirectorySize(file: File): Long {
    if (!file.exists()) {
        return 0
    }
    var totalSize: Long = 0
    if (file.isDirectory) {
        val files = file.list()
        // A null listing counts as zero; for example, files of 10 and 20 bytes give 30, and
        // directories themselves add nothing.
        for (fileName in files ?: emptyArray()) {
            totalSize += getDirectorySize(File(file, fileName))
        }
    } else {
        totalSize = file.length()
    }
    return totalSize
}
