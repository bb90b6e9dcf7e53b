package com.app.clean.booster.analytics.room

import androidx.room.Room
import com.app.clean.booster.App

object RoomUtils {
    /** Keeps a report body that failed to send; TBAManager resends it later. */
    fun addReportFail(body: String) {
        if (RecordDatabase.instance == null) {
            RecordDatabase.instance = Room.databaseBuilder(App.appContext, RecordDatabase::class.java, "record_data.db")
                .allowMainThreadQueries()
                .build()
        }
        RecordDatabase.instance!!.reportDao.insert(ReportFailBean(body = body, createTime = System.currentTimeMillis()))
    }
}
