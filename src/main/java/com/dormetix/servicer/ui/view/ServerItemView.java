/*
 * Receives a list of ServerItem beans, and a request to return.
 */
package com.dormetix.servicer.ui.view;

import com.dormetix.servicer.bean.ServerItem;

import java.util.List;

public interface ServerItemView {
    void getServerItem(List<ServerItem> beanList);

    void toReturn();
}
