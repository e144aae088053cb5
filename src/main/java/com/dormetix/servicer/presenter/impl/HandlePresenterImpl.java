/*
 * Loads one repair's detail and submits a handling decision for it through DealerModelImpl,
 * passing the results to HandleView. A detail reaches the view only when the server returns a
 * non-null RepairDetail. A successful submit sends the view back with toReturn. Errors go to
 * BaseView.showErrorMsg and loss of authority goes to BaseView.lossAuthority.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.RepairDetail;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.HandlePresenter;
import com.dormetix.servicer.ui.view.HandleView;

public class HandlePresenterImpl implements HandlePresenter {
    private BaseView mBaseView;

    private HandleView mHandleView;

    private DealerModelImpl mDealerModelImpl;

    public HandlePresenterImpl(BaseView baseView, HandleView handleView) {
        mBaseView = baseView;
        mHandleView = handleView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void getRepairDetail(int id) {
        mDealerModelImpl.getRepairDetail(mBaseView.getCurContext(), id, new OnObjectHttpCallBack<RepairDetail>() {
            @Override
            public void onSuccessful(RepairDetail object) {
                // A null detail on success is ignored without a message, so the view keeps
                // whatever it showed before.
                if (object != null) {
                    mHandleView.getRepairDetail(object);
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

    @Override
    public void handleRepair(int id, int status, String reason) {
        // id, status and reason are passed on unchanged; nothing is checked here.
        mDealerModelImpl.handleRepair(mBaseView.getCurContext(), id, status, reason, new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                // The reply body is not read; reaching onSuccessful is enough to return the view.
                mHandleView.toReturn();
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
