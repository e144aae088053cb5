// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps.model;

/** Where the map's camera looks: its centre and zoom level. */
public final class CameraPosition {

    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
