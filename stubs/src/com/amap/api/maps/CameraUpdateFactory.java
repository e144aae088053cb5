// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/** Makes CameraUpdates. */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /** Moves the centre to latLng, keeping the zoom. */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    /** Sets the zoom level, keeping the centre. */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }
}
