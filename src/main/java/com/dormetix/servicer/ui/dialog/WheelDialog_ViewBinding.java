/*
 * Connects WheelDialog's bound fields and click handler to the views in its window, and undoes
 * that link on unbind. The one-argument constructor searches from the dialog window's decor view.
 * The two-argument one finds the confirm button and the wheel by id, and throws if either is
 * missing or has the wrong type.
 */
package com.dormetix.servicer.ui.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;
import com.wx.wheelview.widget.WheelView;

public class WheelDialog_ViewBinding implements Unbinder {
  private WheelDialog target;

  private View confirmBtnView;

  public WheelDialog_ViewBinding(WheelDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public WheelDialog_ViewBinding(final WheelDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", Button.class);
    confirmBtnView = view;
    // Clicks go through a debouncing listener, so rapid repeat taps reach onViewClicked once
    // instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mIdentifyWheel = Utils.findRequiredViewAsType(source, R.id.identifyWheel, "field 'mIdentifyWheel'", WheelView.class);
  }

  @Override
  public void unbind() {
    WheelDialog target = this.target;
    // A second unbind throws, because the first call clears target. The button's click listener is
    // removed so the view no longer points back at the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mIdentifyWheel = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
