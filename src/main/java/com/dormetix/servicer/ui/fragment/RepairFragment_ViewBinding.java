/*
 * Wires RepairFragment's two radio buttons and its view pager when it is constructed, and undoes
 * that in unbind. The constructor looks up each required view in the source view and stores it on
 * the target. For each button it also keeps the view in a private field and attaches a click
 * listener that forwards to target.onViewClicked. unbind nulls the fragment's fields and detaches
 * both listeners. A second call to unbind throws, because target is already null.
 */
package com.dormetix.servicer.ui.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds RepairFragment's tab buttons and pager; the buttons go to onViewClicked.
 */
public class RepairFragment_ViewBinding implements Unbinder {
  private RepairFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's own field has been nulled.
   */
  private View serviceRecordRbView;

  private View untreatedRbView;

  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the source view, with this description in the message.
    view = Utils.findRequiredView(source, R.id.mServiceRecordRb, "field 'mServiceRecordRb' and method 'onViewClicked'");
    target.mServiceRecordRb = Utils.castView(view, R.id.mServiceRecordRb, "field 'mServiceRecordRb'", RadioButton.class);
    serviceRecordRbView = view;
    // Ignores rapid repeat clicks. Both buttons call the same handler, so the fragment tells them
    // apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUntreatedRb, "field 'mUntreatedRb' and method 'onViewClicked'");
    target.mUntreatedRb = Utils.castView(view, R.id.mUntreatedRb, "field 'mUntreatedRb'", RadioButton.class);
    untreatedRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServiceRecordRb = null;
    target.mUntreatedRb = null;
    target.mViewPager = null;

    // These private references are still set here, because only the fragment's fields were nulled
    // above.
    serviceRecordRbView.setOnClickListener(null);
    serviceRecordRbView = null;
    untreatedRbView.setOnClickListener(null);
    untreatedRbView = null;
  }
}
