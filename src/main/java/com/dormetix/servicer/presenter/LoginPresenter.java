/*
 * Declares a login action that takes the account and password as given.
 */
package com.dormetix.servicer.presenter;

public interface LoginPresenter {
    void toLogin(String account, String password);
}
