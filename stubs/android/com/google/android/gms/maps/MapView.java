/*
 * Stand-in for Google Maps (com.google.android.gms.maps), which needs Google Play services and a
 * tile renderer that are not here: a plain map that keeps markers, listeners and camera, draws
 * each marker as a tappable icon at its place, and calls back onMapReady and onMapLoaded.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EFE3);
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onLowMemory() {
    }

    /** The map is ready as soon as the main thread is free: there is nothing to load. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    /** Each marker is an icon at its place, tagged with its title; tapping it reports the marker. */
    void redraw() {
        removeAllViews();
        for (final Marker marker : map.markers) {
            ImageView icon = new ImageView(getContext());
            if (marker.getIcon() != null) {
                icon.setImageBitmap(marker.getIcon());
            } else {
                icon.setImageResource(android.R.drawable.ic_menu_mylocation);
            }
            icon.setContentDescription(marker.getTitle());
            icon.setOnClickListener(v -> {
                if (map.markerClickListener != null) {
                    map.markerClickListener.onMarkerClick(marker);
                }
            });
            Point at = map.toScreen(marker.getPosition());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            int w = marker.getIcon() == null ? 0 : marker.getIcon().getWidth();
            int h = marker.getIcon() == null ? 0 : marker.getIcon().getHeight();
            params.leftMargin = at.x - w / 2;
            params.topMargin = at.y - h;
            addView(icon, params);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        post(this::redraw);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && map.mapClickListener != null) {
            map.mapClickListener.onMapClick(map.fromScreen(event.getX(), event.getY()));
        }
        return true;
    }
}
