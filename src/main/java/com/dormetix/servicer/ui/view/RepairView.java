/*
 * Single callback that hands a RepairRecord to the implementing view.
 */
package com.dormetix.servicer.ui.view;

import com.dormetix.servicer.bean.RepairRecord;

public interface RepairView {

   void getRepairRecords(RepairRecord records);
}
