/*
 * Reports which dark-icon mechanism applies, checked in a fixed order: MIUI, detected from a
 * system property read through reflection; then Flyme, detected from Build.DISPLAY; then the
 * Android 6.0 API level.
 */
package com.dormetix.servicer.util;

import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * Which way of switching the status bar to dark icons the device offers.
 */
public class RomUtil {

    public static final int MIUI = 1;
    public static final int FLYME = 2;
    public static final int ANDROID_M = 3;
    public static final int NA = 4;

    /**
     * 1 MIUI, 2 Flyme, 3 Android 6.0 or later, 4 none of them.
     */
    public static int getLightStatausBarAvailableRomType() {
        // MIUI wins even when the API level is 6.0 or later.
        if (isMiui()) {
            return MIUI;
        }
        if (isFlyme()) {
            return FLYME;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return ANDROID_M;
        }
        return NA;
    }

    static boolean isMiui() {
        return !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    static boolean isFlyme() {
        // Case-insensitive substring match on the display build string.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            // Any reflection failure yields null, which isMiui treats as not MIUI.
            return null;
        }
    }
}
