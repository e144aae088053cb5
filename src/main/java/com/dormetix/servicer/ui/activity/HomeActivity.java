/*
 * Runs the main screen: three radio buttons switch among three tab fragments that share one
 * container, and each onStart asks the server for the current app version. initView picks the
 * starting tab from App.user's type and then attaches the tab listeners. Each listener goes
 * through showFragment, which hides the fragment in mCurrentFragment and then shows or adds the
 * chosen one. When the version record is not marked new, onStart passes it to readyUpdate, which
 * registers a PgyUpdateManager check whose callbacks show a download dialog.
 */
package com.dormetix.servicer.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.MapsInitializer;
import com.amap.api.services.core.ServiceSettings;
import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.VersionBean;
import com.dormetix.servicer.constant.AppCst;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.ui.fragment.MeFragment;
import com.dormetix.servicer.ui.fragment.RepairFragment;
import com.dormetix.servicer.ui.fragment.StatisticsFragment;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

public class HomeActivity extends BaseActivity{

    @BindView(R.id.mRepairRb)
    RadioButton mRepairRb;
    @BindView(R.id.mStatisticsRb)
    RadioButton mStatisticsRb;
    @BindView(R.id.mMeRb)
    RadioButton mMeRb;

    /**
     * Each tab's fragment is created once with the activity and reused. Index 0 pairs with
     * mRepairRb, 1 with mStatisticsRb and 2 with mMeRb.
     */
    private final Fragment[] TAB_FRAGMENT = new Fragment[]{
            new RepairFragment(), new StatisticsFragment(), new MeFragment()
    };

    /**
     * Starts as a plain Fragment that is never added, so the first showFragment call always sees a
     * different fragment and has something non-null to hide.
     */
    private Fragment mCurrentFragment = new Fragment();

    @Override
    protected void initVariable() {
        // Reports the privacy notice as shown and accepted to both the map SDK and the search
        // service SDK.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);
        ServiceSettings.updatePrivacyShow(this,true,true);
        ServiceSettings.updatePrivacyAgree(this,true);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // A recreated activity gets its old tabs back from the fragment manager; they give way to
        // the new ones, so that no tab shows twice.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                transaction.remove(fragment);
            }
            // commitNow applies the removals at once, so they are finished before showFragment
            // queues its own transaction below.
            transaction.commitNow();
        }

        // A dealer starts on the statistics tab and never sees the repair button, while a store
        // user starts on repair. Any other type gets no tab shown and no button checked until one
        // is tapped.
        if (App.user.getType() == AppCst.USER_DEALER) {
            showFragment(TAB_FRAGMENT[1]);
            mStatisticsRb.setChecked(true);
            mRepairRb.setVisibility(View.GONE);
        } else if (App.user.getType() == AppCst.USER_STORE) {
            showFragment(TAB_FRAGMENT[0]);
            mRepairRb.setChecked(true);
            mRepairRb.setVisibility(View.VISIBLE);
        }

        // The listeners are attached after the starting button is checked, so that setChecked does
        // not call showFragment a second time. Each one acts only when b is true, because a button
        // being unchecked fires too.
        mRepairRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showFragment(TAB_FRAGMENT[0]);
                }
            }
        });
        mStatisticsRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showFragment(TAB_FRAGMENT[1]);
                }
            }
        });
        mMeRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showFragment(TAB_FRAGMENT[2]);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        DealerModelImpl dealerModel=new DealerModelImpl();
        // Failure and lost authority are ignored here, so a failed request shows nothing.
        dealerModel.getVersion(this, 9, new OnObjectHttpCallBack<VersionBean>() {
            @Override
            public void onSuccessful(VersionBean bean) {
                if (bean!=null){
                    if(bean.getAppVesion()!=null){
                        // An update is offered only when a record with version info comes back and
                        // its new flag is false.
                        if(!bean.getNew()){
                            readyUpdate(bean);
                        }
                    }
                }
            }
            @Override
            public void onAuthority() {
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    public void readyUpdate(final VersionBean bean) {
        // register starts the check, and the result arrives through one of the listener's three
        // callbacks.
        new PgyUpdateManager.Builder()
                .setForced(false)                //设置是否强制更新
                .setUserCanRetry(false)         //失败后是否提示重新下载
                .setDeleteHistroyApk(true)     // 检查更新前是否删除本地历史 Apk
                .setUpdateManagerListener(new UpdateManagerListener() {
                    @Override
                    public void onNoUpdateAvailable() {
                        //没有更新是回调此方法
                        Log.d("pgyer", "there is no new version");
                        // Both the no-update and the update callbacks show this same dialog. It is
                        // built from the server's VersionBean rather than from the AppBean, and
                        // its cancel button only dismisses it.
                        AlertDialog.Builder builder=new AlertDialog.Builder(HomeActivity.this);
                        builder.setTitle("新版本");
                        builder.setMessage("检测到新版本"+bean.getAppVesion().getVersionName()+"，立即前往下载");
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                // The download address is a fixed base with the server's source
                                // path appended as is; no separator is added.
                                PgyUpdateManager.downLoadApk("https://gateway.servicer.example:9051/mars/static"+bean.getAppVesion().getSrcUrl());
                                dialogInterface.dismiss();
                            }
                        });
                        AlertDialog dialog=builder.create();
                        dialog.show();
                    }
                    @Override
                    public void onUpdateAvailable(AppBean appBean) {
                        //有更新时回调此方法
                        Log.d("pgyer", "there is new version can update"
                                + "new versionCode is " + appBean.getVersionCode());
                        // readyUpdate is public, so it repeats the null and new-flag checks here
                        // even though onStart has already made them.
                        if (bean!=null){
                            if(!bean.getNew()){
                                AlertDialog.Builder builder=new AlertDialog.Builder(HomeActivity.this);
                                builder.setTitle("新版本");
                                builder.setMessage("检测到新版本"+bean.getAppVesion().getVersionName()+"，立即前往下载");
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                });
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        PgyUpdateManager.downLoadApk("https://gateway.servicer.example:9051/mars/static"+bean.getAppVesion().getSrcUrl());
                                        dialogInterface.dismiss();
                                    }
                                });
                                AlertDialog dialog=builder.create();
                                dialog.show();
                            }
                        }
                    }
                    // A failed check is only logged, and the user sees nothing.
                    @Override
                    public void checkUpdateFailed(Exception e) {
                        //更新检测失败回调
                        Log.e("pgyer", "check update failed ", e);
                    }
                })
                .register();
    }

    @Override
    protected void dismissData() {

    }

    /**
     * These base-view callbacks are left empty, so lost authority, progress and error messages
     * reported to this activity have no visible effect.
     */
    @Override
    public void lossAuthority() {

    }

    @Override
    public Context getCurContext() {
        return self;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String msg) {

    }

    /**
     * A fragment asks for permissions through this activity, so the result goes on to the tab
     * that is showing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Before any tab has been shown, this goes to the placeholder fragment, which was never
        // added.
        mCurrentFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showFragment(Fragment fg) {
        // Choosing the tab that is already showing does nothing, so no empty transaction is built.
        if (mCurrentFragment != fg) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The previous fragment is hidden, not removed, so each tab keeps its views and state
            // between switches.
            transaction.hide(mCurrentFragment);
            mCurrentFragment = fg;
            // The first visit adds the fragment to R.id.container, and later visits only show it.
            // commit is asynchronous, so the switch happens on a later main-loop pass.
            if (!fg.isAdded()) {
                transaction.add(R.id.container, fg).show(fg).commit();
            } else {
                transaction.show(fg).commit();
            }
        }
    }

}
