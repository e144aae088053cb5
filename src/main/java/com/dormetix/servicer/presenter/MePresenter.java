/*
 * Declares loading store info and editing the store or dealer from params.
 */
package com.dormetix.servicer.presenter;

public interface MePresenter {
    void getStoreInfo();

    void editStore(String params);

    void editDealer(String params);
}
