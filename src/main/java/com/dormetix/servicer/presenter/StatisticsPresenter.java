package com.dormetix.servicer.presenter;

/**
 * Statistics queries: a store's good-rating rate, the store list, a store's figures, or a store's
 * figures for one month.
 */
public interface StatisticsPresenter {
    void getGoodEvaluateRate(String storeId);

    void getStores();

    void getStoreStatistics(String storeId);

    void getMonthStatistics(String storeId, int year, int month, int pos);
}
