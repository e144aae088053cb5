package com.dormetix.servicer.ui.view;

import com.dormetix.servicer.bean.MonthStatistics;
import com.dormetix.servicer.bean.StoreDetail;
import com.dormetix.servicer.bean.StoreStatistic;

import java.util.List;

public interface StatisticsView {
    /**
     * The index travels with the statistics and tells callers which slot they fill.
     */
    void getMonthStatistics(MonthStatistics statistics, int index);

    void getStoreStatistics(StoreStatistic statistic);

    void getStores(List<StoreDetail> storeDetail);

    /**
     * Receives the raw response text, a JSON object whose "data" array holds each month's rate.
     */
    void getHighEvaluateRate( String response);
}
