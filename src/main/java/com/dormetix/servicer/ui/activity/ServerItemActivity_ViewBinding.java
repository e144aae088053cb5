/*
 * Binds ServerItemActivity's RecyclerView and attaches debounced click listeners to its back and
 * save views, both calling onViewClicked(View). unbind clears the list field, detaches both
 * listeners and throws on a second call.
 */
package com.dormetix.servicer.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds ServerItemActivity's list and routes the back and save taps to onViewClicked.
 */
public class ServerItemActivity_ViewBinding implements Unbinder {
  private ServerItemActivity target;

  private View imgBackView;

  private View saveTvView;

  public ServerItemActivity_ViewBinding(ServerItemActivity target) {
    // Uses the decor view as the source, which holds the ids only once the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public ServerItemActivity_ViewBinding(final ServerItemActivity target, View source) {
    this.target = target;

    View view;
    // The view under mServerItemRv must be a RecyclerView; any other class makes this throw.
    target.mServerItemRv = Utils.findRequiredViewAsType(source, R.id.mServerItemRv, "field 'mServerItemRv'", RecyclerView.class);
    // Neither the back view nor the save view has a field on the activity; these private fields
    // alone keep them for unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mSaveTv, "method 'onViewClicked'");
    saveTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ServerItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mServerItemRv = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    saveTvView.setOnClickListener(null);
    saveTvView = null;
  }
}
