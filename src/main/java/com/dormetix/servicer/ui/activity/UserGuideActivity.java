/*
 * Agreement screen shown before login. initView turns the first 《…》 title in the content text into
 * a link to the privacy page, and loadData wires the buttons: cancel exits the app, while confirm
 * records that the agreement was accepted and moves on to LoginActivity.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.util.PrefUtil;

/**
 * 用户协议页
 * */
public class UserGuideActivity extends BaseActivity {
    /**
     * Package-private so that the generated UserGuideActivity_ViewBinding can assign them during
     * ButterKnife.bind.
     */
    Button mCancel;
    Button mConfirm;
    TextView content;

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_guide);
        // Must follow setContentView, because the binding looks the ids up in the window's decor
        // view.
        ButterKnife.bind(this);

        //设置《》内文字可点击
        String[] text = content.getText().toString().split("《");
        if (text.length > 1) {
            final String[] text0 = text[1].split("》");
            if (text0.length > 1) {
                SpannableString spannableString = new SpannableString(content.getText());
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Bundle bundle = new Bundle();
                        // The bracketed title becomes the title of the web page screen.
                        bundle.putString("titleName", text0[0]);
                        bundle.putString("url", "http://app.example/privacy-home.html");
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        intent.setClass(self, WebViewActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }
                }, text[0].length(), text[0].length() + text0[0].length() + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                // Without LinkMovementMethod the TextView does not pass touches on to the
                // ClickableSpan; the transparent highlight stops a colored block from appearing
                // behind the pressed link.
                content.setMovementMethod(LinkMovementMethod.getInstance());
                content.setHighlightColor(getResources().getColor(R.color.transparent));
                content.setText(spannableString);
            }
        }
    }

    @Override
    protected void loadData() {
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                App.exit();
            }
        });
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing this flag makes SplashActivity.GoLogin skip this screen on later
                // launches.
                PrefUtil.putBoolean(UserGuideActivity.this,
                        "first_user_guide", false);
                Intent intent = new Intent();
                intent.setClass(self,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void dismissData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showErrorMsg(String error) {

    }

    @Override
    public void lossAuthority() {

    }

    @Override
    public Context getCurContext() {
        return null;
    }
}
