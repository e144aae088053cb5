/*
 * Receives a loaded RepairDetail and a request to go back.
 */
package com.dormetix.servicer.ui.view;

import com.dormetix.servicer.bean.RepairDetail;

public interface HandleView {
    void getRepairDetail(RepairDetail repairDetail);

    void toReturn();

}
