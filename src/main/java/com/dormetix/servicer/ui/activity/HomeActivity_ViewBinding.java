/*
 * Looks up HomeActivity's three tab radio buttons by id, stores them in its fields, and clears
 * those fields on unbind. No listeners are set here, because HomeActivity attaches its own after
 * binding.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mRepairRb = Utils.findRequiredViewAsType(source, R.id.mRepairRb, "field 'mRepairRb'", RadioButton.class);
    target.mStatisticsRb = Utils.findRequiredViewAsType(source, R.id.mStatisticsRb, "field 'mStatisticsRb'", RadioButton.class);
    target.mMeRb = Utils.findRequiredViewAsType(source, R.id.mMeRb, "field 'mMeRb'", RadioButton.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // The first unbind nulls target, so calling it again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRepairRb = null;
    target.mStatisticsRb = null;
    target.mMeRb = null;
  }
}
