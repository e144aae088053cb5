/*
 * Logs in as the store, switches to the profile tab, waits for the contact phone to load and opens
 * the change-phone screen from that row. It requests a code for the current number. It then checks
 * that a malformed new number is refused before anything reaches the backend. Next it requests a
 * code for a valid new number, fills in both codes read back from the backend replacement and
 * submits. Success means the change screen finishes, home stays open and the profile shows the new
 * number.
 */
package com.dormetix.servicer.ui.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dormetix.servicer.AppDriver;
import com.dormetix.servicer.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dealerbackend.DealerBackend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The contact phone screen, opened from the profile as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    /**
     * Differs from the store's seed phone and starts with 1, unlike the refused number, which
     * starts with 2.
     */
    private static final String NEW_PHONE = "13900000099";

    private DealerBackend backend;

    @Before
    public void setUp() {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        AppDriver.stop(backend);
    }

    @Test
    public void invalidNumberIsRefusedAndBothCodesChangeThePhone() {
        HomeActivity home = AppDriver.loginFromSplash(AppDriver.STORE_PHONE, AppDriver.STORE_PASSWORD);
        AppDriver.click(home.findViewById(R.id.mMeRb));
        TextView contactPhone = home.findViewById(R.id.mContactsPhoneTv);
        // Polling until the seed phone appears makes sure the profile has loaded before its row is
        // tapped.
        AppDriver.waitFor(() -> AppDriver.STORE_PHONE.equals(contactPhone.getText().toString()));
        AppDriver.click(home.findViewById(R.id.mContactsPhoneLayout));
        ChangePhoneActivity change = AppDriver.follow(home);
        assertEquals(AppDriver.STORE_PHONE, ((TextView) change.findViewById(R.id.mCurrentPhoneTv)).getText().toString());

        Button currentVerify = change.findViewById(R.id.mCurrentVerifyBtn);
        AppDriver.click(currentVerify);
        // Once the countdown starts the button is disabled, and its first label reads sixty
        // seconds.
        AppDriver.waitFor(() -> !currentVerify.isEnabled());
        assertEquals("60(s)", currentVerify.getText().toString());

        EditText newPhone = change.findViewById(R.id.mNewPhoneEt);
        Button newVerify = change.findViewById(R.id.mNewVerifyBtn);
        newPhone.setText("23900000099");
        // The button stays enabled for any typed text. The phone format is checked only when it is
        // tapped.
        assertTrue(newVerify.isEnabled());
        AppDriver.click(newVerify);
        assertEquals(change.getString(R.string.please_input_correct_phone), LoginTest.toast());
        assertTrue(newVerify.isEnabled());
        // No code is recorded for the refused number, so no code request reached the backend.
        assertNull(backend.lastCode("23900000099"));

        newPhone.setText(NEW_PHONE);
        AppDriver.click(newVerify);
        AppDriver.waitFor(() -> !newVerify.isEnabled());
        ((EditText) change.findViewById(R.id.mCurrentCodeEt)).setText(backend.lastCode(AppDriver.STORE_PHONE));
        ((EditText) change.findViewById(R.id.mNewCodeEt)).setText(backend.lastCode(NEW_PHONE));
        Button submit = change.findViewById(R.id.btn_submit);
        // With both codes filled in, the submit button has to be enabled.
        assertTrue(submit.isEnabled());
        AppDriver.click(submit);
        AppDriver.waitFor(change::isFinishing);
        AppDriver.waitFor(() -> NEW_PHONE.equals(contactPhone.getText().toString()));
        // Only the change screen closes. Home stays open and now shows the updated phone.
        assertFalse(home.isFinishing());
    }
}
