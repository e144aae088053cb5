/*
 * Declares one no-argument action that starts a password change.
 */
package com.dormetix.servicer.presenter;

public interface ChangePasswordPresenter {
    void toChangePassword();
}
