// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK.
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

/** Told the outcome of an update check. */
public interface UpdateManagerListener {

    void onNoUpdateAvailable();

    void onUpdateAvailable(AppBean appBean);

    void checkUpdateFailed(Exception e);
}
