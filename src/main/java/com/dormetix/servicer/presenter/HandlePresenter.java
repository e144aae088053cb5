package com.dormetix.servicer.presenter;

/**
 * Loads one repair by id, then submits the status and reason for it.
 */
public interface HandlePresenter {
    void getRepairDetail(int id);

    void handleRepair(int id, int status, String reason);
}
