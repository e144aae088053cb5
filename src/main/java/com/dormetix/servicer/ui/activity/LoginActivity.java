/*
 * Login screen: it requires the agreement box to be ticked and both fields to be non-empty, then
 * asks LoginPresenterImpl to log in. On the toHome callback it keeps the user in App.user, saves
 * the token to preferences and replaces itself with HomeActivity. loadData also turns the two
 * parts of the agreement text, split on '&', into links that open WebViewActivity with a title and
 * a page. The reset-password link passes the typed account on as the phone.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.bean.User;
import com.dormetix.servicer.presenter.impl.LoginPresenterImpl;
import com.dormetix.servicer.ui.view.LoginView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.util.PrefUtil;
import com.dormetix.servicer.widget.ToastView;

public class LoginActivity extends BaseActivity implements LoginView{

    @BindView(R.id.mAccountEt)
    EditText mAccountEt;
    @BindView(R.id.mPasswordEt)
    EditText mPasswordEt;
    @BindView(R.id.mResetPasswordTv)
    TextView mResetPasswordTv;
    @BindView(R.id.mButton)
    CheckBox mButton;
    @BindView(R.id.protocol)
    TextView agreementTv;

    private LoginPresenterImpl mLoginPresenterImpl;

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void loadData() {
        mLoginPresenterImpl = new LoginPresenterImpl(this, this);
        // The text is expected in the form "first&second"; with no '&' the split gives one part
        // and the text stays plain.
        String[] agreementArr = agreementTv.getText().toString().split("&");
        if (agreementArr.length > 1) {
            //协议
            SpannableString stateSpan = new SpannableString(agreementTv.getText());
            // The first link covers the characters before the '&'. For "A&B" that is [0,1), and
            // the second link covers [2,3), from just after the '&' to the end, so the '&' itself
            // is not a link. With more than one '&', the second link runs over everything after
            // the first '&' but is titled only with the second part.
            stateSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick( View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", agreementArr[0]);
                    bundle.putString("url", "http://portal.example/agreement-home.html");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(self, WebViewActivity.class);
                    startActivity(intent);
                }
            }, 0, agreementArr[0].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stateSpan.setSpan(new ClickableSpan() {
                @Override
                public void onClick( View widget) {
                    Bundle bundle = new Bundle();
                    bundle.putString("titleName", agreementArr[1]);
                    bundle.putString("url", "http://portal.example/privacy-home.html");
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    intent.setClass(self, WebViewActivity.class);
                    startActivity(intent);
                }
            }, agreementArr[0].length() + 1, agreementTv.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod makes the spans respond to taps, and the transparent highlight
            // hides the colour shown on press.
            agreementTv.setMovementMethod(LinkMovementMethod.getInstance());
            agreementTv.setHighlightColor(getResources().getColor(R.color.transparent));
            agreementTv.setText(stateSpan);
        }
    }

    @Override
    protected void dismissData() {

    }

    @Override
    public Context getCurContext() {
        return self;
    }

    @Override
    public void showProgress() {
        DialogUtil.showLoadingDialog(self, getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        DialogUtil.dismissLoadingDialog();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastView.ShowText(self, msg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(self);
    }

    @Override
    public void toHome(User user) {
        App.user = user;
        // The token is saved under the "token" key, and finish takes the login screen off the back
        // stack.
        PrefUtil.putString(self, "token", user.getToken());
        startActivity(new Intent(self, HomeActivity.class));
        finish();
    }

    @Override
    public void toResetPassword() {
        Bundle bundle = new Bundle();
        // The trimmed account text is passed as the "phone" extra and may be empty.
        bundle.putString("phone", mAccountEt.getText().toString().trim());
        Intent intent = new Intent(self, ResetPasswordActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick({R.id.mLoginBtn, R.id.mResetPasswordTv, R.id.protocol})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mLoginBtn:
                // The agreement box is checked before the fields; with it unticked, only a hint is
                // shown.
                if (!mButton.isChecked()) {
                    ToastView.ShowText(this, getResources().getString(R.string.hint_apply_user_private_protocol));
                    return;
                }
                toLogin();
                break;
            case R.id.mResetPasswordTv:
                toResetPassword();
                break;
            case R.id.protocol:
                // Once the agreement and privacy links are set, a tap on them opens their own page.
                if (agreementTv.getMovementMethod() instanceof LinkMovementMethod) {
                    break;
                }
                startActivity(new Intent(this, WebViewActivity.class).putExtra("titleName", "用户使用协议")
                        .putExtra("url", "http://portal.example/agreement-home.html"));
                break;
            default:
                break;
        }
    }

    private void toLogin() {
        String account = mAccountEt.getText().toString().trim();
        String password = mPasswordEt.getText().toString().trim();
        // An empty account and an empty password show the same account_error message. The password
        // is trimmed like the account before the check.
        if (account.isEmpty()) {
            showErrorMsg(getResources().getString(R.string.account_error));
        } else if (password.isEmpty()) {
            showErrorMsg(getResources().getString(R.string.account_error));
        } else {
            mLoginPresenterImpl.toLogin(account, password);
        }
    }
}
