/*
 * Text-input dialog whose title and two button labels come from the caller. Ok with an empty field
 * closes without a callback; otherwise ok passes the trimmed text to OnDialogClickListener and
 * closes.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;

/**
 * 输入框弹框
 */

public class InputDialog extends Dialog {

    TextView titleTv;
    EditText inputEt;
    TextView okTv;
    TextView cancelTv;

    private Context mContext;
    private OnDialogClickListener mListener;

    public InputDialog(Context context, String title, String okContent, String cancelContent, OnDialogClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_input, null);
        setContentView(view);
        ButterKnife.bind(this);
        //标题
        titleTv.setText(title);
        //左右说明
        okTv.setText(okContent);
        cancelTv.setText(cancelContent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.okTv:
                // Emptiness is tested before trimming, so input of only spaces passes the check
                // and reaches the listener as "", while a truly empty field is dropped.
                if (inputEt.getText().toString().isEmpty()){
                    dismiss();
                }else {
                    // With no listener set, ok on non-empty text leaves the dialog open.
                    if (mListener != null) {
                        mListener.OnOkTvClick(inputEt.getText().toString().trim());
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * 接口弹框事件接口
     */
    public interface OnDialogClickListener {
        void OnOkTvClick(String content);
    }
}
