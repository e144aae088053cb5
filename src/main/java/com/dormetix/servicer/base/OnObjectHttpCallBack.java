/*
 * Three-way outcome for a single-object request: value, error text, or authority loss.
 */
package com.dormetix.servicer.base;

public interface OnObjectHttpCallBack<T> {
    void onSuccessful(T t);

    void onFailed(String error);

    void onAuthority();
}
