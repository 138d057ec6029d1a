/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and a
 * tile renderer that are not here: a plain map that keeps markers, listeners and camera, draws
 * each marker as a tappable icon at its place, and calls back onMapReady and onMapLoaded.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a new target and, when given, a new zoom. */
public final class CameraUpdate {

    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
