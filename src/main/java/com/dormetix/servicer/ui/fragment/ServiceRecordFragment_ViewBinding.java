/*
 * Binds ServiceRecordFragment's list, refresh layout and four filter radio buttons when it is
 * constructed, and releases them in unbind. Each view is looked up as required in the source view
 * and cast to its field's type, so a missing id or a wrong type fails at once. The four buttons
 * each keep a private view reference and get a debouncing listener that calls
 * target.onViewClicked. unbind nulls the fragment's fields first, then detaches the listeners
 * through those private references. It may run only once.
 */
package com.dormetix.servicer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dormetix.servicer.R;

/**
 * Binds ServiceRecordFragment's list and filter buttons; the filters go to onViewClicked.
 */
public class ServiceRecordFragment_ViewBinding implements Unbinder {
  private ServiceRecordFragment target;

  /**
   * Private references for the four buttons, kept so unbind can remove their listeners
   * independently of the target's fields.
   */
  private View allRbView;

  private View highRbView;

  private View lowRbView;

  private View unEvaluateRbView;

  public ServiceRecordFragment_ViewBinding(final ServiceRecordFragment target, View source) {
    this.target = target;

    View view;
    // Looked up by the id swipe_target, the id SwipeToLoadLayout uses to find its scrolling
    // content view.
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // findRequiredView then castView, rather than findRequiredViewAsType, because the uncast View
    // is also needed to hold the listener.
    view = Utils.findRequiredView(source, R.id.mAllRb, "field 'mAllRb' and method 'onViewClicked'");
    target.mAllRb = Utils.castView(view, R.id.mAllRb, "field 'mAllRb'", RadioButton.class);
    allRbView = view;
    // All four filters share one handler, so the fragment must branch on the clicked view's id.
    // The debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mHighRb, "field 'mHighRb' and method 'onViewClicked'");
    target.mHighRb = Utils.castView(view, R.id.mHighRb, "field 'mHighRb'", RadioButton.class);
    highRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLowRb, "field 'mLowRb' and method 'onViewClicked'");
    target.mLowRb = Utils.castView(view, R.id.mLowRb, "field 'mLowRb'", RadioButton.class);
    lowRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mUnEvaluateRb, "field 'mUnEvaluateRb' and method 'onViewClicked'");
    target.mUnEvaluateRb = Utils.castView(view, R.id.mUnEvaluateRb, "field 'mUnEvaluateRb'", RadioButton.class);
    unEvaluateRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServiceRecordFragment target = this.target;
    // A second unbind finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeTarget = null;
    target.swipeToLoadLayout = null;
    target.mAllRb = null;
    target.mHighRb = null;
    target.mLowRb = null;
    target.mUnEvaluateRb = null;

    // Clearing each listener drops the anonymous listener that holds the fragment.
    allRbView.setOnClickListener(null);
    allRbView = null;
    highRbView.setOnClickListener(null);
    highRbView = null;
    lowRbView.setOnClickListener(null);
    lowRbView = null;
    unEvaluateRbView.setOnClickListener(null);
    unEvaluateRbView = null;
  }
}
