package com.app.clean.booster.ad

/** The weights (out of 100) of the A/B/C ad groups. */
class AdScaleBean(var adScaleA: Int, var adScaleB: Int, var adScaleC: Int)
