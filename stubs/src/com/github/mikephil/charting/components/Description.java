// Stand-in for the MPAndroidChart library (com.github.mikephil.charting), a chart renderer.
package com.github.mikephil.charting.components;

/** The chart's description; only its enabled state is kept. */
public class Description extends ComponentBase {
}
