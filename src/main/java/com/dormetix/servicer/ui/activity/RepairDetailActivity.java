/*
 * Shows one repair order fetched by id and lets the user open the dialer on the customer's phone
 * number. The id from the launching intent goes to HandlePresenterImpl, which answers through the
 * HandleView callbacks. getRepairDetail stores the result and fills the views that ButterKnife
 * bound. Tapping the call row first goes through an EasyPermissions check for CALL_PHONE. Whether
 * the permission was already held, is granted later (EasyPermissions then re-runs initPermission)
 * or is denied, the path ends in toCallPhone.
 */
package com.dormetix.servicer.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.bean.RepairDetail;
import com.dormetix.servicer.presenter.impl.HandlePresenterImpl;
import com.dormetix.servicer.ui.view.HandleView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DateUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.StarBar;
import com.dormetix.servicer.widget.ToastView;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RepairDetailActivity extends BaseActivity implements HandleView, EasyPermissions.PermissionCallbacks {
    /**
     * These fields are package-private, not private, so the binding class in this package can
     * assign them. They stay null until ButterKnife.bind runs.
     */
    TextView mTimeTv;
    TextView mPhoneTv;
    TextView mModelTv;
    TextView mNoTv;
    TextView mDescribeTv;
    StarBar starBar;
    TextView mScoreTv;
    TextView mEvaluateTv;
    TextView mCodeTv;
    LinearLayout mEvaluateLayout;

    /**
     * Starts as an empty bean and is replaced wholesale by each presenter callback. toCallPhone
     * reads the phone number from whatever is held here at tap time.
     */
    private RepairDetail mRepairDetail = new RepairDetail();

    private int mRepairId;

    private HandlePresenterImpl mHandlePresenterImpl;

    public final static int REQUEST_PHONE_PERM = 101;

    @Override
    protected void initVariable() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the "id" key is absent. With no extras at all, the field keeps
            // its default 0, and that value is still sent to the presenter.
            mRepairId = bundle.getInt("id");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_repair_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        // The activity passes itself as both the Context and the HandleView. The presenter's
        // results therefore come back through getRepairDetail, showProgress, showErrorMsg and
        // lossAuthority below.
        mHandlePresenterImpl = new HandlePresenterImpl(this, this);
        mHandlePresenterImpl.getRepairDetail(mRepairId);
    }

    @Override
    protected void dismissData() {

    }

    @Override
    public Context getCurContext() {
        return self;
    }

    @Override
    public void showProgress() {
        DialogUtil.showLoadingDialog(self, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.ShowText(self, msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(self);
    }

    @Override
    public void getRepairDetail(RepairDetail repairDetail) {
        // The detail is stored before display, so later reads such as toCallPhone use the latest
        // one.
        mRepairDetail = repairDetail;
        showRepairDetail();
    }

    @Override
    public void toReturn() {

    }


    public void onViewClicked(View view) {
        // The binding class wires only the back arrow and the call row to this method. Any other
        // id falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mCallLayout:
                initPermission();
                break;
        }
    }

    /**
     * 展示维修详情信息
     */
    private void showRepairDetail() {
        // The arrival time arrives as a stamp, and DateUtil turns it into display text.
        mTimeTv.setText(DateUtil.stampToTime(mRepairDetail.getArriveTime()));
        mPhoneTv.setText(mRepairDetail.getTelephone());
        mModelTv.setText(mRepairDetail.getCarModel());
        mNoTv.setText(mRepairDetail.getConfigurationNo());
        mDescribeTv.setText(mRepairDetail.getServerDescribe());
        // The numeric order id is shown as the code text.
        mCodeTv.setText(String.valueOf(mRepairDetail.getId()));

        // Putting the literal first keeps a null state from throwing. When the state equals "4",
        // the rating block is hidden. Any other value, null included, shows the stars, the score
        // and the evaluation text.
        if ("4".equals(mRepairDetail.getState())) {
            mEvaluateLayout.setVisibility(View.GONE);
        } else {
            mEvaluateLayout.setVisibility(View.VISIBLE);
            starBar.setStarMark(mRepairDetail.getScore());
            mScoreTv.setText(mRepairDetail.getScore() + "分");
            mEvaluateTv.setText(mRepairDetail.getEvaluateDescribe());
        }
    }

    /**
     * 拨打电话
     */
    public void toCallPhone() {
        try {
            // ACTION_DIAL only fills the dialer with the tel: URI; the user still has to place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mRepairDetail.getTelephone()));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    //是否已获取拨打电话权限
    private boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(self, Manifest.permission.CALL_PHONE);
    }

    /**
     * EasyPermissions finds this method by its annotation and calls it again once
     * REQUEST_PHONE_PERM is granted. On that second run the permission is present, so it dials.
     * For that reason it must stay public and take no arguments.
     */
    @AfterPermissionGranted(REQUEST_PHONE_PERM)
    public void initPermission() {
        if (hasPhonePermission()) {
            toCallPhone();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(self, getString(R.string.rationale_phone),
                    REQUEST_PHONE_PERM, Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets EasyPermissions route it to onPermissionsGranted or
        // onPermissionsDenied and to the @AfterPermissionGranted method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, self);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //权限被永久拒绝时弹出前往设置的提示框
        if (EasyPermissions.somePermissionPermanentlyDenied(self, perms)) {
            // After a permanent denial the system no longer shows the prompt, so the app settings
            // screen is offered.
            new AppSettingsDialog.Builder(self).build().show();
        }
        // ACTION_DIAL needs no permission, so the dialer opens all the same.
        toCallPhone();
    }
}
