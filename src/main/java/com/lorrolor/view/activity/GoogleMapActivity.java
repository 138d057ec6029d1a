/*
 * A location picker. onCreate sets up the MapView, onMapReady centres it on AppConstants.lat/lng
 * and waits for a tap, and pick turns the tap into an address and coordinates. The result does not
 * come back as an activity result: it is written into static fields of the editor screen named by
 * the screen extra, and then this screen finishes. Those static views must already exist when the
 * tap comes.
 */
package com.lorrolor.view.activity;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.lorrolor.R;
import com.lorrolor.view.util.AppConstants;
import com.lorrolor.view.util.LanguageConstants;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Picks a place on the map for a post: the tapped point's address and coordinates go back to the
 * screen named by the "screen" extra (1 add footprint, 2 add event, 3 edit footprint, 4 edit event).
 */
public class GoogleMapActivity extends BaseActivity implements OnMapReadyCallback {

    MapView map;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_google_map);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        toolbar_title.setText(LanguageConstants.location);
        findViewById(R.id.filter).setVisibility(View.GONE);
        findViewById(R.id.backlayout).setOnClickListener(view -> onBackPressed());
        map = findViewById(R.id.mapView);
        map.onCreate(savedInstanceState);
        MapsInitializer.initialize(this);
        map.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Starts from the shared coordinates in AppConstants, not from any point the caller
        // passes.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AppConstants.lat, AppConstants.lng), 15));
        googleMap.setOnMapClickListener(this::pick);
    }

    private void pick(LatLng point) {
        // Fallback label for when the geocoder finds nothing or fails: 12.345678, 98.7654321
        // becomes "12.34568, 98.76543". Locale.US keeps the decimal point a dot on every device.
        String address = String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude);
        try {
            // Asks for at most one result, and its first address line replaces the fallback.
            List<Address> found = new Geocoder(this).getFromLocation(point.latitude, point.longitude, 1);
            if (found != null && !found.isEmpty()) {
                address = found.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            // A failed lookup only keeps the coordinate text, and the pick still goes through.
            e.printStackTrace();
        }
        // A missing screen extra makes the switch on null throw NullPointerException. Any value
        // other than "1" to "4" writes nowhere, but the screen still finishes.
        switch (getIntent().getStringExtra("screen")) {
            case "1":
                AddFootprintActivity.location_tv.setText(address);
                AddFootprintActivity.lat = point.latitude;
                AddFootprintActivity.lng = point.longitude;
                break;
            case "2":
                AddEventActivity.location_tv.setText(address);
                AddEventActivity.lat = point.latitude;
                AddEventActivity.lng = point.longitude;
                break;
            case "3":
                EditFoodprintActivity.location_tv.setText(address);
                EditFoodprintActivity.lat = point.latitude;
                EditFoodprintActivity.lng = point.longitude;
                break;
            case "4":
                EditEventActivity.location_tv.setText(address);
                EditEventActivity.lat = point.latitude;
                EditEventActivity.lng = point.longitude;
                break;
        }
        // Finishing returns the user to the calling screen, which reads the statics set above.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }
}
