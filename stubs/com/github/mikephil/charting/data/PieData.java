package com.github.mikephil.charting.data;

/** Replacement for the chart library's pie data: one data set. */
public class PieData {

    private final PieDataSet dataSet;
    private float valueTextSize;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    /** Size of the value texts on the slices; 0 draws none (values are not drawn here). */
    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
