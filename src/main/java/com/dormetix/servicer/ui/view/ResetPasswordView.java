/*
 * Supplies phone, code and two password entries, with callbacks for code success and login.
 */
package com.dormetix.servicer.ui.view;

public interface ResetPasswordView {
     String getPhone();

     String getVerifyCode();

     String getPassword();

     String getConfirmPassword();

     void toLogin();

     void getVerifyCodeSuccess(String response);
}
