/*
 * Runs a phone change that needs two codes. A code is requested for the current phone and another
 * for the new phone, and both codes are sent with the new number to DealerModelImpl. The three
 * methods share only the views and the model. Nothing here enforces their order: toChangePhone
 * just reads both codes from the view when it runs. Every server failure is shown through
 * BaseView, and loss of authority goes to BaseView.lossAuthority.
 */
package com.dormetix.servicer.presenter.impl;

import com.dormetix.servicer.R;
import com.dormetix.servicer.base.BaseObjectBean;
import com.dormetix.servicer.base.BaseView;
import com.dormetix.servicer.base.OnObjectHttpCallBack;
import com.dormetix.servicer.model.impl.DealerModelImpl;
import com.dormetix.servicer.presenter.ChangePhonePresenter;
import com.dormetix.servicer.ui.view.ChangePhoneView;
import com.dormetix.servicer.util.ValidUtil;

public class ChangePhonePresenterImpl implements ChangePhonePresenter {

    private BaseView mBaseView;
    private ChangePhoneView mChangePhoneView;
    private DealerModelImpl mDealerModelImpl;

    public ChangePhonePresenterImpl(BaseView baseView, ChangePhoneView changePhoneView) {
        mBaseView = baseView;
        mChangePhoneView = changePhoneView;
        mDealerModelImpl = new DealerModelImpl();
    }

    @Override
    public void getVerifyCode() {
        // The current phone is sent without a format check, unlike the new phone in the two
        // methods below.
        mDealerModelImpl.getVerifyCode(mBaseView.getCurContext(), mChangePhoneView.getPhone(), new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mChangePhoneView.getVerifyCodeSuccess();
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
    public void getNewVerifyCode() {
        // The new number must pass ValidUtil.isValidPhone before a code is requested; if it fails,
        // no request is made.
        if (!ValidUtil.isValidPhone(mChangePhoneView.getNewPhone())) {
            mBaseView.showErrorMsg(mBaseView.getCurContext().getString(R.string.please_input_correct_phone));
            return;
        }
        mDealerModelImpl.getVerifyCode(mBaseView.getCurContext(), mChangePhoneView.getNewPhone(), new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mChangePhoneView.getNewVerifyCodeSuccess();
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
    public void toChangePhone() {
        // The same phone check as getNewVerifyCode is repeated, because the view's new number is
        // read again at submit time.
        if (!ValidUtil.isValidPhone(mChangePhoneView.getNewPhone())) {
            mBaseView.showErrorMsg(mBaseView.getCurContext().getString(R.string.please_input_correct_phone));
            return;
        }
        // Sends the new number with the code for the current phone and the code for the new phone.
        // On success the view is asked to refresh.
        mDealerModelImpl.toChangePhone(mBaseView.getCurContext(), mChangePhoneView.getNewPhone(), mChangePhoneView.getVerifyCode(), mChangePhoneView.getNewVerifyCode(), new OnObjectHttpCallBack<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean object) {
                mChangePhoneView.toRefresh();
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
