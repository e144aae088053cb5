/*
 * Declares a single no-argument action that refreshes the token.
 */
package com.dormetix.servicer.presenter;

public interface TokenPresenter {
    void toRefreshToken();
}
