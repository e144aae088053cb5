package com.dormetix.servicer.presenter;

/**
 * Statistics queries by month, by store, or by store and period.
 */
public interface StatisticsPresenter {
    void getGoodEvaluateRate(String month);

    void getStores();

    void getStoreStatistics(String storeId);

    void getMonthStatistics(String storeId, int type, int year, int month);
}
