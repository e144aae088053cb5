/*
 * Shows service statistics for one store: a header of totals, a list of months that expand into
 * per-month counts, a chart dialog of good-rating rates, and a row that opens the dialer with the
 * store's phone. Requests go through StatisticsPresenterImpl and come back through the
 * StatisticsView callbacks. A dealer user first gets the store list, and getStores picks the first
 * store and asks for its statistics. A store user asks for statistics straight away with the
 * current mStoreId. mStoreId is shared state read by the statistics, month, chart and picker
 * paths, and the content view stays hidden from each reload until showStoreStatistic fills it.
 */
package com.dormetix.servicer.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.data.Entry;
import com.dormetix.servicer.R;
import com.dormetix.servicer.adapter.MonthRecyclerAdapter;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseFragment;
import com.dormetix.servicer.bean.MonthBean;
import com.dormetix.servicer.bean.MonthStatistics;
import com.dormetix.servicer.bean.StoreDetail;
import com.dormetix.servicer.bean.StoreStatistic;
import com.dormetix.servicer.constant.AppCst;
import com.dormetix.servicer.presenter.impl.StatisticsPresenterImpl;
import com.dormetix.servicer.ui.dialog.HighEvaluateDialog;
import com.dormetix.servicer.ui.dialog.WheelDialog;
import com.dormetix.servicer.ui.view.StatisticsView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DateUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class StatisticsFragment extends BaseFragment implements StatisticsView, MonthRecyclerAdapter.OnItemClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mStoreNameTv)
    TextView mStoreNameTv;
    @BindView(R.id.mStoreNameImg)
    ImageView mStoreNameImg;
    @BindView(R.id.mStoreContactsTv)
    TextView mStoreContactsTv;
    @BindView(R.id.mStorePhoneTv)
    TextView mStorePhoneTv;
    @BindView(R.id.mTotalRepairTv)
    TextView mTotalRepairTv;
    @BindView(R.id.mHighEvaluateTv)
    TextView mHighEvaluateTv;
    @BindView(R.id.mLowEvaluateTv)
    TextView mLowEvaluateTv;
    @BindView(R.id.mNotEvaluateTv)
    TextView mNotEvaluateTv;
    @BindView(R.id.mMonthRv)
    RecyclerView mMonthRv;
    @BindView(R.id.mPhoneLayout)
    LinearLayout mPhoneLayout;
    @BindView(R.id.view)
    LinearLayout view;

    /**
     * Id of the selected store, as a string. Every presenter call here passes it. For a dealer it
     * is set from the store list before any statistics request.
     */
    private String mStoreId = "";
    /**
     * Latest statistics answer. toCallPhone reads its telephone, so the phone row dials whichever
     * store was last shown.
     */
    private StoreStatistic mStoreStatistic = new StoreStatistic();
    private StatisticsPresenterImpl mStatisticsPresenterImpl;
    private MonthRecyclerAdapter mAdapter;
    private List<MonthBean> mMonthBeanList = new ArrayList<>();
    /**
     * Stores from getStores, in the same order as the picker's names, so a wheel position indexes
     * this list directly.
     */
    private List<StoreDetail> mStoreList = new ArrayList<>();

    /**
     * Month strings whose indexes become the chart's x values in parseResult.
     */
    private List<String> mMonthStringList = new ArrayList<>();
    /**
     * Chart points, rebuilt by each parseResult call and handed to HighEvaluateDialog.
     */
    private ArrayList<Entry> mValueList = new ArrayList<>();

    public static final int REQUEST_PHONE_PERM = 101;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_statistics;
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        initRecyclerView();
        // Six month strings from DateUtil.getPastMonth, reversed before use. The chart keeps this
        // order for its x positions 0 to 5.
        mMonthStringList.addAll(DateUtil.getPastMonth(6));
        Collections.reverse(mMonthStringList);
    }

    @Override
    protected void loadData() {
        mStatisticsPresenterImpl = new StatisticsPresenterImpl(this, this);
        // The content stays hidden until showStoreStatistic makes it visible. A user type other
        // than dealer or store sends no request, so for such a user it stays hidden.
        view.setVisibility(View.GONE);
        switch (App.user.getType()) {
            case AppCst.USER_DEALER:
                // For a dealer, the statistics request follows in getStores once a store id is
                // known. The arrow image is shown only here, for the user who can pick a store.
                mStatisticsPresenterImpl.getStores();
                mStoreNameImg.setVisibility(View.VISIBLE);
                break;
            case AppCst.USER_STORE:
                mStoreNameImg.setVisibility(View.GONE);
                mStatisticsPresenterImpl.getStoreStatistics(mStoreId);
                break;
        }
    }

    /**
     * Reloads each time the fragment is shown again. It uses the presenter created in loadData, so
     * loadData must already have run.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            view.setVisibility(View.GONE);
            switch (App.user.getType()) {
                case AppCst.USER_DEALER:
                    mStatisticsPresenterImpl.getStores();
                    break;
                case AppCst.USER_STORE:
                    mStatisticsPresenterImpl.getStoreStatistics(mStoreId);
                    break;
            }
        }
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
        ToastView.ShowText(activity, msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(activity);
    }

    @Override
    public void getStoreStatistics(StoreStatistic storeStatistic) {
        // An answer that comes after the view is gone has nothing left to show.
        if (getView() == null) {
            return;
        }
        mStoreStatistic = storeStatistic;
        showStoreStatistic();
    }

    @Override
    public void getMonthStatistics(MonthStatistics monthStatistics, int position) {
        // Position is the one onExpandChildren passed to the presenter. The counts are stored on
        // that month so a later expansion finds them and skips the request; then the row is
        // expanded.
        mMonthBeanList.get(position).setMonthStatistics(monthStatistics);
        mMonthBeanList.get(position).setExpand(true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getStores(List<StoreDetail> stores) {
        // An answer that comes after the view is gone has nothing left to show.
        if (getView() == null) {
            return;
        }
        mStoreList.clear();
        mStoreList.addAll(stores);
        // Picks the first store, so stores must hold at least one entry. The getStoreStatistics
        // answer then fills the rest of the header.
        mStoreId = String.valueOf(stores.get(0).getId());
        mStoreNameTv.setText(stores.get(0).getStoreName());
        mStatisticsPresenterImpl.getStoreStatistics(mStoreId);
    }

    @Override
    public void getHighEvaluateRate(String response) {
        parseResult(response);

    }

    @OnClick({R.id.mStoreNameTv, R.id.mChartImg, R.id.mPhoneLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mStoreNameTv:
                // The picker opens only for a dealer with more than one store; with one store
                // there is nothing to choose.
                if (App.user.getType() == AppCst.USER_DEALER && mStoreList.size() > 1) {
                    showStoreDialog();
                }
                break;
            case R.id.mChartImg:
                // The answer comes back through getHighEvaluateRate, which hands it to parseResult
                // for the chart dialog.
                mStatisticsPresenterImpl.getGoodEvaluateRate(mStoreId);
                break;
            case R.id.mPhoneLayout:
                initPermission();
                break;
        }
    }

    private void showStoreStatistic() {
        view.setVisibility(View.VISIBLE);
        // With mStoreId equal to "-1", the phone row is hidden and the name text set by getStores
        // or the picker stays. Any other id shows the name from the statistics and the phone row.
        if (("-1").equals(mStoreId)){
            mPhoneLayout.setVisibility(View.GONE);
        }else {
            mStoreNameTv.setText(mStoreStatistic.getStoreName());
            mPhoneLayout.setVisibility(View.VISIBLE);
        }
        mStoreContactsTv.setText(mStoreStatistic.getStoreContacts());
        mStorePhoneTv.setText(mStoreStatistic.getStoreTelephone());
        mTotalRepairTv.setText(String.valueOf(mStoreStatistic.getServerTotalCount()));
        mHighEvaluateTv.setText(String.valueOf(mStoreStatistic.getGoodTotalCount()));
        mLowEvaluateTv.setText(String.valueOf(mStoreStatistic.getBadTotalCount()));
        mNotEvaluateTv.setText(String.valueOf(mStoreStatistic.getWaitEvaluateCount()));
        mMonthBeanList.clear();
        List<String> month = mStoreStatistic.getYearMonth();
        for (int i = 0; i < month.size(); i++) {
            MonthBean bean = new MonthBean();
            bean.setMonth(month.get(i));
            // Only the first month starts expanded, with counts filled from the getCur fields, so
            // expanding it never sends a request. Later months stay without counts until
            // onExpandChildren fetches them.
            if (i == 0) {
                bean.setExpand(true);
                MonthStatistics monthStatistics = new MonthStatistics();
                monthStatistics.setBadCount(mStoreStatistic.getCurBadCount());
                monthStatistics.setGoodCount(mStoreStatistic.getCurGoodCount());
                monthStatistics.setServerCount(mStoreStatistic.getCurServerCount());
                monthStatistics.setWaitCount(mStoreStatistic.getCurWaitCount());
                bean.setMonthStatistics(monthStatistics);
            }
            mMonthBeanList.add(bean);
        }
        mAdapter.notifyDataSetChanged();
    }

    public void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        mMonthRv.setLayoutManager(mLayoutManager);
        mAdapter = new MonthRecyclerAdapter(mMonthBeanList, activity);
        mAdapter.setOnItemClickListener(this);
        mMonthRv.setAdapter(mAdapter);
    }

    @Override
    public void onHideChildren(int position) {
        mMonthBeanList.get(position).setExpand(false);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onExpandChildren(int position) {
        // The first expansion of a month fetches its counts, using the year and month that
        // DateUtil takes from the month string; getMonthStatistics then expands the row. Once
        // counts are stored, expanding just sets the flag.
        if (mMonthBeanList.get(position).getMonthStatistics() == null) {
            mStatisticsPresenterImpl.getMonthStatistics(mStoreId, DateUtil.getYear(mMonthBeanList.get(position).getMonth()),
                    DateUtil.getMonth(mMonthBeanList.get(position).getMonth()), position);
        } else {
            mMonthBeanList.get(position).setExpand(true);
            mAdapter.notifyDataSetChanged();
        }
    }

    private void showStoreDialog() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mStoreList.size(); i++) {
            list.add(mStoreList.get(i).getStoreName());
        }
        WheelDialog dialog = new WheelDialog(activity, list, new WheelDialog.OnDialogClickListener() {
            @Override
            public void OnOkTvClick(int position) {
                // The wheel position indexes mStoreList because the names list was built in the
                // same order. The new id drives the refetch below and every later call.
                mStoreId = String.valueOf(mStoreList.get(position).getId());
                mStoreNameTv.setText(mStoreList.get(position).getStoreName());
                mStatisticsPresenterImpl.getStoreStatistics(mStoreId);
            }
        });

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Bottom gravity with the full display width and a height fitted to content.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = -20;
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        dialog.show();
    }

    private void parseResult(String string) {
        mValueList.clear();
        try {
            JSONObject object = new JSONObject(string);
            // A missing or null "data" leaves mValueList empty and shows no dialog. A
            // JSONException anywhere also skips the dialog.
            if (object.has("data")) {
                if (!object.isNull("data")) {
                    Log.e(TAG, string);
                    JSONArray jsonArray = object.getJSONArray("data");
                    // Each month index i gets an Entry(i, rate) for every data item whose "date"
                    // equals that month string, or Entry(i, 0) when none matches. Example: if
                    // month 2 is absent, point 2 is 0; two items with the same date give two
                    // points at that x. getInt drops any fraction, so 87.5 becomes 87.
                    for (int i = 0; i < mMonthStringList.size(); i++) {
                        Log.e(TAG, mMonthStringList.get(i));
                        boolean isExist = false;
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject rateObject = jsonArray.getJSONObject(j);
                            if (rateObject.getString("date").equals(mMonthStringList.get(i))) {
                                mValueList.add(new Entry(i, rateObject.getInt("rate")));
                                isExist = true;
                            }
                        }
                        if (!isExist) {
                            mValueList.add(new Entry(i,  0f));
                        }
                    }
                    HighEvaluateDialog dialog=new HighEvaluateDialog(activity,mValueList);
                    dialog.show();

                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @AfterPermissionGranted(REQUEST_PHONE_PERM)
    public void initPermission(){
        // After a grant through the system dialog, EasyPermissions calls this method again through
        // the annotation, and it then dials.
        if (hasPhonePermission()) {
            toCallPhone();
        } else {
            EasyPermissions.requestPermissions(
                    activity, getString(R.string.rationale_phone),
                    REQUEST_PHONE_PERM, Manifest.permission.CALL_PHONE);
        }
    }


    public void toCallPhone() {
        try {
            // The number is the telephone from the last statistics shown. FLAG_ACTIVITY_NEW_TASK
            // starts the dial screen in a task of its own.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mStoreStatistic.getStoreTelephone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(activity, Manifest.permission.CALL_PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions call onPermissionsGranted or onPermissionsDenied and the
        // annotated initPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
        // ACTION_DIAL needs no permission, so the dialer opens all the same.
        toCallPhone();
    }
}
