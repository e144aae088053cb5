/*
 * Checks a new password read from ChangePasswordView, then asks DealerModelImpl to change it and
 * routes the result back to the views. The mismatch check runs before the format rule. Either
 * failure returns without sending any request. On success the view moves to login. A failure
 * message goes to BaseView, and onAuthority hands control to BaseView.lossAuthority.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.ChangePasswordPresenter;
import com.dormetix.servicer.ui.view.ChangePasswordView;

public class ChangePasswordPresenterImpl implements ChangePasswordPresenter {
    private BaseView mBaseView;
    private ChangePasswordView mChangePasswordView;
    private DealerModelImpl mDealerModelImpl;

    public ChangePasswordPresenterImpl(BaseView baseView, ChangePasswordView changePasswordView) {
        mBaseView = baseView;
        mChangePasswordView = changePasswordView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void toChangePassword() {
        // Example: new "abc123" with confirm "abc124" stops here with the mismatch message, before
        // the format is looked at.
        if (!mChangePasswordView.getNewPassword().equals(mChangePasswordView.getConfirmPassword())) {
            mBaseView.showErrorMsg(mBaseView.getCurContext().getString(R.string.password_not_match));
            return;
        }
        // 6 to 26 letters or digits
        if (!mChangePasswordView.getNewPassword().matches("^[0-9A-Za-z]{6,26}$")) {
            mBaseView.showErrorMsg(mBaseView.getCurContext().getString(R.string.password_format));
            return;
        }
        // The current password is sent as read, with no local check, and the server's reply
        // decides whether it was right.
        mDealerModelImpl.toChangePassword(mBaseView.getCurContext(), mChangePasswordView.getCurrentPassword(), mChangePasswordView.getNewPassword(), new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mChangePasswordView.toLogin();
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
