/*
 * Dialog that draws a line chart of the given entries. The constructor binds the chart, then
 * initChart configures the axes, legend, touch and marker. Next it copies the caller's entries
 * into mValueList, and setData builds a single red line data set from them. Because of the copy,
 * later additions or removals in the caller's list do not reach the chart; onViewClicked only
 * dismisses.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.dormetix.servicer.R;
import com.dormetix.servicer.util.ScreenUtil;
import com.dormetix.servicer.widget.chart.MyMarkerView;

import java.util.ArrayList;

/**
 * 好评回访弹框
 */

public class HighEvaluateDialog extends Dialog {

    LineChart chart;

    /**
     * The dialog's own list; setData wraps it in a LineDataSet, so it must be filled before
     * setData runs.
     */
    private ArrayList<Entry> mValueList = new ArrayList<>();
    private Context mContext;

    public HighEvaluateDialog(Context context, ArrayList<Entry> list) {
        super(context, R.style.MyAlertDialogStyle);
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_high_evaluate, null);
        setContentView(view);
        ButterKnife.bind(this);
        //图表
        initChart();
        //数据
        mValueList.addAll(list);
        //数据展示
        setData();
    }


    private void initChart() {
        chart.setDrawGridBackground(false);
        chart.setDrawBorders(false);
        /* 隐藏右边的坐标轴 */
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.setNoDataText("");
        //y轴
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawAxisLine(true);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setDrawLabels(true);
        // The left axis starts at 0, so small values sit low in the chart instead of filling its
        // height.
        chart.getAxisLeft().setStartAtZero(true);
        chart.getAxisLeft().setAxisLineColor(Color.parseColor("#BB0327"));
        chart.getAxisLeft().setTextColor(Color.parseColor("#666666"));
        chart.getAxisLeft().setTextSize(ScreenUtil.dp2px(4f));
        //x轴
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setEnabled(true);
        // X labels are hidden, and granularity 1 keeps any axis steps on whole x values such as 0,
        // 1 and 2.
        xAxis.setDrawLabels(false);
        xAxis.setGranularity(1f);
        xAxis.setGranularityEnabled(true);
        xAxis.setTextColor(Color.parseColor("#666666"));
        //图例
        Legend l = chart.getLegend();
        l.setEnabled(false);
        //触摸
        chart.setTouchEnabled(false);
        //标记视图
        MyMarkerView mv = new MyMarkerView(mContext, R.layout.custom_marker_view);
        mv.setChartView(chart);
        chart.setMarker(mv);
        //动画
        chart.animateX(1000);
    }

    private void setData() {
        ArrayList<ILineDataSet> dataSets;
        // The label would only appear in the legend, which initChart disabled.
        LineDataSet set1 = new LineDataSet(mValueList, "电量变化表");
        set1.setDrawIcons(false);
        //数据点
        set1.setDrawCircles(true);
        set1.setCircleColor(Color.parseColor("#bb0327"));
        set1.setCircleSize(2.5f);
        // line thickness
        set1.setLineWidth(1.5f);
        // line color
        set1.setColor(Color.parseColor("#bb0327"));
        set1.setDrawCircleHole(true);
        //文字
        set1.setDrawValues(true);
        set1.setValueTextSize(ScreenUtil.dp2px(3f));
        set1.setValueTextColor(Color.parseColor("#666666"));
        set1.setDrawFilled(false);
        set1.setMode(LineDataSet.Mode.LINEAR);
        dataSets = new ArrayList<>();
        dataSets.add(set1);
        LineData data = new LineData(set1);
        chart.setData(data);
        // The chart is redrawn with the new data.
        chart.invalidate();
    }

    public void onViewClicked() {
        dismiss();
    }
}
