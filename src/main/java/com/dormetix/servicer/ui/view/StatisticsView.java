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
     * The rate arrives as a String, so any formatting happens upstream.
     */
    void getHighEvaluateRate( String rate);
}
