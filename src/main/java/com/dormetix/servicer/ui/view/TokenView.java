/*
 * Supplies a Context and routes either to login or to home with a User.
 */
package com.dormetix.servicer.ui.view;

import android.content.Context;

import com.dormetix.servicer.bean.User;

public interface TokenView {

    Context getCurContext();

     void toLogin();

     void toHome(User user);
}
