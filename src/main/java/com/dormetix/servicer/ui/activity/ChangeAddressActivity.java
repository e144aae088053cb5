/*
 * Lets the user correct a store's region, street address and map coordinates, then submits them as
 * JSON. The Store comes in through the intent extras and is the shared state: the region dialog,
 * the geocode search and the map camera all write into it, and the coordinate label is redrawn
 * from it. The embedded map's lifecycle is forwarded from this activity's own callbacks. Saving
 * sends the edits through MePresenterImpl, and the MeView toRefresh callback posts a
 * RefreshStoreEvent and closes the screen.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.google.gson.Gson;
import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.bean.VersionBean;
import com.dormetix.servicer.event.RefreshStoreEvent;
import com.dormetix.servicer.presenter.impl.MePresenterImpl;
import com.dormetix.servicer.ui.dialog.CityDialog;
import com.dormetix.servicer.ui.view.MeView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class ChangeAddressActivity extends BaseActivity implements MeView, GeocodeSearch.OnGeocodeSearchListener {

    TextView mLocationTv;
    ImageView mLocationImg;
    // 坐标
    TextView mCoordinatesTv;
    EditText mAddressEt;
    TextureMapView mMapView;
    TextView mSaveTv;

    /**
     * Starts as an empty Store so the getters used later have an object; initVariable replaces it
     * only when the intent carries extras.
     */
    private Store mStore = new Store();
    private AMap aMap;
    private BitmapDescriptor mBitmapDescriptor;
    private MePresenterImpl mMePresenterImpl;
    // 搜索地址
    private GeocodeSearch geocodeSearch;
    // 存放地址经纬度
    private Double mLatitude;
    private Double mLongitude;
    // 当前地点标记
    private Marker mMarker;

    @Override
    protected void initVariable() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStore = (Store) bundle.getSerializable("store");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_address);

        ButterKnife.bind(this);

        mMePresenterImpl = new MePresenterImpl(this, this);

        // The map view must receive onCreate with the saved state before getMap is used, and
        // initMapView does that next.
        mMapView = findViewById(R.id.mMapView);
        // 地图生命周期同步
        mMapView.onCreate(savedInstanceState);

        initMapView();// 初始化地图

        // Must run after initMapView, because it moves the camera of aMap, which is only assigned
        // there.
        initCurrentAddress();// 初始化当前地址
    }

    /**
     * 地图生命周期同步
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 地图生命周期同步
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 地图生命周期同步
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void dismissData() {
        // The map is destroyed from dismissData; this class has no onDestroy override of its own.
        mMapView.onDestroy();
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
    public void showErrorMsg(String errorMsg) {
        ToastView.ShowText(self, errorMsg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(self);
    }

    @Override
    public void getStoreInfo(Store store) {

    }

    @Override
    public void getVersion(VersionBean versionBean) {

    }

    /**
     * MeView callback that ends the edit: it broadcasts a RefreshStoreEvent to any subscriber on
     * the default bus and then closes this screen.
     */
    @Override
    public void toRefresh() {
        EventBus.getDefault().post(new RefreshStoreEvent());
        finish();
    }

    @Override
    protected void loadData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mSaveTv:
                toChangeAddress();
                break;
            case R.id.mGetBtn:
                // The typed address is trimmed, so a field holding only spaces counts as empty and
                // no search starts.
                if (mAddressEt.getText().toString().trim().isEmpty()) {
                    ToastView.ShowText(self, "请填写详细地址");
                    return;
                }
                // The search is scoped to the store's current city, which the region dialog may
                // already have changed; the answer comes back in onGeocodeSearched.
                GeocodeQuery query = new GeocodeQuery(mAddressEt.getText().toString().trim(), mStore.getCity());// 第一个参数是地址，第二个参数是城市

                geocodeSearch.getFromLocationNameAsyn(query);// 异步请求
                break;
            case R.id.mLocationTv:
                showLocationDialog();
                break;
        }
    }

    /**
     * 初始化地图
     */
    private void initMapView() {
        try {
            // Because of the null check, the UI settings are applied only on the first call; the
            // marker bitmap, the geocoder and the camera listener below are set up on every call.
            if (aMap == null) {
                aMap = mMapView.getMap();
                // 设置高德地图属性
                UiSettings uiSettings = aMap.getUiSettings();
                // 是否显示缩放按钮
                uiSettings.setZoomControlsEnabled(false);
                // 设置比例尺是否显示
                uiSettings.setScaleControlsEnabled(false);
                // 设置logo距离
                uiSettings.setLogoBottomMargin(-50);
            }

            // 定制marker
            mBitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_weizhi_ren));

            // 初始化搜索地址
            geocodeSearch = new GeocodeSearch(this);
            // 设置回调函数
            geocodeSearch.setOnGeocodeSearchListener(this);

            // Each time the camera stops, its centre becomes the store's coordinates, so dragging
            // the map picks a point. The label shows longitude first: a centre at latitude 31.2
            // and longitude 121.4 displays as "121.4,31.2".
            aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                }

                @Override
                public void onCameraChangeFinish(CameraPosition cameraPosition) {
                    LatLng latLng = cameraPosition.target;
                    mStore.setStoreGpsLng(String.valueOf(latLng.longitude));
                    mStore.setStoreGpsLat(String.valueOf(latLng.latitude));
                    mCoordinatesTv.setText(mStore.getStoreGpsLng() + "," + mStore.getStoreGpsLat());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化当前地址
     */
    private void initCurrentAddress() {
        // The region label joins province, city and area with single spaces, the same format the
        // region dialog writes.
        mLocationTv.setText(mStore.getProvince() + " " + mStore.getCity() + " " + mStore.getArea());
        mAddressEt.setText(mStore.getAddress());
        // Coordinates are shown and the camera is centred only when both stored values exist. Text
        // that is not a number keeps the label but leaves the camera where it was.
        if (mStore.getStoreGpsLat() != null && mStore.getStoreGpsLng() != null){
            mCoordinatesTv.setText(mStore.getStoreGpsLng() + "," + mStore.getStoreGpsLat());

            try {
                // LatLng takes latitude first, while the label shows longitude first.
                LatLng latLng = new LatLng(Double.parseDouble(mStore.getStoreGpsLat()), Double.parseDouble(mStore.getStoreGpsLng()));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));// 设置新的地图放大比例
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
        // A search code other than success, or a null result, changes nothing on screen.
        if (geocodeResult != null && rCode == AMapException.CODE_AMAP_SUCCESS) {
            // When the list is empty, the retry below is skipped if this query already was the
            // area name; that is what limits the retry to one round.
            if (geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used: its coordinates are written to the store and shown
                // in the label, and the camera is centred on them at zoom level 15.
                GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                LatLonPoint latLonPoint = address.getLatLonPoint();

                mStore.setStoreGpsLat(String.valueOf(latLonPoint.getLatitude()));
                mStore.setStoreGpsLng(String.valueOf(latLonPoint.getLongitude()));

                mCoordinatesTv.setText(mStore.getStoreGpsLng() + "," + mStore.getStoreGpsLat());

                try {
                    LatLng latLng = new LatLng(Double.parseDouble(mStore.getStoreGpsLat()), Double.parseDouble(mStore.getStoreGpsLng()));
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                    aMap.moveCamera(CameraUpdateFactory.zoomTo(15f));// 设置新的地图放大比例
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else if (!Objects.equals(geocodeResult.getGeocodeQuery().getLocationName(), mStore.getArea())) {
                // When the typed address finds nothing, the search is repeated once with just the
                // area name in the same city. The result arrives in this same callback.
                GeocodeQuery query = new GeocodeQuery(mStore.getArea(), mStore.getCity());// 第一个参数是地址，第二个参数是城市
                geocodeSearch.getFromLocationNameAsyn(query);// 异步请求
            }
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    /**
     * 选择区域弹窗
     */
    private void showLocationDialog() {
        CityDialog dialog = new CityDialog(self, new CityDialog.OnDialogClickListener() {
            @Override
            public void OnOkTvClick(int position1, int position2, int position3) {
                // The three picker positions index nested lookups: the province name keys the city
                // lists, and the city name keys the area lists. With positions 0, 2, 1 the result
                // is the second area of the third city of the first province.
                String province = App.mProvinceDatas.get(position1);
                String city = App.mCitisDatasMap.get(App.mProvinceDatas.get(position1)).get(position2);
                String area = App.mAreasDatasMap.get(App.mCitisDatasMap.get(App.mProvinceDatas.get(position1)).get(position2)).get(position3);

                mStore.setProvince(province);
                mStore.setCity(city);
                mStore.setArea(area);

                // Only the region fields change here; the coordinates stay as they were until the
                // map or a search moves them.
                mLocationTv.setText(mStore.getProvince() + " " + mStore.getCity() + " " + mStore.getArea());
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog sits at the bottom of the window, spans the full screen width, grows to fit
        // its content and is offset by -20 on y.
        Window window = dialog.getWindow();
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

    /**
     * 请求修改地址
     */
    private void toChangeAddress() {
        // The address is read from the text field at save time rather than from the store, so text
        // typed after a search is also sent; the region and coordinates come from mStore.
        Gson gson = new Gson();
        Map<String, Object> map = new HashMap<>();
        map.put("id", mStore.getId());
        map.put("province", mStore.getProvince());
        map.put("city", mStore.getCity());
        map.put("area", mStore.getArea());
        map.put("address", mAddressEt.getText().toString().trim());
        // If the store never had coordinates and none were picked, these values are null, and
        // Gson's default settings leave such keys out of the JSON.
        map.put("storeGpsLng", mStore.getStoreGpsLng());
        map.put("storeGpsLat", mStore.getStoreGpsLat());
        String mapString = gson.toJson(map);
        Log.e(TAG, mapString);
        mMePresenterImpl.editStore(mapString);
    }
}
