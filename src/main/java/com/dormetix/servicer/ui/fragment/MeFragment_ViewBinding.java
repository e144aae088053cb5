/*
 * Binds MeFragment's profile screen. Fourteen view fields, among them text rows and three layouts,
 * are looked up in a source view and stored on the fragment. Nine tappable rows or texts get
 * debounced listeners that all call onViewClicked(View). Two of those tap targets are also fields;
 * the other seven are kept only here. unbind nulls every field, detaches all nine listeners, and
 * throws if run twice.
 */
package com.dormetix.servicer.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

/**
 * Binds MeFragment's views; every row it switches on goes to onViewClicked.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; its being null is how a repeated unbind is caught.
   */
  private MeFragment target;

  /**
   * There are nine private view fields, one per tap target, so unbind can remove each listener
   * even where the fragment has no field.
   */
  private View businessTimeLayoutView;

  private View serverItemLayoutView;

  private View nameLayoutView;

  private View changePasswordLayoutView;

  private View addressLayoutView;

  private View contactsPhoneLayoutView;

  private View locationLayoutView;

  private View logoutTvView;

  private View storePhoneLayoutView;

  /**
   * This is the only constructor, and it takes a source view, so the caller must pass the inflated
   * root, as ButterKnife.bind(target, view) does.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.mNameTv, "field 'mNameTv'", TextView.class);
    target.mLocationTv = Utils.findRequiredViewAsType(source, R.id.mLocationTv, "field 'mLocationTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.mAddressTv, "field 'mAddressTv'", TextView.class);
    target.mServerItemTv = Utils.findRequiredViewAsType(source, R.id.mServerItemTv, "field 'mServerItemTv'", TextView.class);
    target.mContactsPhoneTv = Utils.findRequiredViewAsType(source, R.id.mContactsPhoneTv, "field 'mContactsPhoneTv'", TextView.class);
    target.mAccountTv = Utils.findRequiredViewAsType(source, R.id.mAccountTv, "field 'mAccountTv'", TextView.class);
    target.mNameTitle = Utils.findRequiredViewAsType(source, R.id.mNameTitle, "field 'mNameTitle'", TextView.class);
    // mStoreLayout is bound as a field only, with no listener on it.
    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.mStoreLayout, "field 'mStoreLayout'", LinearLayout.class);
    target.versionTv = Utils.findRequiredViewAsType(source, R.id.versionTv, "field 'versionTv'", TextView.class);
    target.mBusinessTimeTv = Utils.findRequiredViewAsType(source, R.id.mBusinessTimeTv, "field 'mBusinessTimeTv'", TextView.class);
    // The view is found once, cast to LinearLayout for the field, then kept and given the
    // listener; a view of another class throws at the cast.
    view = Utils.findRequiredView(source, R.id.mBusinessTimeLayout, "field 'mBusinessTimeLayout' and method 'onViewClicked'");
    target.mBusinessTimeLayout = Utils.castView(view, R.id.mBusinessTimeLayout, "field 'mBusinessTimeLayout'", LinearLayout.class);
    businessTimeLayoutView = view;
    // Every listener forwards the tapped view, so onViewClicked has to branch on it, for example
    // by id, to know which row was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field lookups are interleaved with listener setup, so an exception partway leaves earlier
    // fields set and earlier listeners attached.
    target.mServeTelephoneTv = Utils.findRequiredViewAsType(source, R.id.mServeTelephoneTv, "field 'mServeTelephoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mServerItemLayout, "field 'mServerItemLayout' and method 'onViewClicked'");
    target.mServerItemLayout = Utils.castView(view, R.id.mServerItemLayout, "field 'mServerItemLayout'", LinearLayout.class);
    serverItemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangePasswordTv = Utils.findRequiredViewAsType(source, R.id.mChangePasswordTv, "field 'mChangePasswordTv'", TextView.class);
    // mNameLayout has no field on the fragment; nameLayoutView here is the only reference to it.
    view = Utils.findRequiredView(source, R.id.mNameLayout, "method 'onViewClicked'");
    nameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mChangePasswordLayout, "method 'onViewClicked'");
    changePasswordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mAddressLayout, "method 'onViewClicked'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mContactsPhoneLayout, "method 'onViewClicked'");
    contactsPhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLocationLayout, "method 'onViewClicked'");
    locationLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The logout text is tapped like the rows and reaches the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.mLogoutTv, "method 'onViewClicked'");
    logoutTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mStorePhoneLayout is the last tap target; its listener is attached only if every lookup
    // above succeeded.
    view = Utils.findRequiredView(source, R.id.mStorePhoneLayout, "method 'onViewClicked'");
    storePhoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so a second unbind fails at the check above without
    // touching views.
    this.target = null;

    target.mNameTv = null;
    target.mLocationTv = null;
    target.mAddressTv = null;
    target.mServerItemTv = null;
    target.mContactsPhoneTv = null;
    target.mAccountTv = null;
    target.mNameTitle = null;
    target.mStoreLayout = null;
    target.versionTv = null;
    target.mBusinessTimeTv = null;
    target.mBusinessTimeLayout = null;
    target.mServeTelephoneTv = null;
    target.mServerItemLayout = null;
    target.mChangePasswordTv = null;

    // Each listener is cleared through the stored view, not through a fragment field, since seven
    // of the nine have none.
    businessTimeLayoutView.setOnClickListener(null);
    businessTimeLayoutView = null;
    serverItemLayoutView.setOnClickListener(null);
    serverItemLayoutView = null;
    nameLayoutView.setOnClickListener(null);
    nameLayoutView = null;
    changePasswordLayoutView.setOnClickListener(null);
    changePasswordLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    contactsPhoneLayoutView.setOnClickListener(null);
    contactsPhoneLayoutView = null;
    locationLayoutView.setOnClickListener(null);
    locationLayoutView = null;
    logoutTvView.setOnClickListener(null);
    logoutTvView = null;
    storePhoneLayoutView.setOnClickListener(null);
    // After this the binding holds no views and is spent; binding again needs a new instance.
    storePhoneLayoutView = null;
  }
}
