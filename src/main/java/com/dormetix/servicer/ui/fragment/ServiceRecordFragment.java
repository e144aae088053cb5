/*
 * Shows a paged list of repair records with pull-to-refresh, load-more and four filter buttons,
 * backed by a RepairPresenterImpl that answers through the RepairView callbacks. Each request is
 * built by createJson from the shared fields mPage, mCurrentState and mCurrentEvaluateState, so
 * every caller sets those fields first and then asks the presenter. Answers land in
 * getRepairRecords, which replaces the list for page 1 and appends for later pages. showErrorMsg
 * stops the indicators and steps the page back. Tapping a row opens the detail screen with that
 * record's id.
 */
package com.dormetix.servicer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.dormetix.servicer.R;
import com.dormetix.servicer.adapter.RepairRecordAdapter;
import com.dormetix.servicer.base.BaseFragment;
import com.dormetix.servicer.bean.RepairRecord;
import com.dormetix.servicer.presenter.impl.RepairPresenterImpl;
import com.dormetix.servicer.ui.activity.RepairDetailActivity;
import com.dormetix.servicer.ui.view.RepairView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServiceRecordFragment extends BaseFragment implements RepairView, OnRefreshListener, OnLoadMoreListener, RepairRecordAdapter.OnItemClickListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    Unbinder unbinder;
    @BindView(R.id.mAllRb)
    RadioButton mAllRb;
    @BindView(R.id.mHighRb)
    RadioButton mHighRb;
    @BindView(R.id.mLowRb)
    RadioButton mLowRb;
    @BindView(R.id.mUnEvaluateRb)
    RadioButton mUnEvaluateRb;

    /**
     * One-based page number sent as "page". It is reset to 1 on refresh and on every filter click.
     */
    private int mPage;
    public static final int PAGE_SIZE = 10;
    private int mCurrentState;
    private int mCurrentEvaluateState;
    /**
     * Values sent as "state" in the request body.
     */
    public static final int UNTREATED = 0;
    public static final int ALL = 1;
    public static final int UNEVALUATE = 4;
    /**
     * Values sent as "evaluateState", which createJson adds only while the high or low button is
     * checked.
     */
    private static final int ALL_EVALUATE = 0;
    private static final int HIGH_EVALUATE = 1;
    private static final int LOW_EVALUATE = 2;

    /**
     * Page count from the last answer's getPages(). onLoadMore stops asking once mPage passes it.
     */
    private int mTotal;

    private RepairRecordAdapter mAdapter;
    private RepairPresenterImpl mRepairPresenterImpl;
    private List<RepairRecord.RecordsBean> mRecordsList = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service_record;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        mPage = 1;
        mCurrentState=ALL;
        mCurrentEvaluateState=ALL_EVALUATE;
        initSwipeToLoadLayout();
        initRecyclerView();
    }

    @Override
    protected void loadData() {
        // The presenter is created here, so onRefresh, onLoadMore and the filter clicks need this
        // to have run first. The first request uses the state set in initView: page 1 with state
        // ALL.
        mRepairPresenterImpl=new RepairPresenterImpl(this,this);
        mRepairPresenterImpl.getRepairRecords(createJson());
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
        // A failed request stops its indicator, and a failed load more is tried again next time.
        if (getView() != null) {
            swipeToLoadLayout.setRefreshing(false);
            swipeToLoadLayout.setLoadingMore(false);
        }
        // Example: a failed request for page 3 moves mPage back to 2, so the next onLoadMore asks
        // for page 3 again. A failed page 1 stays at 1.
        if (mPage > 1) {
            mPage--;
        }
        ToastView.ShowText(activity,msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(activity);
    }

    @Override
    public void getRepairRecords(RepairRecord repairRecord) {
        // An answer that comes after the view is gone has nothing left to show.
        if (getView() == null) {
            return;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        mTotal = repairRecord.getPages();
        // Page 1 (refresh or a new filter) replaces the rows, and later pages append. The list is
        // cleared and refilled in place rather than replaced, so it stays the same object handed
        // to the adapter.
        if (mPage == 1)
            mRecordsList.clear();
        for (int i = 0; i < repairRecord.getRecords().size(); i++) {
            mRecordsList.add(repairRecord.getRecords().get(i));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        mPage = 1;
        mRepairPresenterImpl.getRepairRecords(createJson());
    }

    @Override
    public void onLoadMore() {
        mPage++;
        // Example: with mTotal 3 and mPage 3, load-more makes mPage 4. Since 4 > 3, the indicator
        // is stopped and no request is sent.
        if (mPage > mTotal) {
            swipeToLoadLayout.setLoadingMore(false);
        } else
            mRepairPresenterImpl.getRepairRecords(createJson());
    }

    @Override
    public void onItemClickListener(int position) {
        Bundle bundle = new Bundle();
        // The position indexes mRecordsList, the list the adapter was built with. The record's id
        // is passed to RepairDetailActivity under the key "id".
        bundle.putInt("id", mRecordsList.get(position).getId());
        Intent intent = new Intent(activity, RepairDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initSwipeToLoadLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    public void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        swipeTarget.setLayoutManager(mLayoutManager);
        mAdapter = new RepairRecordAdapter(mRecordsList, activity);
        mAdapter.setOnItemClickListener(this);
        swipeTarget.setAdapter(mAdapter);
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // canScrollVertically with direction 1 is false only when the list is already at
                // its bottom, so a drag there puts the layout into its load-more state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });
    }

    /**
     * Example: page 2, state ALL, with the high button checked, gives the keys state 1, page 2,
     * pageSize 10 and evaluateState 1. HashMap does not fix the key order in the JSON.
     */
    private String createJson() {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("state", mCurrentState);
        map.put("page", mPage);
        map.put("pageSize", PAGE_SIZE);
        // For the all and unevaluate filters, mCurrentEvaluateState keeps its last value, but it
        // is left out of the request unless high or low is checked.
        if (mHighRb.isChecked() || mLowRb.isChecked()){
            map.put("evaluateState", mCurrentEvaluateState);
        }
        Log.e(TAG,gson.toJson(map));
        return gson.toJson(map);
    }

    @OnClick({R.id.mAllRb, R.id.mHighRb, R.id.mLowRb, R.id.mUnEvaluateRb})
    public void onViewClicked(View view) {
        // Every filter restarts at page 1, so the answer replaces the whole list in
        // getRepairRecords. High and low both keep state ALL and differ only by evaluateState.
        switch (view.getId()) {
            case R.id.mAllRb:
                mPage = 1;
                mCurrentState = ALL;
                mRepairPresenterImpl.getRepairRecords(createJson());
                break;
            case R.id.mHighRb:
                mPage = 1;
                mCurrentState = ALL;
                mCurrentEvaluateState = HIGH_EVALUATE;
                mRepairPresenterImpl.getRepairRecords(createJson());
                break;
            case R.id.mLowRb:
                mPage = 1;
                mCurrentState = ALL;
                mCurrentEvaluateState = LOW_EVALUATE;
                mRepairPresenterImpl.getRepairRecords(createJson());
                break;
            case R.id.mUnEvaluateRb:
                mPage = 1;
                mCurrentState = UNEVALUATE;
                mRepairPresenterImpl.getRepairRecords(createJson());
                break;
        }
    }
}
