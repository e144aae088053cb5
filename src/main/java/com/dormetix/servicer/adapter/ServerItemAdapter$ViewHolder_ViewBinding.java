/*
 * Looks up the single mNameTv text view for a ServerItemAdapter.ViewHolder, failing at
 * construction if the id is missing. It nulls the field on unbind, and a second unbind throws.
 */
package com.dormetix.servicer.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

public class ServerItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServerItemAdapter.ViewHolder target;

  public ServerItemAdapter$ViewHolder_ViewBinding(ServerItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ServerItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTv = null;
  }
}
