/*
 * Exposes old and new phone and code inputs, plus callbacks for code success and refresh.
 */
package com.dormetix.servicer.ui.view;

public interface ChangePhoneView {

    String getPhone();

    String getVerifyCode();

    String getNewPhone();

    String getNewVerifyCode();

    void getVerifyCodeSuccess();

    void getNewVerifyCodeSuccess();

    void toRefresh();


}
