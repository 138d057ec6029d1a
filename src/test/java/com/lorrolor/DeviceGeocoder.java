/*
 * Replaces Robolectric's geocoder so any coordinate resolves to one made-up street address
 * carrying those coordinates.
 */
package com.lorrolor;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The device's geocoder, which Robolectric leaves empty: every place has an address naming its
 * coordinates.
 */
@Implements(Geocoder.class)
public class DeviceGeocoder {

    /**
     * Returns one address whatever maxResults is; Locale.US keeps the decimal separator a dot, so
     * the line reads the same under any default locale.
     */
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, String.format(Locale.US, "Street at %.3f, %.3f", latitude, longitude));
        address.setLatitude(latitude);
        address.setLongitude(longitude);
        return Collections.singletonList(address);
    }
}
