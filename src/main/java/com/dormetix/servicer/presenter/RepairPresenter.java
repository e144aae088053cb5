package com.dormetix.servicer.presenter;

/**
 * Fetches the repair records for one order number.
 */
public interface RepairPresenter {
    void getRepairRecords(String orderNo);
}
