/*
 * Binds HighEvaluateDialog's line chart and its close view, whose debounced tap calls
 * onViewClicked(). unbind clears the chart field and the close listener, and may run only once.
 */
package com.dormetix.servicer.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds HighEvaluateDialog's chart and routes the close view to onViewClicked.
 */
public class HighEvaluateDialog_ViewBinding implements Unbinder {
  private HighEvaluateDialog target;

  private View closeTvView;

  public HighEvaluateDialog_ViewBinding(HighEvaluateDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public HighEvaluateDialog_ViewBinding(final HighEvaluateDialog target, View source) {
    this.target = target;

    View view;
    // The chart is looked up as a LineChart from the charting library; any other view class under
    // that id throws.
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.mCloseTv, "method 'onViewClicked'");
    closeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The close view is the only tap here, so the no-argument onViewClicked is called and the
        // view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HighEvaluateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chart = null;

    closeTvView.setOnClickListener(null);
    closeTvView = null;
  }
}
