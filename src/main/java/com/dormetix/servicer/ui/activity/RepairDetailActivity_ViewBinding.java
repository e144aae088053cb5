/*
 * Binds RepairDetailActivity's fields and click handling to views in its layout, and undoes that
 * binding on unbind. The constructor finds each view by id and writes it into the activity's
 * package-private fields. It then hooks the back arrow and the call row to onViewClicked through
 * debouncing listeners. unbind clears every field and both listeners, and it may run only once.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;
import com.dormetix.servicer.widget.StarBar;

public class RepairDetailActivity_ViewBinding implements Unbinder {
  private RepairDetailActivity target;

  private View viewImgBack;

  private View viewMCallLayout;

  public RepairDetailActivity_ViewBinding(RepairDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set. In
    // the activity, bind follows setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public RepairDetailActivity_ViewBinding(final RepairDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. A layout change therefore fails at bind time instead of leaving a null field.
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.mModelTv, "field 'mModelTv'", TextView.class);
    target.mNoTv = Utils.findRequiredViewAsType(source, R.id.mNoTv, "field 'mNoTv'", TextView.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.mDescribeTv, "field 'mDescribeTv'", TextView.class);
    target.starBar = Utils.findRequiredViewAsType(source, R.id.starBar, "field 'starBar'", StarBar.class);
    target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.mScoreTv, "field 'mScoreTv'", TextView.class);
    target.mEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mEvaluateTv, "field 'mEvaluateTv'", TextView.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.mCodeTv, "field 'mCodeTv'", TextView.class);
    target.mEvaluateLayout = Utils.findRequiredViewAsType(source, R.id.mEvaluateLayout, "field 'mEvaluateLayout'", LinearLayout.class);
    // The last argument is only the description used in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    // The view is kept so unbind can remove its listener later.
    viewImgBack = view;
    // DebouncingOnClickListener ignores further clicks until the next main-loop pass, so a double
    // tap produces a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCallLayout, "method 'onViewClicked'");
    viewMCallLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RepairDetailActivity target = this.target;
    // The first unbind nulls target, and that is what marks the binding as cleared. A second call
    // therefore throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mPhoneTv = null;
    target.mModelTv = null;
    target.mNoTv = null;
    target.mDescribeTv = null;
    target.starBar = null;
    target.mScoreTv = null;
    target.mEvaluateTv = null;
    target.mCodeTv = null;
    target.mEvaluateLayout = null;

    // Removing the listeners drops the anonymous classes, which reach the activity through target.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewMCallLayout.setOnClickListener(null);
    viewMCallLayout = null;
  }
}
