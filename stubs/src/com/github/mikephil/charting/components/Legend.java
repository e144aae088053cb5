// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), a chart renderer.
package com.github.mikephil.charting.components;

/** The legend: the label of each data set, drawn under the chart when enabled. */
public class Legend extends ComponentBase {
}
