/*
 * Keeps a single loading dialog in a static field and reuses it while it is showing, so a repeated
 * call only changes its message. Any dismissal, whether through dismissLoadingDialog or otherwise,
 * clears the field, so the next call builds a new dialog.
 */
package com.dormetix.servicer.util;

import android.content.Context;
import android.content.DialogInterface;

import com.dormetix.servicer.R;
import com.dormetix.servicer.ui.dialog.LoadingDialog;

/**
 * 弹出框处理工具
 *
 */
public class DialogUtil {

    /**
     * Null when no dialog is held; the dialog is built with the first caller's context.
     */
    private static LoadingDialog loadDialog;

    /**
     * 显示加载对话框
     */
    public static void showLoadingDialog(Context context, String message) {
        if (loadDialog == null) {
            loadDialog = new LoadingDialog(context, R.style.MyAlertDialogStyle, R.layout.dialog_loading);
            loadDialog.setCancelable(false);
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.show();
            loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // After dismissLoadingDialog the field may already be null when this runs, so
                    // the check stops a second dismiss.
                    if (loadDialog != null) {
                        loadDialog.dismiss();
                        loadDialog = null;
                    }
                }
            });
            loadDialog.setMessage(message);
        } else {
            // When reusing the dialog, the context argument is ignored and only the text changes.
            loadDialog.setMessage(message);
        }
    }

    /**
     * 关闭加载对话框
     */
    public static void dismissLoadingDialog() {
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }


}
