/*
 * Hosts two child pages in a ViewPager, an untreated list at position 0 and a service record list
 * at position 1, and keeps two radio buttons in step with the pager in both directions. A button
 * click moves the pager, and the page change listener then checks the matching button. Either
 * input therefore ends with the same page shown and the same button checked. The loading, error
 * and login hooks of the base fragment forward to the shared dialog, toast and alert helpers.
 */
package com.dormetix.servicer.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseFragment;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

public class RepairFragment extends BaseFragment {

    @BindView(R.id.mServiceRecordRb)
    RadioButton mServiceRecordRb;
    @BindView(R.id.mUntreatedRb)
    RadioButton mUntreatedRb;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private Fragment mCurrentFragment;
    private  FragmentPagerAdapter adapter;

    /**
     * Position of the last page reported by onPageSelected. It starts at 0, so the first layout
     * opens the untreated page.
     */
    private int index = 0;

    /**
     * Built once per instance. The array index is the pager position, so the order must match the
     * positions used in onViewClicked and onPageSelected.
     */
    private final Fragment[] TAB_FRAGMENT = new Fragment[]{
            new UntreatedFragment(),
            new ServiceRecordFragment()
    };


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        initFragmentAdapter();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void dismissData() {

    }

    @Override
    public void showProgress() {
        DialogUtil.showLoadingDialog(activity, activity.getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public Context getCurContext() {
        return activity;
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.ShowText(activity,msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(activity);
    }

    @OnClick({R.id.mServiceRecordRb, R.id.mUntreatedRb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mServiceRecordRb:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.mUntreatedRb:
                mViewPager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    private void initFragmentAdapter() {
         adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only for a page whose fragment is not yet in
                // the child fragment manager, so this field holds the page most recently created.
                mCurrentFragment = TAB_FRAGMENT[position];
                return TAB_FRAGMENT[position];
            }

            @Override
            public int getCount() {
                return TAB_FRAGMENT.length;
            }

        };
        mViewPager.setAdapter(adapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                index = position;
                Log.i(TAG, "onPageSelected: ");
                // Only positions 0 and 1 exist, matching the two entries of TAB_FRAGMENT; each
                // branch sets both buttons so exactly one ends up checked.
                if (position == 0) {
                    mUntreatedRb.setChecked(true);
                    mServiceRecordRb.setChecked(false);
                } else if (position == 1) {
                    mUntreatedRb.setChecked(false);
                    mServiceRecordRb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // On the first call index is 0. On a later call for the same instance, it reopens the page
        // last selected.
        mViewPager.setCurrentItem(index);
    }

}
