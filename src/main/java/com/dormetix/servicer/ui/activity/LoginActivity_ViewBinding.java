/*
 * Finds the login screen's two input fields, its checkbox and its tappable views in a source view,
 * and stores them on the LoginActivity. Taps on the reset link, the protocol text and the login
 * button all go to one onViewClicked(View), which receives the tapped view and can tell them apart
 * by it. unbind nulls the fields and detaches the three listeners, and it may run only once.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds LoginActivity's views and routes the login, reset and protocol taps to
 * onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View resetPasswordTvView;

  private View agreementTvView;

  /**
   * The login button has no field on the activity, so this is the only reference unbind can use to
   * remove its listener.
   */
  private View loginBtnView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no source given, lookups run against the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mAccountEt = Utils.findRequiredViewAsType(source, R.id.mAccountEt, "field 'mAccountEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.mPasswordEt, "field 'mPasswordEt'", EditText.class);
    // The message names both the field and the method, so a missing id reports every binding that
    // needed it.
    view = Utils.findRequiredView(source, R.id.mResetPasswordTv, "field 'mResetPasswordTv' and method 'onViewClicked'");
    target.mResetPasswordTv = Utils.castView(view, R.id.mResetPasswordTv, "field 'mResetPasswordTv'", TextView.class);
    resetPasswordTvView = view;
    // ButterKnife's debouncing listener drops a tap that arrives while another debounced tap is
    // still pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mButton = Utils.findRequiredViewAsType(source, R.id.mButton, "field 'mButton'", CheckBox.class);
    // The layout id is protocol while the field is agreementTv; if that id is absent, construction
    // throws here.
    view = Utils.findRequiredView(source, R.id.protocol, "field 'agreementTv' and method 'onViewClicked'");
    target.agreementTv = Utils.castView(view, R.id.protocol, "field 'agreementTv'", TextView.class);
    agreementTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLoginBtn, "method 'onViewClicked'");
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAccountEt = null;
    target.mPasswordEt = null;
    target.mResetPasswordTv = null;
    target.mButton = null;
    target.agreementTv = null;

    resetPasswordTvView.setOnClickListener(null);
    resetPasswordTvView = null;
    agreementTvView.setOnClickListener(null);
    agreementTvView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
  }
}
