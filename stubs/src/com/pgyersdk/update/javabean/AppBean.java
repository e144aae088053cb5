// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK.
package com.pgyersdk.update.javabean;

/** A build offered by the update service. */
public class AppBean {

    private String versionCode;

    public String getVersionCode() {
        return versionCode;
    }
}
