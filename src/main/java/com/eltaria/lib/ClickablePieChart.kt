package com.eltaria.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.lib.legend.LegendAdapter
import kotlin.math.min

/** A ring chart of slices, with its legend. */
class ClickablePieChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {
    private var pieChart: PieChart? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val oval = RectF()

    fun setPieChart(chart: PieChart) {
        pieChart = chart
        invalidate()
    }

    /** Puts the slices' legend into the given container. */
    fun showLegend(container: ViewGroup) {
        container.removeAllViews()
        val legend = RecyclerView(context)
        legend.layoutManager = LinearLayoutManager(context)
        legend.adapter = LegendAdapter().apply { setup(pieChart?.slices ?: emptyList()) }
        container.addView(legend)
    }

    private fun total() = pieChart?.slices?.sumOf { it.dataPoint.toDouble() }?.toFloat() ?: 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val chart = pieChart ?: return
        val total = total()
        if (total <= 0f) return
        val ring = chart.sliceWidth * resources.displayMetrics.density
        val size = min(width, height) - ring
        oval.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        paint.strokeWidth = ring
        var start = chart.sliceStartPoint
        for (slice in chart.slices) {
            val sweep = slice.dataPoint / total * 360f
            paint.color = ContextCompat.getColor(context, slice.color)
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }
}
