/*
 * Declares loading service items and saving store edits from params.
 */
package com.dormetix.servicer.presenter;

public interface ServerItemPresenter {
    void getServerItem();

    void editStore(String params);
}
