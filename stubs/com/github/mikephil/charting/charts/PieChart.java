package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * Replacement for the chart library's PieChart: draws the data set as a ring of coloured slices
 * (each slice's share of the total, spread over maxAngle degrees from rotationAngle), with a
 * legend row of circles and labels centred below. animateY grows the slices with the easing.
 * Entry labels, values and the description text are not drawn (the app sets their sizes to 0 or
 * turns them off).
 */
public class PieChart extends View {

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint legendPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private float maxAngle = 360f;
    private float rotationAngle = 270f;
    private float phase = 1f;

    public PieChart(Context context) {
        super(context);
        init();
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        slicePaint.setStyle(Paint.Style.STROKE);
        legendPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** Slices are always drawn as shares of the total. */
    public void setUsePercentValues(boolean enabled) {
    }

    /**
     * Ignored here: no center text is ever drawn, while MPAndroidChart draws any center text set
     * on it.
     */
    public void setDrawCenterText(boolean enabled) {
    }

    /**
     * The size is ignored and entry labels are never drawn, whereas MPAndroidChart draws them
     * unless they are turned off.
     */
    public void setEntryLabelTextSize(float size) {
    }

    /** Slices are not turned by touch here. */
    public void setRotationEnabled(boolean enabled) {
    }

    /**
     * There is no clamping here, while MPAndroidChart keeps the max angle between 90 and 360.
     */
    public void setMaxAngle(float maxAngle) {
        this.maxAngle = maxAngle;
        invalidate();
    }

    public void setRotationAngle(float rotationAngle) {
        this.rotationAngle = rotationAngle;
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(animation -> {
            phase = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) return;
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) total += Math.abs(entry.getValue());
        if (total <= 0f) return;

        float density = getResources().getDisplayMetrics().density;
        float legendHeight = entries.isEmpty() ? 0f : legendPaint.getTextSize() + 8f * density;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom() - legendHeight;
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) return;
        float ring = radius / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float r = radius - ring / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        slicePaint.setStrokeWidth(ring);

        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = Math.abs(entries.get(i).getValue()) / total * maxAngle * phase;
            // The slice space is used as degrees of arc here, while MPAndroidChart's setSliceSpace
            // takes dp.
            float gap = Math.min(set.getSliceSpace(), sweep);
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle + gap / 2f, sweep - gap, false, slicePaint);
            angle += sweep;
        }
        drawLegend(canvas, entries, set, density);
    }

    private void drawLegend(Canvas canvas, List<PieEntry> entries, PieDataSet set, float density) {
        float formSize = 8f * density;
        float formGap = 4f * density;
        float entrySpace = legend.getXEntrySpace() * density;
        float rowWidth = 0f;
        for (PieEntry entry : entries) {
            rowWidth += formSize + formGap + legendPaint.measureText(label(entry)) + entrySpace;
        }
        rowWidth -= entrySpace;
        float x = (getWidth() - rowWidth) / 2f;
        float baseline = getHeight() - getPaddingBottom() - 4f * density;
        float formCenterY = baseline - legendPaint.getTextSize() / 3f;
        for (int i = 0; i < entries.size(); i++) {
            legendPaint.setColor(set.getColor(i));
            canvas.drawCircle(x + formSize / 2f, formCenterY, formSize / 2f, legendPaint);
            x += formSize + formGap;
            legendPaint.setColor(0xFF444444);
            String text = label(entries.get(i));
            canvas.drawText(text, x, baseline, legendPaint);
            x += legendPaint.measureText(text) + entrySpace;
        }
    }

    private static String label(PieEntry entry) {
        return entry.getLabel() == null ? "" : entry.getLabel();
    }
}
