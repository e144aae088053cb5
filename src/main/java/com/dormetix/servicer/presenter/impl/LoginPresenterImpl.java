/*
 * Logs in through DealerModelImpl with the account and password as given, and shows progress for
 * the whole request. Each of the three callbacks hides the progress before doing anything else.
 * The indicator is therefore cleared on success, on failure and on loss of authority alike.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.User;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.LoginPresenter;
import com.dormetix.servicer.ui.view.LoginView;

public class LoginPresenterImpl implements LoginPresenter {
    private BaseView mBaseView;
    private LoginView mLoginView;
    private DealerModelImpl mDealerModelImpl;

    public LoginPresenterImpl(BaseView baseView, LoginView loginView) {
        mBaseView = baseView;
        mLoginView = loginView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void toLogin(String account, String password) {
        mBaseView.showProgress();
        mDealerModelImpl.toLogin(mBaseView.getCurContext(), account, password, new OnObjectHttpCallBack<User>() {
            @Override
            public void onSuccessful(User object) {
                mBaseView.hideProgress();
                // Only a non-null User moves the view to home. A null one leaves the login screen
                // up with no message.
                if (object != null) {
                    mLoginView.toHome(object);
                }
            }

            @Override
            public void onFailed(String msg) {
                mBaseView.hideProgress();
                mBaseView.showErrorMsg(msg);
            }

            @Override
            public void onAuthority() {
                mBaseView.hideProgress();
                mBaseView.lossAuthority();
            }
        });
    }
}
