/*
 * Runs the forgot-password flow. It first requests a reset code for the phone read from
 * ResetPasswordView. It then checks the new password and submits phone, code and password through
 * DealerModelImpl. The checks follow the change-password rules: a mismatch with the confirm field
 * is reported first, then the 6 to 26 letters-or-digits format. Either failure returns without a
 * request. Only the submit shows a progress indicator, and its callbacks hide it on every outcome.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.ResetPasswordPresenter;
import com.dormetix.servicer.ui.view.ResetPasswordView;

public class ResetPasswordPresenterImpl implements ResetPasswordPresenter {
    private BaseView mBaseView;
    private ResetPasswordView mResetPasswordView;
    private DealerModelImpl mDealerModelImpl;

    public ResetPasswordPresenterImpl(BaseView baseView, ResetPasswordView resetPasswordView) {
        mBaseView = baseView;
        mResetPasswordView = resetPasswordView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void getVerifyCode() {
        mDealerModelImpl.getResetPwdVerifyCode(mBaseView.getCurContext(), mResetPasswordView.getPhone(), new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                // The reply's data must be a String, since it is cast before it reaches the view.
                mResetPasswordView.getVerifyCodeSuccess((String) object.getData());
            }

            @Override
            public void onFailed(String msg) {
                mBaseView.showErrorMsg(msg);
            }

            @Override
            public void onAuthority() {

            }
        });
    }

    @Override
    public void toResetPassword() {
        // Example: "abc123" with confirm "abc123" passes here and then meets the format rule
        // below.
        if (!mResetPasswordView.getPassword().equals(mResetPasswordView.getConfirmPassword())) {
            mBaseView.showErrorMsg(mBaseView.getCurContext().getString(R.string.password_not_match));
            return;
        }
        // 6 to 26 letters or digits
        if (!mResetPasswordView.getPassword().matches("^[0-9A-Za-z]{6,26}$")) {
            mBaseView.showErrorMsg(mBaseView.getCurContext().getString(R.string.password_format));
            return;
        }
        // Progress starts only after both checks pass, so a rejected entry never leaves a spinner
        // showing.
        mBaseView.showProgress();
        mDealerModelImpl.toResetPassword(mBaseView.getCurContext(), mResetPasswordView.getPhone(), mResetPasswordView.getVerifyCode(), mResetPasswordView.getPassword(), new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mBaseView.hideProgress();
                mResetPasswordView.toLogin();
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
