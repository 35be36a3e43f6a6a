/*
 * Draws slices as arcs of one stroked ring, each sweep sized by its share of the summed values,
 * and maps a tap back to a slice with the same arithmetic. setPieChart stores the chart and
 * redraws. showLegend builds its list from the slices present when it is called, so it goes after
 * setPieChart. With no chart, or values summing to zero or less, nothing is drawn.
 */
package com.eltaria.lib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eltaria.lib.legend.LegendAdapter
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.hypot
import kotlin.math.min

/** A ring chart of slices, with its legend; a tap on a slice goes to the chart's click listener. */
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
        // The stroke straddles the arc path, so the circle is shrunk by one ring width. For
        // example, a 400 by 300 px view with a 40 px ring gets a 260 px circle from 70,20 to
        // 330,280, and its stroke just reaches the top and bottom edges.
        val size = min(width, height) - ring
        oval.set((width - size) / 2, (height - size) / 2, (width + size) / 2, (height + size) / 2)
        paint.strokeWidth = ring
        var start = chart.sliceStartPoint
        for (slice in chart.slices) {
            // Angles follow Canvas, clockwise from three o'clock, starting at sliceStartPoint.
            val sweep = slice.dataPoint / total * 360f
            paint.color = ContextCompat.getColor(context, slice.color)
            canvas.drawArc(oval, start, sweep, false, paint)
            start += sweep
        }
    }

    /** Finds the slice under a tap on the ring and hands its name and value to the listener. */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val chart = pieChart
        val listener = chart?.clickListener ?: return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            val ring = chart.sliceWidth * resources.displayMetrics.density
            val dx = event.x - width / 2f
            val dy = event.y - height / 2f
            // A tap counts only within half a ring width of the arc's radius, so taps in the
            // centre hole and the corners are ignored.
            if (abs(hypot(dx, dy) - (min(width, height) - ring) / 2) <= ring / 2) {
                // Screen y grows downward, so atan2 already measures clockwise like drawArc, and
                // the double modulo brings negative angles into 0 to 360. With a start of -90 and
                // a tap straight right of centre, the angle is 0 + 90 = 90.
                val angle = ((Math.toDegrees(atan2(dy, dx).toDouble()).toFloat() - chart.sliceStartPoint) % 360f + 360f) % 360f
                val total = total()
                var start = 0f
                for (slice in chart.slices) {
                    start += slice.dataPoint / total * 360f
                    // The running ends for values 1, 1, 2 are 90, 180 and 360, so an angle of 90
                    // lands in the second slice.
                    if (angle < start) {
                        listener(slice.name, slice.dataPoint)
                        break
                    }
                }
            }
        }
        // Consuming every event, ACTION_DOWN included, is what lets the view receive the later
        // ACTION_UP.
        return true
    }
}
