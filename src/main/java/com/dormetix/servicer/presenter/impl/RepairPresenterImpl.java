/*
 * Asks DealerModelImpl for repair records and forwards a non-null RepairRecord to RepairView. A
 * null result is dropped without notice. Server errors reach BaseView.showErrorMsg and loss of
 * authority reaches BaseView.lossAuthority.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.RepairRecord;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.RepairPresenter;
import com.dormetix.servicer.ui.view.RepairView;

/**
 * Fetches a page of repair records; params is sent without any check.
 */
public class RepairPresenterImpl implements RepairPresenter {
    private BaseView mBaseView;
    private RepairView mRepairView;
    private DealerModelImpl mDealerModelImpl;

    public RepairPresenterImpl(BaseView baseView, RepairView repairView) {
        mBaseView = baseView;
        mRepairView = repairView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void getRepairRecords(String params) {
        // The object callback is used, so the whole page arrives as one RepairRecord rather than
        // as a list.
        mDealerModelImpl.getRepairRecords(mBaseView.getCurContext(), params, new OnObjectHttpCallBack<RepairRecord>() {
            @Override
            public void onSuccessful(RepairRecord object) {
                if (object != null) {
                    mRepairView.getRepairRecords(object);
                }
            }

            @Override
            public void onFailed(String msg) {
                mBaseView.showErrorMsg(msg);
            }

            @Override
            public void onAuthority() {
                mBaseView.lossAuthority();
            }
        });
    }
}
