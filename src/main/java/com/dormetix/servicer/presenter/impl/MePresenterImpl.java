/*
 * Serves the profile screen through one DealerModelImpl: it loads store info, saves store or
 * dealer edits, and checks the app version. Edits take params as the caller built them. Once the
 * server accepts an edit, MeView.toRefresh is called. In every method, failures go to
 * BaseView.showErrorMsg and loss of authority goes to BaseView.lossAuthority.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.bean.VersionBean;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.MePresenter;
import com.dormetix.servicer.ui.view.MeView;

public class MePresenterImpl implements MePresenter {
    private BaseView mBaseView;
    private MeView mMeView;
    private DealerModelImpl mDealerModelImpl;

    /**
     * Each presenter builds its own DealerModelImpl rather than sharing one.
     */
    public MePresenterImpl(BaseView baseView, MeView meView) {
        mBaseView = baseView;
        mMeView = meView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void getStoreInfo() {
        mDealerModelImpl.getStoreInfo(mBaseView.getCurContext(), new OnObjectHttpCallBack<Store>() {
            @Override
            public void onSuccessful(Store store) {
                // A null store on success is dropped without a message.
                if (store != null) {
                    mMeView.getStoreInfo(store);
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
    public void editStore(String params) {
        // params is sent unchanged; no field is checked here.
        mDealerModelImpl.editStore(mBaseView.getCurContext(), params, new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mMeView.toRefresh();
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
    public void editDealer(String params) {
        // Same flow as editStore, but it calls the model's editDealer.
        mDealerModelImpl.editDealer(mBaseView.getCurContext(), params, new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mMeView.toRefresh();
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

    /**
     * This method is not part of MePresenter, so callers must hold the concrete type. currVersion
     * is passed on as given.
     */
    public void getVersion(int currVersion) {
        mDealerModelImpl.getVersion(mBaseView.getCurContext(), currVersion, new OnObjectHttpCallBack<VersionBean>() {
            @Override
            public void onSuccessful(VersionBean object) {
                // Unlike the other loaders here, the result is forwarded even when it is null, so
                // MeView.getVersion must accept null.
                mMeView.getVersion(object);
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
