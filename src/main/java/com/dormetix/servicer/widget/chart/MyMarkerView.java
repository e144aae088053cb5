package com.dormetix.servicer.widget.chart;

import android.content.Context;
import android.widget.TextView;

import com.dormetix.servicer.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;

/**
 * Chart marker showing the value of the highlighted point.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e) {
        // The rates are whole numbers, so the value is shown without decimals.
        tvContent.setText(String.valueOf((int) e.getY()));
        super.refreshContent(e);
    }
}
