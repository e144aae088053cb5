/*
 * Binds CancelDialog's text input and attaches debounced listeners to its cancel and ok views.
 * Both call onViewClicked(View), which gets the tapped view and can tell them apart by it. unbind
 * nulls inputEt, removes both listeners and rejects a second call.
 */
package com.dormetix.servicer.ui.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds CancelDialog's reason field and routes cancel and ok to onViewClicked.
 */
public class CancelDialog_ViewBinding implements Unbinder {
  private CancelDialog target;

  private View cancelTvView;

  private View okTvView;

  public CancelDialog_ViewBinding(CancelDialog target) {
    // In this form, lookups search the dialog window's decor view, so the dialog's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CancelDialog_ViewBinding(final CancelDialog target, View source) {
    this.target = target;

    View view;
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
    // cancelTv and okTv have no field on the dialog; the references kept here are what unbind
    // clears.
    view = Utils.findRequiredView(source, R.id.cancelTv, "method 'onViewClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okTv, "method 'onViewClicked'");
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CancelDialog target = this.target;
    // target is cleared before the fields, so the once-only rule holds even if a later line
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputEt = null;

    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    okTvView.setOnClickListener(null);
    okTvView = null;
  }
}
