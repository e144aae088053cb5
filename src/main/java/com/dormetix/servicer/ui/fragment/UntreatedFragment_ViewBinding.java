/*
 * Binds UntreatedFragment's phone field, start and end date labels, total label, list, refresh
 * layout and search button, and releases them in unbind. The date labels and the search button get
 * debouncing listeners that call target.onViewClicked, and the fragment tells them apart by view
 * id. The other views are only stored on fields for the fragment to read or update. unbind nulls
 * the fields, then detaches the three listeners through the private references. It may run only
 * once.
 */
package com.dormetix.servicer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dormetix.servicer.R;

/**
 * Binds UntreatedFragment's filter fields and list; the two dates and search go to
 * onViewClicked.
 */
public class UntreatedFragment_ViewBinding implements Unbinder {
  private UntreatedFragment target;

  private View startTvView;

  private View endTvView;

  private View searchBtnView;

  public UntreatedFragment_ViewBinding(final UntreatedFragment target, View source) {
    this.target = target;

    View view;
    // The phone field has no listener; the fragment only reads it.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.mPhoneEt, "field 'mPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mStartTv, "field 'mStartTv' and method 'onViewClicked'");
    // Cast to TextView after the lookup, so a view of another type fails here with this
    // description.
    target.mStartTv = Utils.castView(view, R.id.mStartTv, "field 'mStartTv'", TextView.class);
    startTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mEndTv, "field 'mEndTv' and method 'onViewClicked'");
    target.mEndTv = Utils.castView(view, R.id.mEndTv, "field 'mEndTv'", TextView.class);
    endTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The total label is only stored; nothing here listens to it.
    target.mTotalTv = Utils.findRequiredViewAsType(source, R.id.mTotalTv, "field 'mTotalTv'", TextView.class);
    target.swipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipeTarget'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // The search button has no field on the fragment, so this private reference is its only
    // handle. That is why unbind nulls no target field for it.
    view = Utils.findRequiredView(source, R.id.mSearchBtn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UntreatedFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEt = null;
    target.mStartTv = null;
    target.mEndTv = null;
    target.mTotalTv = null;
    target.swipeTarget = null;
    target.swipeToLoadLayout = null;

    startTvView.setOnClickListener(null);
    startTvView = null;
    endTvView.setOnClickListener(null);
    endTvView = null;
    // The search button's listener is cleared here, even though the fragment never held the view.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
