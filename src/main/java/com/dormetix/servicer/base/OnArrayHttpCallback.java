/*
 * Three-way outcome for a list request: items, error text, or authority loss.
 */
package com.dormetix.servicer.base;

import java.util.List;

public interface OnArrayHttpCallback<T> {
    void onSuccessful(List<T> t);

    void onFailed(String error);

    void onAuthority();
}
