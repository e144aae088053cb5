// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps;

import android.content.Context;

/** Holds the user's privacy consent for the map SDK. */
public final class MapsInitializer {

    private static boolean sPrivacyShown;
    private static boolean sPrivacyContained;
    private static boolean sPrivacyAgreed;

    private MapsInitializer() {
    }

    /** Whether the privacy terms were shown (isShow) and contain the map SDK's part (isContains). */
    public static void updatePrivacyShow(Context context, boolean isShow, boolean isContains) {
        sPrivacyShown = isShow;
        sPrivacyContained = isContains;
    }

    /** Whether the user agreed to the privacy terms. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }
}
