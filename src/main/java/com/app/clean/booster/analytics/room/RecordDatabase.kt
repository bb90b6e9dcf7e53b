package com.app.clean.booster.analytics.room

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.ReportFailDao

@Database(entities = [ReportFailBean::class], version = 1, exportSchema = false)
abstract class RecordDatabase : RoomDatabase() {
    abstract val reportDao: ReportFailDao

    companion object {
        var instance: RecordDatabase? = null
    }
}
