/*
 * Declares a request for a reset verify code, then the password reset.
 */
package com.dormetix.servicer.presenter;

public interface ResetPasswordPresenter {
    void getVerifyCode();

    void toResetPassword();
}
