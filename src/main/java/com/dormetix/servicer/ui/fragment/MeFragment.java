/*
 * Shows and edits the signed-in account's dealer or store profile, plus the app version, choosing
 * fields and actions by App.user's type. initView registers the fragment on the EventBus and sets
 * type-specific labels. loadData then creates the presenter and requests the store info and the
 * version, whose answers arrive in getStoreInfo and getVersion. The returned Store is kept in
 * mStore and read by the edits: text edits go through input dialogs into small JSON bodies for
 * editStore or editDealer, while address, service item and phone edits open other activities with
 * mStore data in the intent. A RefreshStoreEvent or toRefresh reloads the info, and dismissData
 * unregisters from the bus.
 */
package com.dormetix.servicer.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseFragment;
import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.bean.VersionBean;
import com.dormetix.servicer.constant.AppCst;
import com.dormetix.servicer.event.RefreshStoreEvent;
import com.dormetix.servicer.presenter.impl.MePresenterImpl;
import com.dormetix.servicer.ui.activity.ChangeAddressActivity;
import com.dormetix.servicer.ui.activity.ChangePasswordActivity;
import com.dormetix.servicer.ui.activity.ChangePhoneActivity;
import com.dormetix.servicer.ui.activity.LoginActivity;
import com.dormetix.servicer.ui.activity.ServerItemActivity;
import com.dormetix.servicer.ui.dialog.CityDialog;
import com.dormetix.servicer.ui.dialog.InputDialog;
import com.dormetix.servicer.ui.dialog.NormalDialog;
import com.dormetix.servicer.ui.view.MeView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.util.PrefUtil;
import com.dormetix.servicer.util.ValidUtil;
import com.dormetix.servicer.widget.ToastView;
import com.pgyersdk.update.PgyUpdateManager;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MeFragment extends BaseFragment implements MeView {
    @BindView(R.id.mNameTv)
    TextView mNameTv;
    @BindView(R.id.mLocationTv)
    TextView mLocationTv;
    @BindView(R.id.mAddressTv)
    TextView mAddressTv;
    @BindView(R.id.mServerItemTv)
    TextView mServerItemTv;
    @BindView(R.id.mContactsPhoneTv)
    TextView mContactsPhoneTv;
    @BindView(R.id.mAccountTv)
    TextView mAccountTv;
    @BindView(R.id.mNameTitle)
    TextView mNameTitle;
    @BindView(R.id.mStoreLayout)
    LinearLayout mStoreLayout;
    @BindView(R.id.versionTv)
    TextView versionTv;
    @BindView(R.id.mBusinessTimeTv)
    TextView mBusinessTimeTv;
    @BindView(R.id.mBusinessTimeLayout)
    LinearLayout mBusinessTimeLayout;
    @BindView(R.id.mServeTelephoneTv)
    TextView mServeTelephoneTv;
    @BindView(R.id.mServerItemLayout)
    LinearLayout mServerItemLayout;
    @BindView(R.id.mChangePasswordTv)
    TextView mChangePasswordTv;
    private MePresenterImpl mMePresenterImpl;
    /**
     * Starts as an empty Store, so an edit made before getStoreInfo answers reads that object's
     * defaults rather than a null. getStoreInfo later replaces it with the loaded record.
     */
    private Store mStore = new Store();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Dealers get the store-only section hidden and the dealer name label; stores get the
        // section shown and the store name label. Any other type leaves the layout as inflated.
        switch (App.user.getType()) {
            case AppCst.USER_DEALER:
                mStoreLayout.setVisibility(View.GONE);
                mNameTitle.setText(activity.getResources().getString(R.string.dealer_name));
                break;
            case AppCst.USER_STORE:
                mStoreLayout.setVisibility(View.VISIBLE);
                mNameTitle.setText(activity.getResources().getString(R.string.store_name));
                break;
            default:
                break;
        }
        mAccountTv.setText(App.user.getLoginName());
    }

    @Override
    protected void loadData() {
        // The presenter is created here, and toRefresh, the event handler and the JSON edit
        // methods all call it, so they depend on this having run.
        mMePresenterImpl = new MePresenterImpl(this, this);
        mMePresenterImpl.getStoreInfo();
        mMePresenterImpl.getVersion(9);
    }

    @Override
    public void getVersion(final VersionBean versionBean) {
        // An answer that comes after the view is gone has nothing left to show.
        if (getView() == null) {
            return;
        }
        // The clickable update link appears only when a bean came back, its getNew() is false and
        // it carries an AppVesion. In every other case, including a null bean, the installed
        // version name is shown instead.
        if (versionBean!=null && !versionBean.getNew() && versionBean.getAppVesion()!=null ) {
            versionTv.setText("有新版本");
            // The label is set first and then copied into a SpannableString, so the clickable span
            // can cover its whole length, from 0 to sp.length().
            SpannableString sp = new SpannableString(versionTv.getText());
            sp.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    readyUpdate(versionBean);
                }
            }, 0, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod the TextView does not pass touches to the ClickableSpan,
            // so tapping the link would do nothing.
            versionTv.setMovementMethod(LinkMovementMethod.getInstance());        //此处设置TextView高亮
            // A transparent highlight stops the text from flashing a color while the link is
            // pressed.
            versionTv.setHighlightColor(getResources().getColor(R.color.transparent));
            versionTv.setText(sp);
        } else {
            try {
                // Reads versionName from this app's own installed package. If the lookup throws,
                // the stack trace is printed and the text keeps what it held, but the color below
                // is still applied.
                versionTv.setText(activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            versionTv.setTextColor(getCurContext().getResources().getColor(R.color.text));
        }
    }

    /**
     * Builds a two-button alert from the version bean. version.getAppVesion() must be non-null
     * here, which getVersion checks before wiring the click that calls this method.
     */
    public void readyUpdate(final VersionBean version ) {
        AlertDialog.Builder builder = new AlertDialog.Builder( getContext());
        builder.setTitle("新版本");
        //设置对话框的内容
        builder.setMessage( "检测到新版本" +version.getAppVesion().getVersionName() + "，立即前往下载");
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The download address is a fixed server prefix with the bean's srcUrl appended
                // unchanged, so srcUrl supplies everything after that prefix.
                PgyUpdateManager.downLoadApk("https://gateway.example:9051/mars/static"+version.getAppVesion().getSrcUrl());
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void dismissData() {
        // Pairs with the register call in initView. Without it, the bus would keep the fragment
        // and still deliver RefreshStoreEvent after its views are gone.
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
        ToastView.ShowText(activity, msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(activity);
    }

    @OnClick({R.id.mNameLayout, R.id.mChangePasswordLayout, R.id.mAddressLayout, R.id.mServerItemLayout, R.id.mContactsPhoneLayout
            , R.id.mLocationLayout, R.id.mLogoutTv, R.id.mBusinessTimeLayout, R.id.mStorePhoneLayout})
    public void onViewClicked(View view) {
        // One handler serves every bound row. The location and address rows branch on user type:
        // dealers edit them in dialogs here, while stores go to ChangeAddressActivity for both.
        switch (view.getId()) {
            case R.id.mNameLayout:
                changeNameDialog();
                break;
            case R.id.mChangePasswordLayout:
                startActivity(new Intent(activity, ChangePasswordActivity.class));
                break;
            case R.id.mLocationLayout:
                switch (App.user.getType()) {
                    case AppCst.USER_DEALER:
                        showLocationDialog();
                        break;
                    case AppCst.USER_STORE:
                        toChangeStoreAddress();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.mAddressLayout:
                switch (App.user.getType()) {
                    case AppCst.USER_DEALER:
                        showAddressDialog();
                        break;
                    case AppCst.USER_STORE:
                        toChangeStoreAddress();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.mServerItemLayout:
                toChangeServerItem();
                break;
            case R.id.mBusinessTimeLayout:
                changeBusinessTimeDialog();
                break;
            case R.id.mLogoutTv:
                showLogoutDialog();
                break;
            case R.id.mStorePhoneLayout:
                changeServeTelephoneDialog();
                break;
            case R.id.mContactsPhoneLayout:
                toChangePhone();
                break;
            default:
                break;
        }
    }

    @Override
    public void getStoreInfo(Store store) {
        // An answer that comes after the view is gone has nothing left to show.
        if (getView() == null) {
            return;
        }
        // The new store replaces mStore before anything is drawn, so later edits send this
        // record's id.
        mStore = store;
        switch (App.user.getType()) {
            case AppCst.USER_DEALER:
                showDealerInfo();
                break;
            case AppCst.USER_STORE:
                showStoreInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void toRefresh() {
        // Reloads through the same presenter call as loadData, so the answer lands in getStoreInfo
        // again.
        mMePresenterImpl.getStoreInfo();
    }

    /**
     * Each text field follows one rule. A non-null, non-empty value is shown in the note color; a
     * null or empty value shows the did_not_fill string in the theme color.
     */
    private void showDealerInfo() {
        // 经销商名称
        if (mStore.getDealerName()!=null && !mStore.getDealerName().isEmpty()) {
            mNameTv.setText(mStore.getDealerName());
            mNameTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mNameTv.setText(getResources().getString(R.string.did_not_fill));
            mNameTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 地址
        if (mStore.getAddress()!=null && !mStore.getAddress().isEmpty()) {
            mAddressTv.setText(mStore.getAddress());
            mAddressTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mAddressTv.setText(getResources().getString(R.string.did_not_fill));
            mAddressTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 联系人电话号码
        if (mStore.getContactNumber()!=null && !mStore.getContactNumber().isEmpty()) {
            mContactsPhoneTv.setText(mStore.getContactNumber());
            mContactsPhoneTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mContactsPhoneTv.setText(getResources().getString(R.string.did_not_fill));
            mContactsPhoneTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // Location needs all three parts to be non-null and joins them with no separator, so
        // province A, city B and area C show as ABC. Empty strings still pass this check.
        if (mStore.getProvince() != null && mStore.getCity() != null && mStore.getArea() != null) {
            mLocationTv.setText(mStore.getProvince() + mStore.getCity() + mStore.getArea());
        } else {
            mLocationTv.setText(getResources().getString(R.string.did_not_fill));
        }
    }

    /**
     * Uses the same fill rule as showDealerInfo over the store fields. Here the contact row reads
     * storeTelephone, where the dealer view reads contactNumber.
     */
    private void showStoreInfo() {
        // 门店名称
        if (mStore.getStoreName()!=null && !mStore.getStoreName().isEmpty()) {
            mNameTv.setText(mStore.getStoreName());
            mNameTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mNameTv.setText(getResources().getString(R.string.did_not_fill));
            mNameTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 门店地址
        if (mStore.getAddress()!=null && !mStore.getAddress().isEmpty()) {
            mAddressTv.setText(mStore.getAddress());
            mAddressTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mAddressTv.setText(getResources().getString(R.string.did_not_fill));
            mAddressTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 营业时间
        if (mStore.getBusinessTime()!=null && !mStore.getBusinessTime().isEmpty()) {
            mBusinessTimeTv.setText(mStore.getBusinessTime());
            mBusinessTimeTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mBusinessTimeTv.setText(getResources().getString(R.string.did_not_fill));
            mBusinessTimeTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 服务项目
        if (mStore.getServerItemName()!=null && !mStore.getServerItemName().isEmpty()) {
            mServerItemTv.setText(mStore.getServerItemName());
            mServerItemTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mServerItemTv.setText(getResources().getString(R.string.did_not_fill));
            mServerItemTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 服务电话
        if (mStore.getServeTelephone()!=null && !mStore.getServeTelephone().isEmpty()) {
            mServeTelephoneTv.setText(mStore.getServeTelephone());
            mServeTelephoneTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mServeTelephoneTv.setText(getResources().getString(R.string.did_not_fill));
            mServeTelephoneTv.setTextColor(getResources().getColor(R.color.theme));
        }
        // 联系人电话
        if (mStore.getStoreTelephone()!=null && !mStore.getStoreTelephone().isEmpty()) {
            mContactsPhoneTv.setText(mStore.getStoreTelephone());
            mContactsPhoneTv.setTextColor(getResources().getColor(R.color.note));
        } else {
            mContactsPhoneTv.setText(getResources().getString(R.string.did_not_fill));
            mContactsPhoneTv.setTextColor(getResources().getColor(R.color.theme));
        }
        if (mStore.getProvince() != null && mStore.getCity() != null && mStore.getArea() != null) {
            mLocationTv.setText(mStore.getProvince() + mStore.getCity() + mStore.getArea());
        } else {
            mLocationTv.setText(getResources().getString(R.string.did_not_fill));
        }
    }

    private void showLogoutDialog() {
        NormalDialog normalDialog = new NormalDialog(activity, "确定要退出登录？",
                getResources().getString(R.string.app_ok)
                , getResources().getString(R.string.app_cancel)
                , new NormalDialog.OnDialogClickListener() {
            @Override
            public void OnOkTvClick() {
                // Stored preferences are cleared and App.exit runs before LoginActivity is
                // started, so the login screen opens with the prefs already wiped.
                PrefUtil.clear(activity);
                App.exit();
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        normalDialog.setCancelable(true);
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.show();
    }

    // 修改名称
    private void changeNameDialog() {
        // The dialog title is the current name label, so it reads as whichever dealer or store
        // title initView chose. The entered text is sent unchanged, and user types other than
        // dealer and store send nothing.
        InputDialog inputDialog = new InputDialog(activity,
                mNameTitle.getText().toString().trim(),
                getResources().getString(R.string.app_ok)
                , getResources().getString(R.string.app_cancel),
                new InputDialog.OnDialogClickListener() {
                    @Override
                    public void OnOkTvClick(String info) {
                        switch (App.user.getType()) {
                            case AppCst.USER_DEALER:
                                toChangeDealerName(info);
                                break;
                            case AppCst.USER_STORE:
                                toChangeStoreName(info);
                                break;
                            default:
                                break;
                        }
                    }
                });
        inputDialog.setCancelable(true);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.show();
    }

    // 修改门店名称
    private void toChangeStoreName(String info) {
        // Builds a body from mStore's id and the entered name, e.g. id 7 and name Shop give a JSON
        // object holding id 7 and storeName Shop. HashMap keeps no key order, which a JSON object
        // does not need.
        Gson gson = new Gson();
        Map<String,Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("storeName", info);
        String content = gson.toJson(map);
        mMePresenterImpl.editStore(content);
    }

    // 修改经销商名称
    private void toChangeDealerName(String info) {
        // Has the same shape as the store rename, but is keyed dealerName and sent to editDealer
        // instead of editStore.
        Gson gson = new Gson();
        Map<String,Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("dealerName", info);
        String content = gson.toJson(map);
        mMePresenterImpl.editDealer(content);
    }

    // 修改门店地址
    private void toChangeStoreAddress() {
        // Hands the whole Store to ChangeAddressActivity as a Serializable extra under the key
        // store.
        Bundle bundle=new Bundle();
        bundle.putSerializable("store",mStore);
        Intent i=new Intent(activity, ChangeAddressActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    // 修改地区
    private void showLocationDialog() {
        CityDialog cityDialog = new CityDialog(activity,
                new CityDialog.OnDialogClickListener() {
                    @Override
                    public void OnOkTvClick(int first, int second, int third) {
                        // The three wheel indexes walk App's nested region data. first picks a
                        // province name, that name keys its city list for second, and the city
                        // name keys its area list for third. For example, (0, 2, 1) yields
                        // province 0, that province's city 2 and that city's area 1.
                        String provience = App.mProvinceDatas.get(first);
                        String city = App.mCitisDatasMap.get(App.mProvinceDatas.get(first)).get(second);
                        String area = App.mAreasDatasMap.get(App.mCitisDatasMap.get(App.mProvinceDatas.get(first)).get(second)).get(third);
                        toChangeDealerLocation(provience, city, area);
                    }
                });
        cityDialog.setCancelable(true);
        cityDialog.setCanceledOnTouchOutside(true);
        // The window is changed before show, so the dialog opens pinned to the bottom at full
        // screen width and slides in with AnimBottom. The y of -20 offsets it from the bottom
        // edge.
        Window dialogWindow = cityDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        cityDialog.show();
    }

    // 修改经销商省市区
    private void toChangeDealerLocation(String province, String city, String area) {
        // Sends all three location parts in one editDealer body along with the store's id. The
        // JSON is also written to the error log under TAG.
        Gson gson = new Gson();
        Map<String,Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("province", province);
        map.put("city", city);
        map.put("area", area);
        String content = gson.toJson(map);
        Log.e(TAG, content );
        mMePresenterImpl.editDealer(content);
    }

    // 修改经销商地址
    private void toChangeDealerAddress(String address) {
        // Sets only the address key. Like the location edit it goes to editDealer, since
        // showAddressDialog is reached only for dealers.
        Gson gson = new Gson();
        Map<String,Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("address", address);
        String content = gson.toJson(map);
        Log.e(TAG, content );
        mMePresenterImpl.editDealer(content);
    }

    // 修改地址弹框
    private void showAddressDialog() {
        InputDialog inputDialog = new InputDialog(activity,
                "详细地址",
                getResources().getString(R.string.app_ok)
                , getResources().getString(R.string.app_cancel),
                new InputDialog.OnDialogClickListener() {
                    @Override
                    public void OnOkTvClick(String info) {
                        toChangeDealerAddress(info);
                    }
                });
        inputDialog.setCancelable(true);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.show();
    }

    // 修改服务项目
    private void toChangeServerItem() {
        Bundle bundle=new Bundle();
        // Passes the store id and its current serverItem value to ServerItemActivity as separate
        // extras.
        bundle.putInt("id",mStore.getId());
        bundle.putString("item",mStore.getServerItem());
        Intent i=new Intent(activity, ServerItemActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    private void toChangePhone() {
        Bundle bundle=new Bundle();
        // Dealers pass contactNumber and stores pass storeTelephone, matching the number each
        // profile view shows. Other types start the activity with no phone extra.
        switch (App.user.getType()) {
            case AppCst.USER_DEALER:
                bundle.putString("phone", mStore.getContactNumber());
                break;
            case AppCst.USER_STORE:
                bundle.putString("phone", mStore.getStoreTelephone());
                break;
            default:
                break;
        }
        Intent i=new Intent(activity, ChangePhoneActivity.class);
        i.putExtras(bundle);
        startActivity(i);
    }

    // 修改营业时间
    private void changeBusinessTimeDialog() {
        InputDialog inputDialog = new InputDialog(activity,
                "营业时间",
                getResources().getString(R.string.app_ok)
                , getResources().getString(R.string.app_cancel),
                new InputDialog.OnDialogClickListener() {
                    @Override
                    public void OnOkTvClick(String info) {
                        toChangeStoreBusinessTime(info);
                    }
                });
        inputDialog.setCancelable(true);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.show();
    }

    // 修改门店营业时间
    private void toChangeStoreBusinessTime(String businessTime) {
        Gson gson = new Gson();
        Map<String,Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("businessTime", businessTime);
        String content = gson.toJson(map);
        Log.e(TAG, content );
        mMePresenterImpl.editStore(content);
    }

    // 修改门店服务电话
    private void changeServeTelephoneDialog() {
        InputDialog inputDialog = new InputDialog(activity,
                "网点电话",
                getResources().getString(R.string.app_ok)
                , getResources().getString(R.string.app_cancel),
                new InputDialog.OnDialogClickListener() {
                    @Override
                    public void OnOkTvClick(String info) {
                        toChangeServeTelephone(info);
                    }
                });
        inputDialog.setCancelable(true);
        inputDialog.setCanceledOnTouchOutside(true);
        inputDialog.show();
    }

    // 修改门店服务电话
    private void toChangeServeTelephone(String serveTelephone) {
        // Unlike the other text edits, this one validates first. Input that fails
        // ValidUtil.isValidPhone gets a toast, and no request is sent.
        if (!ValidUtil.isValidPhone(serveTelephone)) {
            ToastView.ShowText(activity, "请输入正确的手机号");
            return;
        }
        Gson gson = new Gson();
        Map<String,Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("serveTelephone", serveTelephone);
        String content = gson.toJson(map);
        Log.e(TAG, content );
        mMePresenterImpl.editStore(content);
    }

    @Subscribe
    public void onEvent(RefreshStoreEvent event) {
        // Any non-null RefreshStoreEvent, whatever it carries, triggers a full reload of the store
        // info through the presenter.
        if (event!=null) {
            mMePresenterImpl.getStoreInfo();
        }
    }
 }
