/*
 * Callbacks to move to home with a User, or to password reset.
 */
package com.dormetix.servicer.ui.view;

import com.dormetix.servicer.bean.User;

public interface LoginView {

    void toHome(User bean);

    void toResetPassword();

}
