/*
 * Receives version and store information, and a request to refresh.
 */
package com.dormetix.servicer.ui.view;

import com.dormetix.servicer.bean.Store;
import com.dormetix.servicer.bean.VersionBean;

public interface MeView {


    void toRefresh();

    void getVersion(VersionBean bean);

    void getStoreInfo(Store store);
}
