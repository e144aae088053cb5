/*
 * Dialog that asks for a cancellation reason. The ok button hands the typed text to
 * OnDialogClickListener and closes, but only when that text is not blank; the cancel button just
 * closes.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.widget.ToastView;

/**
 * 取消原因弹框
 */

public class CancelDialog extends Dialog {

    EditText inputEt;

    private Context mContext;
    private OnDialogClickListener mListener;

    public CancelDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_cancel, null);
        setContentView(view);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.okTv:
                // The blank check uses the trimmed text, yet the listener gets the untrimmed
                // string, so " late " arrives with its spaces.
                if (inputEt.getText().toString().trim().isEmpty()) {
                    ToastView.ShowText(mContext, "请填写取消原因");
                } else {
                    // With no listener set, ok neither reports nor dismisses.
                    if (mListener != null) {
                        mListener.OnOkTvClick(inputEt.getText().toString());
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
