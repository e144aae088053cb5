/*
 * Fills the row-view fields of a MonthRecyclerAdapter.ViewHolder from a row view, and later clears
 * them. The constructor does every lookup at once, so a row layout missing any of the six ids
 * fails when the holder is built rather than when a field is first used.
 */
package com.dormetix.servicer.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

public class MonthRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MonthRecyclerAdapter.ViewHolder target;

  public MonthRecyclerAdapter$ViewHolder_ViewBinding(MonthRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mMonthTv = Utils.findRequiredViewAsType(source, R.id.mMonthTv, "field 'mMonthTv'", TextView.class);
    target.mTotalRepairTv = Utils.findRequiredViewAsType(source, R.id.mTotalRepairTv, "field 'mTotalRepairTv'", TextView.class);
    target.mHighEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mHighEvaluateTv, "field 'mHighEvaluateTv'", TextView.class);
    target.mLowEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mLowEvaluateTv, "field 'mLowEvaluateTv'", TextView.class);
    target.mNotEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mNotEvaluateTv, "field 'mNotEvaluateTv'", TextView.class);
    // The holder field mChildView is looked up under the id mChildLayout, so the field name and
    // the id name differ here.
    target.mChildView = Utils.findRequiredViewAsType(source, R.id.mChildLayout, "field 'mChildView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MonthRecyclerAdapter.ViewHolder target = this.target;
    // target doubles as the bound flag: the first unbind nulls it, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonthTv = null;
    target.mTotalRepairTv = null;
    target.mHighEvaluateTv = null;
    target.mLowEvaluateTv = null;
    target.mNotEvaluateTv = null;
    target.mChildView = null;
  }
}
