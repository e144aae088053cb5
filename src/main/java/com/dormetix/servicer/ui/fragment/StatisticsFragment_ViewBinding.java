/*
 * Links a StatisticsFragment to the views inside its layout and later undoes that link. The
 * constructor looks up each required view by id in source, casts it to the field's type and stores
 * it on the target. The phone layout, store name text and chart image also get a click listener
 * that passes the tapped view to target.onViewClicked, so the fragment tells them apart by id.
 * Those three views are kept here so unbind can detach their listeners; unbind nulls the bound
 * fields and may run only once.
 */
package com.dormetix.servicer.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dormetix.servicer.R;

public class StatisticsFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already
     * released.
     */
    private StatisticsFragment target;

    /**
     * Views that received a click listener, held only so unbind can remove those listeners again.
     */
    private View phoneLayoutView;
    private View storeNameTvView;
    private View chartImgView;

    public StatisticsFragment_ViewBinding(final StatisticsFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method that need this view, for the error
        // raised when the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.mPhoneLayout, "field 'mPhoneLayout' and method 'onViewClicked'");
        target.mPhoneLayout = Utils.castView(view, R.id.mPhoneLayout, "field 'mPhoneLayout'", LinearLayout.class);
        phoneLayoutView = view;
        // The debouncing listener drops a second tap that arrives right after the first, so a
        // quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.mStoreNameTv, "field 'mStoreNameTv' and method 'onViewClicked'");
        target.mStoreNameTv = Utils.castView(view, R.id.mStoreNameTv, "field 'mStoreNameTv'", TextView.class);
        storeNameTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mStoreNameImg = Utils.findRequiredViewAsType(source, R.id.mStoreNameImg, "field 'mStoreNameImg'", ImageView.class);
        target.mStoreContactsTv = Utils.findRequiredViewAsType(source, R.id.mStoreContactsTv, "field 'mStoreContactsTv'", TextView.class);
        target.mStorePhoneTv = Utils.findRequiredViewAsType(source, R.id.mStorePhoneTv, "field 'mStorePhoneTv'", TextView.class);
        target.mTotalRepairTv = Utils.findRequiredViewAsType(source, R.id.mTotalRepairTv, "field 'mTotalRepairTv'", TextView.class);
        target.mHighEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mHighEvaluateTv, "field 'mHighEvaluateTv'", TextView.class);
        target.mLowEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mLowEvaluateTv, "field 'mLowEvaluateTv'", TextView.class);
        target.mNotEvaluateTv = Utils.findRequiredViewAsType(source, R.id.mNotEvaluateTv, "field 'mNotEvaluateTv'", TextView.class);
        target.mMonthRv = Utils.findRequiredViewAsType(source, R.id.mMonthRv, "field 'mMonthRv'", RecyclerView.class);
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", LinearLayout.class);
        // mChartImg only needs a click handler, so no target field is assigned and unbind clears
        // just its listener.
        view = Utils.findRequiredView(source, R.id.mChartImg, "method 'onViewClicked'");
        chartImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }


    @Override
    public void unbind() {
        StatisticsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before anything else makes a repeated unbind hit the guard above.
        this.target = null;

        target.mPhoneLayout = null;
        target.mStoreNameTv = null;
        target.mStoreNameImg = null;
        target.mStoreContactsTv = null;
        target.mStorePhoneTv = null;
        target.mTotalRepairTv = null;
        target.mHighEvaluateTv = null;
        target.mLowEvaluateTv = null;
        target.mNotEvaluateTv = null;
        target.mMonthRv = null;
        target.view = null;

        // Removing the listeners drops the anonymous classes' captured reference to the fragment,
        // so these views no longer keep it reachable.
        phoneLayoutView.setOnClickListener(null);
        phoneLayoutView = null;
        storeNameTvView.setOnClickListener(null);
        storeNameTvView = null;
        chartImgView.setOnClickListener(null);
        chartImgView = null;
    }
}
