/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and a
 * tile renderer that are not here: a plain map that keeps markers, listeners and camera, draws
 * each marker as a tappable icon at its place, and calls back onMapReady and onMapLoaded.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, null);
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(latLng, zoom);
    }

    /**
     * Centres the bounds and picks the closest zoom at which they fit in width x height pixels
     * less the padding.
     */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        double spanLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
        double spanLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
        double fitLng = (width - 2 * padding) * 360 / (GoogleMap.TILE * spanLng);
        double fitLat = (height - 2 * padding) * 360 / (GoogleMap.TILE * spanLat);
        float zoom = (float) Math.min(21, Math.floor(Math.log(Math.min(fitLng, fitLat)) / Math.log(2)));
        return new CameraUpdate(bounds.getCenter(), zoom);
    }
}
