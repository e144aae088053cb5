/*
 * Shows a paged list of repair records in the untreated state, with a phone number and date range
 * filter. initView resets the page and the filter strings, wires pull-to-refresh, load-more and
 * the adapter, and registers on the EventBus. loadData then creates the presenter and asks for
 * page one; refresh, load-more and search all use that presenter, so they need loadData to have
 * run. createJson builds each request from mPage and the filters. The presenter answers through
 * getRepairRecords or showErrorMsg, which change mRecordsList in place for the adapter that shares
 * it.
 */
package com.dormetix.servicer.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.dormetix.servicer.R;
import com.dormetix.servicer.adapter.UntreatedRecordAdapter;
import com.dormetix.servicer.base.BaseFragment;
import com.dormetix.servicer.bean.RepairRecord;
import com.dormetix.servicer.event.RefreshRecordEvent;
import com.dormetix.servicer.presenter.impl.RepairPresenterImpl;
import com.dormetix.servicer.ui.activity.HandleActivity;
import com.dormetix.servicer.ui.view.RepairView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：未处理
 */
public class UntreatedFragment extends BaseFragment implements RepairView, OnRefreshListener, OnLoadMoreListener, UntreatedRecordAdapter.OnItemClickListener {

    /**
     * Sent as the state value of every request built by createJson.
     */
    public static final int UNTREATED = 0;//未处理
    public static final int ALL = 1;//全部
    /**
     * Flags given to showDateDialog to choose which end of the range the picked time fills.
     */
    public static final int START_TIME = 0;//开始时间
    public static final int END_TIME = 1;//结束时间
    public static final int PAGE_SIZE = 10;//请求分页的条数
    EditText mPhoneEt;
    TextView mStartTv;
    TextView mEndTv;
    TextView mTotalTv;
    RecyclerView swipeTarget;
    SwipeToLoadLayout swipeToLoadLayout;
    private RepairPresenterImpl mRepairPresenterImpl;
    /**
     * Starts at 1; set back to 1 by refresh and search, raised by load-more.
     */
    private int mPage;//请求第几页
    /**
     * Page count from the last answer, 0 before any answer; onLoadMore stops asking once mPage
     * passes it.
     */
    private int mTotal;//总页数
    /**
     * The adapter receives this same list object, so it is changed only in place and each change
     * is followed by notifyDataSetChanged.
     */
    private List<RepairRecord.RecordsBean> mRecordsList = new ArrayList<>();//预约记录集合
    private UntreatedRecordAdapter mAdapter;
    /**
     * Empty means no bound on that side; a picked time is stored in getTime's minute format.
     */
    private String mStartTimeStr;
    private String mEndTimeStr;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_untreated;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mPage = 1;
        // Empty strings rather than null, because createJson calls isEmpty on them.
        mStartTimeStr = "";
        mEndTimeStr = "";
        initSwipeToLoadLayout();
        initRecyclerView();
        // Paired with the unregister in dismissData.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void loadData() {
        mRepairPresenterImpl = new RepairPresenterImpl(this, this);
        mRepairPresenterImpl.getRepairRecords(createJson());
    }

    @Override
    protected void dismissData() {
        EventBus.getDefault().unregister(this);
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
        // Undoes the increment from onLoadMore: if page 3 fails, mPage drops to 2 and the next
        // load-more asks for 3 again. Page 1 is never lowered.
        if (mPage > 1) {
            mPage--;
        }
        ToastView.ShowText(activity, msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(activity);
    }

    @Override
    public void getRepairRecords(RepairRecord data) {
        // An answer that comes after the view is gone has nothing left to show.
        if (getView() == null) {
            return;
        }
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
        mTotalTv.setText(data.getTotal() + "个未处理");
        mTotal = data.getPages();
        // Page 1 replaces the list (refresh or new search); later pages append, so after pages 1
        // and 2 of ten records each it holds 20.
        if (mPage == 1) {
            mRecordsList.clear();
        }
        mRecordsList.addAll(data.getRecords());
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        // A refresh clears every filter and resets the labels, so it always reloads the unfiltered
        // first page.
        mPage = 1;
        mPhoneEt.setText("");
        mStartTv.setText("开始日期");
        mStartTimeStr = "";
        mEndTv.setText("结束日期");
        mEndTimeStr = "";
        mRepairPresenterImpl.getRepairRecords(createJson());
    }

    @Override
    public void onLoadMore() {
        // With mTotal 3 and mPage 3, the increment gives 4 > 3, so only the spinner stops and no
        // request is sent; mPage stays past the end until refresh or search resets it.
        mPage++;
        if (mPage > mTotal) {
            swipeToLoadLayout.setLoadingMore(false);
        } else {
            mRepairPresenterImpl.getRepairRecords(createJson());
        }
    }

    @Override
    public void onItemClickListener(int pos) {
        Bundle bundle = new Bundle();
        // The row's position travels with the record id; onEvent later removes a row by such a
        // position.
        bundle.putInt("id", mRecordsList.get(pos).getId());
        bundle.putInt("pos", pos);
        Intent intent = new Intent(activity, HandleActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void initSwipeToLoadLayout() {
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(layoutManager);
        mAdapter = new UntreatedRecordAdapter(mRecordsList, activity);
        mAdapter.setOnItemClickListener(this);
        swipeTarget.setAdapter(mAdapter);
        // Dragging at the bottom of the list starts loading the next page
        swipeTarget.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // Direction 1 asks whether the list can still move downward; false means the
                    // last row is already shown, and turning on loading-more there leads to
                    // onLoadMore.
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mStartTv:
                showDateDialog(START_TIME);
                break;
            case R.id.mEndTv:
                showDateDialog(END_TIME);
                break;
            case R.id.mSearchBtn:
                // Unlike onRefresh, search keeps the current filters and only restarts from page
                // 1.
                mPage = 1;
                mRepairPresenterImpl.getRepairRecords(createJson());
                break;
        }
    }

    private void showDateDialog(final int flag) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Day 0 of January is rolled back by the lenient Calendar to 31 December 1999, the
        // earliest date the picker allows.
        startDate.set(2000, 0, 0);
        // The range ends at the current time, which is also preselected; the seconds column is
        // switched off to match getTime's minute format.
        TimePickerView pvTime = new TimePickerView.Builder(activity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The flag captured when the dialog opened decides which bound the picked time
                // sets.
                switch (flag) {
                    case START_TIME:
                        mStartTimeStr = getTime(date);
                        mStartTv.setText(mStartTimeStr);
                        break;
                    case END_TIME:
                        mEndTimeStr = getTime(date);
                        mEndTv.setText(mEndTimeStr);
                        break;
                }
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(Color.parseColor("#E2E2E2"))
                .setContentSize(18)
                .setTitleSize(14)
                .setSubmitColor(Color.parseColor("#BB0327"))
                .setCancelColor(Color.parseColor("#BB0327"))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setDecorView(null)
                .build();
        pvTime.show();
    }

    private String getTime(Date date) {
        // 24-hour clock, minute precision, matching the picker columns that are shown.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    private String createJson() {
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        // Keys are always state, page and pageSize; a blank phone or empty time string is left
        // out, so page 2 with only a phone typed gives four keys.
        map.put("state", UNTREATED);
        map.put("page", mPage);
        map.put("pageSize", PAGE_SIZE);
        if (!mPhoneEt.getText().toString().trim().isEmpty())
            map.put("telephone", mPhoneEt.getText().toString().trim());
        if (!mStartTimeStr.isEmpty())
            map.put("searchBgnTime", mStartTimeStr);
        if (!mEndTimeStr.isEmpty())
            map.put("searchEndTime", mEndTimeStr);
        // The same JSON is logged at error level under TAG before it is returned.
        Log.e(TAG, gson.toJson(map));
        return gson.toJson(map);
    }

    @Subscribe
    public void onEvent(RefreshRecordEvent event) {
        if (event != null) {
            int pos = event.pos;
            // notifyDataSetChanged redraws the whole list after the row at the event's position is
            // removed.
            mRecordsList.remove(pos);
            mAdapter.notifyDataSetChanged();
        }
    }
}
