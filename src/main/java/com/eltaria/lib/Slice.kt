package com.eltaria.lib

import androidx.annotation.ColorRes

/** One part of a pie: its value, its colour resource and its name in the legend. */
data class Slice(val dataPoint: Float, @ColorRes val color: Int, val name: String)
