/*
 * Resets a password from a phone number, an SMS code and a new password typed twice. Four
 * TextWatchers enable or disable the code and submit buttons based on the trimmed lengths of the
 * fields. Button taps go to ResetPasswordPresenterImpl, which gets the field values through the
 * view getters. After a code is sent, a java.util.Timer ticks once a second into a main-thread
 * Handler. The Handler counts the button down from 60 and re-enables it at the end, and
 * bIfVerifing stops the phone watcher from re-enabling the button in the meantime.
 */
package com.dormetix.servicer.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.presenter.impl.ResetPasswordPresenterImpl;
import com.dormetix.servicer.ui.view.ResetPasswordView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.util.Timer;
import java.util.TimerTask;

public class ResetPasswordActivity extends BaseActivity implements ResetPasswordView {

    EditText mPhoneEt;
    EditText mCodeEt;
    Button mVerifyBtn;
    EditText mPasswordEt;
    EditText mConfirmEt;
    Button mSubmitBtn;
    TextView mHintTv;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * The countdown is held in milliseconds. The Handler subtracts 1000 per tick and resets it to
     * this value when the countdown ends.
     */
    private long time = 60 * 1000;//60秒倒计时
    /**
     * True from a successful code request until the countdown ends. The phone watcher checks it so
     * that typing cannot re-enable the code button mid-countdown.
     */
    private boolean bIfVerifing = false;//是否正在获取验证码

    /**
     * Compared against trimmed length, so leading and trailing spaces do not count toward the six
     * characters.
     */
    private static final int NUM_MIN_PASSWORD = 6;//最小密码位数
    /**
     * Used only to decide whether the phone passed to getVerifyCodeSuccess is long enough to mask.
     */
    private static final int NUM_TELEPHONE = 11;//标准手机号码位数

    private ResetPasswordPresenterImpl mResetPasswordPresenterImpl;

    @Override
    protected void initVariable() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_password);
        ButterKnife.bind(this);
        // Created before the watchers and the click handler that use it.
        mResetPasswordPresenterImpl = new ResetPasswordPresenterImpl(this, this);
        //根据输入内容控制按钮可用状态
        mPhoneEt.addTextChangedListener(new TextWatcher() {
            // Set in onTextChanged and read in afterTextChanged. It holds the field's text after
            // the edit.
            private CharSequence temp;//变化后的文本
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
                selectionStart = mPhoneEt.getSelectionStart();
                selectionEnd = mPhoneEt.getSelectionEnd();
                // Any non-empty phone enables the code button unless a countdown is running. In
                // that branch, submit is only switched on, and only when the other three fields
                // also pass. An empty phone disables both buttons.
                if (temp.length() >= 1) {
                    if (!bIfVerifing) {
                        mVerifyBtn.setEnabled(true);
                    }
                    if (mCodeEt.getText().toString().trim().length() > 0 && mPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD
                            && mConfirmEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    mVerifyBtn.setEnabled(false);
                    mSubmitBtn.setEnabled(false);
                }


            }
        });
        mCodeEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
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
                selectionStart = mCodeEt.getSelectionStart();
                selectionEnd = mCodeEt.getSelectionEnd();
                // Submit needs all four conditions: a non-empty code, a non-empty phone, and both
                // passwords of at least six trimmed characters. The password and confirm watchers
                // repeat this rule, each checking its own field through temp.
                if (temp.length() > 0 && mPhoneEt.getText().toString().trim().length() >= 1 && mPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD
                        && mConfirmEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        mPasswordEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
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
                selectionStart = mPasswordEt.getSelectionStart();
                selectionEnd = mPasswordEt.getSelectionEnd();
                // Example: a password of "abc123", with the phone, code and confirm fields filled,
                // enables submit. Deleting one character leaves five and disables it.
                if (temp.toString().trim().length() >= NUM_MIN_PASSWORD && mPhoneEt.getText().toString().trim().length() >= 1
                        && mCodeEt.getText().toString().trim().length() > 0
                        && mConfirmEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        mConfirmEt.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;//变化后的文本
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
                if (temp.toString().trim().length() >= NUM_MIN_PASSWORD && mPhoneEt.getText().toString().trim().length() >= 1
                        && mCodeEt.getText().toString().trim().length() > 0
                        && mPasswordEt.getText().toString().trim().length() >= NUM_MIN_PASSWORD) {
                    mSubmitBtn.setEnabled(true);
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void dismissData() {
        // Cancels the countdown so no further ticks are posted to mHandler.
        clearTimer();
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

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_verify:
                // Both presenter calls take no arguments. The field values are available to it
                // through the ResetPasswordView getters below.
                mResetPasswordPresenterImpl.getVerifyCode();
                break;
            case R.id.btn_submit:
                mResetPasswordPresenterImpl.toResetPassword();
                break;
        }
    }

    @Override
    public String getPhone() {
        // All four getters trim, matching the trimmed lengths the watchers test.
        return mPhoneEt.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return mCodeEt.getText().toString().trim();
    }

    @Override
    public String getPassword() {
        return mPasswordEt.getText().toString().trim();
    }

    @Override
    public String getConfirmPassword() {
        return mConfirmEt.getText().toString().trim();
    }

    @Override
    public void getVerifyCodeSuccess(String phone) {
        // A fresh Timer and task are made on every success, because a cancelled Timer cannot be
        // scheduled again.
        this.initTimer();
        // Shows "60(s)" at once. The first tick fires with zero delay and writes the same value
        // before the countdown starts dropping.
        mVerifyBtn.setText(time / 1000 + "" + "(s)");
        mVerifyBtn.setEnabled(false);
        bIfVerifing = true;
        // Ticks start immediately and repeat every 1000 ms on the Timer's own background thread.
        timer.schedule(timerTask, 0, 1000);
        if (phone != null && phone.length() >= NUM_TELEPHONE) {
            // Masks the middle four digits: "12345678901" becomes "123XXXX8901". Shorter strings
            // are skipped, because substring(7, 11) needs at least eleven characters.
            String newPhone = phone.substring(0, 3) + "XXXX" + phone.substring(7, 11);
            mHintTv.setVisibility(View.VISIBLE);
            mHintTv.setText(String.format(getResources().getString(R.string.send_verifycode_hint), newPhone));
        }
    }

    @Override
    public void toLogin() {
        finish();
    }

    private void initTimer() {
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // The task runs off the main thread, so it only posts a message. mHandler then
                // updates the button on the thread that created it.
                mHandler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * 取消倒计时Timer
     */
    private void clearTimer() {
        // The task is cancelled before its Timer. Both are nulled so initTimer can create fresh
        // ones, and a call with nothing scheduled does nothing.
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * activity, which is the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The text is written before the decrement, so ticks show 60, 59, down to 0. On the
            // tick that shows 0, time drops to -1000. That same call then replaces the text with
            // the regain string, stops the timer and resets time to 60000, about 60 s after the
            // request.
            mVerifyBtn.setText(time / 1000 + "(s)");
            time -= 1000;
            if (time < 0) {
                bIfVerifing = false;
                mVerifyBtn.setEnabled(true);
                mVerifyBtn.setText(getResources().getString(R.string.regain));
                clearTimer();
                time = 60 * 1000;
            }
        }
    };
}
