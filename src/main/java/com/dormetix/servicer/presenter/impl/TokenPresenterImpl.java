/*
 * Asks the server for a new token and turns the outcome into navigation on the TokenView: a
 * returned user leads home, while either a failure or a lost authority sends the user to login.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.bean.User;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.TokenPresenter;
import com.dormetix.servicer.ui.view.TokenView;

public class TokenPresenterImpl implements TokenPresenter{

    private TokenView mTokenView;
    private DealerModelImpl mDealerModelImpl;

    public TokenPresenterImpl(TokenView tokenView){
        mTokenView = tokenView;
        mDealerModelImpl = new DealerModelImpl();
    }

    /**
     * 获取新的TOKEN
     */
    @Override
    public void toRefreshToken() {
        mDealerModelImpl.toRefreshToken(mTokenView.getCurContext(), new OnObjectHttpCallBack<User>() {
            @Override
            public void onSuccessful(User user) {
                // A null user triggers neither navigation, so the view stays where it is.
                if(user != null){
                    mTokenView.toHome(user);
                }
            }

            @Override
            public void onFailed(String errorMsg) {
                // The error message itself is discarded; going to login is the only reaction.
                mTokenView.toLogin();
            }

            @Override
            public void onAuthority() {
                mTokenView.toLogin();
            }
        });
    }
}
