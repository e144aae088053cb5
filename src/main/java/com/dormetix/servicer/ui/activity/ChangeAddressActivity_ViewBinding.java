/*
 * Connects ChangeAddressActivity's fields to views found by id in its layout, and sends taps on
 * four views to its one onViewClicked handler. The constructor looks up each view, casts the ones
 * stored in fields, and keeps the clickable ones in its own fields. unbind later nulls the
 * activity's fields and detaches those listeners, and it may be called only once.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

public class ChangeAddressActivity_ViewBinding implements Unbinder {
  private ChangeAddressActivity target;

  private View saveTvView;

  private View imgBackView;

  private View getBtnView;

  private View locationTvView;

  public ChangeAddressActivity_ViewBinding(ChangeAddressActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set. A
    // missing id makes the lookup throw an IllegalStateException that names the field.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAddressActivity_ViewBinding(final ChangeAddressActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. The description string appears only
    // in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.mSaveTv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.mSaveTv, "field 'mSaveTv'", TextView.class);
    saveTvView = view;
    // All four listeners call the same onViewClicked, which must tell the views apart by id. The
    // debouncing listener drops a tap that arrives before the main thread re-enables clicks, so a
    // double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLocationTv, "field 'mLocationTv' and method 'onViewClicked'");
    target.mLocationTv = Utils.castView(view, R.id.mLocationTv, "field 'mLocationTv'", TextView.class);
    locationTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.mAddressEt, "field 'mAddressEt'", EditText.class);
    target.mCoordinatesTv = Utils.findRequiredViewAsType(source, R.id.mCoordinatesTv, "field 'mCoordinatesTv'", TextView.class);
    target.mLocationImg = Utils.findRequiredViewAsType(source, R.id.mLocationImg, "field 'mLocationImg'", ImageView.class);
    // The back view and the get button get listeners only. No activity field holds them, so they
    // are kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mGetBtn, "method 'onViewClicked'");
    getBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAddressActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaveTv = null;
    target.mLocationTv = null;
    target.mAddressEt = null;
    target.mCoordinatesTv = null;
    target.mLocationImg = null;

    saveTvView.setOnClickListener(null);
    saveTvView = null;
    locationTvView.setOnClickListener(null);
    locationTvView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    getBtnView.setOnClickListener(null);
    getBtnView = null;
  }
}
