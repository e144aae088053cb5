/*
 * Attaches HandleActivity's five text labels and its NineGridView to views found by id. It also
 * wires the back view, the finish button, the cancel button and the call layout to the activity's
 * onViewClicked. Those four clickable views have no activity field, so they are held only here.
 * unbind uses them to detach the listeners after it clears the activity's fields.
 */
package com.dormetix.servicer.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;
import com.lzy.ninegrid.NineGridView;

public class HandleActivity_ViewBinding implements Unbinder {
  private HandleActivity target;

  private View imgBackView;

  private View finishBtnView;

  private View cancelBtnView;

  private View callLayoutView;

  public HandleActivity_ViewBinding(HandleActivity target) {
    // Searches the window's decor view, so the content view must be set before binding. A missing
    // id, or a view of another type, throws.
    this(target, target.getWindow().getDecorView());
  }

  public HandleActivity_ViewBinding(final HandleActivity target, View source) {
    this.target = target;

    View view;
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.mTimeTv, "field 'mTimeTv'", TextView.class);
    target.mPhoneTv = Utils.findRequiredViewAsType(source, R.id.mPhoneTv, "field 'mPhoneTv'", TextView.class);
    target.mModelTv = Utils.findRequiredViewAsType(source, R.id.mModelTv, "field 'mModelTv'", TextView.class);
    target.mNoTv = Utils.findRequiredViewAsType(source, R.id.mNoTv, "field 'mNoTv'", TextView.class);
    target.mDescribeTv = Utils.findRequiredViewAsType(source, R.id.mDescribeTv, "field 'mDescribeTv'", TextView.class);
    // The grid is cast to the library's NineGridView, so the layout must declare that class for
    // this id.
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.mNineGridView, "field 'mNineGridView'", NineGridView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    // Every listener goes to the one onViewClicked, which tells the four views apart by id.
    // Debouncing makes a double tap count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFinishBtn, "method 'onViewClicked'");
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCancelBtn, "method 'onViewClicked'");
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCallLayout, "method 'onViewClicked'");
    callLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HandleActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than clear twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeTv = null;
    target.mPhoneTv = null;
    target.mModelTv = null;
    target.mNoTv = null;
    target.mDescribeTv = null;
    target.mNineGridView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    callLayoutView.setOnClickListener(null);
    callLayoutView = null;
  }
}
