/*
 * Binds the change-phone screen: the current number label, two code inputs, the new number input,
 * two verify buttons and a submit button become fields of ChangePhoneActivity, found by id. Taps
 * on both verify buttons, the submit button and the back view all reach onViewClicked, which must
 * branch on the view id. Listener views are kept here so unbind can detach them after it nulls the
 * activity's fields. unbind works only once.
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

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View currentVerifyBtnView;

  private View newVerifyBtnView;

  private View submitBtnView;

  private View imgBackView;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Binds against the decor view, so the layout must be set first. Any id missing from the
    // layout throws an IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.mCurrentPhoneTv = Utils.findRequiredViewAsType(source, R.id.mCurrentPhoneTv, "field 'mCurrentPhoneTv'", TextView.class);
    target.mCurrentCodeEt = Utils.findRequiredViewAsType(source, R.id.mCurrentCodeEt, "field 'mCurrentCodeEt'", EditText.class);
    // If the id is missing, the lookup fails with an exception whose message includes this
    // description, so the message names the field and method involved.
    view = Utils.findRequiredView(source, R.id.mCurrentVerifyBtn, "field 'mCurrentVerifyBtn' and method 'onViewClicked'");
    target.mCurrentVerifyBtn = Utils.castView(view, R.id.mCurrentVerifyBtn, "field 'mCurrentVerifyBtn'", Button.class);
    currentVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNewPhoneEt = Utils.findRequiredViewAsType(source, R.id.mNewPhoneEt, "field 'mNewPhoneEt'", EditText.class);
    target.mNewCodeEt = Utils.findRequiredViewAsType(source, R.id.mNewCodeEt, "field 'mNewCodeEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mNewVerifyBtn, "field 'mNewVerifyBtn' and method 'onViewClicked'");
    target.mNewVerifyBtn = Utils.castView(view, R.id.mNewVerifyBtn, "field 'mNewVerifyBtn'", Button.class);
    newVerifyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit button is looked up by btn_submit, not by an id that matches its field name, so
    // the layout must carry btn_submit.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitBtnView = view;
    // Debouncing drops a tap that comes before the main thread re-enables clicks, so a double tap
    // triggers only one submit.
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrentPhoneTv = null;
    target.mCurrentCodeEt = null;
    target.mCurrentVerifyBtn = null;
    target.mNewPhoneEt = null;
    target.mNewCodeEt = null;
    target.mNewVerifyBtn = null;
    target.mSubmitBtn = null;

    currentVerifyBtnView.setOnClickListener(null);
    currentVerifyBtnView = null;
    newVerifyBtnView.setOnClickListener(null);
    newVerifyBtnView = null;
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
