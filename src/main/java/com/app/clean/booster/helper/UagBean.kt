/*
 * Holds five one-day ad LTV percentile thresholds; @Keep stops code shrinkers from renaming the
 * fields.
 */
package com.app.clean.booster.helper

import androidx.annotation.Keep

@Keep
data class UagBean(
    val AdLTV_OneDay_Top50Percent: Double,
    val AdLTV_OneDay_Top40Percent: Double,
    val AdLTV_OneDay_Top30Percent: Double,
    val AdLTV_OneDay_Top20Percent: Double,
    val AdLTV_OneDay_Top10Percent: Double
)
