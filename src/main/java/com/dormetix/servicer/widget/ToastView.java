/*
 * Shows short, centred text in one reused Toast built from R.layout.toast. The first call inflates
 * the layout with the given context. Later calls only replace the text in the cached view. Cancel
 * hides the toast currently on screen.
 */
package com.dormetix.servicer.widget;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dormetix.servicer.R;

/**
 * @description: 自定义Toast文本显示框
 */
public class ToastView {
    /**
     * Built once and then kept, so later contexts are never used to rebuild it.
     */
    private static Toast mToast = null;

    public static void ShowText(Context context, String content) {
        if (context == null) {
            return;
        }
        try {
            if(mToast == null){
                mToast = new Toast(context);
                View view = LayoutInflater.from(context).inflate(R.layout.toast, null);
                TextView tvToastContent = view.findViewById(R.id.tv_toast_content);
                tvToastContent.setText(content);
                mToast.setView(view);
            }else{
                // Depends on getView() returning the view that was set when the toast was first
                // created.
                TextView tvToastContent = (TextView)mToast.getView().findViewById(R.id.tv_toast_content);
                tvToastContent.setText(content);
            }
            // Duration and gravity are applied again on every call before show().
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.show();
        }catch(Exception e){
            // Failures are only logged under the appLog tag, so no text is shown.
            Log.i("appLog",e.toString());
        }
    }

    /**
     * 关闭 Toast
     */
    public static void Cancel() {
        // Cancel leaves mToast set, so the next ShowText reuses it.
        if (mToast != null)
            mToast.cancel();
    }
}
