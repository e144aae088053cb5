// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), a chart renderer.
package com.github.mikephil.charting.components;

/** A vertical axis (the chart has a left and a right one). */
public class YAxis extends AxisBase {

    private boolean mStartAtZero;

    /** When true the axis starts at 0 whatever the data. */
    public void setStartAtZero(boolean startAtZero) {
        mStartAtZero = startAtZero;
    }

    public boolean isStartAtZero() {
        return mStartAtZero;
    }
}
