/*
 * Declares code requests for the current and new phone, then the change.
 */
package com.dormetix.servicer.presenter;

public interface ChangePhonePresenter {
    void getVerifyCode();
    void getNewVerifyCode();
    void toChangePhone();
}
