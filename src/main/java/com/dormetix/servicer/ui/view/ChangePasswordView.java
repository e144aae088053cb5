/*
 * Lets the caller read three password entries and return to login.
 */
package com.dormetix.servicer.ui.view;

public interface ChangePasswordView {
     String getCurrentPassword();

     String getNewPassword();

     String getConfirmPassword();

     void toLogin();
}
