// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** The map behind a TextureMapView: its camera and its settings. */
public final class AMap {

    /** Told when the camera moves (onCameraChange) and when it has settled (onCameraChangeFinish). */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    private final UiSettings mUiSettings = new UiSettings();
    // a stand-in default view: (0, 0) at zoom 10
    private CameraPosition mCameraPosition = new CameraPosition(new LatLng(0, 0), 10f);
    private OnCameraChangeListener mOnCameraChangeListener;

    AMap() {
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    /** Moves the camera at once and tells the listener. */
    public void moveCamera(CameraUpdate update) {
        mCameraPosition = update.apply(mCameraPosition);
        if (mOnCameraChangeListener != null) {
            mOnCameraChangeListener.onCameraChange(mCameraPosition);
            mOnCameraChangeListener.onCameraChangeFinish(mCameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    void setCameraPosition(CameraPosition position) {
        mCameraPosition = position;
    }
}
