/*
 * Shows a dialog warning that the account signed in on another device, offering re-login or
 * logout. Both buttons clear preferences through PrefUtil and call App.exit(). Only the re-login
 * button then starts LoginActivity from the context that was passed in.
 */
package com.dormetix.servicer.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.ui.activity.LoginActivity;

/**
 * 功能：Alert弹窗
 */
public class AlertUtil {

    /**
     * A null context returns at once, so no dialog is shown.
     */
    public static void AlertLogin(Context context) {
        if (context == null) {
            return;
        }
        // Any exception while inflating, building or showing the dialog is caught and ignored, so
        // the caller gets neither an error nor a dialog.
        try{
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
        TextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvOk = view.findViewById(R.id.tv_ok);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvContent.setText("        您的帐号在其它设备登录，如非本人操作，" +
                "密码可能已经泄露!");
        tvOk.setText("重新登录");
        tvCancel.setText("退出登录");
        tvContent.setGravity(Gravity.LEFT);
        final Dialog builder = new Dialog(context, R.style.MyAlertDialogStyle);
        builder.setContentView(view);
        // The back key can close the dialog without running either button handler, so preferences
        // stay as they were.
        builder.setCancelable(true);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtil.clear(context);
                App.exit();
                // The login screen is started after App.exit(), from the same context that built
                // the dialog.
                context.startActivity(new Intent(context, LoginActivity.class));
                builder.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtil.clear(context);
                App.exit();
                // Unlike the re-login button, no activity is started here; the dialog simply
                // closes.
                builder.dismiss();
            }
        });
        builder.show();
        }catch (Exception e){

        }
    }
}
