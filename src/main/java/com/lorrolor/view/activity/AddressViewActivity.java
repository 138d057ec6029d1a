/*
 * Shows one fixed place. onCreate parses the coordinates from the intent, passes the MapView its
 * lifecycle calls and waits for onMapReady to drop a titled marker and zoom in. The place field
 * links the two steps, since the map arrives asynchronously.
 */
package com.lorrolor.view.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorrolor.R;
import com.lorrolor.view.util.LanguageConstants;

/**
 * A post's place on the map, from the "lat", "lng" and "address" extras.
 */
public class AddressViewActivity extends BaseActivity implements OnMapReadyCallback {

    MapView map;
    LatLng place;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_view);
        TextView toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setTypeface(languageFont());
        toolbar_title.setText(LanguageConstants.location);
        findViewById(R.id.filter).setVisibility(android.view.View.GONE);
        // The back row finishes the screen through onBackPressed.
        findViewById(R.id.backlayout).setOnClickListener(view -> onBackPressed());
        ((TextView) findViewById(R.id.address)).setText(getIntent().getStringExtra("address"));
        // Parsed before the map is requested, so onMapReady finds place set. A missing or
        // non-numeric extra throws here and the screen fails to open.
        place = new LatLng(Double.parseDouble(getIntent().getStringExtra("lat")),
                Double.parseDouble(getIntent().getStringExtra("lng")));
        map = findViewById(R.id.mapView);
        // MapView needs the host's lifecycle calls passed on; onResume and onPause below complete
        // the pairing.
        map.onCreate(savedInstanceState);
        MapsInitializer.initialize(this);
        map.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        googleMap.addMarker(new MarkerOptions().position(place).title(getIntent().getStringExtra("address")));
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(place, 15));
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
