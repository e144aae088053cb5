/*
 * Connects one UntreatedRecordAdapter row holder to the views inside its inflated item, and later
 * drops those references. The constructor does every lookup at once against the source view it is
 * given. unbind clears the holder's five fields and may run only once per binding.
 */
package com.dormetix.servicer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Fills each holder field by id, throwing on a missing or mismatched view.
 */
public class UntreatedRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected and rejected.
   */
  private UntreatedRecordAdapter.ViewHolder target;

  public UntreatedRecordAdapter$ViewHolder_ViewBinding(UntreatedRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Kept as a plain View with no cast, since the adapter only changes its visibility.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.mModelTv, "field 'mModelTv'", TextView.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.mDescribeTv, "field 'mDescribeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    UntreatedRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view = null;
    target.mTimeTv = null;
    target.mPhoneTv = null;
    target.mModelTv = null;
    target.mDescribeTv = null;
  }
}
