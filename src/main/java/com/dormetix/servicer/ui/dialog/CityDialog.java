/*
 * Three-level region picker. The constructor fills the province wheel from App.mProvinceDatas,
 * then fills the city and area wheels from App.mCitisDatasMap and App.mAreasDatasMap, keyed by the
 * current selections. It joins each wheel to the next so that a change reloads the child list. The
 * submit handler reports the three selected positions.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

/**
 * 地区选择
 */

public class CityDialog extends Dialog {

    WheelView mProvinceWheel;
    WheelView mCityWheel;
    WheelView mAreaWheel;

    private Context mContext;
    private OnDialogClickListener mListener;

    public CityDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.wheelview_city, null);
        setContentView(view);
        ButterKnife.bind(this);
        //省份选择
        mProvinceWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mProvinceWheel.setSkin(WheelView.Skin.Holo);
        mProvinceWheel.setWheelData(App.mProvinceDatas);
        // All three wheels share this one style object, so a change here restyles every wheel.
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#999999");
        style.selectedTextSize = 18;
        style.textSize = 14;
        style.holoBorderColor = Color.parseColor("#E2E2E2");
        mProvinceWheel.setStyle(style);
        //市级
        mCityWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mCityWheel.setSkin(WheelView.Skin.Holo);
        // The province name at the current selection is the key into the city map, so that map
        // needs an entry for every province name shown.
        mCityWheel.setWheelData(App.mCitisDatasMap.get(App.mProvinceDatas.get(mProvinceWheel.getSelection())));
        mCityWheel.setStyle(style);
        mProvinceWheel.join(mCityWheel);
        mProvinceWheel.joinDatas(App.mCitisDatasMap);
        //区级
        mAreaWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mAreaWheel.setSkin(WheelView.Skin.Holo);
        // This reads mCityWheel.getSelection, so it must come after the city wheel's data is set.
        // The lookup chains province name to city list to the selected city name, and that name is
        // the key into the area map.
        mAreaWheel.setWheelData(App.mAreasDatasMap.get(App.mCitisDatasMap.get(App.mProvinceDatas.get(mProvinceWheel.getSelection())).get(mCityWheel.getSelection())));
        mAreaWheel.setStyle(style);
        mCityWheel.join(mAreaWheel);
        mCityWheel.joinDatas(App.mAreasDatasMap);
    }

    public void onViewClicked() {
        if (mListener != null) {
            // The positions are indexes into the lists each wheel currently shows, not names.
            mListener.OnOkTvClick(mProvinceWheel.getCurrentPosition(),mCityWheel.getCurrentPosition(),mAreaWheel.getCurrentPosition());
            dismiss();
        }
    }

    /**
     * 接口弹框事件接口
     */
    public interface OnDialogClickListener {
        void OnOkTvClick(int provincePosition,int cityPosition, int areaPosition);
    }
}
