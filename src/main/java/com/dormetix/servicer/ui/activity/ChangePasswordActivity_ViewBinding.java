/*
 * Fills ChangePasswordActivity's three password inputs and its submit button from the layout by
 * id, and sends taps on the submit button and the back view to the activity's onViewClicked. The
 * clickable views are kept here so unbind can remove their listeners after it nulls the activity's
 * fields.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View submitBtnView;

  private View imgBackView;

  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the search root, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentPasswordEt = Utils.findRequiredViewAsType(source, R.id.mCurrentPasswordEt, "field 'mCurrentPasswordEt'", EditText.class);
    target.mNewPasswordEt = Utils.findRequiredViewAsType(source, R.id.mNewPasswordEt, "field 'mNewPasswordEt'", EditText.class);
    target.mConfirmEt = Utils.findRequiredViewAsType(source, R.id.mConfirmEt, "field 'mConfirmEt'", EditText.class);
    // The submit button is both a field and clickable, so the view found here is cast for the
    // field and also kept for unbind.
    view = Utils.findRequiredView(source, R.id.mSubmitBtn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.mSubmitBtn, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Throws on a second call, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPasswordEt = null;
    target.mNewPasswordEt = null;
    target.mConfirmEt = null;
    target.mSubmitBtn = null;

    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
