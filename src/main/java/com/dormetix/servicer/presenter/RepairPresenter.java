package com.dormetix.servicer.presenter;

/**
 * Fetches a page of repair records; params is the JSON request body built by the caller.
 */
public interface RepairPresenter {
    void getRepairRecords(String params);
}
