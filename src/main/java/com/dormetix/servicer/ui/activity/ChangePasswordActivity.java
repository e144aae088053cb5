/*
 * Collects the current, new and confirmation passwords and keeps the submit button enabled only
 * while each of the three fields holds at least six characters after trimming. All three fields
 * carry a text watcher with the same rule, so the check covers all three whichever field changes.
 * On submit, the presenter reads the values through the ChangePasswordView getters. toLogin clears
 * the stored preferences and opens the login screen.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.application.App;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.presenter.impl.ChangePasswordPresenterImpl;
import com.dormetix.servicer.ui.view.ChangePasswordView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.util.PrefUtil;
import com.dormetix.servicer.widget.ToastView;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordView {

    /**
     * Compared with >=, so a six-character password enables submit and a five-character one does
     * not.
     */
    private static final int NUM_MIN_PASSWORD = 6;// 最小密码位数

    EditText mCurrentPasswordEt;
    EditText mNewPasswordEt;
    EditText mConfirmEt;
    Button mSubmitBtn;
    private ChangePasswordPresenterImpl mChangePasswordPresenterImpl;

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_password);

        ButterKnife.bind(this);

        mChangePasswordPresenterImpl = new ChangePasswordPresenterImpl(this, this);

        mCurrentPasswordEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // onTextChanged keeps this field's text so afterTextChanged can measure it; the
                // other two fields are read straight from their EditTexts.
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mCurrentPasswordEt.getSelectionStart();
                selectionEnd = mCurrentPasswordEt.getSelectionEnd();

                // Each field counts trimmed, as the passwords are sent trimmed.
                if (temp.toString().trim().length() >= NUM_MIN_PASSWORD
                        && mNewPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD
                        && mConfirmEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                    // For example, current "abcdef", new "  123456 " and confirm "12345" leave the
                    // button disabled, because the confirm field has only 5 characters.
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        // Same rule as the first watcher, with this field measured from temp and the current and
        // confirm fields read directly.
        mNewPasswordEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mNewPasswordEt.getSelectionStart();
                selectionEnd = mNewPasswordEt.getSelectionEnd();

                if (temp.toString().trim().length() >= NUM_MIN_PASSWORD
                        && mCurrentPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD
                        && mConfirmEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        // Third copy of the rule. Any of the three watchers can switch the button off again, for
        // instance when a field is cut below six characters.
        mConfirmEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = mConfirmEt.getSelectionStart();
                selectionEnd = mConfirmEt.getSelectionEnd();

                if (temp.toString().trim().length() >= NUM_MIN_PASSWORD
                        && mCurrentPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD
                        && mNewPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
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
    public void showErrorMsg(String errorMsg) {
        ToastView.ShowText(self, errorMsg);
    }

    @Override
    public void lossAuthority() {
        AlertUtil.AlertLogin(self);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public String getCurrentPassword() {
        // Leading and trailing spaces are never part of the password the presenter reads.
        return mCurrentPasswordEt.getText().toString().trim();
    }

    @Override
    public String getNewPassword() {
        return mNewPasswordEt.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return mConfirmEt.getText().toString().trim();
    }

    @Override
    public void toLogin() {
        // Preferences are cleared and App.exit runs before LoginActivity is started, so the login
        // screen opens only after both have run.
        PrefUtil.clear(self);
        App.exit();
        Intent loginIntent = new Intent(self, LoginActivity.class);
        startActivity(loginIntent);
    }

    /**
     * Dispatches clicks by view id; an id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                // Back only finishes this screen; nothing typed is kept.
                this.finish();
                break;
            case R.id.mSubmitBtn:
                // The handler passes no values itself; the presenter reads the three fields
                // through the getters above.
                mChangePasswordPresenterImpl.toChangePassword();
                break;
        }
    }
}
