/*
 * Robolectric tests cover the reset-password screen reached from login and the change-password
 * screen reached from the profile, each against a fresh DealerBackend. Reset reads the
 * verification code the backend issued for the phone, and walks through the client-side checks
 * before a valid submit. Change must send the user to login with the token cleared. Both tests end
 * by trying the old password and then the new one with logsIn, so the server-side change is proved
 * by the login outcome, not by screen state alone.
 */
package com.dormetix.servicer.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;
import com.dormetix.servicer.util.DialogUtil;
import com.dormetix.servicer.util.PrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Reset password and change password. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
        // A loading dialog left open by an earlier test would hide a new one.
        DialogUtil.dismissLoadingDialog();
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    /**
     * Sets the field text directly. setText still fires the field's TextWatchers, which is what
     * turns the buttons on in the tests below.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Logs in on the given login screen and tells whether the home screen opened. */
    private static boolean logsIn(LoginActivity login, String phone, String password) {
        // Waits for either outcome: a successful login finishes the login screen, and a failed one
        // shows a toast. Counting toasts first keeps an earlier toast from ending the wait at
        // once.
        int shown = ShadowToast.shownToastCount();
        AppDriver.enterLogin(login, phone, password);
        AppDriver.waitFor(() -> login.isFinishing() || ShadowToast.shownToastCount() > shown);
        return login.isFinishing();
    }

    @Test
    public void resetWithTheCodeThenTheNewPasswordLogsIn() {
        LoginActivity login = AppDriver.launchToLogin();
        AppDriver.click(login.findViewById(R.id.mResetPasswordTv));
        ResetPasswordActivity reset = AppDriver.follow(login);
        Button verify = reset.findViewById(R.id.btn_verify);
        Button submit = reset.findViewById(R.id.btn_submit);
        // The send-code button stays disabled until a phone number is typed.
        assertFalse(verify.isEnabled());

        type(reset, R.id.mPhoneEt, AppDriver.STORE_PHONE);
        assertTrue(verify.isEnabled());
        AppDriver.click(verify);
        TextView hint = reset.findViewById(R.id.mHintTv);
        AppDriver.waitFor(() -> hint.getText().length() > 0);
        // The hint masks the middle digits of the number. The button then counts down from 60, and
        // seeing 59(s) proves the countdown ticks.
        assertEquals("验证码已发送至 139XXXX0011", hint.getText().toString());
        assertFalse(verify.isEnabled());
        assertEquals("60(s)", verify.getText().toString());
        AppDriver.waitFor(() -> "59(s)".equals(verify.getText().toString()));

        // This is the code the backend issued to that phone number.
        String code = backend.lastCode(AppDriver.STORE_PHONE);
        type(reset, R.id.mCodeEt, code);
        type(reset, R.id.mPasswordEt, "newpass1");
        type(reset, R.id.mConfirmEt, "newpass2");
        // Submit is enabled with all fields filled even though the passwords differ, because the
        // mismatch is caught on click with a toast.
        assertTrue(submit.isEnabled());
        AppDriver.click(submit);
        assertEquals(reset.getString(R.string.password_not_match), LoginTest.toast());

        // The passwords match but contain a hyphen, so the format rule refuses them: no loading
        // dialog opens and the screen stays open.
        type(reset, R.id.mPasswordEt, "new-pass");
        type(reset, R.id.mConfirmEt, "new-pass");
        AppDriver.click(submit);
        assertEquals(reset.getString(R.string.password_format), LoginTest.toast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(reset.isFinishing());

        type(reset, R.id.mPasswordEt, "newpass1");
        type(reset, R.id.mConfirmEt, "newpass1");
        AppDriver.click(submit);
        // The valid pair is accepted, and the wait ends once the reset screen finishes.
        AppDriver.waitFor(reset::isFinishing);

        // Back on the same login screen, the old password fails with a toast, which leaves the
        // screen open for the second try. The new password then finishes the screen.
        assertFalse(logsIn(login, AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD));
        assertTrue(logsIn(login, AppDriver.STORE_PHONE, "newpass1"));
    }

    @Test
    public void changedPasswordSendsToLoginAndOnlyTheNewOneWorks() {
        HomeActivity home = AppDriver.loginFromSplash(AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mMeRb));
        AppDriver.click(home.findViewById(R.id.mChangePasswordLayout));
        ChangePasswordActivity change = AppDriver.follow(home);

        type(change, R.id.mCurrentPasswordEt, AppDriver.DEALER_PASSWORD);
        type(change, R.id.mNewPasswordEt, "dealer456");
        type(change, R.id.mConfirmEt, "dealer456");
        assertTrue(change.findViewById(R.id.mSubmitBtn).isEnabled());
        // Submitting starts LoginActivity and finishes both the change and home screens, with the
        // stored token emptied.
        AppDriver.click(change.findViewById(R.id.mSubmitBtn));
        LoginActivity login = AppDriver.follow(change);
        assertTrue(change.isFinishing());
        assertTrue(home.isFinishing());
        assertEquals("", PrefUtil.getString(login, "token", ""));

        assertFalse(logsIn(login, AppDriver.DEALER_PHONE, AppDriver.DEALER_PASSWORD));
        assertTrue(logsIn(login, AppDriver.DEALER_PHONE, "dealer456"));
    }
}
