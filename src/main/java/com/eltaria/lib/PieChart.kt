package com.eltaria.lib

/**
 * What a ClickablePieChart draws: the slices, a click listener, the angle the first slice starts
 * at and the ring's width in dp.
 */
class PieChart(
    val slices: List<Slice>,
    val clickListener: ((String, Float) -> Unit)?,
    val sliceStartPoint: Float,
    val sliceWidth: Float
) {
    fun build(): PieChart = this
}
