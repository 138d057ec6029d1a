/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and a
 * tile renderer that are not here: a plain map that keeps markers, listeners and camera, draws
 * each marker as a tappable icon at its place, and calls back onMapReady and onMapLoaded.
 */
package com.google.android.gms.maps;

import android.graphics.Point;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    /** Width in pixels of the whole world at zoom 0. */
    static final int TILE = 256;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView view;
    final List<Marker> markers = new ArrayList<>();
    LatLng target = new LatLng(0, 0);
    float zoom = 12;
    OnMarkerClickListener markerClickListener;
    OnMapClickListener mapClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        view.redraw();
        return marker;
    }

    public void clear() {
        markers.clear();
        view.redraw();
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        view.redraw();
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    /** The map has no tiles to wait for: it counts as loaded once it is laid out. */
    public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
        view.post(callback::onMapLoaded);
    }

    /** Web Mercator pixels of a point at the current zoom. */
    Point toScreen(LatLng point) {
        double scale = TILE * Math.pow(2, zoom);
        return new Point((int) Math.round(view.getWidth() / 2.0 + (x(point.longitude) - x(target.longitude)) * scale),
                (int) Math.round(view.getHeight() / 2.0 + (y(point.latitude) - y(target.latitude)) * scale));
    }

    LatLng fromScreen(float px, float py) {
        double scale = TILE * Math.pow(2, zoom);
        double x = x(target.longitude) + (px - view.getWidth() / 2.0) / scale;
        double y = y(target.latitude) + (py - view.getHeight() / 2.0) / scale;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private static double x(double lng) {
        return (lng + 180) / 360;
    }

    private static double y(double lat) {
        double sin = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
