// Stand-in for the Pgyer update/feedback SDK (com.pgyersdk), a service SDK.
package com.pgyersdk.f;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.pgyersdk.PgyerProvider;

/** The SDK's checks. */
public class l {

    /** Whether a voice clip can be recorded: the app holds RECORD_AUDIO. */
    public static boolean d() {
        return PgyerProvider.a_3 != null
                && ContextCompat.checkSelfPermission(PgyerProvider.a_3, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }
}
