// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK.
package com.pgyersdk.f;

import android.content.Context;

import com.pgyersdk.PgyerProvider;

/** The SDK's key/value store: the SharedPreferences file "pgyersdk" of the application context. */
public class h {

    public static final String PREFS_NAME = "pgyersdk";

    public static void a(String key, String value) {
        PgyerProvider.a_3.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
