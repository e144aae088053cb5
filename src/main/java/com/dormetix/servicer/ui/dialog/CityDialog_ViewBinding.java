/*
 * ButterKnife binding for CityDialog: it assigns the province, city and area wheels and makes the
 * mSubmit view call onViewClicked. mSubmit has no field on the dialog, so the binding keeps it in
 * submitView for unbind to clear its listener.
 */
package com.dormetix.servicer.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;
import com.wx.wheelview.widget.WheelView;

public class CityDialog_ViewBinding implements Unbinder {
  private CityDialog target;

  private View submitView;

  public CityDialog_ViewBinding(CityDialog target) {
    // Roots the lookup at the dialog window's decor view, which is already populated because
    // CityDialog calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public CityDialog_ViewBinding(final CityDialog target, View source) {
    this.target = target;

    View view;
    target.mProvinceWheel = Utils.findRequiredViewAsType(source, R.id.mProvinceWheel, "field 'mProvinceWheel'", WheelView.class);
    target.mCityWheel = Utils.findRequiredViewAsType(source, R.id.mCityWheel, "field 'mCityWheel'", WheelView.class);
    target.mAreaWheel = Utils.findRequiredViewAsType(source, R.id.mAreaWheel, "field 'mAreaWheel'", WheelView.class);
    view = Utils.findRequiredView(source, R.id.mSubmit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CityDialog target = this.target;
    // Unbinding twice throws, since target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProvinceWheel = null;
    target.mCityWheel = null;
    target.mAreaWheel = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
