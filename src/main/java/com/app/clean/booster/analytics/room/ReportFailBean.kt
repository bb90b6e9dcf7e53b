package com.app.clean.booster.analytics.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A TBA report body that could not be sent, kept for the periodic resend. */
@Entity
data class ReportFailBean(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val body: String?,
    val createTime: Long
)
