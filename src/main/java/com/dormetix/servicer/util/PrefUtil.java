/*
 * Thin static helpers that read and write strings and booleans in one private SharedPreferences
 * file, plus a clear of the whole file. Writes use apply, so they update memory at once and reach
 * disk in the background.
 */
package com.dormetix.servicer.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings (token, first_user_guide) in one SharedPreferences file.
 */
public class PrefUtil {

    /**
     * Renaming this switches to another file, so values saved under the old name are no longer
     * seen.
     */
    public static final String PREF_NAME = "servicer_pref";

    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        // Each call opens a new editor and commits only this key.
        getPref(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPref(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPref(context).edit().putBoolean(key, value).apply();
    }

    /**
     * Removes every stored value.
     */
    public static void clear(Context context) {
        getPref(context).edit().clear().apply();
    }
}
