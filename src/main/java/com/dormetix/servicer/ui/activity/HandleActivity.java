/*
 * Shows one repair job, fetched by the id passed in the launch extras, and lets the user finish or
 * cancel it or call the customer. loadData asks HandlePresenterImpl for the detail, and the
 * getRepairDetail callback stores it and fills the text views and the image grid. The finish and
 * cancel dialogs send the job id, status code 4 or 3 and the typed remark to the presenter. The
 * toReturn callback then posts a RefreshRecordEvent carrying the launch position and closes the
 * screen. Calling goes through an EasyPermissions check for CALL_PHONE before the dialer is
 * opened.
 */
package com.dormetix.servicer.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.bean.RepairDetail;
import com.dormetix.servicer.event.RefreshRecordEvent;
import com.dormetix.servicer.presenter.impl.HandlePresenterImpl;
import com.dormetix.servicer.ui.dialog.CancelDialog;
import com.dormetix.servicer.ui.dialog.FinishDialog;
import com.dormetix.servicer.ui.view.HandleView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DateUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.util.NineImageLoader;
import com.dormetix.servicer.util.ScreenUtil;
import com.dormetix.servicer.widget.ToastView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class HandleActivity extends BaseActivity implements
        HandleView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.mTimeTv)
    TextView mTimeTv;
    @BindView(R.id.mPhoneTv)
    TextView mPhoneTv;
    @BindView(R.id.mModelTv)
    TextView mModelTv;
    @BindView(R.id.mNoTv)
    TextView mNoTv;
    @BindView(R.id.mDescribeTv)
    TextView mDescribeTv;
    @BindView(R.id.mNineGridView)
    NineGridView mNineGridView;

    private HandlePresenterImpl mHandlePresenterImpl;
    /**
     * Starts as an empty object so its getters can be read before the fetch returns; the fetched
     * bean replaces it.
     */
    private RepairDetail mRepairDetail = new RepairDetail();

    /**
     * Status codes sent with handleRepair: 3 for a cancelled job and 4 for a finished one.
     */
    public final static int CANCEL_REPAIR = 3;
    public final static int FINISH_REPAIR = 4;

    private int mRepairId;
    public final static int REQUEST_PHONE_PERM = 101;
    /**
     * List position given by the launcher and sent back in RefreshRecordEvent. Like mRepairId, it
     * is 0 when the extra is absent, since getInt defaults to 0.
     */
    private int pos;

    @Override
    protected void initVariable() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mRepairId = bundle.getInt("id");
            pos = bundle.getInt("pos");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_handle);
        ButterKnife.bind(this);
        // setImageLoader is static, so the loader serves every NineGridView, not just this grid.
        NineGridView.setImageLoader(new NineImageLoader());
        mNineGridView.setGridSpacing(ScreenUtil.dp2px(10));//图片之间的间距
        mNineGridView.setSingleImageSize(ScreenUtil.dp2px(100));//单张图片的大小
    }

    @Override
    protected void loadData() {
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
    public void getRepairDetail(RepairDetail bean) {
        mRepairDetail = bean;
        showRepairDetail();
    }

    @Override
    public void toReturn() {
        RefreshRecordEvent event = new RefreshRecordEvent();
        event.pos = pos;
        EventBus.getDefault().post(event);
        finish();
    }

    @OnClick({R.id.img_back, R.id.mCallLayout, R.id.mFinishBtn, R.id.mCancelBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mCallLayout:
                initPermission();
                break;
            case R.id.mFinishBtn:
                showFinishDialog();
                break;
            case R.id.mCancelBtn:
                showCancelDialog();
                break;
        }
    }

    private void showRepairDetail() {
        // The arrive time is a timestamp that DateUtil turns into display text.
        mTimeTv.setText(DateUtil.stampToTime(mRepairDetail.getArriveTime()));
        mPhoneTv.setText(mRepairDetail.getTelephone());
        mModelTv.setText(mRepairDetail.getCarModel());
        mNoTv.setText(mRepairDetail.getConfigurationNo());
        mDescribeTv.setText(mRepairDetail.getIssueDescribe());
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        // getIssueImg is a comma-separated list of paths, each appended to the base address. Empty
        // entries (an empty string still splits into one) give no image.
        String[] split = mRepairDetail.getIssueImg().split(",");
        for (int i = 0; i < split.length; i++) {
            if (split[i].isEmpty()) {
                continue;
            }
            ImageInfo info = new ImageInfo();
            String baseUrl = "https://gateway.example:9051/mars/static";
            info.setThumbnailUrl(baseUrl + split[i]);
            info.setBigImageUrl(baseUrl + split[i]);
            imageInfo.add(info);
        }
        // The click adapter handles taps on the grid's images; an empty list leaves the grid
        // without images.
        NineGridViewClickAdapter adapter = new NineGridViewClickAdapter(self, imageInfo);
        mNineGridView.setAdapter(adapter);
    }

    private void showFinishDialog() {
        // The dialog hands back the remark the user typed, and the job is sent as finished when
        // its OK is tapped.
        FinishDialog dialog = new FinishDialog(self, new FinishDialog.OnDialogClickListener() {
            @Override
            public void OnOkTvClick(String remark) {
                mHandlePresenterImpl.handleRepair(mRepairDetail.getId(), FINISH_REPAIR, remark);
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    private void showCancelDialog() {
        CancelDialog dialog = new CancelDialog(self, new CancelDialog.OnDialogClickListener() {
            @Override
            public void OnOkTvClick(String remark) {
                mHandlePresenterImpl.handleRepair(mRepairDetail.getId(),
                        CANCEL_REPAIR, remark);
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public void toCallPhone() {
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + mRepairDetail.getTelephone()));
            // NEW_TASK starts the dialer in its own task. A SecurityException is printed and
            // otherwise ignored.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    private boolean hasPhonePermission() {
        return EasyPermissions.hasPermissions(self, Manifest.permission.CALL_PHONE);
    }

    /**
     * Besides the click path, EasyPermissions calls this again after the REQUEST_PHONE_PERM
     * request is granted, so a grant leads straight to the dial.
     */
    @AfterPermissionGranted(REQUEST_PHONE_PERM)
    public void initPermission() {
        if (hasPhonePermission()) {
            toCallPhone();
        } else {
            EasyPermissions.requestPermissions(self,
                    getString(R.string.rationale_phone),
                    REQUEST_PHONE_PERM,
                    Manifest.permission.CALL_PHONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The results must be passed to EasyPermissions for onPermissionsGranted,
        // onPermissionsDenied and the annotated initPermission to be called.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, self);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the system shows no more requests, so the app settings screen
        // is offered instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(self, perms)) {
            new AppSettingsDialog.Builder(self).build().show();
        }
        // ACTION_DIAL needs no permission, so the dialer opens all the same.
        toCallPhone();
    }
}
