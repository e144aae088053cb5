/*
 * Binds NormalDialog's content text and its ok and cancel views, stored on the dialog as
 * mContentTv, mOkTv and mCancelTv. Taps on ok and cancel go to onViewClicked(View) through
 * debounced listeners. unbind undoes all of it, and may run only once.
 */
package com.dormetix.servicer.ui.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds NormalDialog's views and routes tv_ok and tv_cancel to onViewClicked.
 */
public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  private View okTvView;

  private View cancelTvView;

  public NormalDialog_ViewBinding(NormalDialog target) {
    // Looks up views in the dialog window's decor view, so the dialog must have its layout set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public NormalDialog_ViewBinding(final NormalDialog target, View source) {
    this.target = target;

    View view;
    // The layout ids (tv_content, tv_ok, tv_cancel) differ from the field names, and this mapping
    // is what joins them.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mOkTv' and method 'onViewClicked'");
    target.mOkTv = Utils.castView(view, R.id.tv_ok, "field 'mOkTv'", TextView.class);
    okTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing or non-TextView tv_cancel throws here, after mContentTv and mOkTv are already set
    // and the ok listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.tv_cancel, "field 'mCancelTv'", TextView.class);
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
    NormalDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mOkTv = null;
    target.mCancelTv = null;

    okTvView.setOnClickListener(null);
    okTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
  }
}
