/*
 * Screen-side callbacks: context access, progress, error messages and loss of authorization.
 */
package com.dormetix.servicer.base;

import android.content.Context;

public interface BaseView {

    Context getCurContext();

    void showProgress();//显示进度条

    void hideProgress();//隐藏进度条

    void showErrorMsg(String error);//显示错误信息

    void lossAuthority();
}
