/*
 * Completion dialog with a free-text field: ok hands the typed text to OnDialogClickListener and
 * closes, and cancel just closes.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;

/**
 * 完成时弹框
 */

public class FinishDialog extends Dialog {

    EditText inputEt;

    private Context mContext;
    private OnDialogClickListener mListener;

    public FinishDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_finish, null);
        setContentView(view);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancelTv:
                dismiss();
                break;
            case R.id.okTv:
                // Unlike the cancel-reason dialog, empty text is accepted here and passed on as an
                // empty string; with no listener set, ok leaves the dialog open.
                if (mListener != null) {
                    mListener.OnOkTvClick(inputEt.getText().toString());
                    dismiss();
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
