package com.github.mikephil.charting.utils;

/** Replacement for the chart library's colour sets used by the storage chart. */
public class ColorTemplate {

    /** Images, videos, others, free. */
    public static final int[] MATERIAL_COLORS = {0xFF29B6F6, 0xFFFFA726, 0xFF66BB6A, 0xFF8D6E63};

    /** Free, used. */
    public static final int[] MATERIAL_COLORS_WITHOUTPER = {0xFF8D6E63, 0xFF007EFF};
}
