/*
 * Loads service items as a list and saves store edits, both through DealerModelImpl, and reports
 * to ServerItemView. The load uses the array callback and the edit uses the object callback. A
 * saved edit closes the screen with toReturn, where MePresenterImpl refreshes instead.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnArrayHttpCallback;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.ServerItem;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.ServerItemPresenter;
import com.dormetix.servicer.ui.view.ServerItemView;

import java.util.List;

public class ServerItemPresenterImpl implements ServerItemPresenter {

    private BaseView mBaseView;
    private ServerItemView mServerItemView;
    private DealerModelImpl mDealerModelImpl;

    public ServerItemPresenterImpl(BaseView baseView, ServerItemView serverItemView) {
        mBaseView = baseView;
        mServerItemView = serverItemView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void getServerItem() {
        mDealerModelImpl.getServerItems(mBaseView.getCurContext(), new OnArrayHttpCallback<ServerItem>() {
            @Override
            public void onSuccessful(List<ServerItem> object) {
                // Both a null list and an empty one are dropped. The view is never called with
                // zero items and gets no message either.
                if (object != null && object.size() > 0) {
                    mServerItemView.getServerItem(object);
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
        // params goes out unchanged; the reply body is ignored, and any success returns the view.
        mDealerModelImpl.editStore(mBaseView.getCurContext(), params, new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mServerItemView.toReturn();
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
