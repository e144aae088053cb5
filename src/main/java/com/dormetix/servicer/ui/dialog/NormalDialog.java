/*
 * Confirmation dialog that shows a message with ok and cancel buttons labelled by the caller. Ok
 * runs the no-argument OnDialogClickListener callback and then closes; cancel only closes.
 */
package com.dormetix.servicer.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;

/**
 * 普通弹框
 */

public class NormalDialog extends Dialog {

    TextView mContentTv;
    TextView mOkTv;
    TextView mCancelTv;

    private Context mContext;
    private OnDialogClickListener mListener;

    /**
     * okContent labels tv_ok and cancelContent labels tv_cancel, so the caller supplies both
     * button texts, for example "确定" and "取消".
     */
    public NormalDialog(Context context, String content,String okContent, String cancelContent, OnDialogClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        this.mContext = context;
        this.mListener = listener;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        setContentView(view);
        ButterKnife.bind(this);
        //描述
        mContentTv.setText(content);
        //左右说明
        mOkTv.setText(okContent);
        mCancelTv.setText(cancelContent);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_ok:
                if (mListener != null) {
                    // The callback runs before dismiss, so the dialog is still showing while it
                    // executes; with no listener set, ok leaves the dialog open.
                    mListener.OnOkTvClick();
                    dismiss();
                }
                break;
        }
    }

    /**
     * 接口弹框事件接口
     */
    public interface OnDialogClickListener {
        void OnOkTvClick();
    }
}
