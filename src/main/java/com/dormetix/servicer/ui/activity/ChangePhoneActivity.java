/*
 * Lets the user move the account from the phone number passed in the launch extras to a new
 * number, with one verification code for each number. Three text watchers enable submit once the
 * current code, a new number of at least NUM_TELEPHONE characters and the new code are all filled
 * in, and disable it when the edited field falls short. The new-number watcher also gates the
 * second code button. Clicks go to ChangePhonePresenterImpl, and the view getters expose the
 * numbers and trimmed codes to it. Each code success starts its own Timer, whose task posts a tick
 * every second to a Handler that counts the button label down from 60 and re-enables the button at
 * the end.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseActivity;
import com.dormetix.servicer.event.RefreshStoreEvent;
import com.dormetix.servicer.presenter.impl.ChangePhonePresenterImpl;
import com.dormetix.servicer.ui.view.ChangePhoneView;
import com.dormetix.servicer.util.AlertUtil;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.widget.ToastView;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ChangePhoneActivity extends BaseActivity implements ChangePhoneView{

    @BindView(R.id.mCurrentPhoneTv)
    TextView mCurrentPhoneTv;
    @BindView(R.id.mCurrentCodeEt)
    EditText mCurrentCodeEt;
    @BindView(R.id.mCurrentVerifyBtn)
    Button mCurrentVerifyBtn;
    @BindView(R.id.mNewPhoneEt)
    EditText mNewPhoneEt;
    @BindView(R.id.mNewCodeEt)
    EditText mNewCodeEt;
    @BindView(R.id.mNewVerifyBtn)
    Button mNewVerifyBtn;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    /**
     * Length a new number must reach before its code button and submit can be enabled; the
     * new-number watcher also cuts longer input back to this length.
     */
    private final static int NUM_TELEPHONE = 11;
    private String mCurrentPhone;
    private ChangePhonePresenterImpl mChangePhonePresenterImpl;
    private Timer t;
    private TimerTask tt;
    /**
     * Milliseconds left on the current-number countdown. Each tick takes 1000 off, and the value
     * is reset to 60000 when the count ends, so every countdown starts its label at 60.
     */
    private long time = 60000;
    private Timer tNew;
    private TimerTask ttNew;
    private long timeNew = 60000;
    /**
     * True while the new-number countdown runs, so that typing a full number cannot re-enable the
     * new code button before the count ends.
     */
    private boolean bIfVerifing = false;

    @Override
    protected void initVariable() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without a "phone" extra mCurrentPhone stays null; it is both shown as the current
            // number and returned by getPhone.
            mCurrentPhone = bundle.getString("phone");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        mCurrentPhoneTv.setText(mCurrentPhone);
        //检测输入框
        mCurrentCodeEt.addTextChangedListener(new TextWatcher() {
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
                selectionStart = mCurrentCodeEt.getSelectionStart();
                selectionEnd = mCurrentCodeEt.getSelectionEnd();
                // temp is the whole field text saved in onTextChanged. An emptied field disables
                // submit, while a non-empty field enables it only if the new number and new code
                // are also filled.
                if (temp.length() > 0) {
                    if (mNewPhoneEt.getText().toString().trim().length() >= NUM_TELEPHONE &&
                            mNewCodeEt.getText().toString().trim().length() > 0) {
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        mNewPhoneEt.addTextChangedListener(new TextWatcher() {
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
                selectionStart = mNewPhoneEt.getSelectionStart();
                selectionEnd = mNewPhoneEt.getSelectionEnd();
                // Reaching NUM_TELEPHONE enables the code button unless a countdown is running,
                // and enables submit if both codes are already filled in. A shorter number
                // disables both buttons.
                if (temp.length() >= NUM_TELEPHONE) {
                    if (!bIfVerifing) {
                        mNewVerifyBtn.setEnabled(true);
                    }
                    if (mCurrentCodeEt.getText().toString().trim().length() > 0 &&
                            mNewCodeEt.getText().toString().trim().length() > 0) {
                        mSubmitBtn.setEnabled(true);
                    }
                    // Text over the limit loses the character just before the cursor, that is, the
                    // one just typed; the cursor is then put back at the position it had before
                    // the deletion.
                    if (temp.length() > NUM_TELEPHONE) {
                        s.delete(selectionStart - 1, selectionEnd);
                        int tempSelection = selectionStart;
                        mNewPhoneEt.setText(s);
                        mNewPhoneEt.setSelection(tempSelection);
                    }
                } else {
                    mNewVerifyBtn.setEnabled(false);
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
        mNewCodeEt.addTextChangedListener(new TextWatcher() {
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
                selectionStart = mNewCodeEt.getSelectionStart();
                selectionEnd = mNewCodeEt.getSelectionEnd();
                // Same rule as the current-code watcher, seen from the new-code field.
                if (temp.length() > 0) {
                    if (mNewPhoneEt.getText().toString().trim().length() >= NUM_TELEPHONE &&
                            mCurrentCodeEt.getText().toString().trim().length() > 0) {
                        mSubmitBtn.setEnabled(true);
                    }
                } else {
                    mSubmitBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        mChangePhonePresenterImpl = new ChangePhonePresenterImpl(this, this);
    }

    @Override
    protected void dismissData() {
        // Cancels both countdown timers so that no further ticks reach the handlers.
        clearTimer();
        clearNewTimer();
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
    public String getPhone() {
        return mCurrentPhone;
    }

    @Override
    public String getNewPhone() {
        return mNewPhoneEt.getText().toString().trim();
    }

    @Override
    public String getVerifyCode() {
        return mCurrentCodeEt.getText().toString().trim();
    }

    @Override
    public String getNewVerifyCode() {
        return mNewCodeEt.getText().toString().trim();
    }

    @Override
    public void getVerifyCodeSuccess() {
        // A new Timer and task are built on every success because a cancelled java.util.Timer
        // cannot be scheduled again. The label shows 60(s) at once, and the first tick, which has
        // zero delay, shows 60(s) again.
        initTimer();
        mCurrentVerifyBtn.setText(String.valueOf(time / 1000) + "(s)");
        mCurrentVerifyBtn.setEnabled(false);
        t.schedule(tt, 0, 1000);
    }

    @Override
    public void getNewVerifyCodeSuccess() {
        initNewTimer();
        mNewVerifyBtn.setText(String.valueOf(timeNew / 1000) + "(s)");
        mNewVerifyBtn.setEnabled(false);
        bIfVerifing = true;
        tNew.schedule(ttNew, 0, 1000);
    }

    @Override
    public void toRefresh() {
        // Posts RefreshStoreEvent on the default EventBus so its subscribers can reload, then
        // closes this screen.
        RefreshStoreEvent event = new RefreshStoreEvent();
        EventBus.getDefault().post(event);
        finish();
    }

    @OnClick({R.id.img_back, R.id.mCurrentVerifyBtn, R.id.mNewVerifyBtn, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.mCurrentVerifyBtn:
                mChangePhonePresenterImpl.getVerifyCode();
                break;
            case R.id.mNewVerifyBtn:
                mChangePhonePresenterImpl.getNewVerifyCode();
                break;
            case R.id.btn_submit:
                mChangePhonePresenterImpl.toChangePhone();
                break;
        }
    }

    /**
     * Built with no Looper argument while the activity is being constructed, so it handles
     * messages on the main thread and may touch views; the Timer thread only sends it empty
     * messages.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The label shows the value before the subtraction, so ticks show 60, 59 … 0. On the
            // tick that shows 0, time drops to -1000, which ends the count about 60 seconds after
            // the first tick.
            mCurrentVerifyBtn.setText(time / 1000 + "(s)");
            time -= 1000;
            if (time < 0) {
                mCurrentVerifyBtn.setEnabled(true);
                mCurrentVerifyBtn.setText(getResources().getString(R.string.regain));
                clearTimer();
                time = 60000;
            }
        }
    };

    /**
     * The task only forwards ticks to mHandler, because it runs on the Timer's own thread, not the
     * main thread.
     */
    private void initTimer() {
        t = new Timer();
        tt = new TimerTask() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1);
            }
        };
    }

    /**
     * Cancels both the task and the Timer, which stops the ticks and ends the Timer thread. The
     * null checks let it run when no countdown was ever started, as dismissData may do.
     */
    private void clearTimer() {
        if (tt != null) {
            tt.cancel();
            tt = null;
        }
        if (t != null) {
            t.cancel();
            t = null;
        }
    }

    /**
     * Same countdown as mHandler, for the new-number button. It also clears bIfVerifing, so the
     * new-number watcher can enable the button again.
     */
    Handler mNewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mNewVerifyBtn.setText(timeNew / 1000 + "(s)");
            timeNew -= 1000;
            if (timeNew < 0) {
                bIfVerifing = false;
                mNewVerifyBtn.setEnabled(true);
                mNewVerifyBtn.setText(getResources().getString(R.string.regain));
                clearNewTimer();
                timeNew = 60000;
            }
        }
    };

    private void initNewTimer() {
        tNew = new Timer();
        ttNew = new TimerTask() {
            @Override
            public void run() {
                mNewHandler.sendEmptyMessage(1);
            }
        };
    }

    private void clearNewTimer() {
        if (ttNew != null) {
            ttNew.cancel();
            ttNew = null;
        }
        if (tNew != null) {
            tNew.cancel();
            tNew = null;
        }
    }
}
