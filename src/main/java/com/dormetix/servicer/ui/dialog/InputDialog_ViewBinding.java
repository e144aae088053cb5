/*
 * Binds InputDialog's title, input, ok and cancel views. The ok and cancel views are kept both as
 * fields and as tap targets that call onViewClicked(View). unbind nulls all four fields, detaches
 * the two listeners, and throws if the bindings were already cleared.
 */
package com.dormetix.servicer.ui.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds InputDialog's views and routes ok and cancel to onViewClicked.
 */
public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View okTvView;

  private View cancelTvView;

  public InputDialog_ViewBinding(InputDialog target) {
    // Falls back to the dialog window's decor view, which must already hold the dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.inputEt, "field 'inputEt'", EditText.class);
    // One lookup serves both the okTv field and its listener; the cast to TextView throws on a
    // mismatch.
    view = Utils.findRequiredView(source, R.id.okTv, "field 'okTv' and method 'onViewClicked'");
    target.okTv = Utils.castView(view, R.id.okTv, "field 'okTv'", TextView.class);
    okTvView = view;
    // onViewClicked receives the tapped view, so ok and cancel share it and can be told apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTv, "field 'cancelTv' and method 'onViewClicked'");
    target.cancelTv = Utils.castView(view, R.id.cancelTv, "field 'cancelTv'", TextView.class);
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.inputEt = null;
    target.okTv = null;
    target.cancelTv = null;

    // Listeners are removed through the kept references, which stay valid after the target's
    // fields are nulled above.
    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
