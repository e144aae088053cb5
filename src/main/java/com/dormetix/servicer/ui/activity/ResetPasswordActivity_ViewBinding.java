/*
 * Binds the reset-password screen: four text inputs, a hint line, and the verify, submit and back
 * views. All of them are found in a source view and stored on the ResetPasswordActivity. The
 * verify, submit and back taps share onViewClicked(View). unbind reverses the bindings and throws
 * if they were already cleared.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds ResetPasswordActivity's views and routes the back, verify and submit taps to
 * onViewClicked.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View verifyBtnView;

  private View submitBtnView;

  private View imgBackView;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // The one-argument form binds against the decor view, so the activity's layout has to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.mPhoneEt, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.mCodeEt, "field 'mCodeEt'", EditText.class);
    // The view is looked up once and reused for both the mVerifyBtn field and the listener; the
    // cast throws if the id is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mVerifyBtn' and method 'onViewClicked'");
    target.mVerifyBtn = Utils.castView(view, R.id.btn_verify, "field 'mVerifyBtn'", Button.class);
    verifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields are filled in order, so if a later lookup throws, the ones set above stay on the
    // target.
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.mPasswordEt, "field 'mPasswordEt'", EditText.class);
    target.mConfirmEt = Utils.findRequiredViewAsType(source, R.id.mConfirmEt, "field 'mConfirmEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mHintTv = Utils.findRequiredViewAsType(source, R.id.mHintTv, "field 'mHintTv'", TextView.class);
    // img_back gets a listener but no field, so imgBackView holds the only reference to it.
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
    ResetPasswordActivity target = this.target;
    // Because target is nulled right after this check, a second call fails here instead of
    // touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mVerifyBtn = null;
    target.mPasswordEt = null;
    target.mConfirmEt = null;
    target.mSubmitBtn = null;
    target.mHintTv = null;

    // Listeners are removed through the kept views, since img_back has no field on the activity to
    // reach it by.
    verifyBtnView.setOnClickListener(null);
    verifyBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
