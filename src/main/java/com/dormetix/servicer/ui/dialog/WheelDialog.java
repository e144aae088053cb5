/*
 * Shows a list of strings on a scrolling wheel inside a dialog and, when the confirm button is
 * pressed, passes the chosen position back through OnDialogClickListener. The constructor inflates
 * the layout, binds the views, then fills and styles the wheel before the caller shows the dialog.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetix.servicer.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class WheelDialog extends Dialog {

    @BindView(R.id.confirmBtn)
    Button mConfirmBtn;
    @BindView(R.id.identifyWheel)
    WheelView mIdentifyWheel;
    private Context mContext;
    private OnDialogClickListener mListener;

    public WheelDialog(Context context, List<String> list, OnDialogClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        mContext = context;
        mListener = listener;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View popView = inflater.inflate(R.layout.wheelview_normal, null);
        setContentView(popView);
        // Binding has to follow setContentView, because the button and wheel are looked up in the
        // content view that was just set. Done earlier, the lookup would fail.
        ButterKnife.bind(this);
        mIdentifyWheel.setWheelAdapter(new ArrayWheelAdapter(mContext));
        mIdentifyWheel.setSkin(WheelView.Skin.None);
        mIdentifyWheel.setWheelData(list);
        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#999999");
        style.selectedTextSize = 20;
        style.textSize = 14;
        style.holoBorderColor = Color.parseColor("#E2E2E2");
        mIdentifyWheel.setStyle(style);
    }

    @OnClick(R.id.confirmBtn)
    public void onViewClicked() {
        if (mListener != null) {
            // Passes the wheel's current index into the list given to the constructor, so the
            // caller maps it back: index 2 of [a, b, c] is c. With no listener set, a click
            // neither reports nor dismisses.
            mListener.OnOkTvClick(mIdentifyWheel.getCurrentPosition());
            dismiss();
        }
    }

    public interface OnDialogClickListener {
        void OnOkTvClick(int index);
    }

}
