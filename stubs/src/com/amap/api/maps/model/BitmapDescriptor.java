// Stand-in for the AMap 3D map SDK (com.amap.api.maps), a map renderer: no served version has the calls the app makes.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** An image for a map marker. */
public final class BitmapDescriptor {

    private final Bitmap mBitmap;

    BitmapDescriptor(Bitmap bitmap) {
        mBitmap = bitmap;
    }
}
