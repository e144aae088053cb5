// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps;

/** The map's on-screen controls. */
public final class UiSettings {

    private boolean mZoomControlsEnabled = true;
    private boolean mScaleControlsEnabled;
    private int mLogoBottomMargin;

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
    }

    public void setScaleControlsEnabled(boolean enabled) {
        mScaleControlsEnabled = enabled;
    }

    public void setLogoBottomMargin(int pixels) {
        mLogoBottomMargin = pixels;
    }
}
