// Stand-in for the native half of android-gif-drawable (pl.droidsonroids.gif): its decoder is an
// Android-only .so that can't load under Robolectric, so loading it does nothing here.
package com.dormetix.servicer.shadows;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.LibraryLoader", isInAndroidSdk = false)
public class ShadowGifLibraryLoader {

    @Implementation
    protected static void loadLibrary() {
        // no native library to load
    }
}
