/*
 * Draws a circular gauge as two round-capped arcs inside a square centred in the view. The first
 * arc is a full track with sweep angles from startAngle, and the second is a fill whose sweep is
 * value times |angles| divided by maxValue. Styling comes from XML attributes in the two-argument
 * constructor or from the setters. Every setter calls invalidate, so the next onDraw uses the new
 * state. The fill gradient's colours come from six RGB component fields that start at 0.
 */
package com.ralrovo.phoneswitch.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrifen.poleshare.R;

public class GaugeView extends View {
    /**
     * Current reading, scaled against maxValue to give the fill sweep.
     */
    private int value = 0;
    private int maxValue;
    private float strokeWidth;
    private int backgroundColor;
    private int startAngle;
    private int i = 1;
    private int angles;
    private int fillColor;
    /**
     * RGB components of the fill gradient's start colour (the fields ending in 1) and end colour
     * (ending in 2); while all are 0 the fill is black.
     */
    private int color_red1 = 0;
    private int color_green1 = 0;
    private int color_blue1 = 0;
    private int color_red2 = 0;
    private int color_green2 = 0;
    private int color_blue2 = 0;
    /**
     * paint and rect are created on the first draw and reused afterwards, so onDraw does not
     * allocate them each frame.
     */
    private Paint paint = null;
    private RectF rect = null;

    /**
     * Reads no attributes, so strokeWidth, startAngle, angles and maxValue stay 0 until their
     * setters are called.
     */
    public GaugeView(Context context) {
        super(context);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are a 10 px stroke, white background, light grey fill, start angle 135,
        // sweep 270 and max 1000. Canvas angles run clockwise from 3 o'clock, so an arc from 135
        // to 405 degrees leaves its gap at the bottom.
        TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.GaugeView, 0, 0);
        // styleable indices: 0 angles, 1 background, 2 fill, 3 max value, 4 start angle, 5 stroke width
        setStrokeWidth(attributes.getDimension(5, 10));
        setBackgroundColor(attributes.getColor(1, Color.WHITE));
        setFillColor(attributes.getColor(2, Color.LTGRAY));
        setStartAngle(attributes.getInt(4, 135));
        setAngles(attributes.getInt(0, 270));
        setMaxValue(attributes.getInt(3, 1000));
        // recycle hands the TypedArray back for reuse, so it must not be read after this point.
        attributes.recycle();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The shorter side bounds the gauge so that the circle fits in both directions.
        float calculatedHeight = getWidth() < getHeight() ? getWidth() : getHeight();

        // The radius is half of the side minus two stroke widths. For example, a 300x200 view with
        // stroke 10 gives side 200 and radius 90.
        float radius = 0;
        if ((calculatedHeight - 2 * strokeWidth) < (calculatedHeight - 2 * strokeWidth)) {
            radius = (calculatedHeight - 2 * strokeWidth) / 2;
        } else {
            radius = (calculatedHeight - 2 * strokeWidth) / 2;
        }


        if (rect == null)
            rect = new RectF();

        // This sets a square of side calculatedHeight - 2*strokeWidth, centred in the view and
        // inset so the stroke, which is drawn half on each side of the path, stays inside.
        // Continuing the example, the square is left 60, top 10, right 240, bottom 190, with
        // centre (150,100).
        rect.set((getWidth() - (2 * strokeWidth)) / 2 - radius + strokeWidth,
                (getHeight() - (2 * strokeWidth)) / 2 - radius + strokeWidth,
                (getWidth() - (2 * strokeWidth)) / 2 - radius + strokeWidth + (calculatedHeight - 2 * strokeWidth),
                (getHeight() - (2 * strokeWidth)) / 2 - radius + strokeWidth + (calculatedHeight - 2 * strokeWidth));



        if (paint == null)
            paint = new Paint();



        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.ascent();
        // ROUND caps extend each end of the arc by half the stroke width.
        paint.setStrokeCap(Paint.Cap.ROUND);

        //draw background
        paint.setColor(backgroundColor);

        // Both gradient stops are the same colour, so the track is one solid colour. With a shader
        // set, the paint takes its colour from the shader.
        LinearGradient gra = new LinearGradient(0, 0, 100, 40,
                Color.rgb(112, 181, 249),
                Color.rgb(112, 181, 249),
                Shader.TileMode.CLAMP);

        paint.setShader(gra);
        // useCenter false draws only the arc's outline, not a pie wedge.
        canvas.drawArc(rect, startAngle, angles, false, paint);

        //draw fill
        paint.setColor(fillColor);


        // The gradient runs from (0,0) to (100, view height), and CLAMP repeats the end colours
        // beyond that line.
        LinearGradient grapWhite = new LinearGradient(0, 0, 100, getHeight(),
                Color.rgb(color_red1, color_green1, color_blue1),
                Color.rgb(color_red2, color_green2, color_blue2),
                Shader.TileMode.CLAMP);

        paint.setShader(grapWhite);
        // The startAngle terms cancel, leaving a sweep of value * |angles| / maxValue degrees. For
        // example, value 250, max 1000 and angles 270 give 67.5.
        canvas.drawArc(rect, startAngle, (float) (startAngle + value * (((double) Math.abs(angles) / maxValue)) - startAngle), false, paint);
    }

    /**
     * The value is not clamped to 0..maxValue, so a value above maxValue sweeps past the end of
     * the track.
     */
    public void setValue(int value) {
        this.value = value;
        invalidate();
    }

    /**
     * Resets the gauge to 0 and writes "0%" to progressTxt.
     */
    public void setValueForMultiple(int val, TextView progressTxt) {
        value = 0;
        progressTxt.setText("0" + "%");
        invalidate();
    }

    public int getValue() {
        return this.value;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Overrides View.setBackgroundColor without calling super, so it only stores the track colour
     * and leaves the view's own background unchanged.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        invalidate();
    }

    public void setFillColor(int color) {
        this.fillColor = color;
        invalidate();
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public void setRedColor1(int red1) {
        this.color_red1 = red1;
        invalidate();
    }

    public int getRedColor1() {
        return this.color_red1;
    }

    public void setGreenColor1(int green1) {
        this.color_green1 = green1;
        invalidate();
    }

    public int getGreenColor1() {
        return this.color_green1;
    }

    public void setBlueColor1(int blue1) {
        this.color_blue1 = blue1;
        invalidate();
    }

    public int getBlueColor1() {
        return this.color_blue1;
    }


    public void setRedColor2(int red2) {
        this.color_red2 = red2;
        invalidate();
    }

    public int getRedColor2() {
        return this.color_red2;
    }

    public void setGreenColor2(int green2) {
        this.color_green2 = green2;
        invalidate();
    }

    public int getGreenColor2() {
        return this.color_green2;
    }

    public void setBlueColor2(int blue2) {
        this.color_blue2 = blue2;
        invalidate();
    }

    public int getBlueColor2() {
        return this.color_blue2;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public int getAngles() {
        return angles;
    }

    public void setAngles(int angles) {
        this.angles = angles;
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }
}
