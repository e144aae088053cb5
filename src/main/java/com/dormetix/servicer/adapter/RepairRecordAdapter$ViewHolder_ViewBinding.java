/*
 * Fills the six view fields of a RepairRecordAdapter.ViewHolder from a row view, and clears them
 * again on unbind. Each lookup must find its id or construction fails. The field view is fetched
 * as a plain View, while starBar is cast to the app's StarBar widget.
 */
package com.dormetix.servicer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;
import com.dormetix.servicer.widget.StarBar;

public class RepairRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RepairRecordAdapter.ViewHolder target;

  public RepairRecordAdapter$ViewHolder_ViewBinding(RepairRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mEvaluateTv, "field 'mEvaluateTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.mDescribeTv, "field 'mDescribeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairRecordAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTimeTv = null;
    target.mEvaluateTv = null;
    target.mPhoneTv = null;
    target.starBar = null;
    target.mDescribeTv = null;
  }
}
