// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps.model;

/** A marker on the map (the app only declares one). */
public final class Marker {
}
